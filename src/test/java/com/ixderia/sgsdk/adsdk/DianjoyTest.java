/*
 * Drives the Dianjoy adapter against DianViewVideo. Its static fields record the app and user ids,
 * and once inited it plays any non-empty placement and calls its listeners back at once. Tests
 * check init through preload and reloadAd, which placement couldShow picks for each type, and how
 * playback callbacks become caller events.
 */
package com.ixderia.sgsdk.adsdk;

import static com.ixderia.sgsdk.adsdk.Events.config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dianjoy.video.DianViewVideo;
import com.ixderia.sgsdk.tgsdklib.TGSDK;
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
public class DianjoyTest {
    private final Activity act = Robolectric.buildActivity(Activity.class).create().get();
    private final TGSDKAD ad = new TGSDKAD(Events.promo());
    private final Events events = new Events();
    private final TGSDKADDianjoy dianjoy = (TGSDKADDianjoy) events.create(act, ad, "dianjoy");

    /**
     * Matches the exact message in the TGSDK log, unlike a substring test.
     */
    private boolean logged(String msg) {
        return ShadowLog.getLogsForTag(TGSDKUtil.TAG).stream().anyMatch(l -> l.msg.equals(msg));
    }

    @Test
    public void preloadAndReloadInitSdk() {
        TGSDK.getInstance().appID = "game-1";
        dianjoy.preload(act, ad, config(TGAdType.TGAdType3rdAward), events);
        // The app id comes from DianJoyAppID and the user id comes from TGSDK's appID.
        assertEquals("dianjoy-app", DianViewVideo.appId);
        assertEquals("game-1", DianViewVideo.userId);
        // The SDK fields are set at once, but the init result log appears only after the main
        // looper runs, so the adapter handles that result in a posted task.
        assertFalse(logged("Dianjoy init onComplete"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("Dianjoy init onComplete"));
        assertEquals(List.of("onVideoADLoaded dianjoy"), events.list);

        Map<String, String> promo = Events.promo();
        promo.put("DianJoyAppID", "dianjoy-app-2");
        promo.put("DianJoyRewardPlacement", "");
        // reloadAd inits again with the new app id. The blank reward placement makes award shows
        // refused, while video shows still pass.
        dianjoy.reloadAd(act, new TGSDKAD(promo));
        assertEquals("dianjoy-app-2", DianViewVideo.appId);
        assertFalse(dianjoy.couldShow(config(TGAdType.TGAdType3rdAward)));
        assertTrue(dianjoy.couldShow(config(TGAdType.TGAdType3rdVideo)));

        promo.remove("DianJoyAppID");
        // Without an app id, init reports an error, and couldShow turns false even for the video
        // placement.
        dianjoy.reloadAd(act, new TGSDKAD(promo));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("Dianjoy init onVideoError"));
        assertFalse(dianjoy.couldShow(config(TGAdType.TGAdType3rdVideo)));
    }

    @Test
    public void couldShowAsksSdkPerPlacement() {
        assertFalse(dianjoy.couldShow(config(TGAdType.TGAdType3rdAward)));
        Map<String, String> promo = Events.promo();
        // A blank video placement shows that award shows read DianJoyRewardPlacement and video
        // shows read DianJoyVideoPlacement.
        promo.put("DianJoyVideoPlacement", "");
        dianjoy.preload(act, new TGSDKAD(promo), config(TGAdType.TGAdType3rdAward), events);
        assertTrue(dianjoy.couldShow(config(TGAdType.TGAdType3rdAward)));
        assertFalse(dianjoy.couldShow(config(TGAdType.TGAdType3rdVideo)));
    }

    @Test
    public void rewardedShowPlaysThrough() {
        dianjoy.preload(act, ad, config(TGAdType.TGAdType3rdAward), events);
        dianjoy.show(act, ad, config(TGAdType.TGAdType3rdAward));
        // Unlike Ayang, the award event arrives before onADComplete.
        assertEquals(List.of("onShowSuccess dianjoy", "onADAwardSuccess dianjoy", "onADComplete dianjoy",
                "onADClose dianjoy"), events.list);
    }

    @Test
    public void skipOrAwardFailureGivesNoAward() {
        // The callbacks are called directly. After a skip and an award failure, the close yields
        // an award failure and no completion, and the earlier award success raises nothing.
        dianjoy.onVideoPlaySuccess();
        dianjoy.onVideoPlaySkip();
        dianjoy.onVideoPlayAwardSuccess();
        dianjoy.onVideoPlayAwardFail();
        dianjoy.onVideoPlayClose();
        assertEquals(List.of("onShowSuccess dianjoy", "onADSkip dianjoy",
                "onADAwardFailed dianjoy Dianjoy couldReward is false", "onADClose dianjoy"), events.list);
    }

    @Test
    public void playFailureReachesListener() {
        // A failed play reaches the show listener with a fixed reason.
        dianjoy.onVideoPlayFail();
        assertEquals(List.of("onShowFailed dianjoy Dianjoy onVideoPlayFail"), events.list);
    }
}
