/*
 * Static Glide helpers that load images into ImageView or CustomViewTarget objects. Most of them
 * cache with DiskCacheStrategy.ALL and differ in placeholder, transform and decode type. loadFile,
 * loadIfAlive, loadResized, loadWithStrategy and loadCircleCropped first return silently when
 * isContextAlive fails. loadUrl, loadUrlWithPlaceholder, loadRounded and loadBitmap skip that
 * check. The two target loaders use the application context, so their requests are not tied to an
 * activity's lifecycle.
 */
package com.lanreto.complain.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.lanreto.complain.App;

import java.io.File;

public class ImageLoader {
    /**
     * Private so the class is used only through its static methods.
     */
    private ImageLoader() {
    }

    /**
     * Loads a local file, skipping silently for a null context or a destroyed activity.
     */
    public static void loadFile(Context context, ImageView targetView, File file) {
        if (!isContextAlive(context)) {
            return;
        }

        RequestOptions options = RequestOptions.noAnimation()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(file)
                .apply(options)
                .into(targetView);
    }

    /**
     * Has no liveness check, so callers must pass a context that is still alive.
     */
    public static void loadUrl(Context context, ImageView targetView, String url) {
        RequestOptions options = RequestOptions.noAnimation()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(targetView);
    }

    /**
     * Besides the placeholder, this also crops the image to a circle.
     */
    public static void loadUrlWithPlaceholder(Context context, ImageView targetView, String url, int resId) {
        RequestOptions options = RequestOptions.noAnimation()
                .placeholder(resId)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(targetView);
    }

    /**
     * Center-crops, then rounds the corners with a 16-pixel radius. The placeholder is set both on
     * the request and in the options.
     */
    public static void loadRounded(Context context, ImageView targetView, String url, int resId) {
        RequestOptions options = RequestOptions.noAnimation()
                .placeholder(resId)
                .transform(new CenterCrop(), new RoundedCorners(16))
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(url)
                .placeholder(resId)
                .apply(options)
                .into(targetView);
    }

    /**
     * Decodes the URL as an animated GIF with center crop, so the source must be GIF data.
     */
    public static void loadBitmap(Context context, ImageView targetView, String url) {
        RequestOptions options = RequestOptions.centerCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .asGif()
                .load(url)
                .apply(options)
                .into(targetView);
    }

    /**
     * Same as loadUrl, plus a placeholder and the liveness check.
     */
    public static void loadIfAlive(Context context, ImageView targetView, String url, int resId) {
        if (!isContextAlive(context)) {
            return;
        }

        RequestOptions options = RequestOptions.noAnimation()
                .placeholder(resId)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(targetView);
    }

    /**
     * Delivers a bitmap to the caller's target, showing the placeholder while it loads.
     */
    public static void loadIntoTargetWithPlaceholder(CustomViewTarget target, String url, int resId) {
        RequestOptions options = RequestOptions.noAnimation()
                .placeholder(resId)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(App.sApplication)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(target);
    }

    /**
     * Same as the method above but with no placeholder.
     */
    public static void loadIntoTarget(CustomViewTarget target, String url) {
        RequestOptions options = RequestOptions.noAnimation()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(App.sApplication)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(target);
    }

    /**
     * The override decodes at exactly width×height. For example, 200 and 200 yield a 200×200 image
     * whatever the view's size.
     */
    public static void loadResized(Context context, ImageView targetView, String url,
                                   int width, int height, int resId) {
        if (!isContextAlive(context)) {
            return;
        }

        RequestOptions options = RequestOptions.noAnimation()
                .placeholder(resId)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(targetView);
    }

    public static void loadWithStrategy(Context context, ImageView targetView, String url) {
        if (!isContextAlive(context)) {
            return;
        }

        // DiskCacheStrategy.NONE caches nothing on disk, so every call fetches the URL again.
        // Unlike the other methods, it sets no placeholder and no noAnimation.
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE);

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(targetView);
    }

    public static void loadCircleCropped(Context context, ImageView targetView, String url,
                                         int resId) {
        if (!isContextAlive(context)) {
            return;
        }

        // RESOURCE keeps only the decoded result on disk, not the original data. dontAnimate shows
        // it without a transition.
        RequestOptions options = RequestOptions.placeholderOf(resId)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(targetView);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return false;
            }
        }
        return true;
    }

}
