// Compile-only declaration for the decompiled AppOpenAdLoader.
package unnamed;

public class CollectionsExtKt { public static android.os.Bundle bundleOf(Object... p) { return null; } }
