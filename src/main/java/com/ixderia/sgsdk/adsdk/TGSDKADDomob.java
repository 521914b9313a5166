/*
 * Adapts an independent-video manager to the host SDK's ad-network contract. preload saves the
 * activity and, the first time, initialises the manager with the publisher id, sets the host's
 * tgid as user id if it is non-empty, and registers this object as listener. Every preload then
 * asks whether a video is available. The load and availability callbacks keep hasLoaded current,
 * and couldShow reads it; show presents the video. After a close or a play error, hasLoaded is
 * cleared and availability is checked again with the saved activity, so the next video is
 * prepared. videoCompletePlay sets couldReward; the close reads it and then clears it.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;

import com.pad.android_independent_video_sdk.IndependentVideoAvailableState;
import com.pad.android_independent_video_sdk.IndependentVideoListener;
import com.pad.android_independent_video_sdk.IndependentVideoManager;
import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

/**
 * AD - Domob
 */
public final class TGSDKADDomob extends TGSDKADDomobVersion implements IndependentVideoListener {
    //监听器
    private ITGADListener adListener = null;
    /**
     * Each listener is replaced only by a non-null argument to preload or to its setter.
     */
    private ITGPreloadListener preloadListener = null;
    private ITGRewardVideoADListener rewardAdListener = null;
    private ITGADMonitorListener monitorListener = null;

    //标志是否初始化过
    private boolean hasInit = false;
    //信号量
    private boolean hasLoaded = false;
    /**
     * show clears it and videoCompletePlay sets it; videoDidClosed reports from it and then clears
     * it.
     */
    private boolean couldReward = false;  //播放完成才可奖励
    /**
     * Replaced on every preload and used by the availability checks after a close or a failed play.
     */
    private Activity _activity = null;

    @Override
    public void init(TGSDKAD _ad) {
    }

    @Override
    public boolean checkParams(TGSDKAD _ad) {
        // Only the publisher id key and the declared activity are checked.
        boolean checkIds = TGSDKADSDKFactory.checkADSDKParams(name(),"DomobPublisherId");
        return checkIds && TGSDKADSDKFactory.checkADSDKActivity(name(),"com.pad.android_independent_video_sdk.view.IndependentVideoActivity");
    }

    @Override
    public String name() {
        return "domob";
    }

    @Override
    public String platformId() {
        return "17";
    }

    @Override
    public void preload(Activity _act, TGSDKAD _ad, TGSDKADConfig _config, ITGPreloadListener listener) {
        // A null argument keeps any earlier preload listener.
        if(listener != null) {
            preloadListener = listener;
        }
        // The activity is saved before init and before the availability check that runs on every
        // preload, including repeat ones.
        _activity = _act;

        // sdk只需初始化一次
        if (!hasInit) {
            // Each step calls IndependentVideoManager.newInstance() afresh. hasInit limits init,
            // the user id update and listener registration to the first preload of this adapter.
            IndependentVideoManager.newInstance().init(_activity, _ad.getFromSGPROMO("DomobPublisherId"));

            String userId = TGSDK.getInstance().tgid;
            // A null or empty tgid skips the user id update.
            if(userId != null && userId.length() > 0) {
                //设置userId
                IndependentVideoManager.newInstance().updateUserID(_activity, userId);
            }

            //添加监听器
            IndependentVideoManager.newInstance().addIndependentVideoListener(this);
            hasInit = true;
        }

        //检测是否已经有可展示的广告
        IndependentVideoManager.newInstance().checkVideoAvailable(_activity);
    }

    /**
     * Asks for availability with the given activity only. It neither replaces _activity nor
     * initialises the manager, so it relies on an earlier preload.
     */
    @Override
    public void reloadAd(Activity _act, TGSDKAD _ad) {
        //检测是否已经有可展示的广告
        IndependentVideoManager.newInstance().checkVideoAvailable(_act);
    }

    @Override
    public boolean couldShow(TGSDKADConfig _config) {
        boolean ret = false;
        // Both supported types read hasLoaded; any other type logs a warning naming the scene and
        // returns false.
        switch (_config.type) {
            case TGAdType3rdAward: {
                ret = hasLoaded;
                break;
            }
            case TGAdType3rdVideo: {
                ret = hasLoaded;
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
            rewardAdListener = listener;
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
        // Cleared before the readiness check, so an award never carries over from an earlier play.
        couldReward = false;

        if (!couldShow(_config)) {
            if(adListener != null) {
                adListener.onShowFailed(name(),"Domob hasLoaded is false");
            }
            return;
        }

        // One call serves both types; couldShow has already rejected any other type.
        IndependentVideoManager.newInstance().presentIndependentVideo(_act);
    }

    /**
     * 点击了返回键
     */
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

    @Override
    public void videoDidStartLoad() {
        TGSDKUtil.debug("Domob videoDidStartLoad");
        // A new load makes the previous video unavailable until a finish or availability callback
        // says otherwise.
        hasLoaded = false;
    }

    @Override
    public void videoDidFinishLoad(boolean loaded) {
        TGSDKUtil.debug("Domob videoDidFinishLoad: " + String.valueOf(loaded));
        // The preload listener hears only a successful load.
        hasLoaded = loaded;
        if(hasLoaded && preloadListener != null) {
            preloadListener.onVideoADLoaded(name());
        }
    }

    @Override
    public void videoDidLoadError(String err) {
        TGSDKUtil.debug("Domob videoDidLoadError");
        // Load errors clear readiness and go to the monitor as fetch failures.
        hasLoaded = false;
        if(monitorListener != null) {
            monitorListener.onADFetchFailed(name(), err);
        }
    }

    @Override
    public void videoDidClosed() {
        TGSDKUtil.debug("Domob videoDidClosed");
        // 广告消失,重新赋值
        hasLoaded = false;

        // hasLoaded is cleared first, so an availability answer triggered by this check sets
        // readiness afterwards rather than being overwritten.
        IndependentVideoManager.newInstance().checkVideoAvailable(_activity);

        // The reward result is sent before the close, from couldReward as set since the last show.
        if(rewardAdListener != null) {
            if(couldReward) {
                rewardAdListener.onADAwardSuccess(name());
            } else {
                rewardAdListener.onADAwardFailed(name(),"Domob couldRewoard is false");
            }
        }

        if(adListener != null) {
            adListener.onADClose(name());
        }

        // Cleared after reporting, so a later close without a completed play reports award
        // failure.
        couldReward = false;
    }

    @Override
    public void videoCompletePlay() {
        TGSDKUtil.debug("Domob videoCompletePlay");
        // Completion makes the reward valid; the close handler reads this flag.
        couldReward = true;
        if(adListener != null) {
            adListener.onADComplete(name());
        }
    }

    @Override
    public void videoPlayError(String err) {
        TGSDKUtil.debug("Domob videoPlayError: " + err);
        // A play error clears readiness, reports a show failure and then asks for a fresh video
        // with the saved activity.
        hasLoaded = false;
        if(adListener != null) {
            adListener.onShowFailed(name(),err);
        }

        IndependentVideoManager.newInstance().checkVideoAvailable(_activity);
    }

    @Override
    public void videoWillPresent() {
        TGSDKUtil.debug("Domob videoWillPresent");
        // The host hears show success when the video is about to present, before playback
        // completes.
        if(adListener != null) {
            adListener.onShowSuccess(name());
        }
    }

    @Override
    public void videoVailable(IndependentVideoAvailableState independentVideoAvailableState) {
        // Only a finished cache marks the ad ready; downloading, no video and any other state
        // clear hasLoaded.
        switch (independentVideoAvailableState) {
            case VideoStateDownloading:
                TGSDKUtil.debug("Domob videoVailable : VideoStateDownloading");
                hasLoaded = false;
                break;
            case VideoStateNoExist:
                TGSDKUtil.debug("Domob videoVailable : VideoStateNoExist");
                hasLoaded = false;
                break;
            case VideoStateFinishedCache:
                TGSDKUtil.debug("Domob videoVailable : VideoStateFinishedCache");
                hasLoaded = true;
                break;
            default:
                TGSDKUtil.debug("Domob videoVailable : unknow");
                hasLoaded = false;
                break;
        }
    }
}
