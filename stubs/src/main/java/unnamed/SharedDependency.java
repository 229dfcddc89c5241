// Compile-only declaration for the decompiled ClientInfoProvider.
package unnamed;

public class SharedDependency {}
