/* Stand-in for Play Core (not served): lists and switches the app's components that are not activities. */
package e.s.b.d.a.e;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class c_2 {
    public static final Logger c = new Logger("PhoneskyVerificationUtils");
    public final Context a;
    public final PackageManager b;

    public c_2(Context context, PackageManager packageManager) {
        this.a = context;
        this.b = packageManager;
    }

    /** Sets every given component to the state, without stopping the app. */
    public void a(List<ComponentInfo> components, int state) {
        for (ComponentInfo info : components) {
            b.setComponentEnabledSetting(new ComponentName(info.packageName, info.name), state, PackageManager.DONT_KILL_APP);
        }
    }

    /** The app's providers, receivers and services, disabled ones too. */
    public List<ComponentInfo> b() {
        List<ComponentInfo> components = new ArrayList<>();
        try {
            int flags = PackageManager.GET_PROVIDERS | PackageManager.GET_RECEIVERS | PackageManager.GET_SERVICES
                    | PackageManager.MATCH_DISABLED_COMPONENTS;
            PackageInfo info = b.getPackageInfo(a.getPackageName(), flags);
            if (info.providers != null) Collections.addAll(components, info.providers);
            if (info.receivers != null) Collections.addAll(components, info.receivers);
            if (info.services != null) Collections.addAll(components, info.services);
        } catch (PackageManager.NameNotFoundException e) {
            c.a(5, "Failed to resolve own package : %s", new Object[]{e});
        }
        return components;
    }
}
