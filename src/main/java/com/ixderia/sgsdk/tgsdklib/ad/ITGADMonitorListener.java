/*
 * Reports skipped ads and failed fetches, each tagged with the network name.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

public interface ITGADMonitorListener {
    void onADSkip(String name);

    void onADFetchFailed(String name, String error);
}
