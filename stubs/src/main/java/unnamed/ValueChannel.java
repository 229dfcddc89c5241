// Compile-only declaration for the decompiled EventReporter.
package unnamed;

public interface ValueChannel { void reportValue(String k, String v); }
