// Compile-only declaration for the decompiled ConfigProvider.
package unnamed;

public class Config { public Config(ConfigSource s) {} }
