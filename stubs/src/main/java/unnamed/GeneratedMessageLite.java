// Compile-only declaration for the decompiled ConfigMessage, ProtoMessage.
package unnamed;

public abstract class GeneratedMessageLite<M, B> {
  public abstract Object dynamicMethod(MethodToInvoke m, Object a, Object b);
  public static Object newMessageInfo(Object d, String s, Object[] o) { return null; }
  /**
   * Returns null, unlike protobuf's shared empty list.
   */
  public static <T> ProtobufList<T> emptyProtobufList() { return null; }
  public static void registerDefaultInstance(Class c, Object m) {}
}
