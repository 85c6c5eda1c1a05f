/*
 * Drives InstallReferrerManager.getInfo through the client stub by writing the stub's static store
 * for the app's package before each call. The tests cover a found record, a missing one and one
 * without timestamps.
 */
package cn.thinkingdata.installReferrer.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerManagerTest {

    private static final String REFERRER = "utm_source=google-play&utm_medium=organic";

    private final Context context = RuntimeEnvironment.getApplication();

    private void record(ReferrerDetails details) {
        InstallReferrerClient.setReferrerDetails(context.getPackageName(), details);
    }

    @Test
    public void googleRecordIsFound() {
        // A non-zero click time is the only difference from the record that is rejected below.
        record(new ReferrerDetails(REFERRER, 1700000000L, 0L, 0L, 0L));
        assertEquals(REFERRER, InstallReferrerManager.getInfo(context).getBaseReferrer().getReferrer());
    }

    @Test
    public void noRecordGivesNullAndLogsServiceUnavailable() {
        // With no record the stub answers SERVICE_UNAVAILABLE, which GooglePlatform hands to
        // serviceUnavailable. The log text is matched exactly, so rewording it breaks this test.
        record(null);
        assertNull(InstallReferrerManager.getInfo(context));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(
                log -> log.msg.equals("BasePlatform onInstallReferrerSetupFinished: SERVICE_UNAVAILABLE")));
    }

    @Test
    public void recordWithoutTimestampsIsRejected() {
        record(new ReferrerDetails(REFERRER, 0L, 0L, 0L, 0L));
        assertNull(InstallReferrerManager.getInfo(context));
    }
}
