// Compile-only declaration for the decompiled providers (WorkerProvider, SetProvider...).
package unnamed;

public interface Provider { Object get(); }
