/*
 * Checks how AdManager turns the JSON stored under ad_config in its preferences into ad slots.
 * Each case writes the config, drops the singleton and builds a fresh manager, so no case sees
 * state left by the one before. The first case pins which of seven entries survive, their order,
 * their ids and how slots that share a pid are linked; the second case uses an empty string.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.da.config.AdMobBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdManagerConfigTest {

    private static AdManager withConfig(String config) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE).edit().putString("ad_config", config).commit();
        // Clearing the static instance makes getInstance build a new manager from the value that
        // commit has just written synchronously.
        AdManager.instance = null;
        return AdManager.getInstance(context);
    }

    @Test
    public void slotsAreParsedFilteredAndInterleaved() {
        // The ads value is itself a JSON string, hence the double escaping. The assertions keep
        // four entries: the fb slot, the edit and save slots, and the zmob slot with a numeric
        // pid. The zmob slot with pid x, the banner and the native slot with pid 0 are not among
        // them.
        AdManager manager = withConfig("{\"ad_priority_source\":\"fb_admob\",\"ads\":\"["
                + "{\\\"ad_place\\\":\\\"edit\\\",\\\"ad_source\\\":\\\"admob\\\",\\\"ad_type\\\":\\\"interstitial\\\",\\\"ad_pid\\\":\\\"ca_1_2\\\",\\\"ad_pid_2\\\":\\\"0\\\"},"
                + "{\\\"ad_place\\\":\\\"save\\\",\\\"ad_source\\\":\\\"admob\\\",\\\"ad_type\\\":\\\"interstitial\\\",\\\"ad_pid\\\":\\\"ca_1_2\\\",\\\"ad_req_tongyi\\\":0},"
                + "{\\\"ad_place\\\":\\\"home\\\",\\\"ad_source\\\":\\\"fb\\\",\\\"ad_type\\\":\\\"interstitial\\\",\\\"ad_pid\\\":\\\"fb1\\\"},"
                + "{\\\"ad_place\\\":\\\"home\\\",\\\"ad_source\\\":\\\"zmob\\\",\\\"ad_type\\\":\\\"interstitial\\\",\\\"ad_pid\\\":\\\"12\\\"},"
                + "{\\\"ad_place\\\":\\\"home\\\",\\\"ad_source\\\":\\\"zmob\\\",\\\"ad_type\\\":\\\"interstitial\\\",\\\"ad_pid\\\":\\\"x\\\"},"
                + "{\\\"ad_place\\\":\\\"home\\\",\\\"ad_source\\\":\\\"admob\\\",\\\"ad_type\\\":\\\"banner\\\",\\\"ad_pid\\\":\\\"b_1\\\"},"
                + "{\\\"ad_place\\\":\\\"home\\\",\\\"ad_source\\\":\\\"admob\\\",\\\"ad_type\\\":\\\"native\\\",\\\"ad_pid\\\":\\\"0\\\"}"
                + "]\"}");

        assertEquals(4, manager.ads.size());
        assertTrue(manager.ads.get(0) instanceof FacebookAd);
        AdInstance first = manager.ads.get(1);
        AdInstance second = manager.ads.get(2);
        assertTrue(first instanceof AdMobBean);
        // An underscore in ad_pid is expected to come out as a slash, and an ad_pid_2 of "0" as
        // null.
        assertEquals("ca/1/2", first.adUnitId);
        assertNull(first.adUnitId2);
        // The save slot repeats the edit slot's pid, so it should delegate to that instance, and
        // its ad_req_tongyi of 0 should make it not requestable.
        assertSame(first, second.delegate);
        assertTrue(!second.requestable);
        ZmobAd zmob = (ZmobAd) manager.ads.get(3);
        assertEquals(12, zmob.zmobPid);
        assertEquals(2, manager.adsByPlace.get("home").size());
    }

    @Test
    public void noConfigMeansNoSlotAndNoAd() {
        AdManager manager = withConfig("");
        assertTrue(manager.ads.isEmpty());
        // With no slots, the app_open lookup yields null and the request cap stays at 200.
        assertNull(manager.getOrLoadAd(RuntimeEnvironment.getApplication(), "app_open", false));
        assertEquals(200, AdManager.maxRequests);
    }
}
