/*
 * Stand-in for the app store's install referrer client library (not served by Maven Central).
 * The store app behind it is a plain in-memory record of referrer details per package name,
 * set with setReferrerDetails; the listener is called before startConnection returns.
 */
package com.android.installreferrer.api;

import android.content.Context;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public class InstallReferrerClient {

    /**
     * The real interface also has codes such as SERVICE_DISCONNECTED and DEVELOPER_ERROR. This
     * stub only ever sends OK or SERVICE_UNAVAILABLE.
     */
    public interface InstallReferrerResponse {
        int OK = 0;
        int SERVICE_UNAVAILABLE = 1;
        int FEATURE_NOT_SUPPORTED = 2;
    }

    private static final Map<String, ReferrerDetails> STORE = new HashMap<>();

    private final String packageName;
    private ReferrerDetails connected;

    private InstallReferrerClient(Context context) {
        this.packageName = context.getPackageName();
    }

    /**
     * Records the store's details for a package; null forgets them.
     */
    public static synchronized void setReferrerDetails(String packageName, ReferrerDetails details) {
        STORE.put(packageName, details);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * The real client binds to the store's service and answers asynchronously. This one reads the
     * map at once.
     */
    public void startConnection(InstallReferrerStateListener listener) {
        synchronized (InstallReferrerClient.class) {
            connected = STORE.get(packageName);
        }
        listener.onInstallReferrerSetupFinished(connected == null
                ? InstallReferrerResponse.SERVICE_UNAVAILABLE : InstallReferrerResponse.OK);
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        if (connected == null) {
            throw new RemoteException("not connected");
        }
        return connected;
    }

    public void endConnection() {
        connected = null;
    }

    public static class Builder {
        private final Context context;

        private Builder(Context context) {
            this.context = context;
        }

        public InstallReferrerClient build() {
            return new InstallReferrerClient(context);
        }
    }
}
