// Compile-only declaration for the decompiled ContextBoundProvider.
package unnamed;

public class ContextBoundObjects { public static Object create(android.content.Context c) { return null; } }
