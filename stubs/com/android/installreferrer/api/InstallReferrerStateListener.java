/*
 * Stand-in for the app store's install referrer client library (not served by Maven Central):
 * the listener that startConnection reports to.
 */
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {

    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
