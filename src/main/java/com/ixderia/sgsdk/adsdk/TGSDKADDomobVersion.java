/*
 * Declares an empty abstract base that implements ITGADSDK and adds nothing to it.
 */
package com.ixderia.sgsdk.adsdk;

import com.ixderia.sgsdk.tgsdklib.ad.ITGADSDK;

public abstract class TGSDKADDomobVersion implements ITGADSDK {
}
