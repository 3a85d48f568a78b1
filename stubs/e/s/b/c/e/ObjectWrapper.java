/* Stand-in for the mobile ad SDK (not served): a wrapped object handed to the SDK. It serves no ad. */
package e.s.b.c.e;

public class ObjectWrapper<T> {
    public final T a;

    public ObjectWrapper(T object) {
        this.a = object;
    }
}
