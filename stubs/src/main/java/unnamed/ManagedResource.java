// Compile-only declaration for the decompiled ResourceHolder.
package unnamed;

public class ManagedResource {}
