/*
 * Carries one referrer string and the client and server timestamps in seconds that GooglePlatform
 * copies out of the store's details. ReferrerInfo wraps it, and the plugin reads back only the
 * string.
 */
package cn.thinkingdata.installReferrer.model;

import java.io.Serializable;

/**
 * One install referrer as a platform reported it; a timestamp the platform does not report stays 0.
 */
public class BaseReferrer implements Serializable {

    /**
     * May be null. HasValueUtilsTest shows that a null string counts as no value, while an empty
     * string counts as a value.
     */
    private final String referrer;
    private final long referrerClickTimestampSeconds;
    private final long installBeginTimestampSeconds;
    private final long referrerClickTimestampServerSeconds;
    private final long installBeginTimestampServerSeconds;
    private long referrerClickTimestampMillisecond;
    private long installBeginTimestampMillisecond;

    /**
     * Four longs follow the string, so callers must keep this order: click, install begin, click
     * server, install begin server.
     */
    public BaseReferrer(String referrer, long referrerClickTimestampSeconds, long installBeginTimestampSeconds,
                        long referrerClickTimestampServerSeconds, long installBeginTimestampServerSeconds) {
        this.referrer = referrer;
        this.referrerClickTimestampSeconds = referrerClickTimestampSeconds;
        this.installBeginTimestampSeconds = installBeginTimestampSeconds;
        this.referrerClickTimestampServerSeconds = referrerClickTimestampServerSeconds;
        this.installBeginTimestampServerSeconds = installBeginTimestampServerSeconds;
    }

    public String getReferrer() {
        return referrer;
    }

    public long getReferrerClickTimestampSeconds() {
        return referrerClickTimestampSeconds;
    }

    public long getInstallBeginTimestampSeconds() {
        return installBeginTimestampSeconds;
    }

    public long getReferrerClickTimestampServerSeconds() {
        return referrerClickTimestampServerSeconds;
    }

    public long getInstallBeginTimestampServerSeconds() {
        return installBeginTimestampServerSeconds;
    }

    public long getReferrerClickTimestampMillisecond() {
        return referrerClickTimestampMillisecond;
    }

    public long getInstallBeginTimestampMillisecond() {
        return installBeginTimestampMillisecond;
    }
}
