// Compile-only declaration for the decompiled CertificateHolder.
package unnamed;

public class ObjectWrappers {
  public static Object unwrap(WrappedObject w) { return null; }
  public static WrappedObject wrap(Object o) { return null; }
}
