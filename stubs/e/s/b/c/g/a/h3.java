/* Stand-in for the mobile ad SDK (not served): the native loader. It serves no ad. */
package e.s.b.c.g.a;

import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;

public class h3 {
    public p listener;

    public h3(i3 loader) {
    }

    public boolean d() throws RemoteException {
        return false;
    }

    /** Loads native ads: here the load fails at once. */
    public void I2(Object request, int count) throws RemoteException {
        if (listener != null) {
            listener.a.onAdFailedToLoad(LoadAdError.noFill());
        }
    }
}
