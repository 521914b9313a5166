package com.ixderia.sgsdk.tgsdklib.ad;

/**
 * The config of one ad show: its type and the scene that asks for it.
 */
public class TGSDKADConfig {
    public TGAdType type = null;
    public String scene = null;
}
