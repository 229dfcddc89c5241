// Compile-only declaration for the decompiled SetProvider.
package unnamed;

public class SetSource {}
