/*
 * Shows a bottom-sheet dialog with camera, album and cancel options. Camera and album report the
 * choice to the listener given at construction. Every option then dismisses the dialog. Views are
 * bound and styled in onCreate, after the content view is set.
 */
package com.zenmero.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmero.R;
import com.zenmero.util.ShapeUtil;
import com.zenmero.util.listener.OnSelectedPhotoWayListener;

public class SelectPhotoWayDialog extends Dialog {
    @BindView(R.id.tv_camera_selectPhotoWayActivity)
    TextView cameraTv;
    @BindView(R.id.tv_album_selectPhotoWayActivity)
    TextView albumTv;
    @BindView(R.id.tv_cancel_selectPhotoWayActivity)
    TextView cancelTv;
    private Context context;
    private OnSelectedPhotoWayListener onSelectedPhotoWayListener;

    public SelectPhotoWayDialog(Context context, OnSelectedPhotoWayListener onSelectedPhotoWayListener) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.onSelectedPhotoWayListener = onSelectedPhotoWayListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(context, R.layout.dialog_select_photo_way_dialog, null);
        setContentView(contentView);
        // Binding searches the dialog's window, so it needs the content set just above.
        ButterKnife.bind(this);


        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The dialog spans the full width, its height fits the content, and it is pinned to the
        // bottom.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        initView();
    }

    private void initView() {
        Resources res = context.getResources();
        // The corner radius, in pixels from a dimension resource, is shared by all three
        // backgrounds.
        float radius = res.getDimension(R.dimen.x20);
        int color = res.getColor(R.color.white);
        // Camera gets the radius in the first two corner arguments and album in the last two;
        // cancel uses the single-radius overload.
        GradientDrawable dr1 = ShapeUtil.createRectangleShape(color, radius, radius, 0f, 0f);
        cameraTv.setBackground(dr1);

        GradientDrawable dr2 = ShapeUtil.createRectangleShape(color, 0f, 0f, radius, radius);
        albumTv.setBackground(dr2);

        GradientDrawable dr3 = ShapeUtil.createRectangleShape(color, radius);
        cancelTv.setBackground(dr3);
    }

    @OnClick(R.id.tv_camera_selectPhotoWayActivity)
    public void toCamera() {
        // The listener may be null; the dialog still closes.
        if (onSelectedPhotoWayListener != null) {
            onSelectedPhotoWayListener.selectCamera();
        }
        dismiss();
    }

    @OnClick(R.id.tv_album_selectPhotoWayActivity)
    public void toAlbum() {
        if (onSelectedPhotoWayListener != null) {
            onSelectedPhotoWayListener.selectAlbum();
        }
        dismiss();
    }

    @OnClick(R.id.tv_cancel_selectPhotoWayActivity)
    public void dismissDialog() {
        dismiss();
    }
}
