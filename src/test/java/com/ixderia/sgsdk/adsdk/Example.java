/*
 * Runs each of the three adapters once through create, preload, couldShow for both types, a
 * rewarded show and a video show, printing the events heard at each step. It then moves the
 * Activity through pause, resume and destroy, forwarding each step to every adapter. Last, it
 * prints the factory result for a domob config without its publisher id.
 */
package com.ixderia.sgsdk.adsdk;

import static com.ixderia.sgsdk.adsdk.Events.config;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADSDK;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Plays the caller's part for the three networks and prints what it hears; no test, it asserts
 * nothing. Run with: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        // Sets the shared state the adapters read: Dianjoy takes appID as its user id, Domob takes
        // tgid, and Ayang's agent takes debugEnv.
        TGSDK.getInstance().appID = "game-1";
        TGSDK.getInstance().tgid = "user-1";
        TGSDK.getInstance().debugEnv = true;
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity act = controller.get();
        TGSDKAD ad = new TGSDKAD(Events.promo());
        // Echoes log lines, including adapter warnings, to standard output.
        ShadowLog.stream = System.out;
        List<ITGADSDK> sdks = new ArrayList<>();
        for (String name : new String[] {"ayang", "dianjoy", "domob"}) {
            Events events = new Events();
            ITGADSDK sdk = events.create(act, ad, name);
            sdks.add(sdk);
            sdk.preload(act, ad, config(TGAdType.TGAdType3rdAward), events);
            // Runs tasks posted to the main looper, such as Dianjoy's init result, before the
            // events are printed.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(name + " preload: " + events.list);
            System.out.println(name + " couldShow award: " + sdk.couldShow(config(TGAdType.TGAdType3rdAward))
                    + ", video: " + sdk.couldShow(config(TGAdType.TGAdType3rdVideo)));
            events.list.clear();
            sdk.show(act, ad, config(TGAdType.TGAdType3rdAward));
            System.out.println(name + " rewarded show: " + events.list);
            events.list.clear();
            sdk.show(act, ad, config(TGAdType.TGAdType3rdVideo));
            System.out.println(name + " video show: " + events.list);
        }
        controller.pause();
        // Each adapter is told of a lifecycle step after the controller performs it.
        sdks.forEach(sdk -> sdk.onPause(act));
        controller.resume();
        sdks.forEach(sdk -> sdk.onResume(act));
        controller.pause().stop().destroy();
        sdks.forEach(sdk -> sdk.onDestroy(act));

        Map<String, String> promo = Events.promo();
        promo.remove("DomobPublisherId");
        // Prints null, because the missing key fails the config check.
        System.out.println("domob without DomobPublisherId: " + TGSDKADSDKFactory.createADSDK(act, new TGSDKAD(promo), "domob"));
    }
}
