package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/** A {@link Clock} that wraps a {@link Handler} on the given looper and reads {@link SystemClock}. */
public final class HandlerClockFactory implements Clock {

  @Override
  public HandlerWrapper createHandler(Looper looper, Handler.Callback callback) {
    return new SystemHandlerWrapper(new Handler(looper, callback));
  }

  @Override
  public long elapsedRealtime() {
    // Elapsed realtime keeps counting through deep sleep and ignores wall-clock changes.
    return SystemClock.elapsedRealtime();
  }
}
