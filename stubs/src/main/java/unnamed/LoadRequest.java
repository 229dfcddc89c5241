// Compile-only declaration for the decompiled AppOpenAdLoader.
package unnamed;

public class LoadRequest { public LoadRequest(AppOpenRequestHolder h, Object o) {} }
