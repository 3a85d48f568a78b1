/* Stand-in for the Play billing client (not served under these names): one SKU of a SKU query. */
package e.b.a.a;

public class h0 {
    public final String a;

    public h0(String sku) {
        a = sku;
    }
}
