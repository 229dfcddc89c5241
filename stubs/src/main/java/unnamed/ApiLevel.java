// Compile-only declaration for the decompiled PackageInfoHelper.
package unnamed;

public class ApiLevel {
  public static boolean isAtLeastO() { return false; }
  public static boolean isAtLeastKitKat() { return false; }
}
