/*
 * Wires SelectPhotoWayDialog's three text views and their click methods from a source view, and
 * undoes both on unbind. Each option view is found, cast to a TextView and given a debouncing
 * listener that calls the matching dialog method.
 */
package com.zenmero.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;

public class SelectPhotoWayDialog_ViewBinding implements Unbinder {
    private SelectPhotoWayDialog target;

    private View cameraClickView;
    private View albumClickView;
    private View cancelClickView;

    @UiThread
    public SelectPhotoWayDialog_ViewBinding(SelectPhotoWayDialog target) {
        // Uses the dialog's decor view, so the dialog's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectPhotoWayDialog_ViewBinding(final SelectPhotoWayDialog target, View source) {
        this.target = target;

        // Throws if the id is missing; the message names the field and the method tied to it.
        cameraClickView = Utils.findRequiredView(source, R.id.tv_camera_selectPhotoWayActivity, "field 'cameraTv' and method 'toCamera'");
        // Throws if the view is not a TextView.
        target.cameraTv = Utils.castView(cameraClickView, R.id.tv_camera_selectPhotoWayActivity, "field 'cameraTv'", TextView.class);
        // DebouncingOnClickListener drops further clicks until the next frame, so a fast double
        // tap does not call toCamera twice.
        cameraClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toCamera();
            }
        });

        albumClickView = Utils.findRequiredView(source, R.id.tv_album_selectPhotoWayActivity, "field 'albumTv' and method 'toAlbum'");
        target.albumTv = Utils.castView(albumClickView, R.id.tv_album_selectPhotoWayActivity, "field 'albumTv'", TextView.class);
        albumClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toAlbum();
            }
        });

        cancelClickView = Utils.findRequiredView(source, R.id.tv_cancel_selectPhotoWayActivity, "field 'cancelTv' and method 'dismissDialog'");
        target.cancelTv = Utils.castView(cancelClickView, R.id.tv_cancel_selectPhotoWayActivity, "field 'cancelTv'", TextView.class);
        cancelClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.dismissDialog();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectPhotoWayDialog target = this.target;
        // Unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cameraTv = null;
        target.albumTv = null;
        target.cancelTv = null;

        // Removing the listeners stops clicks from reaching the dialog after unbind; the view
        // references are then released.
        cameraClickView.setOnClickListener(null);
        cameraClickView = null;

        albumClickView.setOnClickListener(null);
        albumClickView = null;

        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
    }
}
