/* Stand-in for OkGo's Response (OkGo is not served): a request's result, body in a. */
package e.z.a.h;

public class a<T> {
    public T a;
    public Throwable exception;
    public boolean successful;

    /** Whether the request succeeded. */
    public boolean b() {
        return successful;
    }
}
