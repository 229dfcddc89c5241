// Compile-only declaration for the decompiled ResultCallback2.
package unnamed;

public class AdLoadError {}
