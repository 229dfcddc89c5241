/*
 * Packages one event as a Runnable: run forwards the stored sink, event name and parameter pairs
 * to EventDispatcher.dispatch, passing null as the second argument.
 */
package unnamed;

import android.util.Pair;

public final class AsyncEventTask implements Runnable {
  public final EventSink eventSink;
  public final String eventName;
  public final Pair[] params;

  public AsyncEventTask(
          EventSink eventSink, EventChannel channel, String eventName, Pair[] params) {
    this.eventSink = eventSink;
    this.eventName = eventName;
    this.params = params;
  }

  @Override
  public void run() {
    EventDispatcher.dispatch(eventSink, null, eventName, params);
  }
}
