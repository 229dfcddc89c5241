// Compile-only declaration for the decompiled SessionFactory.
package unnamed;

public class Store {}
