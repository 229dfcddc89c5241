// Compile-only declaration for the decompiled AppOpenAdLoader.
package unnamed;

public class DeviceUtil { public static void prepare(android.content.Context c, boolean v) {} }
