/*
 * Process-wide singleton over a private SharedPreferences file for string values, created lazily
 * with double-checked locking.
 */
package cn.thinkingdata.installReferrer.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {

    public final static String KEY_REFERRER_CONFIG = "td_referrer";
    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread sees a partly
     * constructed instance.
     */
    private static volatile SpUtils instance;
    private SharedPreferences sp;


    private SpUtils(Context context) {
        if (sp == null) {
            sp = context.getSharedPreferences("td_referrer_config_sp", Context.MODE_PRIVATE);
        }
    }

    /**
     * Only the first call's context is used to open the preferences; contexts passed later are
     * ignored.
     */
    public static SpUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (SpUtils.class){
                if (instance == null){
                    instance = new SpUtils(context);
                }
            }
        }
        return instance;
    }

    public void putString(String key, String value) {
        if (sp == null) {
            return;
        }
        // apply makes the value visible in memory at once but writes to disk asynchronously.
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        if (sp == null) {
            return defValue;
        }
        return sp.getString(key, defValue);
    }
}
