// Compile-only declaration for the decompiled DelayedLogTask.
package unnamed;

public interface gl8 { void b(String m, long n); }
