/*
 * Supplies one route entry that maps a path to a descriptor string naming the install referrer
 * plugin class, with cache and type flags.
 */
package cn.thinkingdata.module.routes;

import java.util.HashMap;
import java.util.Map;

public class InstallReferrerModuleRouter {


    public static Map<String, String> getRouterMap() {
        Map<String, String> map = new HashMap<>();
        map.put("/thingkingdata/install/referrer", "{name=cn.thinkingdata.installReferrer.plugin.InstallReferrerPlugin, needCache=true, type=1}");
        return map;
    }

}
