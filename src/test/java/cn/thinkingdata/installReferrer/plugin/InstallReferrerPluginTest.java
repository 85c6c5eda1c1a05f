/*
 * Calls the plugin through the same router string and reflection as the host. The three calls sit
 * in one test because the SpUtils cache carries over between them, so their order is what is being
 * checked.
 */
package cn.thinkingdata.installReferrer.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import cn.thinkingdata.module.routes.InstallReferrerModuleRouter;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerPluginTest {

    @Test
    public void routedPluginKeepsWhatItFound() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String route = InstallReferrerModuleRouter.getRouterMap().get("/thingkingdata/install/referrer");
        // This is the same name=-to-comma parse as the example.
        String name = route.substring(route.indexOf("name=") + "name=".length(), route.indexOf(','));
        Object plugin = Class.forName(name).getDeclaredConstructor().newInstance();
        Method getInstallReferrer = plugin.getClass().getMethod("getInstallReferrer", Context.class);

        InstallReferrerClient.setReferrerDetails(context.getPackageName(), null);
        // A null answer must not be stored, or the call below would keep returning null.
        assertNull(getInstallReferrer.invoke(plugin, context));

        InstallReferrerClient.setReferrerDetails(context.getPackageName(),
                new ReferrerDetails("utm_source=google-play&utm_medium=cpc", 1700000000L, 0L, 0L, 0L));
        // This first string found is now the stored value.
        assertEquals("utm_source=google-play&utm_medium=cpc", getInstallReferrer.invoke(plugin, context));

        InstallReferrerClient.setReferrerDetails(context.getPackageName(),
                new ReferrerDetails("utm_source=other", 1700000001L, 0L, 0L, 0L));
        // A newer record with a different string is ignored, because the stored value is answered
        // first.
        assertEquals("utm_source=google-play&utm_medium=cpc", getInstallReferrer.invoke(plugin, context));
    }
}
