/* Stand-in for the mobile ad SDK (not served): the native ad options parcel. It serves no ad. */
package com.google.android.gms.internal.ads;

public class zzblk {
    public zzblk(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
                 int adChoicesPlacement, Object videoOptions, boolean customMuteThisAd, int mediaAspectRatio) {
    }
}
