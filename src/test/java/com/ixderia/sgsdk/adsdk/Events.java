/*
 * Records every listener callback an adapter makes as one string in a shared list, so tests can
 * compare the whole sequence. It also supplies the promo map and the show config that tests build
 * adapters and shows from. create wraps the factory and registers this object for all three
 * listener kinds.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;

import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADSDK;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The caller's listeners: each event is kept as "event name [reason]". */
public class Events implements ITGADListener, ITGADMonitorListener, ITGPreloadListener, ITGRewardVideoADListener {
    /**
     * Entries are appended in arrival order, and tests clear the list between phases.
     */
    public final List<String> list = new ArrayList<>();

    /** Promo parameters for the three networks. */
    public static Map<String, String> promo() {
        // A new HashMap is built on each call, so a test can remove or blank a key without
        // touching other tests.
        Map<String, String> promo = new HashMap<>();
        promo.put("AyangAppId", "ayang-app");
        promo.put("AyangADSlotId", "ayang-slot");
        promo.put("DianJoyAppID", "dianjoy-app");
        promo.put("DianJoyVideoPlacement", "dianjoy-video");
        promo.put("DianJoyRewardPlacement", "dianjoy-reward");
        promo.put("DomobPublisherId", "domob-publisher");
        return promo;
    }

    public static TGSDKADConfig config(TGAdType type) {
        TGSDKADConfig config = new TGSDKADConfig();
        config.type = type;
        // The scene shows up in adapter warnings, for example "ayang not support [level-end] AD
        // type".
        config.scene = "level-end";
        return config;
    }

    /** Gets the adapter from the factory and listens to it. */
    public ITGADSDK create(Activity act, TGSDKAD ad, String name) {
        // The factory returns null when the name is unknown or the config check fails, and then no
        // listener is set.
        ITGADSDK sdk = TGSDKADSDKFactory.createADSDK(act, ad, name);
        if (sdk != null) {
            sdk.setADListener(this);
            sdk.setRewardVideoADListener(this);
            sdk.setADMonitorListener(this);
        }
        return sdk;
    }

    /**
     * Each entry is the event name, the network name and any reason, separated by spaces, for
     * example "onShowFailed domob broken".
     */
    @Override public void onShowSuccess(String name) { list.add("onShowSuccess " + name); }
    @Override public void onShowFailed(String name, String error) { list.add("onShowFailed " + name + " " + error); }
    @Override public void onADComplete(String name) { list.add("onADComplete " + name); }
    @Override public void onADClose(String name) { list.add("onADClose " + name); }
    @Override public void onADSkip(String name) { list.add("onADSkip " + name); }
    @Override public void onADFetchFailed(String name, String error) { list.add("onADFetchFailed " + name + " " + error); }
    @Override public void onVideoADLoaded(String name) { list.add("onVideoADLoaded " + name); }
    @Override public void onADAwardSuccess(String name) { list.add("onADAwardSuccess " + name); }
    @Override public void onADAwardFailed(String name, String error) { list.add("onADAwardFailed " + name + " " + error); }
}
