// Compile-only declaration for the decompiled SignatureInterface.
package unnamed;

public interface RemoteInterface {}
