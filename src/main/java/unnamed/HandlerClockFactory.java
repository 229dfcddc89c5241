package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/** A {@link p27} that wraps a {@link Handler} on the given looper and reads {@link SystemClock}. */
public final class HandlerClockFactory implements p27 {

  @Override
  public se7 a(Looper looper, Handler.Callback callback) {
    return new v68(new Handler(looper, callback));
  }

  @Override
  public long b() {
    // Elapsed realtime keeps counting through deep sleep and ignores wall-clock changes.
    return SystemClock.elapsedRealtime();
  }
}
