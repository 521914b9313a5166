/*
 * The kinds of ad that a show config can ask an adapter for.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

public enum TGAdType {
    TGAdType3rdAward,
    TGAdType3rdVideo,
    TGAdType3rdInterstitial
}
