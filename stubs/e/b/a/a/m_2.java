/* Stand-in for the Play billing client (not served under these names): a purchase. */
package e.b.a.a;

import java.util.List;

public class m_2 {
    public final List<String> products;

    public m_2(List<String> products) {
        this.products = products;
    }

    /** The ids of the products bought. */
    public List<String> a() {
        return products;
    }
}
