package com.zenmero.util.glideutil;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenmero.base.App;
import com.zenmero.base.BaseFragment;

/**
 * 图片加载工具类
 */

public class GlideUtils {

    /**
     * Uri方式加载图片
     *
     * @param activity
     * @param uri
     * @param imageView
     */
    public static void loadImage(Activity activity, Uri uri, ImageView imageView) {
        Glide.with(activity).load(uri).into(imageView);
    }

    /**
     * url加载图片
     *
     * @param context   上下文
     * @param url       请求的路径
     * @param imageView 要填充的控件
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * 在Fragment中加载图片
     *
     * @param fragment
     * @param url       请求的路径
     * @param imageView 要填充的控件
     */

    public static void loadImage(Fragment fragment, String url, ImageView imageView) {
        Glide.with(fragment).load(url).into(imageView);
    }

    /**
     * 加载不做处理图片
     *
     * @param activity
     * @param url       图片路径
     * @param imageView 要填充的控件
     */

    public static void loadImage(Activity activity, String url, ImageView imageView) {
        Glide.with(activity).load(url).into(imageView);
    }

    /**
     * 加载不带占位图的圆形图片
     *
     * @param activity
     * @param url       图片路径
     * @param imageView 要填充的控件
     * @param errorImg  请求图片有误时,展示的图片ID
     */

    public static void loadImage(Activity activity, String url, ImageView imageView, int errorImg) {
        RequestOptions options = new RequestOptions().circleCrop().error(errorImg);
        Glide.with(activity).load(url).apply(options).into(imageView);
    }

    /**
     * @param activity
     * @param url        图片路径
     * @param imageView  要填充的控件
     * @param placeImg   占位图片的Id
     * @param errorImage 加载失败占位图
     */

    public static void loadImage(Activity activity, String url, ImageView imageView, int placeImg, int errorImage) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeImg)
                .error(errorImage);
        Glide.with(activity).load(url).apply(options).into(imageView);
    }

    /**
     * 加载不做本地缓存的图片
     *
     * @param context   : Activity或BaseFragment
     * @param url       ：图片路径
     * @param imageView : 加载到控件
     */

    public static void loadImageNoCache(Object context, String url, ImageView imageView) {
        RequestOptions optionsCircle = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                // 不做内存缓存
                .skipMemoryCache(true);
        RequestManager manager;
        if(context instanceof  Activity){
            manager  = Glide.with(((Activity) context));
        }else {
            manager  = Glide.with(((BaseFragment) context));
        }
        manager
                .load(url)
                .apply(optionsCircle)
                .into(imageView);
    }

    /**
     * 删除Glide内存缓存
     */
    public static void clearMemoryCache() {
        Glide.get(App.getApp()).clearMemory();
    }

    /**
     * 删除磁盘的缓存
     */
    public static void clearDiskCache() {
        Glide.get(App.getApp()).clearDiskCache();
    }
}
