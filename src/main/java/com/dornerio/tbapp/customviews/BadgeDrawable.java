/*
 * Draws a count badge inside the drawable's bounds. setCount turns the number into its label,
 * capped at "99+", decides whether anything is drawn and requests a redraw. draw places a circle
 * in the top-right corner with the label centred in it. Alpha applies to both the circle and the
 * text, while a colour filter applies to the circle only.
 */
package com.dornerio.tbapp.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Count badge for a menu icon layer: a filled circle in the top right corner with the count in
 * white; nothing for a count of 0.
 */
public class BadgeDrawable extends Drawable {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private String count = "";
    private boolean willDraw;

    public BadgeDrawable(Context context, int color) {
        badgePaint.setColor(color);
        badgePaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 10sp text; scaledDensity follows the user's font-size setting.
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setCount(int count) {
        // A negative count gets a label, but willDraw stays false, so it is never shown.
        this.count = count > 99 ? "99+" : Integer.toString(count);
        willDraw = count > 0;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!willDraw) return;
        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;
        // The radius is a quarter of the larger side: 48x48 bounds give radius 12, centred 12 px
        // in from the right and top edges.
        float radius = Math.max(width, height) / 2 / 2;
        float centerX = bounds.right - radius;
        float centerY = bounds.top + radius;
        canvas.drawCircle(centerX, centerY, radius, badgePaint);
        textPaint.getTextBounds(count, 0, count.length(), textBounds);
        float textHeight = textBounds.bottom - textBounds.top;
        // drawText takes the baseline, so half the text height is added to centre the digits
        // vertically on the circle.
        canvas.drawText(count, centerX, centerY + textHeight / 2f, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        badgePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        badgePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
