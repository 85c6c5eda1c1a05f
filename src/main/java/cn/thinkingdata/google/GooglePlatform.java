/*
 * Reads the install referrer from the store's referrer client and turns it into a checked
 * ReferrerInfo. getReferrer gives the client a listener that copies the details into a
 * BaseReferrer and offers it to the inherited referrerDetailsHolder. Meanwhile the calling thread
 * blocks on that holder for up to waitTime ms. This works whether the client answers later on
 * another thread or, as the stub does, before startConnection returns. getReferrerInfo then passes
 * the result, which may be null, through checkReferrer.
 */
package cn.thinkingdata.google;

import android.content.Context;
import android.os.RemoteException;

import cn.thinkingdata.installReferrer.model.BaseReferrer;
import cn.thinkingdata.installReferrer.model.ReferrerInfo;
import cn.thinkingdata.installReferrer.platform.BasePlatform;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.util.concurrent.TimeUnit;

/**
 * The Google Play source, loaded by name from InstallReferrerManager.
 */
public class GooglePlatform extends BasePlatform {

    @Override
    public ReferrerInfo getReferrerInfo(Context context) {
        return checkReferrer(getReferrer(context));
    }

    /**
     * Asks the store's install referrer client and waits at most waitTime ms for its answer.
     */
    @Override
    public ReferrerInfo getReferrer(Context context) {
        final InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Only the OK case offers to the holder from this listener. For every other
                // outcome the poll below returns null after waitTime, unless the inherited
                // handlers offer something.
                switch (responseCode) {
                    case InstallReferrerResponse.OK:
                        try {
                            ReferrerDetails details = client.getInstallReferrer();
                            // The argument order must match BaseReferrer's constructor, since all
                            // four timestamps are longs and a swap still compiles.
                            referrerDetailsHolder.offer(new ReferrerInfo(new BaseReferrer(details.getInstallReferrer(),
                                    details.getReferrerClickTimestampSeconds(), details.getInstallBeginTimestampSeconds(),
                                    details.getReferrerClickTimestampServerSeconds(),
                                    details.getInstallBeginTimestampServerSeconds())));
                        } catch (RemoteException e) {
                            getInstallReferrerError(e.getMessage());
                        }
                        break;
                    case InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        featureNotSupported();
                        break;
                    case InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        serviceUnavailable();
                        break;
                    default:
                        onInstallReferrerSetupError("response code " + responseCode);
                }
            }

            // A dropped connection is ignored here, so the caller simply waits out waitTime.
            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
        try {
            return referrerDetailsHolder.poll(waitTime, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that poll cleared when it threw, so callers can still
            // see it.
            Thread.currentThread().interrupt();
            return null;
        } finally {
            // Ends the connection on every exit, whether the call was answered, timed out or
            // interrupted.
            client.endConnection();
        }
    }
}
