// Compile-only declaration for the decompiled ServiceFactory.
package unnamed;

public interface m45 { android.content.Context a(); }
