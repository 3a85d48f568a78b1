/* Stand-in for the mobile ad SDK (not served): the reward listener. It serves no ad. */
package e.s.b.c.a;

public interface OnUserEarnedRewardListener {
}
