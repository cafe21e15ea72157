/*
 * Zooms its picture with two-finger pinches, scaling about the point between the fingers. One
 * matrix keeps the zoom, so each gesture builds on the last.
 */
package com.garvafen.cars24dealer.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An ImageView that a pinch zooms in and out of.
 */
public class ZoomableImageView extends AppCompatImageView {
    private Matrix matrix = new Matrix();
    private ScaleGestureDetector scaleDetector;

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // postScale multiplies onto the current matrix, so two events of 1.1 leave the
                // image at 1.21 times.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The first touch copies the matrix the old scale type produced before switching to
        // MATRIX, so zooming starts from the picture as it was shown.
        if (getScaleType() != ScaleType.MATRIX) {
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        return scaleDetector.onTouchEvent(event);
    }
}
