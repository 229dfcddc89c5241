// Compile-only declaration for the decompiled DelegatingExecutor, ModuleProvider, SubscriptionAdapter.
package unnamed;

public interface LoadTask {
  default void execute(Runnable r, java.util.concurrent.Executor e) {}
}
