// Compile-only declaration for the decompiled ConstantSeekMap, UnseekableSeekMap.
package unnamed;

public class h33 { public h33(k33 a, k33 b) {} }
