package com.zenmero.ui.fragment;

import com.zenmero.base.BaseFragment;

/**
 * 客服：the customer service tab of MainActivity. It has no content yet.
 */
public class CustomerServiceFragment extends BaseFragment {
}
