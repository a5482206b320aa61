package com.lanreto.complain.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.g.a.f_2;
import com.bumptech.glide.g.h;
import com.bumptech.glide.load.b.j;
import com.bumptech.glide.load.d.a.y;
import com.bumptech.glide.load.m;
import com.lanreto.complain.App;

import java.io.File;

/**
 * Static Glide helpers. The private constructor keeps the class from being instantiated.
 */
public class ImageLoader {
    private ImageLoader() {
    }

    public static void loadFile(Context context, ImageView targetView, File file) {
        // Returns without loading when the context is null or is a destroyed Activity, because
        // Glide rejects loads started for a destroyed Activity.
        if (!isContextAlive(context)) {
            return;
        }

        h options = h.X()
                .a(j.a);

        Glide.with(context)
                .b(file)
                .a(options)
                .a(targetView);
    }

    public static void loadUrl(Context context, ImageView targetView, String url) {
        h options = h.X()
                .a(j.a);

        Glide.with(context)
                .b(url)
                .a(options)
                .a(targetView);
    }

    public static void loadUrlWithPlaceholder(Context context, ImageView targetView, String url, int resId) {
        h options = h.X()
                .a(resId)
                .q()
                .a(j.a);

        Glide.with(context)
                .b(url)
                .a(options)
                .a(targetView);
    }

    public static void loadRounded(Context context, ImageView targetView, String url, int resId) {
        h options = h.X()
                .a(resId)
                .a(new m[] {new com.bumptech.glide.load.d.a.j(), new y(16)})
                .a(j.a);

        Glide.with(context)
                .b(url)
                .a(resId)
                .a(options)
                .a(targetView);
    }

    public static void loadBitmap(Context context, ImageView targetView, String url) {
        h options = h.c()
                .a(j.a);

        Glide.with(context)
                .k()
                .b(url)
                .a(options)
                .a(targetView);
    }

    public static void loadIfAlive(Context context, ImageView targetView, String url, int resId) {
        if (!isContextAlive(context)) {
            return;
        }

        h options = h.X()
                .a(resId)
                .a(j.a);

        Glide.with(context)
                .b(url)
                .a(options)
                .a(targetView);
    }

    /**
     * This is bound to the application context, so the load follows the app lifecycle rather than
     * a screen's. It needs App.onCreate to have run first.
     */
    public static void loadIntoTargetWithPlaceholder(f_2 target, String url, int resId) {
        h options = h.X()
                .a(resId)
                .a(j.a);

        Glide.with(App.sApplication)
                .j()
                .b(url)
                .a(options)
                .a(target);
    }

    /**
     * Same as above: this uses App.sApplication, so it outlives any single screen.
     */
    public static void loadIntoTarget(f_2 target, String url) {
        h options = h.X()
                .a(j.a);

        Glide.with(App.sApplication)
                .j()
                .b(url)
                .a(options)
                .a(target);
    }

    public static void loadResized(Context context, ImageView targetView, String url,
                                   int width, int height, int resId) {
        // Width and height are passed to the request unchanged.
        if (!isContextAlive(context)) {
            return;
        }

        h options = h.X()
                .a(resId)
                .e(width, height)
                .a(j.a);

        Glide.with(context)
                .b(url)
                .a(options)
                .a(targetView);
    }

    public static void loadWithStrategy(Context context, ImageView targetView, String url) {
        if (!isContextAlive(context)) {
            return;
        }

        h options = h.b(j.b);

        Glide.with(context)
                .b(url)
                .a(options)
                .a(targetView);
    }

    public static void loadCircleCropped(Context context, ImageView targetView, String url,
                                         int resId) {
        if (!isContextAlive(context)) {
            return;
        }

        h options = h.g(resId)
                .s()
                .a(j.d);

        Glide.with(context)
                .b(url)
                .a(options)
                .a(targetView);
    }

    /**
     * On API 17 and above, a null context or a destroyed Activity counts as dead. Any other
     * context, including an Application, always counts as alive.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        // isDestroyed exists only from API 17, so below that an Activity always passes this check.
        if (Build.VERSION.SDK_INT >= 17) {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return false;
            }
        }
        return true;
    }

}
