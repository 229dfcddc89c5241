/*
 * Declares a Binder interface with one remote call that can fail with RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteCallback extends IInterface {
    void callRemote() throws RemoteException;
}
