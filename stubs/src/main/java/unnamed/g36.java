// Compile-only declaration for the decompiled SwipeGestureListener.
package unnamed;

public interface g36 { Object y5(); }
