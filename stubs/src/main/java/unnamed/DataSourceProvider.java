// Compile-only declaration for the decompiled MediaSourceFactory.
package unnamed;

public class DataSourceProvider {}
