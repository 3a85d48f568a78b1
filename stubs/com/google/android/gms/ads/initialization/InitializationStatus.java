/* Stand-in for the mobile ad SDK (not served): the initialization status. It serves no ad. */
package com.google.android.gms.ads.initialization;

import java.util.HashMap;
import java.util.Map;

public class InitializationStatus {
    public final Map<String, Object> adapters = new HashMap<>();

    /** The status of each ad adapter: none here. */
    public Map<String, Object> getAdapterStatusMap() {
        return adapters;
    }
}
