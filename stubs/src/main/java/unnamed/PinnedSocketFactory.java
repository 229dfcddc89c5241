// Compile-only declaration for the decompiled SslUtils.
package unnamed;

import java.net.InetAddress;
import java.net.Socket;

public class PinnedSocketFactory extends javax.net.ssl.SSLSocketFactory {
  public PinnedSocketFactory(BksKeyStore k) throws java.security.NoSuchAlgorithmException, java.security.KeyManagementException {}
  /**
   * Returns null for suites and sockets, where SSLSocketFactory returns arrays and sockets.
   */
  public String[] getDefaultCipherSuites() { return null; }
  public String[] getSupportedCipherSuites() { return null; }
  public Socket createSocket(Socket s, String h, int p, boolean a) { return null; }
  public Socket createSocket(String h, int p) { return null; }
  public Socket createSocket(String h, int p, InetAddress a, int lp) { return null; }
  public Socket createSocket(InetAddress h, int p) { return null; }
  public Socket createSocket(InetAddress h, int p, InetAddress a, int lp) { return null; }
}
