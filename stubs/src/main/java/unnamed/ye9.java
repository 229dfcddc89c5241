// Compile-only declaration for the decompiled ServiceFactory.
package unnamed;

public interface ye9 { Object c(); }
