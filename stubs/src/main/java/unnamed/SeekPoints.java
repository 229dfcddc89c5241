// Compile-only declaration for the decompiled ConstantSeekMap, UnseekableSeekMap.
package unnamed;

public class SeekPoints { public SeekPoints(SeekPoint first, SeekPoint second) {} }
