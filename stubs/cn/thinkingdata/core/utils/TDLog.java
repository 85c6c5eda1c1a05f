/*
 * Stand-in for the host SDK core module's logger, which this module uses but does not ship;
 * it writes to android.util.Log.
 */
package cn.thinkingdata.core.utils;

import android.util.Log;

public class TDLog {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
