// Compile-only declaration for the decompiled ModuleProvider.
package unnamed;

public interface LoadTaskSource { LoadTask startLoad(); int getId(); }
