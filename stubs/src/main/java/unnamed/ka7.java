// Compile-only declaration for the decompiled BundleSetter.
package unnamed;

public interface ka7 { void a(Object o); }
