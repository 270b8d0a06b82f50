// Stand-in for the image carousel library's OnBannerListener: a tap on a page.
package com.youth.banner.listener;

public interface OnBannerListener {

    // position is the index in the image list
    void OnBannerClick(int position);
}
