/*
 * Reads variable-length integers of 1 to 8 bytes, where the length is set by the highest set bit
 * of the first byte. readVarint reads that byte, derives the length, reads the rest into the
 * shared buffer and decodes them big-endian, optionally clearing the length bit. state and length
 * carry over between calls.
 */
package unnamed;

import java.io.IOException;

public final class VarintDecoder {

  public int length;

  public final byte[] buffer = new byte[8];

  public static final long[] LENGTH_MASKS = new long[] {
      0x80L,
      0x40L,
      0x20L,
      0x10L,
      0x08L,
      0x04L,
      0x02L,
      0x01L,
  };

  /**
   * For example, 0x40 fails the 0x80 mask and matches 0x40, giving 2; a first byte of 0 matches no
   * mask and gives -1.
   */
  public static int lengthOf(int firstByte) {
    for (int i = 0; i < 8; i++) {
      if ((firstByte & LENGTH_MASKS[i]) != 0) {
        return i + 1;
      }
    }
    return -1;
  }

  /**
   * For example, bytes 0x40 0x05 with length 2 and removeMask: 0x40 is cleared to 0, then shifted
   * and combined to give 5.
   */
  public static long decodeValue(byte[] buffer, int length, boolean removeMask) {
    long value = buffer[0] & 0xFF;
    if (removeMask) {
      value &= ~LENGTH_MASKS[length - 1];
    }
    for (int i = 1; i < length; i++) {
      value <<= 8;
      value |= buffer[i] & 0xFF;
    }
    return value;
  }

  public int state = STATE_BEGIN;
  static final int STATE_BEGIN = 0;
  private static final int STATE_READ_CONTENTS = 1;

  public final void reset() {
    state = STATE_BEGIN;
    length = 0;
  }

  public final int getLength() {
    return length;
  }

  public final long readVarint(ExtractorInput input, boolean allowEndOfInput,
      boolean removeLengthMask, int maxAllowedLength) throws IOException {
    if (state == STATE_BEGIN) {
      if (!input.readFully(buffer, 0, 1, allowEndOfInput)) {
        // -1 means readFully returned no first byte.
        return -1;
      }
      length = lengthOf(buffer[0] & 0xFF);
      if (length == -1) {
        throw new IllegalStateException("No valid varint length mask found");
      }
      // Set before the remaining bytes are read, so a call that throws partway resumes with the
      // stored length instead of reading a new first byte.
      state = STATE_READ_CONTENTS;
    }

    // -2 reports a length above maxAllowedLength; the rest of this varint's bytes are left unread,
    // and the next call starts fresh.
    if (length > maxAllowedLength) {
      state = STATE_BEGIN;
      return -2;
    }

    if (length != 1) {
        input.readFully(buffer, 1, length - 1, false);
    }
    state = STATE_BEGIN;
    return decodeValue(buffer, length, removeLengthMask);
  }
}
