// Compile-only declaration for the decompiled ContextTask.
package unnamed;

public interface Action { void execute(); }
