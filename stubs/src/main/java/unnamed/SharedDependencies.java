// Compile-only declaration for the decompiled ClientInfoProvider.
package unnamed;

public class SharedDependencies { public static SharedDependency primary, secondary; }
