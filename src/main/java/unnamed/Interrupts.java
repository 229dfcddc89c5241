/*
 * Re-sets the current thread's interrupt flag when handed an InterruptedException; other
 * throwables are ignored.
 */
package unnamed;

public final class Interrupts {

   public static void restoreInterruptStatus(Throwable throwable) {
      if(throwable instanceof InterruptedException) {
         Thread.currentThread().interrupt();
      }
   }
}
