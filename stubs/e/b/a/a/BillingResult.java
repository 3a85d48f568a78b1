/* Stand-in for the Play billing client (not served under these names): a response code and its message. */
package e.b.a.a;

public class BillingResult {
    /** 0 is OK. */
    public final int a;
    public final String b;

    public BillingResult(int responseCode, String debugMessage) {
        a = responseCode;
        b = debugMessage;
    }
}
