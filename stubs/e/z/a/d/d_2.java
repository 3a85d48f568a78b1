/* Stand-in for OkGo's StringCallback (OkGo is not served): a request's body as text. a is the
 * failure, b the success; each runs on the main thread. */
package e.z.a.d;

public abstract class d_2 {
    public void a(e.z.a.h.a<String> response) {
    }

    public abstract void b(e.z.a.h.a<String> response);
}
