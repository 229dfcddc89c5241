// Compile-only declaration for the decompiled IAdManagerService.
package unnamed;

public interface AdEventListener {}
