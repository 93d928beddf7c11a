/*
 * Crops a center-cropped image to a circle: the clip path is rebuilt on each size change and
 * applied around the normal drawing.
 */
package com.dornerio.tbapp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView for images loaded from the network (avatars, logos) that shows them cropped to a
 * circle.
 */
public class NetworkCircularImageView extends AppCompatImageView {

    private final Path clipPath = new Path();

    public NetworkCircularImageView(Context context) {
        this(context, null);
    }

    public NetworkCircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // The circle is centred, with radius half the shorter side: a 100x80 view gives radius 40
        // at (50, 40), so a non-square view shows a circle, not an oval.
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore bracket the clip so it does not stay on the canvas after this view is
        // drawn.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
