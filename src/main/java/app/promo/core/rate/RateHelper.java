package app.promo.core.rate;

import android.content.Context;

import app.promo.ui.MediaScanner;

/** The rate-us prompt of the flavours that show it between the filter store's taps. */
public class RateHelper {
    /** Taps counted since the prompt last showed; the store shows it at the fifth. */
    public static int clickCount;

    /** Opens the app store's page of this app, where it is rated. */
    public static void showRateDialog(Context context) {
        MediaScanner.openMarket(context, context.getPackageName());
    }
}
