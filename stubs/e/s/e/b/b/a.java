/* Stand-in for ML Kit (not served): a detected Face; a gives its contours. */
package e.s.e.b.b;

import java.util.ArrayList;
import java.util.List;

public class a {
    public final List<b_2> contours = new ArrayList<>();

    public List<b_2> a() {
        return contours;
    }
}
