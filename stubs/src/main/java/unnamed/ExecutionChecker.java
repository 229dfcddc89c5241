// Compile-only declaration for the decompiled TaskExecutorProvider.
package unnamed;

public class ExecutionChecker {}
