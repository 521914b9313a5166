/*
 * Drives the Ayang adapter against the single KSCADAgent instance. The agent's public fields
 * record what the adapter passed, and its callbacks fire at once. Tests either call show and read
 * the Events list, or call the adapter's agent callbacks directly to trace how each one maps to
 * caller events.
 */
package com.ixderia.sgsdk.adsdk;

import static com.ixderia.sgsdk.adsdk.Events.config;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ksc.client.ads.KSCADAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AyangTest {
    private final Activity act = Robolectric.buildActivity(Activity.class).create().get();
    private final TGSDKAD ad = new TGSDKAD(Events.promo());
    private final Events events = new Events();
    private final TGSDKADAyang ayang = (TGSDKADAyang) events.create(act, ad, "ayang");
    private final KSCADAgent agent = KSCADAgent.getInstance();

    /**
     * Preloads and then clears the list, so a test sees only the events that come after loading.
     */
    private void preload() {
        ayang.preload(act, ad, config(TGAdType.TGAdType3rdAward), events);
        events.list.clear();
    }

    @Test
    public void firstPreloadStartsAgentLaterOnlySwapsListener() {
        TGSDK.getInstance().debugEnv = true;
        // agent.init reports onAdExist and onVideoCached at once, and the adapter turns that into
        // a single onVideoADLoaded.
        ayang.preload(act, ad, config(TGAdType.TGAdType3rdAward), events);
        assertEquals("ayang-app", agent.appId);
        assertEquals("ayang-slot", agent.slotId);
        assertSame(ayang, agent.listener);
        // The agent's debug flag comes from TGSDK's shared debugEnv, which was set above.
        assertTrue(agent.debug);
        assertEquals(List.of("onVideoADLoaded ayang"), events.list);

        Events later = new Events();
        // A second preload with a different app id does not re-init the agent. Its appId stays
        // ayang-app, and the new listener hears nothing yet.
        ayang.preload(act, new TGSDKAD(Map.of("AyangAppId", "other")), config(TGAdType.TGAdType3rdAward), later);
        assertEquals("ayang-app", agent.appId);
        assertTrue(later.list.isEmpty());
        // Showing makes the agent cache again after the close. That load notice reaches the later
        // listener, which shows that the second preload did swap it in.
        ayang.show(act, ad, config(TGAdType.TGAdType3rdVideo));
        assertEquals(List.of("onVideoADLoaded ayang"), later.list);
    }

    @Test
    public void couldShowFollowsLoadedFlag() {
        assertFalse(ayang.couldShow(config(TGAdType.TGAdType3rdAward)));
        preload();
        assertTrue(ayang.couldShow(config(TGAdType.TGAdType3rdAward)));
        assertTrue(ayang.couldShow(config(TGAdType.TGAdType3rdVideo)));
        // onAdExist(false, 0) clears what couldShow reads, even after a load.
        ayang.onAdExist(false, 0);
        assertFalse(ayang.couldShow(config(TGAdType.TGAdType3rdVideo)));
    }

    @Test
    public void rewardedShowPlaysThrough() {
        preload();
        ayang.show(act, ad, config(TGAdType.TGAdType3rdAward));
        // The agent calls start, completion and close with 15000 ms, then caches again. The
        // adapter maps these to caller events in that order, with the award following completion.
        assertEquals(List.of("onShowSuccess ayang", "onADComplete ayang", "onADAwardSuccess ayang",
                "onADClose ayang", "onVideoADLoaded ayang"), events.list);
    }

    @Test
    public void closeBeforeCompletionSkipsAward() {
        // A close after 3000 ms with no completion callback gives an award failure and a skip,
        // both before the close.
        ayang.onVideoStart();
        ayang.onVideoClose(3000);
        assertEquals(List.of("onShowSuccess ayang", "onADAwardFailed ayang AYang Video not completed",
                "onADSkip ayang", "onADClose ayang"), events.list);
    }

    @Test
    public void errorsReachListeners() {
        // Playback errors go to the show listener and network errors go to the monitor, each
        // carrying the SDK's text.
        ayang.onVideoError("decode");
        ayang.onNetRequestError("timeout");
        assertEquals(List.of("onShowFailed ayang decode", "onADFetchFailed ayang timeout"), events.list);
    }

    @Test
    public void lifecycleReachesAgent() {
        ayang.onPause(act);
        assertTrue(agent.paused);
        ayang.onResume(act);
        assertFalse(agent.paused);
        ayang.onDestroy(act);
        assertTrue(agent.destroyed);
        String[] permissions = {"android.permission.READ_PHONE_STATE"};
        int[] grants = {0};
        // The request code, permissions and grants reach the agent unchanged.
        ayang.onRequestPermissionsResult(act, 7, permissions, grants);
        assertEquals(7, agent.permissionRequestCode);
        assertArrayEquals(permissions, agent.permissions);
        assertArrayEquals(grants, agent.grantResults);
    }
}
