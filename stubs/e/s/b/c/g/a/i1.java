/* Stand-in for the mobile ad SDK (not served): the native loader builder. It serves no ad. */
package e.s.b.c.g.a;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzblk;

public class i1 {
    public p listener;

    public void J3(r9 nativeListener) throws RemoteException {
    }

    public void h2(p listener) throws RemoteException {
        this.listener = listener;
    }

    public void i2(zzblk options) throws RemoteException {
    }

    public h3 a() throws RemoteException {
        h3 loader = new h3(new i3());
        loader.listener = listener;
        return loader;
    }
}
