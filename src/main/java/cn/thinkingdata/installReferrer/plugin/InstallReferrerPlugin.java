/*
 * Gives the host one reflective entry point for the referrer string. It keeps the first string
 * found in SpUtils, so the lookup through InstallReferrerManager runs only until something has
 * been stored.
 */
package cn.thinkingdata.installReferrer.plugin;

import android.content.Context;

import cn.thinkingdata.installReferrer.manager.InstallReferrerManager;
import cn.thinkingdata.installReferrer.model.ReferrerInfo;
import cn.thinkingdata.installReferrer.utils.SpUtils;

/**
 * The class that InstallReferrerModuleRouter names; the host SDK loads it by name.
 */
public class InstallReferrerPlugin {

    /**
     * Answers from SpUtils once a referrer is kept there; else looks it up and keeps what it found.
     * Returns null when no source answers.
     */
    public String getInstallReferrer(Context context) {
        SpUtils spUtils = SpUtils.getInstance(context);
        // The null default is what tells an empty cache apart from a stored value.
        String referrer = spUtils.getString(SpUtils.KEY_REFERRER_CONFIG, null);
        if (referrer != null) {
            return referrer;
        }
        ReferrerInfo referrerInfo = InstallReferrerManager.getInfo(context);
        // Nothing is stored on null, so the next call looks again.
        if (referrerInfo == null) {
            return null;
        }
        referrer = referrerInfo.getBaseReferrer().getReferrer();
        spUtils.putString(SpUtils.KEY_REFERRER_CONFIG, referrer);
        return referrer;
    }
}
