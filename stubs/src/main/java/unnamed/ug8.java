// Compile-only declaration for the decompiled DelayedLogTask.
package unnamed;

public class ug8 { public gl8 f; public boolean s() { return false; } }
