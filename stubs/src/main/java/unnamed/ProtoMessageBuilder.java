// Compile-only declaration for the decompiled ProtoMessage.
package unnamed;

public class ProtoMessageBuilder { public ProtoMessageBuilder(Object o) {} }
