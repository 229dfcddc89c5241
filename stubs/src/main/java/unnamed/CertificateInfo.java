// Compile-only declaration for the decompiled CertificateHolder.
package unnamed;

import android.os.RemoteException;

public interface CertificateInfo {
  int getCertificateHash() throws RemoteException;
  WrappedObject getWrappedBytes() throws RemoteException;
}
