// Compile-only declaration for the decompiled ClientInfoProvider, ContextTask.
package unnamed;

public class ClientInfo {
  public String version;
  public ClientInfo(SharedDependency a, SharedDependency b, ClientInfoPart c) {}
}
