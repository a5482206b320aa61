/*
 * Stand-in for Matisse's SelectionCreator (com.zhihu.android:matisse), which no registry here
 * serves. It holds only the setters this app calls. forResult starts a real pick through the
 * system picker (ACTION_GET_CONTENT) for the chosen mime types, several items when maxSelectable
 * is above 1. The system picker has no camera tile, count badge, original-size switch, preview or
 * thumbnail settings, and cannot cap the number picked, so those setters only hold their values.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.Set;

/**
 * Setters store values and return this for chaining. Only the mime set and maxSelectable reach the
 * Intent built in forResult.
 */
public final class SelectionCreator {

    private final Matisse mMatisse;
    private final Set<MimeType> mMimeTypes;
    private final boolean mMediaTypeExclusive;
    private boolean mShowSingleMediaType;
    private boolean mCountable;
    private boolean mCapture;
    private boolean mOriginalEnable;
    private CaptureStrategy mCaptureStrategy;
    private int mMaxSelectable = 1;
    private int mOrientation;
    private float mThumbnailScale;
    private boolean mAutoHideToolbar;
    private int mMaxOriginalSize;
    private boolean mShowPreview;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        mMatisse = matisse;
        mMimeTypes = mimeTypes;
        mMediaTypeExclusive = mediaTypeExclusive;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        mShowSingleMediaType = showSingleMediaType;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        mCountable = countable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        mCapture = enable;
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        mOriginalEnable = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        mCaptureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        mMaxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        mOrientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        mThumbnailScale = scale;
        return this;
    }

    public SelectionCreator autoHideToolbarOnSingleTap(boolean enable) {
        mAutoHideToolbar = enable;
        return this;
    }

    public SelectionCreator maxOriginalSize(int size) {
        mMaxOriginalSize = size;
        return this;
    }

    public SelectionCreator showPreview(boolean showPreview) {
        mShowPreview = showPreview;
        return this;
    }

    /**
     * Opens the picker; the pick comes back to the activity's onActivityResult with requestCode,
     * to be read with Matisse.obtainResult / obtainPathResult.
     */
    public void forResult(int requestCode) {
        Activity activity = mMatisse.getActivity();
        if (activity == null) {
            return;
        }
        String[] names = new String[mMimeTypes.size()];
        boolean images = true;
        boolean videos = true;
        int i = 0;
        for (MimeType mimeType : mMimeTypes) {
            names[i++] = mimeType.toString();
            images &= mimeType.toString().startsWith("image/");
            videos &= mimeType.toString().startsWith("video/");
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(images ? "image/*" : videos ? "video/*" : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, names);
        if (mMaxSelectable > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
