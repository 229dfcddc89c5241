// Compile-only declaration for the decompiled ProtoMessage.
package unnamed;

public class h24 { public h24(Object o) {} }
