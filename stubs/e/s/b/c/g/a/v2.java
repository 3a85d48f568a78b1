/* Stand-in for the mobile ad SDK (not served): an ad request builder. It serves no ad. */
package e.s.b.c.g.a;

import java.util.ArrayList;
import java.util.List;

public class v2 {
    public final List<String> d = new ArrayList<>();
}
