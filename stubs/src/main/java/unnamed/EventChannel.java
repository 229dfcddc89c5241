// Compile-only declaration for the decompiled AsyncEventTask, EventReporter.
package unnamed;

public interface EventChannel {
  void reportError(String m);
  void reportEvent(String n, org.json.JSONObject d);
}
