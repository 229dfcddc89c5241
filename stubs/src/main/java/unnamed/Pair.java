// Compile-only declaration for the decompiled PackageInfoHelper.
package unnamed;

public class Pair<A, B> { public static <A, B> Pair<A, B> create(A a, B b) { return null; } }
