/* Stand-in for the mobile ad SDK (not served): a remote flag with its default. It serves no ad. */
package e.s.b.c.g.a;

public class a4<T> {
    public final String name;
    public final T value;

    public a4(String name, T value) {
        this.name = name;
        this.value = value;
    }
}
