/*
 * Shared base for platform referrer modules. Failures are logged under a fixed tag and offered as
 * error ReferrerInfo objects into a one-slot blocking queue. checkReferrer keeps a fetched result
 * only when HasValueUtils accepts it and at least one of six timestamps is non-zero. The
 * three-argument getReferrerInfo defaults to null, so only overriding subclasses serve callers
 * that pass an app id and key.
 */
package cn.thinkingdata.installReferrer.platform;

import android.content.Context;

import cn.thinkingdata.installReferrer.model.BaseReferrer;
import cn.thinkingdata.installReferrer.model.ReferrerInfo;
import cn.thinkingdata.installReferrer.utils.HasValueUtils;
import cn.thinkingdata.installReferrer.utils.LogUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class BasePlatform implements PlatformManager {

    protected static final String TAG = "BasePlatform";

    protected final static int waitTime = 3000;


    /**
     * offer does not block. If the single slot is already filled, it returns false and the error
     * is dropped from the queue, though it is still logged.
     */
    protected static void offerError(String error, BlockingQueue<ReferrerInfo> queue) {
        queue.offer(new ReferrerInfo(error));
        LogUtils.e(TAG, error);
    }

    /**
     * Capacity 1, so at most one pending result is held, and further offers fail until it is
     * taken.
     */
    protected final BlockingQueue<ReferrerInfo> referrerDetailsHolder = new LinkedBlockingQueue<>(1);


    public abstract ReferrerInfo getReferrer(Context context);

    protected void getInstallReferrerError(String errorMsg) {
        offerError(TAG + " getInstallReferrer: " + errorMsg, referrerDetailsHolder);
    }

    protected void featureNotSupported() {
        offerError(TAG + " onInstallReferrerSetupFinished: FEATURE_NOT_SUPPORTED", referrerDetailsHolder);
    }

    protected void serviceUnavailable() {
        offerError(TAG + " onInstallReferrerSetupFinished: SERVICE_UNAVAILABLE", referrerDetailsHolder);
    }


    protected void onInstallReferrerSetupError(String errorMsg) {
        offerError(TAG + " onInstallReferrerSetupError: " + errorMsg, referrerDetailsHolder);
    }

    /**
     * Returns the info only if it has a referrer and at least one non-zero timestamp, otherwise null.
     */
    protected ReferrerInfo checkReferrer(ReferrerInfo referrer) {
        // Timestamps are checked in a fixed order, and the first non-zero one returns the input
        // unchanged. For example, an install-begin of 0 and a click of 42 return the referrer at
        // the second check.
        try {
            if (!HasValueUtils.isHasValue(referrer)) {
                return null;
            }

            BaseReferrer baseReferrer = referrer.getBaseReferrer();
            long installBeginTimestampSeconds = baseReferrer.getInstallBeginTimestampSeconds();
            if (installBeginTimestampSeconds != 0L) {
                return referrer;
            }

            long referrerClickTimestampSeconds = baseReferrer.getReferrerClickTimestampSeconds();
            if (referrerClickTimestampSeconds != 0L) {
                return referrer;
            }

            long installBeginTimestampServerSeconds = baseReferrer.getInstallBeginTimestampServerSeconds();
            if (installBeginTimestampServerSeconds != 0L) {
                return referrer;
            }
            long referrerClickTimestampServerSeconds = baseReferrer.getReferrerClickTimestampServerSeconds();
            if (referrerClickTimestampServerSeconds != 0L) {
                return referrer;
            }

            long installBeginTimestampMillisecond = baseReferrer.getInstallBeginTimestampMillisecond();
            if (installBeginTimestampMillisecond != 0L) {
                return referrer;
            }

            long referrerClickTimestampMillisecond = baseReferrer.getReferrerClickTimestampMillisecond();
            if (referrerClickTimestampMillisecond != 0L) {
                return referrer;
            }

        } catch (Throwable e) {
            // A Throwable from any getter is logged and treated as no result.
            LogUtils.e(TAG, "BasePlatform Referrer get failed, throw " + e.getMessage());
            return null;
        }
        // Reached only when all six timestamps are zero; such a referrer is rejected even though
        // it passed HasValueUtils.
        return null;
    }


    /**
     * Default for platforms that take no app id or key; the null return tells a caller there is no
     * result.
     */
    @Override
    public ReferrerInfo getReferrerInfo(Context context, String appId, String key) {
        return null;
    }
}
