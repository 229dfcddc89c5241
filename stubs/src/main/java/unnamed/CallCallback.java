// Compile-only declaration for the decompiled HttpCall.
package unnamed;

public interface CallCallback {}
