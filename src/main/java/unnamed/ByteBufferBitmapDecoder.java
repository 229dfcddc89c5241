/*
 * Decodes a Bitmap from a ByteBuffer by turning the buffer into an InputStream and letting the
 * BitmapDownsampler decode it at the requested width and height. handles asks the same downsampler
 * whether the buffer can be decoded and does not look at the options.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteBufferBitmapDecoder implements DataDecoder<ByteBuffer, Bitmap> {
    public final BitmapDownsampler downsampler;

    public ByteBufferBitmapDecoder(BitmapDownsampler downsampler) {
        this.downsampler = downsampler;
    }

    @Override
    public DecodedResource<Bitmap> decode(ByteBuffer source, int width, int height, DecodeOptions options) throws IOException {
        InputStream stream = BufferStreams.toStream(source);
        return this.downsampler.decodeStream(stream, width, height, options);
    }

    @Override
    public boolean handles(ByteBuffer source, DecodeOptions options) {
        return this.downsampler.canDecode(source);
    }
}
