// Compile-only declaration for the decompiled ByteBufferBitmapDecoder.
package unnamed;

public class DecodedResource<T> {}
