/* Stand-in for the mobile ad SDK (not served): the initialization listener. It serves no ad. */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
