// Compile-only declaration for the decompiled FlagsSupplier.
package unnamed;

public interface s3a { boolean b(); }
