/* Stand-in for the mobile ad SDK (not served): the flag reader. It serves no ad. */
package e.s.b.c.g.a;

public class t0 {
    public static final t0 d = new t0();
    public final Reader c = new Reader();

    public static class Reader {
        public <T> T a(a4<T> flag) {
            return flag.value;
        }
    }
}
