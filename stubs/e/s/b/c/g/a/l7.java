/* Stand-in for the mobile ad SDK (not served): the adapter creator. It serves no ad. */
package e.s.b.c.g.a;

public class l7 {
}
