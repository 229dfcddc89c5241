// Compile-only declaration for the decompiled ProtoMessage.
package unnamed;

public abstract class e49<M, B> {
  public abstract Object c0(d49 m, Object a, Object b);
  public static <T> ProtobufList<T> x() { return null; }
  public static void X(Class c, Object m) {}
  public static Object E(Object d, String s, Object[] o) { return null; }
}
