package com.zenmero.util.listener;

/**
 * Choice made in the photo source dialog.
 */
public interface OnSelectedPhotoWayListener {

    void selectCamera();

    void selectAlbum();
}
