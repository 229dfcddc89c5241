// Compile-only declaration for the decompiled EmojiHighlightSpan.
package unnamed;

public class GlyphMetadata {
  public void draw(android.graphics.Canvas c, float x, float y, android.graphics.Paint p) {}
}
