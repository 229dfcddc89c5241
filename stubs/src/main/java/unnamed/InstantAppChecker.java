// Compile-only declaration for the decompiled PackageInfoHelper.
package unnamed;

public class InstantAppChecker { public static boolean isInstantApp(android.content.Context c) { return false; } }
