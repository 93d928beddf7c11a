/*
 * Draws a filled triangle pointing down: its base runs along the top edge from corner to corner,
 * and its apex sits at the bottom centre. The fill colour comes from the triangleColor attribute,
 * or 0 (fully transparent) when the attribute is unset. setColor can change the colour later. The
 * path is rebuilt from the current width and height on every draw, so the shape follows resizes.
 */
package com.dornerio.tbapp.base.ui.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.dornerio.tbapp.resource_module.R;

public class TriangleView extends View {

    public enum Direction {
        NORTH, SOUTH, EAST, WEST
    }

    Path path;
    Paint paint;
    int color;

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray arr = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.TriangleView, 0, 0);

        try {
            color = arr.getColor(R.styleable.TriangleView_triangleColor, 0);
        } finally {
            // Recycled in finally, so the TypedArray is returned even if reading the colour
            // throws.
            arr.recycle();
        }

        initPaint();
    }

    private Path createPath() {
        // Create a triangular path between 3 points

        int pX = 0;
        int pY = 0;

        Point point1 = new Point();
        point1.x = pX;
        point1.y = pY;

        int width = this.getWidth();
        int height = this.getHeight();

        // A 40×20 view gives the points (0,0), (40,0) and (20,20).
        Point point2 = new Point(width, pY);
        Point point3 = new Point(width / 2, height);

        Path path = new Path();
        path.moveTo(point1.x, point1.y);
        path.lineTo(point2.x, point2.y);
        path.lineTo(point3.x, point3.y);

        return path;
    }

    private void initPaint() {
        // Create style
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Create a triangular Path, starting from given bounds.
        path = createPath();
        // Draw it on the Canvas
        canvas.drawPath(path, paint);
    }

    public void setColor(int colour) {
        // Changes only the paint, not the color field; invalidate then schedules onDraw to repaint
        // with the new colour.
        paint.setColor(colour);
        invalidate();
    }

}
