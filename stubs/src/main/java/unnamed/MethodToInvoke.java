// Compile-only declaration for the decompiled ConfigMessage.
package unnamed;

public enum MethodToInvoke {}
