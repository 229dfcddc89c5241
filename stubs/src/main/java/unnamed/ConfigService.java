// Compile-only declaration for the decompiled CacheSchedulerProvider, RequestIdBundleWriter, AppOpenAdLoader.
package unnamed;

public class ConfigService {
  public static ConfigService getInstance() { return null; }
  public Object getValue(ConfigKey k) { return null; }
  public Object get(ConfigKey k) { return null; }
}
