/*
 * An AdInstance backed by app recommendations rather than a network ad. updateAd refills the list
 * from AppRecommendHelper, and isReady needs both a non-empty list and a positive zmobPid parsed
 * by loadConfig. getAd returns null after calling super, so showCpAd never shows one.
 */
package app.ads;

import android.content.Context;

import com.da.config.service.AppRecommendHelper;

import java.util.ArrayList;

public class ZmobAd extends AdInstance {
    public int zmobPid = 0;
    public ArrayList<AppRecommendHelper.RecommendData> recommendations = new ArrayList<>();

    @Override
    public Object getAd() {
        super.getAd();
        return null;

    }

    @Override
    public boolean isReady() {
        // zmobPid stays 0 unless set, and a pid of 0 or below never becomes ready, whatever
        // recommendations arrive.
        return recommendations.size() > 0 && zmobPid > 0;
    }

    @Override
    public void updateAd(final Context context) {
        super.updateAd(context);
        // The list is cleared before fetching, so a failed fetch leaves it empty and the ad not
        // ready.
        recommendations.clear();
        try {
            recommendations.addAll(AppRecommendHelper.fetchRecommendations(context));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
