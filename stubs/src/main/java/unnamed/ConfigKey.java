// Compile-only declaration for the decompiled CacheSchedulerProvider, RequestIdBundleWriter, AppOpenAdLoader.
package unnamed;

public class ConfigKey {}
