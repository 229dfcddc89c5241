/*
 * Draws an emoji glyph from its metadata. When EmojiCompat's span indicator is enabled, it first
 * fills a rectangle behind the glyph in the indicator colour.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiHighlightSpan extends GlyphSpan {
    public static Paint sharedPaint;

    public EmojiHighlightSpan(GlyphMetadata metadata) {
        super(metadata);
    }

    /**
     * The paint is built once and shared by every instance, so the indicator colour is read only
     * on first use.
     */
    public static Paint getPaint() {
        if (sharedPaint == null) {
            TextPaint textPaint = new TextPaint();
            sharedPaint = textPaint;
            textPaint.setColor(EmojiCompat.get().getEmojiSpanIndicatorColor());
            sharedPaint.setStyle(Paint.Style.FILL);
        }
        return sharedPaint;
    }

    @Override
    public void draw(Canvas canvas, @SuppressLint({"UnknownNullness"}) CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (EmojiCompat.get().isEmojiSpanIndicatorEnabled()) {
            // The rectangle covers the span's width from x, between the line's top and bottom.
            canvas.drawRect(x, top, x + getWidth(), bottom, getPaint());
        }
        getMetadata().draw(canvas, x, y, paint);
    }
}
