/*
 * Checks that runAtUIThread runs its task on the main looper even when called from another thread.
 * It also checks that the log helpers use debug and warning levels under the TGSDK tag.
 */
package com.ixderia.sgsdk.tgsdklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TGSDKTest {
    @Test
    public void runsOnMainThreadAndLogs() throws InterruptedException {
        List<Looper> ran = new ArrayList<>();
        Thread worker = new Thread(() -> TGSDK.getInstance().runAtUIThread(() -> ran.add(Looper.myLooper())));
        worker.start();
        // Joining makes sure the task is posted before the main looper is idled to run it.
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ran.size());
        assertSame(Looper.getMainLooper(), ran.get(0));

        TGSDKUtil.debug("d");
        TGSDKUtil.warning("w");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(TGSDKUtil.TAG);
        // Entries keep their logging order, so index 0 is the debug line.
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("w", logs.get(1).msg);
        assertEquals(Log.WARN, logs.get(1).type);
    }
}
