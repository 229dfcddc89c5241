/*
 * Reads a DataSource through a byte buffer that can be peeked ahead of the read position. Peeked
 * bytes sit in buffer from index 0 up to bufferLimit, bufferPos marks the peek position inside
 * them, and position counts bytes consumed from the stream. Reads and skips first take bytes from
 * the front of that buffer, compacting it, and only then call the source, while peeks append
 * source bytes to the buffer. Every source call goes through readFromSource, which checks for
 * thread interruption and turns end of stream into EOFException unless allowEof holds and nothing
 * was read yet.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Arrays;

/**
 * An {@link ExtractorInput} that reads from a {@link DataSource} through a growable peek buffer.
 */
public final class BufferedExtractorInput implements ExtractorInput {

  private static final int READ_BUFFER_SIZE = 64 * 1024;
  private static final int SCRATCH_BUFFER_SIZE = 4096;
  /**
   * Serves both as extra headroom when the buffer grows and as the slack beyond which
   * compactBuffer allocates a smaller array.
   */
  private static final int MIN_READ_BUFFER_SIZE = 512 * 1024;

  static {
    ModuleRegistry.register("media3.extractor");
  }

  public final DataSource dataSource;
  public final long length;
  public final byte[] scratchSpace;

  /**
   * Stream offset of buffer index 0; it advances only by bytes read or skipped, never by peeks.
   */
  public long position;
  public byte[] buffer;
  public int bufferPos;
  public int bufferLimit;

  /**
   * Creates a buffered input from the provided DataSource
   *
   * @param dataSource The DataSource from which to read.
   * @param position The initial position in the stream.
   * @param length The length of the stream.
   */
  public BufferedExtractorInput(DataSource dataSource, long position, long length) {
    this.dataSource = dataSource;
    this.position = position;
    this.length = length;
    this.buffer = new byte[READ_BUFFER_SIZE];
    this.scratchSpace = new byte[SCRATCH_BUFFER_SIZE];
  }

  @Override
  public int read(byte[] target, int offset, int length)
      throws IOException {
    int bytesRead = drainBuffer(target, offset, length);
    // Buffered bytes are served first, and the source is called only when none are buffered, so
    // one call never mixes both.
    if (bytesRead == 0) {
      bytesRead = readFromSource(target, offset, length, 0, true);
    }
    advancePosition(bytesRead);
    return bytesRead;
  }

  @Override
  public boolean readFully(byte[] target, int offset, int length, boolean allowEof)
      throws IOException {
    int remaining = drainBuffer(target, offset, length);
    // -1 means end of stream before any byte; otherwise the loop runs until length bytes are
    // copied, and readFromSource throws on a partial read.
    while (remaining < length && remaining != -1) {
      remaining = readFromSource(target, offset, length, remaining, allowEof);
    }
    advancePosition(remaining);
    return remaining != -1;
  }

  @Override
  public int readBuffered(byte[] target, int offset, int length)
      throws IOException {
    ensureCapacity(length);
    int bytesToRead = bufferLimit - bufferPos;
    if (bytesToRead == 0) {
      int bytesRead = readFromSource(buffer, bufferPos, length, 0, true);
      if (bytesRead == -1) {
        return -1;
      }
      bufferLimit += bytesRead;
      bytesToRead = bytesRead;
    }

    // Returns at most the bytes buffered past the peek position, capped at length, so fewer than
    // requested may come back.
    bytesToRead = Math.min(length, bytesToRead);
    System.arraycopy(buffer, bufferPos, target, offset, bytesToRead);
    bufferPos += bytesToRead;
    return bytesToRead;
  }

  @Override
  public void skipFully(int length) throws IOException {
    skipUpTo(length, false);
  }

  @Override
  public void skip(int length) throws IOException {
    skipUpTo(length, false);
  }

  @Override
  public boolean peekFully(byte[] target, int offset, int length, boolean allowEof)
      throws IOException {
    if (!ensureBuffered(length, allowEof)) {
      return false;
    }
    // ensureBuffered has already moved bufferPos past the requested bytes, so the copy starts
    // length bytes back.
    System.arraycopy(buffer, bufferPos - length, target, offset, length);
    return true;
  }

  @Override
  public void readFullyNoEof(byte[] target, int offset, int length)
      throws IOException {
    readFully(target, offset, length, /* allowEof= */ false);
  }

  @Override
  public void peekFullyNoEof(byte[] target, int offset, int length)
      throws IOException {
    peekFully(target, offset, length, false);
  }

  @Override
  public void resetPeek() {
    bufferPos = 0;
  }

  @Override
  public long getPeekPosition() {
    return position + bufferPos;
  }

  @Override
  public long getPosition() {
    return position;
  }

  @Override
  public long getLength() {
    return length;
  }

  @Override
  public int peekUnsignedByte(int offset) throws IOException {
    // Buffers up to the byte at the peek position plus offset, then moves the peek position back.
    ensureBuffered(offset + 1, false);
    bufferPos -= offset + 1;
    return buffer[bufferPos + offset] & 0xFF;
  }

  public final boolean ensureBuffered(int requiredLength, boolean allowEof)
      throws IOException {
    ensureCapacity(requiredLength);
    int bytesToRead = bufferLimit - bufferPos;
    // Example: with requiredLength 10 and 4 bytes buffered past the peek position, the source is
    // asked for the other 6 at bufferPos + 4, and bufferLimit becomes bufferPos plus the total.
    while (bytesToRead < requiredLength) {
      bytesToRead = readFromSource(buffer, bufferPos, requiredLength, bytesToRead, allowEof);
      if (bytesToRead == -1) {
        return false;
      }
      bufferLimit = bufferPos + bytesToRead;
    }
    bufferPos += requiredLength;
    return true;
  }

  public final boolean skipUpTo(int length, boolean allowEof) throws IOException {
    int bytesSkipped = consumeBuffered(length);
    while (bytesSkipped < length && bytesSkipped != -1) {
      // The negative offset cancels bytesAlreadyRead, so each round writes discarded bytes from
      // index 0 of scratchSpace and asks for at most scratchSpace.length of them.
      bytesSkipped = readFromSource(scratchSpace, -bytesSkipped,
              Math.min(length, bytesSkipped + scratchSpace.length), bytesSkipped, false);
    }
    advancePosition(bytesSkipped);
    return bytesSkipped != -1;
  }

  public final void advancePosition(int bytes) {
    // -1 marks end of stream and must leave the position unchanged.
    if (bytes != -1) {
      position += bytes;
    }
  }

  public final int drainBuffer(byte[] target, int offset, int length) {
    if (bufferLimit == 0) {
      return 0;
    }
    // Copies from index 0, the oldest peeked bytes, whatever the current peek position, then
    // compacts them away.
    length = Math.min(bufferLimit, length);
    System.arraycopy(buffer, 0, target, offset, length);
    compactBuffer(length);
    return length;
  }

  public final int consumeBuffered(int length) {
    length = Math.min(bufferLimit, length);
    compactBuffer(length);
    return length;
  }

  public final void ensureCapacity(int length) {
    int requiredLength = bufferPos + length;
    if (requiredLength > buffer.length) {
      // Example: a 64 KiB buffer with bufferPos 60 KiB and length 8 KiB needs 68 KiB, so the new
      // size is max(132 KiB, min(128 KiB, 580 KiB)) = 132 KiB.
      int newLength =
              Math.max(
                      READ_BUFFER_SIZE + requiredLength,
                      Math.min(buffer.length + buffer.length, requiredLength + MIN_READ_BUFFER_SIZE));
      buffer = Arrays.copyOf(buffer, newLength);
    }
  }

  public final int readFromSource(byte[] target, int offset, int length, int bytesAlreadyRead, boolean allowEof)
      throws IOException {
    if (Thread.interrupted()) {
      throw new InterruptedIOException();
    }
    int bytesRead =
        dataSource.read(
            target,
            offset + bytesAlreadyRead,
            length - bytesAlreadyRead);
    if (bytesRead == -1) {
      // End of stream is accepted only before any byte of this request arrived and only when the
      // caller allows it.
      if (bytesAlreadyRead != 0 || !allowEof) {
        throw new EOFException();
      }
      return -1;
    }
    return bytesAlreadyRead + bytesRead;
  }

  public final void compactBuffer(int bytesConsumed) {
    bufferLimit -= bytesConsumed;
    bufferPos = 0;
    // Remaining bytes move to index 0 and the peek position resets; when more than 512 KiB would
    // stay unused, a fresh array of 64 KiB plus the remainder replaces the grown one.
    byte[] newBuffer =
        bufferLimit < buffer.length - MIN_READ_BUFFER_SIZE
            ? new byte[READ_BUFFER_SIZE + bufferLimit]
            : buffer;
    System.arraycopy(buffer, bytesConsumed, newBuffer, 0, bufferLimit);
    buffer = newBuffer;
  }
}
