/*
 * Accepts a ReferrerInfo only when it, its payload and the payload's referrer are all non-null and
 * its error is null or empty. Any other case returns false.
 */
package cn.thinkingdata.installReferrer.utils;

import cn.thinkingdata.installReferrer.model.ReferrerInfo;

public class HasValueUtils {

    public static boolean isHasValue(ReferrerInfo referrer) {
        if (referrer == null) {
            return false;
        }

        if (referrer.getBaseReferrer() == null) {
            return false;
        }
        if (referrer.getBaseReferrer().getReferrer() == null) {
            return false;
        }

        if (referrer.getError() != null && !"".equals(referrer.getError())) {
            return false;
        }
        return true;
    }
}
