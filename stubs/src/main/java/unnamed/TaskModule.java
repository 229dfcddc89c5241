// Compile-only declaration for the decompiled TaskExecutorProvider.
package unnamed;

public interface TaskModule { Runnable provideTask(); }
