/* Stand-in for the mobile ad SDK (not served): an empty native loader. It serves no ad. */
package e.s.b.c.g.a;

public class i3 {
}
