/*
 * Asks a list of image header parsers, in order, for an image's orientation or type and returns
 * the first known answer. It returns -1 or UNKNOWN when the input is null, the list is empty or no
 * parser finds one. The stream variants mark the stream once and reset it after each parser,
 * including when a parser throws. That way each parser, and then the caller, reads from the same
 * start position. The ByteBuffer variant passes the buffer to each parser without any reset.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class ImageHeaderParserUtils {

    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return -1;
        } else {
            // A stream without mark support is wrapped so that mark and reset work; the resets
            // then act on the wrapper, not on the caller's stream.
            if (!is.markSupported()) {
                is = new RecyclableBufferedInputStream(is, byteArrayPool);
            }
            // Mark limit of 5,242,880 bytes, that is 5 × 1024 × 1024.
            is.mark(5242880);
            int size = parsers.size();
            for (int i = 0; i < size; i++) {
                ImageHeaderParser parser = parsers.get(i);
                int orientation;
                try {
                    orientation = parser.getOrientation(is, byteArrayPool);
                } catch (Throwable ex) {
                    // Rewinds before rethrowing, so the exception leaves the stream at the mark.
                    is.reset();
                    throw ex;
                }
                if (orientation != -1) {
                    // Rewinds before returning, so the caller can decode the image from its start.
                    is.reset();
                    return orientation;
                }
                is.reset();
            }
            return -1;
        }
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            if (!is.markSupported()) {
                is = new RecyclableBufferedInputStream(is, byteArrayPool);
            }
            is.mark(5242880);
            int size = parsers.size();
            for (int i = 0; i < size; i++) {
                ImageHeaderParser parser = parsers.get(i);
                ImageHeaderParser.ImageType type;
                try {
                    type = parser.getType(is);
                } catch (Throwable ex) {
                    is.reset();
                    throw ex;
                }
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    is.reset();
                    return type;
                }
                is.reset();
            }
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, ByteBuffer buffer)
            throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            int size = parsers.size();
            for (int i = 0; i < size; i++) {
                ImageHeaderParser parser = parsers.get(i);
                // There is no mark or reset here, so whatever a parser does to the buffer's
                // position carries over to the next parser.
                ImageHeaderParser.ImageType type = parser.getType(buffer);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            }
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }
}
