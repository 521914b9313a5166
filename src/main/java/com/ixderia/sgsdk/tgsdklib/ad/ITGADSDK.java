/*
 * The contract for one ad network's adapter. The factory calls checkParams and calls init only
 * when checkParams returns true. The caller then sets the three listeners, preloads, asks
 * couldShow for a show config and shows. It also forwards the Activity's lifecycle steps, activity
 * results and permission results.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

import android.app.Activity;
import android.content.Intent;

/**
 * One ad network's adapter, as the ad layer drives it.
 */
public interface ITGADSDK {
    void init(TGSDKAD _ad);

    boolean checkParams(TGSDKAD _ad);

    String name();

    String platformId();

    void reloadAd(Activity _act, TGSDKAD _ad);

    void preload(Activity _act, TGSDKAD _ad, TGSDKADConfig _config, ITGPreloadListener listener);

    boolean couldShow(TGSDKADConfig _config);

    void setADListener(ITGADListener listener);

    void setRewardVideoADListener(ITGRewardVideoADListener listener);

    void setADMonitorListener(ITGADMonitorListener listener);

    void show(Activity _act, TGSDKAD _ad, TGSDKADConfig _config);

    void back(Activity _act);

    void onStart(Activity act);

    void onStop(Activity act);

    void onPause(Activity act);

    void onResume(Activity act);

    void onDestroy(Activity act);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
