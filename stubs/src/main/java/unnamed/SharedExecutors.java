// Compile-only declaration for the decompiled SetProvider, ServiceFactory.
package unnamed;

public class SharedExecutors { public static TaskExecutor DEFAULT; }
