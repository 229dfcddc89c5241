// Compile-only declaration for the decompiled AppOpenAdLoader.
package unnamed;

public class ContainerModule { public ContainerModule(android.view.ViewGroup v) {} }
