// Compile-only declaration for the decompiled ServiceFactory.
package unnamed;

public class Referrer {}
