/*
 * Tells the caller how a show went: success, failure with a reason, completion and close.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

public interface ITGADListener {
    void onShowSuccess(String name);

    void onShowFailed(String name, String error);

    void onADComplete(String name);

    void onADClose(String name);
}
