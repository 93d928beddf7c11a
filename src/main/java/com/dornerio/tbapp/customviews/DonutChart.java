/*
 * Draws a ring of arcs in a square of the view's smaller side. addSegment appends a segment and
 * clearSegments empties the list, each asking for a redraw. onDraw strokes each segment's arc
 * right after the one before it. Sizes are degrees, so segments that sum to 360 close the ring, a
 * smaller sum leaves a gap and a larger one overlaps.
 */
package com.dornerio.tbapp.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Ring of coloured arcs drawn one after another clockwise from the top, each as many degrees as its
 * segment's size.
 */
public class DonutChart extends View {

    /** One arc: its colour and its size in degrees. */
    public static class Segment {
        public final int color;
        public final int size;

        public Segment(int color, int size) {
            this.color = color;
            this.size = size;
        }
    }

    private final List<Segment> segments = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public DonutChart(Context context) {
        this(context, null);
    }

    public DonutChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
    }

    public void addSegment(Segment segment) {
        segments.add(segment);
        invalidate();
    }

    public void clearSegments() {
        segments.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the arc's path, so insetting by half its width keeps the whole
        // 12dp ring inside the square.
        float inset = paint.getStrokeWidth() / 2;
        // The square starts at the top-left corner, so in a wide view the ring sits at the left
        // rather than in the centre.
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        // Canvas angles start at three o'clock and run clockwise, so -90 starts at twelve; for
        // example, sizes 90 and 270 fill the top-right quarter and then the rest.
        float start = -90;
        for (Segment segment : segments) {
            paint.setColor(segment.color);
            canvas.drawArc(bounds, start, segment.size, false, paint);
            start += segment.size;
        }
    }
}
