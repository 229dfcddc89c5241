// Compile-only declaration for the decompiled AppOpenAdLoader.
package unnamed;

public class AdFormatType { public static Object FORMAT_APP_OPEN; }
