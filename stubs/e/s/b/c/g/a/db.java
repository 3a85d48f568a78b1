/* Stand-in for the mobile ad SDK (not served): the remote side of a rewarded ad. It serves no ad. */
package e.s.b.c.g.a;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public class db {
    public void U(mb.Callback callback) throws RemoteException {
    }

    public void Q1(IObjectWrapper activity) throws RemoteException {
    }
}
