/*
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which no registry here serves. It holds
 * only the members this app calls, its constructors: an image view that shows its whole image,
 * centred and scaled to fit. It has no pinch or double-tap zoom.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
