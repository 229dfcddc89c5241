// Compile-only declaration for the decompiled ProvidesFactory, SessionFactory.
package unnamed;

public interface InstanceProvider<T> { T get(); }
