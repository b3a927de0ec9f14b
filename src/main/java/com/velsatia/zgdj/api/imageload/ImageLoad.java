/*
 * Wraps Glide's request builder to load images into either a SimpleTarget or an ImageView. String
 * inputs first pass through getUrlToUri, which turns server-relative "resources" paths into
 * absolute URLs and existing local paths into file URIs. The ImageView variants check for a ".gif"
 * suffix and choose asGif or asBitmap, then apply the same placeholder, error image and
 * no-animation settings. All variants cache source data on disk except displayImageNotCache.
 * clearCache empties the memory cache immediately and the disk cache on a separate thread.
 */
package com.velsatia.zgdj.api.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.util.Util;
import com.velsatia.zgdj.api.utils.ApiConstants;

import java.io.File;

/**
 * 功能：图片加载模块
 */
public class ImageLoad {
    /**
     * Created lazily on the first getInstance call. The class keeps no other fields, so every
     * caller gets identical behaviour from the shared object.
     */
    private static ImageLoad instance;

    private ImageLoad() {
    }

    public static ImageLoad getInstance() {
        if (instance == null) {
            instance = new ImageLoad();
        }
        return instance;
    }

    /**
     * 图片加载
     *
     * @param target         目标对象
     * @param url            图片下载地址
     * @param resId          占位符id
     * @param errorResId     错误占位id
     */
    public void displayImage(Context context, SimpleTarget<Bitmap> target, String url, int resId,
                             int errorResId) {
        // With a null Uri this overload returns without touching the target, so no placeholder is
        // delivered to it.
        Uri uri = getUrlToUri(url);
        if (uri == null) {
            return;
        }
        Glide.with(context)
                .load(uri)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)// 缓存原始数据
                .placeholder(resId)
                .error(errorResId)
                .dontAnimate()
                .fitCenter()
                .into(target);
    }

    /**
     * 将图片字符串提供Uri返回，判断是本地图片，还是后线网络图
     *
     * @url 图片地址
     */
    public static Uri getUrlToUri(String url) {
        Uri uri;
        // Null or empty input yields null, which the ImageView overloads turn into showing the
        // placeholder.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Only one trailing semicolon is removed; for example "a.jpg;" becomes "a.jpg".
        if (url.endsWith(";")) {
            url = url.substring(0, url.length() - 1);
        }
        // The "http" prefix also matches "https" addresses, which are used unchanged.
        if (url.startsWith("http")) {
            uri = Uri.parse(url);
        } else if (url.startsWith("resources")) {
            // A relative path is appended to the base URL, for example "resources/x.png" becomes
            // API_URL + "resources/x.png".
            uri = Uri.parse(ApiConstants.API_URL + url);
        } else if (url.startsWith("/resources")) {
            // The leading slash is dropped first, so "/resources/x.png" and "resources/x.png"
            // produce the same URI.
            uri = Uri.parse(ApiConstants.API_URL + url.substring(1, url.length()));
        } else {
            // Any other string becomes a file URI if a file exists at that path. Otherwise it is
            // parsed unchanged.
            File file = new File(url);
            if (file.exists()) {
                uri = Uri.fromFile(file);
            } else {
                uri = Uri.parse(url);
            }
        }
        return uri;
    }


    /**
     * 缩略图加载
     *
     * @param target         目标对象
     * @param url            图片下载地址
     */
    public void displayThumbnailImage(Context context, SimpleTarget<Bitmap> target, String url) {
        // Off the main thread this method does nothing. The raw url goes straight to Glide without
        // getUrlToUri, so relative "resources" paths are not expanded, and override limits the
        // decoded bitmap to 200 by 200 pixels.
        if (Util.isOnMainThread()) {
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)// 缓存原始数据
                    .dontAnimate()
                    .fitCenter()
                    .override(200, 200)
                    .into(target);
        }

    }

    public void displayImageCenterCrop(ImageView view, String url, int resId, int errorResId) {
        // Uses the view's own context for the Glide request.
        displayImageCenterCrop(view.getContext(), view, url, resId, errorResId);
    }

    public void displayImageCenterCrop(Context context, ImageView view, String url, int resId,
                                       int errorResId) {
        Uri uri = getUrlToUri(url);
        if (uri == null) {
            // With no usable Uri the placeholder is set directly and Glide is never called.
            view.setImageResource(resId);
            return;
        }
        boolean isGif = false;
        // The suffix runs from the last dot to the end and is compared case-insensitively, so
        // "pic.GIF" counts as a GIF. The dot must appear after index 0.
        if (url.lastIndexOf(".") > 0) {
            String urlSuffix = url.substring(url.lastIndexOf("."), url.length());
            if (urlSuffix.equalsIgnoreCase(".gif")) {
                isGif = true;
            }
        }
        DrawableTypeRequest<Uri> requset = Glide.with(context).load(uri);

        GenericRequestBuilder<?, ?, ?, ?> typed;
        if (isGif) {
            // asGif keeps the animation, and centerCrop fills the view, cropping whatever
            // overflows.
            typed = requset.asGif().centerCrop();
        } else {
            typed = requset.asBitmap().centerCrop();
        }
        // dontAnimate shows the loaded image without Glide's default fade-in.
        typed.diskCacheStrategy(DiskCacheStrategy.SOURCE)// 缓存原始数据
                .placeholder(resId)
                .error(errorResId)
                .dontAnimate()
                .into(view);
    }

    /**
     * 加载图片 并且等比缩放
     *
     * @param view      目标对象
     * @param url       图片下载地址
     * @param resId     占位符id
     * @param errorResId 错误占位id
     */
    public void displayImage(ImageView view, String url, int resId, int errorResId) {
        // Delegates with the view's own context.
        displayImage(view.getContext(), view, url, resId, errorResId);
    }

    /**
     * 加载图片 并且等比缩放
     *
     * @param view      目标对象
     * @param url       图片下载地址
     * @param resId     占位符id
     * @param errorResId 错误占位id
     */
    public void displayImage(Context context, ImageView view, String url, int resId, int errorResId) {
        // Same flow as displayImageCenterCrop, except fitCenter scales the whole image inside the
        // view while keeping its aspect ratio.
        Uri uri = getUrlToUri(url);
        if (uri == null) {
            view.setImageResource(resId);
            return;
        }
        boolean isGif = false;
        if (url.lastIndexOf(".") > 0) {
            String urlSuffix = url.substring(url.lastIndexOf("."), url.length());
            if (urlSuffix.equalsIgnoreCase(".gif")) {
                isGif = true;
            }
        }
        DrawableTypeRequest<Uri> requset = Glide.with(context).load(uri);

        GenericRequestBuilder<?, ?, ?, ?> typed;
        if (isGif) {
            typed = requset.asGif().fitCenter();
        } else {
            typed = requset.asBitmap().fitCenter();
        }
        typed.diskCacheStrategy(DiskCacheStrategy.SOURCE)// 缓存原始数据
                .placeholder(resId)
                .error(errorResId)
                .dontAnimate()
                .into(view);

    }

    /**
     * 图片不保存
     *
     * @param view      目标对象
     * @param url       图片下载地址
     * @param resId     占位符id
     * @param errorResId 错误占位id
     */
    public void displayImageNotCache(Context context, ImageView view, String url, int resId,
                                     int errorResId) {
        Uri uri = getUrlToUri(url);
        if (uri == null) {
            view.setImageResource(resId);
            return;
        }
        boolean isGif = false;
        if (url.lastIndexOf(".") > 0) {
            String urlSuffix = url.substring(url.lastIndexOf("."), url.length());
            if (urlSuffix.equalsIgnoreCase(".gif")) {
                isGif = true;
            }
        }

        DrawableTypeRequest<Uri> requset = Glide.with(context).load(uri);
        GenericRequestBuilder<?, ?, ?, ?> typed;
        if (isGif) {
            typed = requset.asGif().fitCenter();
        } else {
            typed = requset.asBitmap().fitCenter();
        }
        // NONE only skips disk caching; memory caching is not turned off here, so a repeat display
        // can still come from memory.
        typed.diskCacheStrategy(DiskCacheStrategy.NONE)// 跳过磁盘缓存
                .placeholder(resId)
                .error(errorResId)
                .dontAnimate()
                .into(view);
    }

    /**
     * Glide 加载file图
     *
     * @param view      目标对象
     * @param file      图片文件
     * @param resId     占位符id
     * @param errorResId 错误占位id
     */
    public void displayImage(Context context, ImageView view, File file, int resId, int errorResId) {
        // A null file returns silently and leaves the view unchanged, unlike the String overloads,
        // which show the placeholder.
        if (file == null) {
            return;
        }
        String path = file.getAbsolutePath();
        boolean isGif = false;
        // Here a dot at index 0 also counts, because the check is >= 0 rather than > 0.
        if (path.lastIndexOf(".") >= 0) {
            String urlSuffix = path.substring(path.lastIndexOf("."), path.length());
            if (urlSuffix.equalsIgnoreCase(".gif")) {
                isGif = true;
            }
        }
        // The File is handed to Glide directly, bypassing getUrlToUri.
        DrawableTypeRequest<File> requset = Glide.with(context).load(file);
        GenericRequestBuilder<?, ?, ?, ?> typed;
        if (isGif) {
            typed = requset.asGif().fitCenter();
        } else {
            typed = requset.asBitmap().fitCenter();
        }
        typed.diskCacheStrategy(DiskCacheStrategy.SOURCE)// 缓存原始数据
                .placeholder(resId)
                .error(errorResId)
                .dontAnimate()
                .into(view);
    }

    /**
     * clear glide memory and disk cache
     */
    public void clearCache(final Context context) {
        // Glide requires clearMemory on the main thread and clearDiskCache off it, which is why
        // the two clears run in different places.
        Glide.get(context).clearMemory();// clear memory cache


        // The thread is started and not kept, so callers cannot tell when disk clearing has
        // finished.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();// clear disk cache
            }

        }).start();
    }


}
