/* Stand-in for the mobile ad SDK (not served): the settings manager that starts the SDK. It serves no ad. */
package e.s.b.c.g.a;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzbid;

import java.util.ArrayList;
import java.util.List;

public class d3 {
    public static d3 instance;
    public final List<OnInitializationCompleteListener> a = new ArrayList<>();
    public final Object b = new Object();
    public Client c;
    public boolean d;
    public boolean e_3;
    public final RequestConfiguration f = new RequestConfiguration();
    public a3 g;

    public static synchronized d3 a() {
        if (instance == null) {
            instance = new d3();
        }
        return instance;
    }

    public String b() {
        return "0";
    }

    public InitializationStatus c() {
        return new InitializationStatus();
    }

    public void d(Context context) {
        if (c == null) {
            c = new Client();
        }
    }

    /** Tells the waiting listener that initialization is over. */
    public void zzp(OnInitializationCompleteListener listener) {
        synchronized (b) {
            d = false;
            e_3 = true;
        }
        listener.onInitializationComplete(c());
    }

    /** The SDK's remote side: it takes every call and does nothing. */
    public static class Client {
        public void P0(c3 listener) throws RemoteException {
        }

        public void C3(l7 adapterCreator) throws RemoteException {
        }

        public void a() throws RemoteException {
        }

        public void H0(String appId, IObjectWrapper wrapper) throws RemoteException {
        }

        public void I0(zzbid configuration) throws RemoteException {
        }
    }
}
