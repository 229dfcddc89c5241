// Compile-only declaration for the decompiled AsyncEventTask.
package unnamed;

public class EventSink {}
