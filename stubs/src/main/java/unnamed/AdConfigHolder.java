// Compile-only declaration for the decompiled AdFormatSupplier.
package unnamed;

public interface AdConfigHolder {
  Cfg getConfig();

  class Cfg { public Cfg settings; public int type; }
}
