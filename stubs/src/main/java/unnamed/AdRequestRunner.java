// Compile-only declaration for the decompiled AppOpenAdLoader.
package unnamed;

public interface AdRequestRunner {
  Object reportingComponent();
  LoadFuture load(LoadRequest r, java.util.function.Function<BaseAdData, Object> f, Object o);
}
