/* Stand-in for the Play billing client (not served under these names): the results it answers with. */
package e.b.a.a;

public class d0 {
    public static final BillingResult f = new BillingResult(5, "Invalid arguments");
    public static final BillingResult k = new BillingResult(0, "");
    public static final BillingResult l = new BillingResult(-1, "Service not connected");
    /** The service took too long to answer. */
    public static final BillingResult m = new BillingResult(-3, "Timeout communicating with service");
    public static final BillingResult t = new BillingResult(-2, "Feature not supported");
}
