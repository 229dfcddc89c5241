// Compile-only declaration for the decompiled SslUtils.
package com.huawei.hms.framework.network.grs;

public class GrsApp {
  public static GrsApp getInstance() { return null; }
  public String getBrand(String s) { return null; }
}
