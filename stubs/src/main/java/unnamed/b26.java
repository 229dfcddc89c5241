// Compile-only declaration for the decompiled SwipeGestureListener.
package unnamed;

public interface b26 { int J(); void m(Object o, int d); }
