// Compile-only declaration for the decompiled AudioAttributesFactory.
package unnamed;

public class PlatformUtil { public static int SDK_INT; }
