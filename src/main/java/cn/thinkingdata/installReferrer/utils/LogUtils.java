/*
 * Thin wrappers that forward debug and error messages to TDLog. INSTALL_REFERRER_TAG is a prefix
 * other classes prepend to build their log tags.
 */
package cn.thinkingdata.installReferrer.utils;

import cn.thinkingdata.core.utils.TDLog;

public class LogUtils {

    public static final String INSTALL_REFERRER_TAG = "ThinkingdataInstallReferrer_";

    public static void d(String tag, String message) {
        TDLog.d(tag, message);
    }

    public static void e(String tag, String message) {
        TDLog.e(tag, message);
    }
}
