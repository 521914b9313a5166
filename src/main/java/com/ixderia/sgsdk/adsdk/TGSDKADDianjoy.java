/*
 * Wraps a video SDK that uses separate placements for plain and rewarded video. preload stores the
 * listener and, once, calls initSDK. initSDK records the activity, reads both placement ids and
 * starts SDK init. Init completion is posted to the UI thread and reported to the preload listener
 * as a loaded ad. couldShow asks the SDK live whether a buffered ad can show for the chosen
 * placement, using the activity saved by initSDK. show plays with this object as the play
 * listener. The award callbacks set couldReward, which onVideoPlayClose reads. preload or reloadAd
 * must run before couldShow, so that the activity and placements are set.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;

import com.dianjoy.video.DianViewListener;
import com.dianjoy.video.DianViewVideo;
import com.dianjoy.video.DianViewVideoPlayListener;
import com.dianjoy.video.ScreenOrientationTpye;
import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

/**
 * AD - Dianjoy
 */
public class TGSDKADDianjoy extends TGSDKADDianjoyVersion implements DianViewVideoPlayListener {

    /**
     * Each listener is replaced only by a non-null argument to preload or to its setter.
     */
    private ITGPreloadListener preloadListener = null;
    private ITGADListener adListener = null;
    private ITGRewardVideoADListener rewardListener = null;
    private ITGADMonitorListener monitorListener = null;

    /**
     * Both placement fields are filled by initSDK and stay null until the first preload or
     * reloadAd.
     */
    private String videoPlacement = null;  //视频广告位
    private String rewardPlacement = null;  //激励视频广告位

    /**
     * show clears this before its readiness check. onVideoPlayAwardSuccess sets it,
     * onVideoPlayAwardFail clears it, and onVideoPlayClose reads it.
     */
    private boolean couldReward = false;
    /**
     * Holds the activity from the last initSDK. couldShow uses it instead of the activity passed
     * to show.
     */
    private Activity activity = null;
    private boolean hasInited = false;

    @Override
    public void init(TGSDKAD _ad) {
    }

    /**
     * Every call overwrites the activity and placements and starts SDK init again; only preload
     * guards it with hasInited.
     */
    private void initSDK(Activity _act, TGSDKAD _ad) {
        activity = _act;
        videoPlacement = _ad.getFromSGPROMO("DianJoyVideoPlacement");
        rewardPlacement = _ad.getFromSGPROMO("DianJoyRewardPlacement");

        // 初始化SDK
        DianViewVideo.init(_act, _ad.getFromSGPROMO("DianJoyAppID"), TGSDK.getInstance().appID, new DianViewListener() {
            @Override
            public void onComplete(Object o) {
                //初始化完成，进行回调
                TGSDK.getInstance().runAtUIThread(new Runnable() {
                    @Override
                    public void run() {
                        TGSDKUtil.debug("Dianjoy init onComplete");
                        // Init completion is reported as a loaded ad without asking canShowBuffer,
                        // so readiness is still checked only at show time.
                        if(preloadListener != null) {
                            preloadListener.onVideoADLoaded(name());
                        }
                    }
                });
            }

            @Override
            public void onVideoError(Object o) {
                //配置初始化失败回调
                TGSDK.getInstance().runAtUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // An init failure is only logged, so no listener hears of it.
                        TGSDKUtil.debug("Dianjoy init onVideoError");
                    }
                });
            }
        });
    }

    @Override
    public boolean checkParams(TGSDKAD _ad) {
        // All three config keys and the declared activity must be present.
        boolean checkIds = TGSDKADSDKFactory.checkADSDKParams(name(),"DianJoyAppID") && TGSDKADSDKFactory.checkADSDKParams(name(),"DianJoyVideoPlacement") && TGSDKADSDKFactory.checkADSDKParams(name(),"DianJoyRewardPlacement");
        return checkIds && TGSDKADSDKFactory.checkADSDKActivity(name(),"com.dianjoy.video.DianViewActivity");
    }

    @Override
    public String name() {
        return "dianjoy";
    }

    @Override
    public String platformId() { return "11"; }


    @Override
    public void preload(Activity _act, TGSDKAD _ad, TGSDKADConfig _config, ITGPreloadListener listener) {
        if(listener != null) {
            preloadListener = listener;
        }

        // The flag guards only preload; reloadAd calls initSDK unconditionally.
        if (!hasInited) {
            hasInited = true;
            initSDK(_act, _ad);
        }
    }

    @Override
    public void reloadAd(Activity _act, TGSDKAD _ad) {
        // Repeats the full SDK init and refreshes the activity and placements from the ad config.
        initSDK(_act, _ad);
    }

    @Override
    public boolean couldShow(TGSDKADConfig _config) {
        boolean ret = false;
        // The ad type chooses the placement, and the SDK answers readiness each time; other types
        // log a warning and return false.
        switch (_config.type) {
            case TGAdType3rdAward: {
                ret = DianViewVideo.canShowBuffer(activity, rewardPlacement);
                break;
            }
            case TGAdType3rdVideo: {
                ret = DianViewVideo.canShowBuffer(activity ,videoPlacement);
                break;
            }
            default:
                TGSDKUtil.warning(name() + " not support [" + _config.scene + "] AD type");
        }
        return ret;
    }

    @Override
    public void setADListener(ITGADListener listener) {
        if(listener != null) {
            adListener = listener;
        }
    }

    @Override
    public void setRewardVideoADListener(ITGRewardVideoADListener listener) {
        if(listener != null) {
            rewardListener = listener;
        }
    }

    @Override
    public void setADMonitorListener(ITGADMonitorListener listener) {
        if(listener != null) {
            monitorListener = listener;
        }
    }

    @Override
    public void show(Activity _act, TGSDKAD _ad, TGSDKADConfig _config) {
        // Cleared even when show then fails, so no earlier award carries over into the next close.
        couldReward = false;
        if (!couldShow(_config)) {
            if(adListener != null) {
                adListener.onShowFailed(name(),"Dianjoy couldShow return false");
            }
            return;
        }
        // Types other than the two cases below already returned through couldShow, so nothing
        // plays for them.
        switch (_config.type) {
            // 激励型视频广告
            case TGAdType3rdAward: {
                // this is the play listener, so the onVideoPlay* methods below receive this play's
                // events.
                DianViewVideo.playBuffer(_act, rewardPlacement, ScreenOrientationTpye.AUTO, this);
                break;
            }
            // 非激励型视频广告
            case TGAdType3rdVideo: {
                DianViewVideo.playBuffer(_act, videoPlacement, ScreenOrientationTpye.AUTO,this);
                break;
            }
        }

    }

    @Override
    public void back(Activity _act) {
    }

    @Override
    public void onStart(Activity act) {
    }

    @Override
    public void onStop(Activity act) {
    }

    @Override
    public void onPause(Activity act) {
    }

    @Override
    public void onResume(Activity act) {
    }

    @Override
    public void onDestroy(Activity act) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity,int requestCode, String[] permissions, int[] grantResults) {

    }

    //视频播放成功回调
    @Override
    public void onVideoPlaySuccess() {
        TGSDKUtil.debug("Dianjoy onVideoPlaySuccess");
        if(adListener != null) {
            adListener.onShowSuccess(name());
        }
    }

    //跳过视频广告回调
    @Override
    public void onVideoPlaySkip() {
        TGSDKUtil.debug("Dianjoy onVideoPlaySkip");
        // A skip is reported only to the monitor; award and close reporting wait for
        // onVideoPlayClose.
        if(monitorListener != null) {
            monitorListener.onADSkip(name());
        }
    }

    //播放失败回调
    @Override
    public void onVideoPlayFail() {
        TGSDKUtil.debug("Dianjoy onVideoPlayFail");
        if(adListener != null) {
            adListener.onShowFailed(name(),"Dianjoy onVideoPlayFail");
        }
    }

    //激励型视频广告奖励成功回调
    @Override
    public void onVideoPlayAwardSuccess() {
        TGSDKUtil.debug("Dianjoy onVideoPlayAwardSuccess");
        // Only this callback makes a close report award success.
        couldReward = true;
    }

    //激励型视频广告奖励失败回调
    @Override
    public void onVideoPlayAwardFail() {
        TGSDKUtil.debug("Dianjoy onVideoPlayAwardFail");
        couldReward = false;
    }

    //广告关闭回调，发放奖励并通知关闭
    @Override
    public void onVideoPlayClose() {
        // A reward listener gets success or failure from couldReward. onADComplete is sent only
        // when an award success arrived, so a plain video placement reports completion only if the
        // SDK also calls onVideoPlayAwardSuccess for it. The close goes last.
        if(rewardListener != null) {
            if(couldReward) {
                rewardListener.onADAwardSuccess(name());
            } else {
                rewardListener.onADAwardFailed(name(),"Dianjoy couldReward is false");
            }
        }

        if(adListener != null) {
            if(couldReward) {
                adListener.onADComplete(name());
            }
            adListener.onADClose(name());
        }
    }
}
