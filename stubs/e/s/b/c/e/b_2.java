/* Stand-in for the mobile ad SDK (not served): a wrapped object handed to the SDK. It serves no ad. */
package e.s.b.c.e;

public class b_2<T> extends ObjectWrapper<T> {
    public b_2(T object) {
        super(object);
    }
}
