/*
 * Shows a fixed completion screen by inflating one layout and keeping its root view in
 * contentView.
 */
package com.zenmero.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmero.R;
import com.zenmero.base.BaseFragment;

public class RealNameCompleteFragment extends BaseFragment {

    private View contentView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the layout is not attached to container here and its root
        // layout parameters are not resolved against it.
        contentView= inflater.inflate(R.layout.fragment_real_name_complete,null);
        return contentView;
    }
}
