// Compile-only declaration for the decompiled ConfigMessage.
package unnamed;

public class ConfigEnum { public static Object internalGetVerifier() { return null; } }
