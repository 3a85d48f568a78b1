/* Stand-in for the mobile ad SDK (not served): an ad request. It serves no ad. */
package e.s.b.c.g.a;

public class w2 {
    public final v2 a;

    public w2(v2 builder) {
        this.a = builder;
    }
}
