// Compile-only declaration for the decompiled ProtoMessage.
package unnamed;

public enum d49 {}
