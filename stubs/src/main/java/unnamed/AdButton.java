// Compile-only declaration for the decompiled AdButtonLoadCallback.
package unnamed;

public class AdButton {}
