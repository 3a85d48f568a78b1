/* Stand-in for the mobile ad SDK (not served): the rewarded load callback. It serves no ad. */
package e.s.b.c.a.c0;

import e.s.b.c.a.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback {
}
