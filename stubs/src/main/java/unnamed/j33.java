// Compile-only declaration for the decompiled ConstantSeekMap, UnseekableSeekMap.
package unnamed;

public interface j33 { boolean h(); long b(); h33 c(long timeUs); }
