/* Stand-in for the mobile ad SDK (not served): the initialization listener. It serves no ad. */
package e.s.b.c.a.w;

public interface b_2 {
    void a(a status);
}
