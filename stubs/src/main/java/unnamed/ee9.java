// Compile-only declaration for the decompiled ServiceFactory.
package unnamed;

public interface ee9 { Object c(); }
