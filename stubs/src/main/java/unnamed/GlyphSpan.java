// Compile-only declaration for the decompiled EmojiHighlightSpan.
package unnamed;

import android.graphics.Paint;

public abstract class GlyphSpan extends android.text.style.ReplacementSpan {
  public GlyphSpan(GlyphMetadata m) {}
  public int getSize(Paint p, CharSequence t, int s, int e, Paint.FontMetricsInt fm) { return 0; }
  public int getWidth() { return 0; }
  public GlyphMetadata getMetadata() { return null; }
}
