// Compile-only declaration for the decompiled ProtoMessage.
package unnamed;

public class z39 implements h69 { public z39(Object d) {} }
