/*
 * Lets the plugin be tried from system properties without a device. The record goes into the
 * client stub's static store for this package before the plugin runs, and the plugin is reached
 * only through the router string and reflection, with no compile-time link to its class.
 */
import android.content.Context;

import cn.thinkingdata.module.routes.InstallReferrerModuleRouter;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the host SDK under Robolectric: records -Dreferrer (and -DclickSeconds) in the store
 * stand-in, loads the plugin that the router map names and prints the referrer it answers.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerExample {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        String referrer = System.getProperty("referrer");
        if (referrer != null) {
            // Click time defaults to 0. With every timestamp 0 the manager rejects the record, as
            // InstallReferrerManagerTest shows, so this run prints null.
            long clickSeconds = Long.parseLong(System.getProperty("clickSeconds", "0"));
            InstallReferrerClient.setReferrerDetails(context.getPackageName(),
                    new ReferrerDetails(referrer, clickSeconds, 0L, 0L, 0L));
        }
        String route = InstallReferrerModuleRouter.getRouterMap().get("/thingkingdata/install/referrer");
        // Takes the text between name= and the first comma: for example, name=a.B,x gives a.B. A
        // route with no comma makes substring throw.
        String name = route.substring(route.indexOf("name=") + "name=".length(), route.indexOf(','));
        Object plugin = Class.forName(name).getDeclaredConstructor().newInstance();
        Object answer = plugin.getClass().getMethod("getInstallReferrer", Context.class).invoke(plugin, context);
        System.out.println("referrer: " + answer);
    }
}
