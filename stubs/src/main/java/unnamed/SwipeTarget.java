// Compile-only declaration for the decompiled SwipeGestureListener.
package unnamed;

public interface SwipeTarget { int getSwipeDirection(); void onSwipe(Object o, int d); }
