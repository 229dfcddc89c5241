// Compile-only declaration for the decompiled BufferedExtractorInput.
package unnamed;

public class ModuleRegistry { public static void register(String n) {} }
