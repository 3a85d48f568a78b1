/* Stand-in for the mobile ad SDK (not served): the SDK's entry points. It serves no ad. */
package e.s.b.c.g.a;

public class s0 {
    public static final s0 e = new s0();
    public final q0 b = new q0();
}
