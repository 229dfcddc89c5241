/*
 * Forwards execute(listener, executor) unchanged to the LoadTask that a subclass returns from
 * delegate(), which is looked up on every call.
 */
package unnamed;

import java.util.concurrent.Executor;

public abstract class DelegatingExecutor extends ForwardingTask implements LoadTask {

   @Override
   public final void execute(Runnable listener, Executor executor) {
      this.delegate().execute(listener, executor);
   }

   public abstract LoadTask delegate();
}
