/*
 * Adapts a third-party video ad agent to the host SDK's ad-network contract, for rewarded and
 * plain video. preload stores the preload listener and initialises the agent singleton once,
 * registering this object as the agent's event listener. The agent's callbacks then set hasLoaded,
 * which couldShow reads. show clears hasLoaded and couldReward and then asks the agent to play.
 * onVideoCompletion sets couldReward, and the two close callbacks read it to report an award
 * result, a skip and the close. Until onAdExist or onVideoCached reports true, hasLoaded stays
 * false and show reports a failure.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;

import com.ksc.client.ads.KSCADAgent;
import com.ksc.client.ads.callback.KSCAdEventListener;
import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

/**
 *
 * AD - 爱阳
 */
public final class TGSDKADAyang extends TGSDKADAyangVersion implements KSCAdEventListener {
    // 监听器
    private ITGADListener adListener = null;
    /**
     * Set by preload; a later preload with a null listener keeps the earlier one, and the same
     * holds for the setters of the two listeners below.
     */
    private ITGPreloadListener preloadListener = null;
    private ITGRewardVideoADListener rewardAdListener = null;
    private ITGADMonitorListener monitorListener = null;

    //标志是否初始化过
    private boolean hasInited = false;
    //信号量
    private boolean hasLoaded = false;
    /**
     * show clears this flag and onVideoCompletion sets it. onVideoClose and onLandingPageClose
     * read it but do not clear it, so they report from the state left by the last show and
     * completion.
     */
    private boolean couldReward = false;  //播放完成才可奖励

    @Override
    public void init(TGSDKAD _ad) {
    }

    @Override
    public boolean checkParams(TGSDKAD _ad) {
        // Both id keys and the declared activity must pass; && short-circuits, so the activity
        // check runs only when both ids are present.
        boolean checkIds = TGSDKADSDKFactory.checkADSDKParams(name(), "AyangAppId") && TGSDKADSDKFactory.checkADSDKParams(name(),"AyangADSlotId");
        return checkIds && TGSDKADSDKFactory.checkADSDKActivity(name(),"com.ksc.client.ads.view.KSCMobileAdActivity");
    }

    @Override
    public String name() {
        return "ayang";
    }

    @Override
    public String platformId() {
        return "10";
    }

    @Override
    public void reloadAd(Activity _act, TGSDKAD _ad) {
    }

    @Override
    public void preload(Activity _act, TGSDKAD _ad, TGSDKADConfig _config, ITGPreloadListener listener) {
        // A null argument leaves any earlier listener in place, so repeat preloads may pass null.
        if(listener != null) {
            preloadListener = listener;
        }

        // The agent is initialised once per adapter instance. This class sends no separate load
        // request, so hasLoaded changes only through the agent's onAdExist and onVideoCached
        // callbacks.
        if(!hasInited) {
            hasInited = true;
            KSCADAgent.getInstance().init(_act, _ad.getFromSGPROMO("AyangAppId"), _ad.getFromSGPROMO("AyangADSlotId"), this);
            // The debug switch is copied from the host SDK's debugEnv at init time only, so a
            // later change to debugEnv does not reach the agent.
            KSCADAgent.getInstance().setDebug(TGSDK.getInstance().debugEnv);
        }
    }

    @Override
    public boolean couldShow(TGSDKADConfig _config) {
        boolean ret = false;
        // Both supported types read the same hasLoaded flag; any other type logs a warning naming
        // the scene and returns false.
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
        // The failure is reported at once and the agent is not called, so neither flag changes.
        if (!couldShow(_config)) {
            if(adListener != null) {
                adListener.onShowFailed(name(),"couldShow return false");
            }
            return;
        }

        // 播放后重置信号量
        hasLoaded = false;
        // Both flags are reset before playing, so a second show cannot reuse old readiness or earn
        // a reward from the previous completed video.
        couldReward = false;

        // Both types make the same showAdVideo call, because the agent takes no placement here.
        // Whether an award result is reported depends only on whether a reward listener is set.
        switch (_config.type) {
            // 带奖励的视频广告
            case TGAdType3rdAward: {
                // 播放视频
                KSCADAgent.getInstance().showAdVideo(_act);
                break;
            }
            // 无奖励的视频广告
            case TGAdType3rdVideo: {
                // 播放视频
                KSCADAgent.getInstance().showAdVideo(_act);
                break;
            }
            default:
                break;
        }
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
        // Lifecycle events are forwarded to the agent singleton; the activity argument is not
        // passed on.
        KSCADAgent.getInstance().onPause();
    }

    @Override
    public void onResume(Activity act) {
        KSCADAgent.getInstance().onResume();
    }

    @Override
    public void onDestroy(Activity act) {
        KSCADAgent.getInstance().onDestroy();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are forwarded without the activity.
        KSCADAgent.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onAdExist(boolean exist, long r) {
        TGSDKUtil.debug("AYang onAdExist (" + String.valueOf(exist) + ", " + String.valueOf(r) + ")");
        // exist overwrites hasLoaded, so a false answer can revoke readiness that an earlier
        // callback granted; r is only logged.
        hasLoaded = exist;
    }

    @Override
    public void onVideoCached(boolean cached) {
        TGSDKUtil.debug("AYang onVideoCached (" + String.valueOf(cached) + ")");
        // The preload listener hears only a true cache result; false just clears readiness.
        hasLoaded = cached;
        if(hasLoaded && preloadListener != null) {
            preloadListener.onVideoADLoaded(name());
        }
    }

    @Override
    public void onVideoStart() {
        TGSDKUtil.debug("AYang onVideoStart");
        if(adListener != null) {
            // The agent's video start is reported to the host as a successful show.
            adListener.onShowSuccess(name());
        }
    }

    @Override
    public void onVideoCompletion() {
        TGSDKUtil.debug("AYang onVideoCompletion");
        // Completion is what makes the reward valid; the close callbacks read this flag.
        couldReward = true;
        if(adListener != null) {
            adListener.onADComplete(name());
        }
    }

    @Override
    public void onVideoClose(int time) {
        // time is logged after integer division by 1000, so 15500 logs as 15.
        TGSDKUtil.debug("AYang onVideoClose : " + String.valueOf(time/1000));

        // The reward listener always gets a result: success if the video completed since the last
        // show, otherwise failure. The monitor then hears a skip only for an incomplete play, and
        // the close goes last.
        if(rewardAdListener != null) {
            if(couldReward) {
                rewardAdListener.onADAwardSuccess(name());
            } else {
                rewardAdListener.onADAwardFailed(name(),"AYang Video not completed");
            }
        }

        if(monitorListener != null) {
            if(!couldReward) {
                monitorListener.onADSkip(name());
            }
        }

        if(adListener != null) {
            adListener.onADClose(name());
        }
    }

    @Override
    public void onVideoError(String err) {
        TGSDKUtil.debug("AYang onVideoError " + err);

        if(adListener != null) {
            adListener.onShowFailed(name(), err);
        }
    }

    @Override
    public void onLandingPageClose(boolean boo) {
        // Reports the same sequence as onVideoClose. Because couldReward is not cleared by either
        // callback, each one reports from the flag as left by the last show and completion.
        TGSDKUtil.debug("AYang onLandingPageClose " + String.valueOf(boo));

        if(rewardAdListener != null) {
            if(couldReward) {
                rewardAdListener.onADAwardSuccess(name());
            } else {
                rewardAdListener.onADAwardFailed(name(),"AYang Video not completed");
            }
        }

        if(monitorListener != null) {
            if(!couldReward) {
                monitorListener.onADSkip(name());
            }
        }

        if(adListener != null) {
            adListener.onADClose(name());
        }
    }

    @Override
    public void onNetRequestError(String err) {
        TGSDKUtil.debug("AYang onNetRequestError " + err);
        if(monitorListener != null) {
            // Network errors go only to the monitor as a fetch failure; hasLoaded is left
            // unchanged.
            monitorListener.onADFetchFailed(name(), err);
        }
    }
}
