/* Stand-in for the mobile ad SDK (not served): the initialization listener of the settings manager. It serves no ad. */
package e.s.b.c.g.a;

public class c3 {
    public final d3 a;

    public c3(d3 manager) {
        this.a = manager;
    }
}
