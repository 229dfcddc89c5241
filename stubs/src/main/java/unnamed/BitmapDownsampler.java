// Compile-only declaration for the decompiled ByteBufferBitmapDecoder.
package unnamed;

public interface BitmapDownsampler {
  DecodedResource<android.graphics.Bitmap> decodeStream(java.io.InputStream s, int w, int h, DecodeOptions o) throws java.io.IOException;
  boolean canDecode(java.nio.ByteBuffer b);
}
