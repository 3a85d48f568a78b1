/* Stand-in for the mobile ad SDK (not served): the ad client. It serves no ad. */
package e.s.b.c.g.a;

public class q0 {
}
