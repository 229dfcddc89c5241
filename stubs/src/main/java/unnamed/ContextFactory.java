// Compile-only declaration for the decompiled ServiceFactory.
package unnamed;

public interface ContextFactory { android.content.Context get(); }
