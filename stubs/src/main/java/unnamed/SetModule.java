// Compile-only declaration for the decompiled SetProvider.
package unnamed;

public class SetModule { public static java.util.Set provideSet(SetSource s, TaskExecutor e) { return null; } }
