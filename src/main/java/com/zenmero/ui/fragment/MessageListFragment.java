package com.zenmero.ui.fragment;

import android.os.Bundle;

import com.zenmero.base.BaseFragment;

/**
 * 消息列表：one page of MessageActivity, system messages or order messages. It has no content yet.
 */
public class MessageListFragment extends BaseFragment {

    /**
     * Used by the framework when it recreates the page; the kind then comes back with the
     * arguments.
     */
    public MessageListFragment() {
    }

    /**
     * @param isSystem true for system messages, false for order messages (argument "isSystem")
     */
    public MessageListFragment(boolean isSystem) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSystem", isSystem);
        setArguments(bundle);
    }
}
