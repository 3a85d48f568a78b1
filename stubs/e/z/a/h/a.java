/* Stand-in for OkGo (not served): a request's response; a holds the body, b() tells success. */
package e.z.a.h;

public class a<T> {
    public T a;
    public Throwable error;

    public boolean b() {
        return error == null && a != null;
    }
}
