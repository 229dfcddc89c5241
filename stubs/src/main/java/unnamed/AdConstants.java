// Compile-only declaration for the decompiled CacheSchedulerProvider, RequestIdBundleWriter, AppOpenAdLoader.
package unnamed;

public class AdConstants {
  public static ConfigKey CACHE_SCHEDULE_INTERVAL, useAlternateRequestId, BACKGROUND_LOAD_ENABLED, MIN_IMPL_VERSION,
      APP_OPEN_ENFORCE_GLOBAL_VOLUME, APP_OPEN_REDUCED_LISTENERS;
}
