// Compile-only declaration for the decompiled AudioAttributesFactory.
package unnamed;

public class AudioContentSpec {}
