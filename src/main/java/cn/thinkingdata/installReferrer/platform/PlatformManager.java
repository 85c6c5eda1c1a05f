/*
 * Contract for referrer modules: look up referrer info from a context, optionally with an app id
 * and key.
 */
package cn.thinkingdata.installReferrer.platform;

import android.content.Context;

import cn.thinkingdata.installReferrer.model.ReferrerInfo;

public interface PlatformManager {

    ReferrerInfo getReferrerInfo(Context context);
    ReferrerInfo getReferrerInfo(Context context, String appId, String key);

}
