// Compile-only declaration for the decompiled AppOpenAdLoader.
package unnamed;

import java.util.concurrent.Executor;

public class ListenerSetBuilder {
  public void addEventListener(Object l, Executor e) {}
  public void addFailureListener(Object l, Executor e) {}
  public void addClickListener(Object l, Executor e) {}
  public void addImpressionListener(Object l, Executor e) {}
  public void addAdLoadListener(Object l, Executor e) {}
  public void addAppEventListener(Object l, Executor e) {}
  public void setPrimaryListener(Object l) {}
  public ListenerSet build() { return null; }
}
