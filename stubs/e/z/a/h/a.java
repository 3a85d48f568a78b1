/* Stand-in for OkGo (not served): the result of a request, under the obfuscated name the code
 * calls, where a is the body and b() tells success; com.lzy.okgo.model.Response is the same
 * class under its own name. */
package e.z.a.h;

public class a<T> {
    public T a;
    public int code;
    public Throwable exception;

    public boolean isSuccessful() {
        return exception == null && code >= 200 && code < 300;
    }

    public boolean b() {
        return isSuccessful();
    }
}
