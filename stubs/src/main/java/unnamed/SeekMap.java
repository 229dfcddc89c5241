// Compile-only declaration for the decompiled ConstantSeekMap, UnseekableSeekMap.
package unnamed;

public interface SeekMap { boolean isSeekable(); long getDurationUs(); SeekPoints getSeekPoints(long timeUs); }
