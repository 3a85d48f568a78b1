/* Stand-in for the mobile ad SDK (not served): the status that the settings manager hands out. It serves no ad. */
package e.s.b.c.g.a;

public class a3 {
    public final d3 a;

    public a3(d3 manager) {
        this.a = manager;
    }
}
