// Compile-only declaration for the decompiled ProtoMessage.
package unnamed;

public interface ProtobufList<T> {}
