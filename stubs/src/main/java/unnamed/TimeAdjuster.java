// Compile-only declaration for the decompiled PesReader.
package unnamed;

public interface TimeAdjuster { long adjustTimestamp(long t); }
