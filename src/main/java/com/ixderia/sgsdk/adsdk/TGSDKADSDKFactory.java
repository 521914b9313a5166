/*
 * Builds the ad adapter that matches a network name and keeps the Activity and ad config in static
 * fields. It then asks the adapter's checkParams to validate the config, and the two check helpers
 * below can serve that check. init runs only when the check passes. Both helpers read whatever the
 * latest createADSDK call stored, so they need one to have run first.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADSDK;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;

/**
 * Creates the adapter for a network's name and checks its config while it is created.
 */
public final class TGSDKADSDKFactory {
    // The Activity and config of the adapter being created, read by the checks below
    private static Activity activity = null;
    private static TGSDKAD ad = null;

    /**
     * A null name throws NullPointerException from the String switch. An unknown name logs a
     * warning and returns null before the static fields change.
     */
    public static ITGADSDK createADSDK(Activity _act, TGSDKAD _ad, String name) {
        ITGADSDK sdk;
        switch (name) {
            case "ayang":
                sdk = new TGSDKADAyang();
                break;
            case "dianjoy":
                sdk = new TGSDKADDianjoy();
                break;
            case "domob":
                sdk = new TGSDKADDomob();
                break;
            default:
                TGSDKUtil.warning("unknown AD SDK " + name);
                return null;
        }
        // These fields are stored before checkParams so that the check helpers see this call's
        // Activity and config.
        activity = _act;
        ad = _ad;
        if (!sdk.checkParams(_ad)) {
            return null;
        }
        sdk.init(_ad);
        return sdk;
    }

    public static boolean checkADSDKParams(String name, String key) {
        String value = ad.getFromSGPROMO(key);
        if (value == null || value.length() == 0) {
            TGSDKUtil.warning(name + " missing config " + key);
            return false;
        }
        return true;
    }

    /**
     * Looks the class up in the manifest through the stored Activity's package manager. An
     * undeclared class raises NameNotFoundException, which is caught and turned into a warning and
     * a false result.
     */
    public static boolean checkADSDKActivity(String name, String activityClass) {
        try {
            activity.getPackageManager().getActivityInfo(new ComponentName(activity, activityClass), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            TGSDKUtil.warning(name + " missing activity " + activityClass + " in AndroidManifest.xml");
            return false;
        }
    }
}
