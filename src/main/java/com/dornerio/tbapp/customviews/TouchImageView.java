/*
 * Zooms and pans an image by driving the ImageView's matrix directly. Every touch event goes first
 * to a ScaleGestureDetector, whose callback keeps the running zoom and scales the matrix about the
 * pinch focus. onTouchEvent then pans with one finger while zoomed, tracking the last touch
 * position across moves and finger lifts. The first pinch switches the view to MATRIX scale type,
 * keeping the matrix the earlier scale type produced as the 1x baseline.
 */
package com.dornerio.tbapp.customviews;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that zooms its image with a pinch (1x to 4x) and pans it with one finger while zoomed.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    /**
     * imageMatrix is the live transform: the baseline plus every pinch and pan. baseMatrix is the
     * fitted 1x transform that a full zoom-out returns to.
     */
    private final Matrix imageMatrix = new Matrix();
    private final Matrix baseMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the running zoom to 1..4 and reduces the step so the matrix gets only
                // what is left. Example: at scale 3.5, a 1.5 step would give 5.25, which is capped
                // to 4, so the matrix is scaled by 4/3.5, about 1.14.
                float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = newScale / scale;
                scale = newScale;
                ensureMatrix();
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Back at 1x, the baseline is restored, which drops any pan so the image returns
                // to its fitted place.
                if (scale == 1f) imageMatrix.set(baseMatrix);
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    private void ensureMatrix() {
        // This runs only while the scale type is not MATRIX, which in practice means the first
        // pinch. It must come before postScale so the baseline is the transform the old scale type
        // computed.
        if (getScaleType() != ScaleType.MATRIX) {
            imageMatrix.set(getImageMatrix());
            baseMatrix.set(imageMatrix);
            setScaleType(ScaleType.MATRIX);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning needs zoom above 1x, which also means ensureMatrix has already run. It
                // is skipped during a pinch and with several fingers down. The last position is
                // still updated in those cases, so the next one-finger move does not jump.
                if (scale > 1f && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(imageMatrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // When one of two fingers lifts, tracking moves to the finger that stays down, so
                // the next move's delta starts from it. Example: lifting pointer 0 leaves pointer
                // 1 to follow.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            }
            default:
                break;
        }
        // The event is always consumed, so the view keeps getting the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }
}
