// Compile-only declaration for the decompiled SwipeGestureListener.
package unnamed;

public interface SwipeTracker { Object getState(); }
