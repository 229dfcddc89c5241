/*
 * The static create builds a ScheduledSource from the loader and executor, passing 0L between
 * them.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class SchedulerFactory implements Supplier {

   public static AsyncSource create(DataLoader loader, ScheduledExecutorService executor) {
      return new ScheduledSource(loader, 0L, executor);
   }
}
