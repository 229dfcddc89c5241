// Compile-only declaration for the decompiled ByteBufferBitmapDecoder.
package unnamed;

public class BufferStreams { public static java.io.InputStream toStream(java.nio.ByteBuffer b) { return null; } }
