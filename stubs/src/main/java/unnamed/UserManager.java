// Compile-only declaration for the decompiled ConditionalProvider, ContextTask.
package unnamed;

public class UserManager {
  public String sessionId;
  public Object getGuestSession() { return null; }
}
