/*
 * Pins down what HasValueUtils.isHasValue counts as a value. An info built from an error message
 * has none, and the referrer string must be non-null but may be empty, whatever the timestamps.
 */
package cn.thinkingdata.installReferrer.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.thinkingdata.installReferrer.model.BaseReferrer;
import cn.thinkingdata.installReferrer.model.ReferrerInfo;

import org.junit.Test;

public class HasValueUtilsTest {

    @Test
    public void valueNeedsReferrerStringAndNoError() {
        assertFalse(HasValueUtils.isHasValue(new ReferrerInfo("BasePlatform getInstallReferrer: failed")));
        assertFalse(HasValueUtils.isHasValue(new ReferrerInfo(new BaseReferrer(null, 1L, 0L, 0L, 0L))));
        assertTrue(HasValueUtils.isHasValue(new ReferrerInfo(new BaseReferrer("", 0L, 0L, 0L, 0L))));
    }
}
