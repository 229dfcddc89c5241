// Compile-only declaration for the decompiled IAdManagerService, AppOpenAdLoader.
package unnamed;

public class AdSizeSpec { public static AdSizeSpec defaultSpec() { return null; } }
