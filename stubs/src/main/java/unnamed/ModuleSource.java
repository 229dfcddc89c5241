// Compile-only declaration for the decompiled ModuleProvider.
package unnamed;

public class ModuleSource {}
