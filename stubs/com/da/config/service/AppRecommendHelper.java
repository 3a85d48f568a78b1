/* Stand-in for the cross-promotion ad service (its server is not part of this build): it
 * recommends no app. */
package com.da.config.service;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AppRecommendHelper {
    public static class RecommendData {
        public String packageName;
        public String title;
        public String iconUrl;
    }

    public static void preload(Application application) {
    }

    public static List<RecommendData> fetchRecommendations(Context context) {
        return new ArrayList<>();
    }
}
