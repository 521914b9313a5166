package com.ixderia.sgsdk.tgsdklib.ad;

import java.util.Map;

/**
 * The app's ad config, built by the caller from its promo parameters.
 */
public class TGSDKAD {
    private final Map<String, String> sgpromo;

    public TGSDKAD(Map<String, String> sgpromo) {
        this.sgpromo = sgpromo;
    }

    public String getFromSGPROMO(String key) {
        return sgpromo.get(key);
    }
}
