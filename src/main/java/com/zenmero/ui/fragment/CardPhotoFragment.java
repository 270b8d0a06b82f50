/*
 * Shared flow for choosing and uploading the document photos of real-name verification. A subclass
 * sets photoClickListener on its photo boxes. A tap checks the camera and storage permissions,
 * remembers the tapped box in photoIv and offers camera or album. The chosen image comes back
 * through onActivityResult, is drawn into the remembered box and posted to the upload service
 * behind a blocking dialog. On a reply with status "1", the box and the returned id go to
 * onPhotoUploaded, which lets a subclass with several boxes tell them apart.
 */
package com.zenmero.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.base.BaseFragment;
import com.zenmero.bean.response.PostImgResponseBean;
import com.zenmero.ui.dialog.SelectPhotoWayDialog;
import com.zenmero.util.LogUtils;
import com.zenmero.util.PhotoPickUtil;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.imageutil.BitmapUtil;
import com.zenmero.util.listener.OnSelectedPhotoWayListener;
import com.zenmero.util.ActivityUtil;

import java.io.File;

/**
 * 证件照片：the shared part of RealNameActivity's ID card and driving licence pages. A tapped photo
 * box takes a photo or picks one from the album, as FirmsRegisterActivity does, shows it and
 * uploads it; the id the server returns goes to onPhotoUploaded. RealNameActivity passes its
 * activity results on to the page showing.
 */
public abstract class CardPhotoFragment extends BaseFragment {
    /** 正在选择图片的照片框 */
    private ImageView photoIv;
    /**
     * Set when the camera is chosen. A camera result is read from this file rather than from the
     * result Intent.
     */
    private File cameraFile;

    /**
     * 图片上传成功，id 为服务器返回的图片id
     */
    protected abstract void onPhotoUploaded(ImageView photoIv, String id);

    /** A tap on a photo box chooses its photo. */
    protected final View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast holds only while the listener is set on ImageViews; on any other view it
            // throws ClassCastException.
            choosePhoto((ImageView) v);
        }
    };

    private void choosePhoto(ImageView iv) {
        Activity activity = getActivity();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //申请拍照和读写权限，授予后再点一次
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1003);
            return;
        }
        // photoIv is set only after both permissions pass, so a tap that asks for permission
        // leaves the earlier box as the target.
        photoIv = iv;
        new SelectPhotoWayDialog(activity, new SelectWayListener()).show();
    }

    private class SelectWayListener implements OnSelectedPhotoWayListener {
        @Override
        public void selectCamera() {
            // openCamera returns the file the camera writes to, and onActivityResult reads it
            // back.
            cameraFile = PhotoPickUtil.openCamera(getActivity(), ActivityUtil.TO_CAMERA);
        }

        @Override
        public void selectAlbum() {
            PhotoPickUtil.photoPick(getActivity(), 1, ActivityUtil.TO_ALBUM);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity passes every result on, so a result is handled only when it is OK, a box
        // has been chosen and the code is one of the two photo requests.
        if (resultCode != Activity.RESULT_OK || photoIv == null || (requestCode != ActivityUtil.TO_CAMERA && requestCode != ActivityUtil.TO_ALBUM)) {
            return;
        }
        String path;
        // The camera path comes from cameraFile, which gives null if no file was created. An album
        // path is read from the result Intent.
        if (requestCode == ActivityUtil.TO_CAMERA) {
            path = cameraFile == null ? null : cameraFile.getPath();
        } else {
            path = PhotoPickUtil.getPickedPath(getActivity(), data);
        }
        try {
            // The box's current width and height bound the decoded size. If loading throws, the
            // toast shows and the upload is skipped, so an image that cannot be read is never
            // sent.
            BitmapUtil.loadLocalImg(path, photoIv, photoIv.getWidth(), photoIv.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
            App.toast(R.string.get_image_failed);
            return;
        }
        getBaseActivity().showNoCancelDialog(R.string.uploading_image);
        // The callback captures photoIv as it is now, so tapping another box before the reply does
        // not redirect this upload's id.
        requestServerAync("https://merchant.example/xjzc-server/upload/doUpload", "postImage",
                HttpParamUtil.getPostImageMap(path), new UploadImageCallback(photoIv));
    }

    private class UploadImageCallback implements HttpCallBack {
        private ImageView iv;

        UploadImageCallback(ImageView iv) {
            this.iv = iv;
        }

        @Override
        public void onSuccess(String json) {
            // The dialog is hidden before the reply is parsed, so no outcome leaves it showing.
            getBaseActivity().hideNoCancelDialog();
            LogUtils.w("证件图片上传结果：" + json);
            PostImgResponseBean response = new Gson().fromJson(json, PostImgResponseBean.class);
            // The status is compared as the string "1". TextUtils.equals is null-safe, so a
            // missing status counts as a failure.
            if (!TextUtils.equals("1", response.status)) {
                App.toast(R.string.image_upload_failed);
                return;
            }
            // Appending "" turns the id into the string handed on; a null id object would become
            // "null".
            onPhotoUploaded(iv, response.id + "");
        }

        @Override
        public void onFailed(Throwable e) {
            getBaseActivity().hideNoCancelDialog();
            App.toast(R.string.network_failed);
        }
    }
}
