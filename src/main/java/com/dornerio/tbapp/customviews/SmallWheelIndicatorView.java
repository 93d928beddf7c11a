/*
 * Draws a light-grey full circle, then over it the share of the circle set by filledPercent, split
 * among the added segments in proportion to their weights. Callers add segments and set the
 * percent, then call redraw. Redraw only invalidates; onDraw works out the geometry, the clamp on
 * the percent and each segment's sweep afresh on every pass. Both strokes are 3dp wide, converted
 * to pixels once in the constructor from the display density.
 */
package com.dornerio.tbapp.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Small progress ring: a grey track, and clockwise from the top an arc of filledPercent of the
 * circle, shared among the segments by their weights.
 */
public class SmallWheelIndicatorView extends View {

    /**
     * Segments are drawn in insertion order, each arc starting where the previous one ended.
     * Nothing in the class clears the list, so repeated addSegment calls keep adding arcs.
     */
    private final List<WheelIndicatorSegment> segments = new ArrayList<>();
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint segmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float filledPercent;

    public SmallWheelIndicatorView(Context context) {
        this(context, null);
    }

    public SmallWheelIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        segmentPaint.setStyle(Paint.Style.STROKE);
        segmentPaint.setStrokeWidth(stroke);
    }

    public void addSegment(WheelIndicatorSegment segment) {
        segments.add(segment);
    }

    public void setFilledPercent(float filledPercent) {
        this.filledPercent = filledPercent;
    }

    public void redraw() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke width keeps the stroke's outer edge inside the view. The
        // smaller side is used, so a non-square view gets a circle in its top-left square.
        float inset = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(bounds, 0, 360, false, trackPaint);

        // NaN becomes 0 and the value is clamped to 0..100, then turned into degrees. For example,
        // 25 gives 90° and 150 gives 360°.
        float percent = Float.isNaN(filledPercent) ? 0 : Math.max(0, Math.min(100, filledPercent));
        float filledSweep = percent * 3.6f;
        float totalWeight = 0;
        for (WheelIndicatorSegment segment : segments) totalWeight += segment.getWeight();
        // With no segments, or weights that sum to 0 or less, only the grey track is drawn. This
        // also keeps the division below from dividing by zero.
        if (totalWeight <= 0) return;
        // Canvas angle -90° is twelve o'clock, and positive sweeps go clockwise. Example: percent
        // 50 (180°) with weights 1 and 3 draws 45° from -90°, then 135° from -45°.
        float start = -90;
        for (WheelIndicatorSegment segment : segments) {
            float sweep = filledSweep * segment.getWeight() / totalWeight;
            segmentPaint.setColor(segment.getColor());
            canvas.drawArc(bounds, start, sweep, false, segmentPaint);
            start += sweep;
        }
    }
}
