// Compile-only declaration for the decompiled ServiceCall.
package unnamed;

public class ServiceHost {
  public static ServiceHost stateOf(ServiceHost h) { return h; }
  public void ensureInitialized() {}
  public ServiceHost getStorage() { return this; }
  public Object fetch(String n, String u, String d) { return null; }
}
