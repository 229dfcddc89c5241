// Compile-only declaration for the decompiled ContextProvider, SessionFactory.
package unnamed;

public class Session {
  public Session(Store a, Store b, NetworkClient n, TaskScheduler t, Preferences p) {}
}
