/* Stand-in for the mobile ad SDK (not served): the initialization status. It serves no ad. */
package e.s.b.c.a.w;

import java.util.HashMap;
import java.util.Map;

public class a {
    public final Map<String, Object> adapters = new HashMap<>();

    /** The status of each ad adapter: none here. */
    public Map<String, Object> a() {
        return adapters;
    }
}
