// Compile-only declaration for the decompiled ByteBufferBitmapDecoder.
package unnamed;

import java.io.IOException;

public interface DataDecoder<S, T> {
  DecodedResource<T> decode(S s, int w, int h, DecodeOptions o) throws IOException;
  boolean handles(S s, DecodeOptions o) throws IOException;
}
