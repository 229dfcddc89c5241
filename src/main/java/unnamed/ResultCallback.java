/*
 * Binder interface that delivers a result status and a message; each call may throw
 * RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface ResultCallback extends IInterface {
  void onResult(ResultStatus resultStatus, String message) throws RemoteException;
}
