/*
 * Draws an emoji span's glyph. When EmojiCompat's span indicator is on, it first fills a rectangle
 * behind the glyph in EmojiCompat's color, using one Paint built lazily and kept in a static
 * field.
 */
package emoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

public final class EmojiBackgroundSpan extends EmojiSpan {
    private static Paint sharedPaint;

    public EmojiBackgroundSpan(EmojiMetadata metadata) {
        super(metadata);
    }

    private static Paint getSharedPaint() {
        if (sharedPaint == null) {
            // Built only on first use, so the color is read from EmojiCompat at that moment alone.
            sharedPaint = new TextPaint();
            sharedPaint.setColor(EmojiCompat.get().getColor());
            sharedPaint.setStyle(Paint.Style.FILL);
        }
        return sharedPaint;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (EmojiCompat.get().isEmojiSpanIndicatorEnabled()) {
            // Covers the span's width from x and the line from top to bottom; drawn before the
            // glyph so the glyph paints over it.
            canvas.drawRect(x, (float) top, x + ((float) getWidth()), (float) bottom, getSharedPaint());
        }
        getMetadata().draw(canvas, x, y, paint);
    }
}
