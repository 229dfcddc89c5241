// Compile-only declaration for the decompiled HandlerClockFactory.
package unnamed;

public interface p27 {
  se7 a(android.os.Looper l, android.os.Handler.Callback c);
  long b();
}
