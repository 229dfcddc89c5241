// Compile-only declaration for the decompiled HandlerClockFactory.
package unnamed;

public interface Clock {
  HandlerWrapper createHandler(android.os.Looper l, android.os.Handler.Callback c);
  long elapsedRealtime();
}
