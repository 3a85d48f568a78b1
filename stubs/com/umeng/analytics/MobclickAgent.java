/* Stand-in for Umeng's analytics SDK (an outside service that counts events on its server): the
 * events that the app reports are dropped. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
    }
}
