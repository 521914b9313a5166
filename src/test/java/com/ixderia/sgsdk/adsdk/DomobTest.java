/*
 * Drives the Domob adapter against IndependentVideoManager and reads the publisher id, user id and
 * registered listeners it was given. Tests cover init happening once with a load notice on every
 * preload or reload, and the availability states behind couldShow. They also cover the order of
 * events for a full show and for an early-closed show, and the error paths.
 */
package com.ixderia.sgsdk.adsdk;

import static com.ixderia.sgsdk.adsdk.Events.config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.pad.android_independent_video_sdk.IndependentVideoAvailableState;
import com.pad.android_independent_video_sdk.IndependentVideoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DomobTest {
    private final Activity act = Robolectric.buildActivity(Activity.class).create().get();
    private final TGSDKAD ad = new TGSDKAD(Events.promo());
    private final Events events = new Events();
    private final TGSDKADDomob domob = (TGSDKADDomob) events.create(act, ad, "domob");
    private final IndependentVideoManager manager = IndependentVideoManager.newInstance();

    /**
     * Clears the manager's recorded state before each test, so init runs afresh.
     */
    @Before
    public void newManager() {
        manager.publisherId = null;
        manager.userId = null;
        manager.listeners.clear();
    }

    private void preload() {
        domob.preload(act, ad, config(TGAdType.TGAdType3rdAward), events);
        events.list.clear();
    }

    @Test
    public void preloadInitsOnceAndAsksEveryTime() {
        TGSDK.getInstance().tgid = "user-9";
        domob.preload(act, ad, config(TGAdType.TGAdType3rdAward), events);
        assertEquals("domob-publisher", manager.publisherId);
        // The user id is TGSDK's tgid, which was set above.
        assertEquals("user-9", manager.userId);
        // A null listener here still lets events receive the notice. After three calls the adapter
        // is registered only once.
        domob.preload(act, ad, config(TGAdType.TGAdType3rdAward), null);
        domob.reloadAd(act, ad);
        assertEquals(List.of(domob), manager.listeners);
        assertEquals(List.of("onVideoADLoaded domob", "onVideoADLoaded domob", "onVideoADLoaded domob"), events.list);
    }

    @Test
    public void emptyTgidIsNotPassed() {
        // An empty tgid is not passed on, so the manager's userId stays null.
        TGSDK.getInstance().tgid = "";
        preload();
        assertNull(manager.userId);
    }

    @Test
    public void couldShowFollowsAvailability() {
        assertFalse(domob.couldShow(config(TGAdType.TGAdType3rdAward)));
        preload();
        assertTrue(domob.couldShow(config(TGAdType.TGAdType3rdAward)));
        assertTrue(domob.couldShow(config(TGAdType.TGAdType3rdVideo)));
        // The Downloading state turns couldShow false again.
        domob.videoVailable(IndependentVideoAvailableState.VideoStateDownloading);
        assertFalse(domob.couldShow(config(TGAdType.TGAdType3rdVideo)));
    }

    @Test
    public void rewardedShowPlaysThroughAndReloads() {
        preload();
        domob.show(act, ad, config(TGAdType.TGAdType3rdAward));
        // A load notice comes right after completion and before the award, so a new load is
        // reported as soon as the video ends.
        assertEquals(List.of("onShowSuccess domob", "onADComplete domob", "onVideoADLoaded domob",
                "onADAwardSuccess domob", "onADClose domob"), events.list);
    }

    @Test
    public void closeBeforeCompletionGivesNoAward() {
        preload();
        domob.videoWillPresent();
        // Closing without completion still gives a load notice, followed by an award failure and
        // then the close.
        domob.videoDidClosed();
        assertEquals(List.of("onShowSuccess domob", "onVideoADLoaded domob",
                "onADAwardFailed domob Domob couldRewoard is false", "onADClose domob"), events.list);
    }

    @Test
    public void errorsReachListenersAndPlayErrorReloads() {
        preload();
        // A play error is reported and is then followed by a load notice.
        domob.videoPlayError("broken");
        manager.publisherId = null;
        // After publisherId is cleared, reloadAd reports a fetch failure with the reason "init not
        // called", and couldShow is false.
        domob.reloadAd(act, ad);
        assertEquals(List.of("onShowFailed domob broken", "onVideoADLoaded domob",
                "onADFetchFailed domob init not called"), events.list);
        assertFalse(domob.couldShow(config(TGAdType.TGAdType3rdAward)));
    }
}
