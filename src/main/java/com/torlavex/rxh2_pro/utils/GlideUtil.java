/*
 * Helpers that load an image from a URL, a drawable resource id or a byte array into an ImageView
 * through Glide. Each loader builds one request with the view's own context. The loaders differ in
 * disk cache strategy, placeholder and error drawables, and whether a rounded-corner or circle
 * transform, a fixed size or GIF decoding is applied. loadGifImage and loadRoundImage are instance
 * methods and need a GlideUtil object. resumeRequests and pauseRequests switch all requests for
 * one context on or off.
 */
package com.torlavex.rxh2_pro.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.torlavex.rxh2_pro.R;

/**
 * Glide加载图片的的封装
 *
 */
public class GlideUtil {

    private static final int DEFAULT_AVATAR_PIC = R.drawable.shallow_gray;
    private static final int DEFAULT_PIC = R.drawable.shallow_gray;

    /**
     * 全部按原图来显示
     */
    public static void loadImg(ImageView imageView, String imgUrl) {
        // Glide.with binds the request to the lifecycle of the view's context. The placeholder
        // shows while loading, and the error drawable replaces it if the URL fails or is null.
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存源数据
                .error(R.drawable.shallow_gray)
                .placeholder(R.drawable.shallow_gray)
                .into(imageView);
    }

    /**
     * 全部按原图来显示  Banner 图标
     */
    public static void loadBannerImg(ImageView imageView, String imgUrl) {
        // Same as loadImg, but the banner drawable is used as both placeholder and error image.
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存源数据
                .error(R.drawable.map_test_banner)
                .placeholder(R.drawable.map_test_banner)
                .into(imageView);
    }

    /**
     * 全部按原图来显示
     */
    public static void loadImg(ImageView imageView, int resId) {
        // Unlike the URL form, no placeholder or error drawable is set.
        Glide.with(imageView.getContext())
                .load(resId)
                .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存源数据
                .into(imageView);
    }

    /**
     * 全部按原图来显示  Banner图片
     */
    public static void loadBannerImg(ImageView imageView, int resId) {
        Glide.with(imageView.getContext())
                .load(resId)
                .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存源数据
                .error(R.drawable.map_test_banner)
                .placeholder(R.drawable.map_test_banner)
                .into(imageView);
    }

    /**
     * 二进制加载图片
     */
    public static void loadImg(ImageView imageView, byte[] imgByte) {
        // Glide decodes the array as encoded image data such as PNG or JPEG bytes. No placeholder
        // or error drawable is set.
        Glide.with(imageView.getContext())
                .load(imgByte)
                .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存源数据
                .into(imageView);
    }

    /**
     * 全部按原图来显示 + 圆角
     */
    public static void loadRoundImg(ImageView imageView, String imgUrl) {
        // A new GlideRoundTransform is built with the view's context on every call. There is no
        // placeholder, only an error drawable.
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存源数据
                .transform(new GlideRoundTransform(imageView.getContext()))
                .error(R.drawable.shallow_gray)
                .into(imageView);
    }

    public static void loadRoundImg(ImageView imageView, int resId) {
        // Resource-id version of the rounded-corner loader, with the same transform and error
        // drawable.
        Glide.with(imageView.getContext())
                .load(resId)
                .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存源数据
                .transform(new GlideRoundTransform(imageView.getContext()))
                .error(R.drawable.shallow_gray)
                .into(imageView);
    }

    /**
     * 加载圆形图
     */

    public static void loadCircleImg(ImageView imageView, int resId) {
        // Circle-cropped resource image, built with a new GlideCircleTransform on each call.
        Glide.with(imageView.getContext())
                .load(resId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransform(imageView.getContext()))
                .error(R.drawable.shallow_gray)
                .into(imageView);
    }

    public static void loadCircleImg(ImageView imageView, String imgUrl) {
        // This circle loader alone uses DiskCacheStrategy.NONE, so a load not served from memory
        // fetches the URL again.
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideCircleTransform(imageView.getContext()))
                .error(R.drawable.shallow_gray)
                .into(imageView);
    }

    /**
     * 加载GIF图
     */
    public void loadGifImage(ImageView imageView, String imgUrl) {
        // asGif makes the request decode the source as an animated GIF. dontAnimate comes after
        // crossFade, so it wins and no fade is played.
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .asGif()
                .crossFade()
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.shallow_gray)
                .dontAnimate()
                .into(imageView);
    }


    /**
     * 加载头像图片(圆)
     */
    public static void loadHeaderImg(ImageView imageView, String imgUrl) {
        // Circle avatar loader. It differs from loadRoundAndBgImg only by also showing the
        // placeholder while loading.
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存源数据
                .transform(new GlideCircleTransform(imageView.getContext()))
                .error(R.drawable.shallow_gray)
                .placeholder(R.drawable.shallow_gray)
                .into(imageView);
    }

    /**
     * 加载圆角图片
     */
    public void loadRoundImage(ImageView imageView, String imgUrl, int defaultImage) {
        // The caller's drawable serves as both placeholder and error image for this rounded-corner
        // load.
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存源数据
                .error(defaultImage)
                .transform(new GlideRoundTransform(imageView.getContext()))
                .placeholder(defaultImage)
                .into(imageView);
    }

    /**
     * 加载圆形图片
     */
    public static void loadRoundAndBgImg(ImageView imageView, String imgUrl) {
        // Despite the method name, this applies the circle transform. It sets no placeholder.
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存源数据
                .transform(new GlideCircleTransform(imageView.getContext()))
                .error(R.drawable.shallow_gray)
                .into(imageView);
    }

    /**
     * 加载指定宽高的图片
     */
    public static void loadOverrideImage(ImageView imageView, String imgUrl, int width, int height) {
        // override fixes the decoded size in pixels, and centerCrop fills that size by cropping
        // the overflow. dontAnimate cancels the earlier crossFade.
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .error(R.drawable.shallow_gray)
                .crossFade()
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(width, height)
                .centerCrop()
                .dontAnimate()
                .into(imageView);
    }

    public static void loadOverrideImage(ImageView imageView, int rid, int width, int height) {
        // Same fixed-size load from a resource id, but without centerCrop, so the default scaling
        // of the request applies.
        Glide.with(imageView.getContext())
                .load(rid)
                .error(R.drawable.shallow_gray)
                .crossFade()
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(width, height)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 恢复加载
     */
    public static void resumeRequests(Context context) {
        // Restarts requests paused by pauseRequests for the same context. Requests made while
        // paused wait until this is called.
        Glide.with(context).resumeRequests();
    }

    /**
     * 暂停加载
     */
    public static void pauseRequests(Context context) {
        // Pauses the unfinished requests of this context's request manager, for example while a
        // list is flinging. Pair it with resumeRequests.
        Glide.with(context).pauseRequests();
    }

}
