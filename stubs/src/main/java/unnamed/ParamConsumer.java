// Compile-only declaration for the decompiled AdIdBundleWriter.
package unnamed;

public interface ParamConsumer { void accept(Object o); }
