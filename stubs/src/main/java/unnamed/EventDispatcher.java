// Compile-only declaration for the decompiled AsyncEventTask.
package unnamed;

public class EventDispatcher { public static void dispatch(EventSink s, Object c, String n, Object[] p) {} }
