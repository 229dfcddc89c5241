// Compile-only declaration for the decompiled ConfigProvider.
package unnamed;

public interface ConfigSource {}
