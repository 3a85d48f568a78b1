package app.promo.core.rate;

import android.util.Log;

/** Counts the filter store's downloads and applies; no analytics service is served, so it goes to the log. */
public class FilterShopStat {
    public static void logEvent() {
        Log.i("Event", "filter_shop");
    }
}
