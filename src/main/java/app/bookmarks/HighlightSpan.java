/*
 * Replaces a run of text with a rounded rectangle in the background colour, exactly as wide as the
 * text, and redraws the text on top in the text colour. getSize reports the same measured width,
 * so surrounding text lays out as if the span were plain text.
 */
package app.bookmarks;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class HighlightSpan extends ReplacementSpan {
    private int backgroundColor = 0;
    private int textColor = 0;
    private static int PADDING = 8;

    public HighlightSpan(Context context, int backgroundColor, int textColor) {
        super();
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    private float measureTextWidth(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        // The rectangle runs from the line's top to its bottom, so it fills the full line height.
        RectF rect = new RectF(x, top, x + measureTextWidth(paint, text, start, end), bottom);

        paint.setColor(backgroundColor);

        // PADDING is used as the corner radius, 8px on each axis.
        canvas.drawRoundRect(rect, PADDING, PADDING, paint);
        paint.setColor(textColor);

        canvas.drawText(text, start, end, x, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is rounded, so 41.6 becomes 42. fm is left unchanged, so the line keeps the
        // paint's own metrics.
        return Math.round(paint.measureText(text, start, end));
    }
}
