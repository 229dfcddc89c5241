// Compile-only declaration for the decompiled providers (WorkerProvider, SetProvider...).
package unnamed;

public interface Supplier {
  default Object get() { return null; }
  default Object resolve() { return null; }
}
