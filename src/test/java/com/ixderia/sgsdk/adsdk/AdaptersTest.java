/*
 * Checks the behaviour that the three adapters share, using the factory and the Events recorder.
 * It covers building an adapter by name, refusing missing config, the manifest activity check,
 * refusing an unsupported ad type, and failing a show that comes before any preload. Warnings are
 * found in Robolectric's captured log for the TGSDK tag.
 */
package com.ixderia.sgsdk.adsdk;

import static com.ixderia.sgsdk.adsdk.Events.config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;

import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private static final List<String> NAMES = List.of("ayang", "dianjoy", "domob");
    private final Activity act = Robolectric.buildActivity(Activity.class).create().get();
    private final Events events = new Events();

    /**
     * True when any warning logged under TGSDK contains the text. It is a substring match, so the
     * test does not have to rebuild the full message.
     */
    private static boolean warned(String text) {
        return ShadowLog.getLogsForTag(TGSDKUtil.TAG).stream().anyMatch(l -> l.type == Log.WARN && l.msg.contains(text));
    }

    @Test
    public void factoryBuildsAdapterByName() {
        for (String name : NAMES) {
            assertEquals(name, events.create(act, new TGSDKAD(Events.promo()), name).name());
        }
        // An unrecognised name gives null, so create registers no listeners.
        assertNull(events.create(act, new TGSDKAD(Events.promo()), "unknown"));
    }

    @Test
    public void missingOrEmptyKeyRefusesAdapter() {
        Map<String, List<String>> keys = Map.of(
                "ayang", List.of("AyangAppId", "AyangADSlotId"),
                "dianjoy", List.of("DianJoyAppID", "DianJoyVideoPlacement", "DianJoyRewardPlacement"),
                "domob", List.of("DomobPublisherId"));
        // Each key is tried twice, first absent and then empty. checkADSDKParams treats both a
        // null and an empty value as missing, so either one refuses the adapter.
        keys.forEach((name, list) -> list.forEach(key -> {
            Map<String, String> promo = Events.promo();
            promo.remove(key);
            assertNull(events.create(act, new TGSDKAD(promo), name));
            // The warning names both the adapter and the key, for example "ayang missing config
            // AyangAppId".
            assertTrue(warned(name + " missing config " + key));
            promo.put(key, "");
            assertNull(events.create(act, new TGSDKAD(promo), name));
        }));
    }

    @Test
    public void undeclaredActivityFailsCheck() {
        // Creating an adapter first stores this Activity in the factory's static field, which
        // checkADSDKActivity reads.
        events.create(act, new TGSDKAD(Events.promo()), "ayang");
        assertFalse(TGSDKADSDKFactory.checkADSDKActivity("ayang", "com.ksc.client.ads.view.Missing"));
        assertTrue(warned("ayang missing activity com.ksc.client.ads.view.Missing"));
    }

    @Test
    public void otherAdTypeWarnsWithScene() {
        for (String name : NAMES) {
            // Every adapter refuses the interstitial type, and its warning carries the config's
            // scene in brackets.
            assertFalse(events.create(act, new TGSDKAD(Events.promo()), name).couldShow(config(TGAdType.TGAdType3rdInterstitial)));
            assertTrue(warned(name + " not support [level-end] AD type"));
        }
    }

    @Test
    public void showBeforePreloadFails() {
        for (String name : NAMES) {
            // One Events object collects all three failures in order, and each adapter words its
            // refusal in its own way.
            events.create(act, new TGSDKAD(Events.promo()), name).show(act, null, config(TGAdType.TGAdType3rdAward));
        }
        assertEquals(List.of("onShowFailed ayang couldShow return false",
                "onShowFailed dianjoy Dianjoy couldShow return false",
                "onShowFailed domob Domob hasLoaded is false"), events.list);
    }
}
