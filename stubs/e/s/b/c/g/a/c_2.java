/* Stand-in for the mobile ad SDK (not served): a loaded app-open ad. It serves no ad. */
package e.s.b.c.g.a;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.dynamic.IObjectWrapper;

public class c_2 extends AppOpenAd {
    public final Remote a = new Remote();
    public final Callback b = new Callback();

    public static class Remote {
        public void b2(IObjectWrapper activity, Callback callback) throws RemoteException {
            if (callback.a != null) {
                callback.a.onAdFailedToShowFullScreenContent(new AdError(0, "No ad to show", "stand-in"));
            }
        }
    }

    public static class Callback {
        public FullScreenContentCallback a;
    }
}
