// Compile-only declaration for the decompiled NonEmptyListMapper.
package unnamed;

public class h37 { public h37(java.util.List l) {} }
