/* Stand-in for the mobile ad SDK (not served): the SDK's log and check helpers. It serves no ad. */
package e.p;

import android.util.Log;

public class i_2 {
    public static void X2(String msg, Throwable t) {
        Log.e("Ads", msg, t);
    }

    public static void f3(String msg, Throwable t) {
        Log.w("Ads", msg, t);
    }

    public static void l3(String msg, Throwable t) {
        Log.w("Ads", msg, t);
    }

    public static void U2(String msg) {
        Log.i("Ads", msg);
    }

    public static void c3(String msg) {
        Log.w("Ads", msg);
    }

    public static <T> T v(T value, String msg) {
        if (value == null) {
            throw new NullPointerException(msg);
        }
        return value;
    }
}
