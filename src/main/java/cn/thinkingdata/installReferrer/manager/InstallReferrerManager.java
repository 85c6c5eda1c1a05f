/*
 * Finds install-referrer data by trying optional platform modules in a fixed order (Meta, Google,
 * Huawei, Samsung, Xiaomi) and returns the first non-null result. Each module is loaded by class
 * name through reflection, built with its no-argument constructor and asked for a ReferrerInfo
 * through a getReferrerInfo method. A module absent at runtime simply yields null, so the search
 * moves to the next one. The Meta step also needs an app id and key, which are read from the
 * application's manifest meta-data into two static fields before the module is called.
 */
package cn.thinkingdata.installReferrer.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import cn.thinkingdata.core.utils.TDLog;
import cn.thinkingdata.installReferrer.model.ReferrerInfo;
import cn.thinkingdata.installReferrer.utils.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class InstallReferrerManager {


    private static final String TAG = LogUtils.INSTALL_REFERRER_TAG+InstallReferrerManager.class.getSimpleName();

    /**
     * Set by getFbInfo; when the meta-data bundle is null or the lookup fails, these keep whatever
     * an earlier call stored.
     */
    private static String fbAppId;

    private static String fbKey;

    /**
     * Any non-null result ends the search, including one built with the error constructor, so a
     * later platform is never consulted after an earlier one answers.
     */
    public static ReferrerInfo getInfo(Context context){
        ReferrerInfo referrerInfo = getMetaInfo(context);
        if (referrerInfo != null){
            return referrerInfo;
        }
        referrerInfo = getGoogleInfo(context);
        if (referrerInfo != null){
            return referrerInfo;
        }
        referrerInfo = getHuaweiInfo(context);
        if (referrerInfo != null){
            return referrerInfo;
        }
        referrerInfo = getSamsungInfo(context);
        if (referrerInfo != null){
            return referrerInfo;
        }
        // Last fallback, so its result is returned even when it is null.
        referrerInfo = getXiaomiInfo(context);
        return referrerInfo;
    }

    /**
     * getMethod finds only public methods, inherited ones included, matching name and exact
     * parameter types. Lookup and invocation exceptions propagate to the caller.
     */
    public static Object invokeMethod(Class clazz, String methodName,Object obj,Class[] type, Object... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        Method method = clazz.getMethod(methodName,type);
        if (method == null){
            return null;
        }
        return method.invoke(obj, args);
    }

    private static ReferrerInfo getReflectInfo(Context context,String clazz,String methodName){
        ReferrerInfo referrerInfo = null;
        try {
            // Any failure here yields null, such as a missing class, constructor or method, or a
            // result of another type. Only an exception thrown inside the invoked method arrives
            // wrapped in InvocationTargetException, and only its cause is logged.
            Class<?> objClass = Class.forName(clazz);
            Object obj = objClass.getDeclaredConstructor().newInstance();
            referrerInfo = (ReferrerInfo)invokeMethod(objClass,methodName,obj,new Class[]{Context.class},context);
        } catch (Exception exception) {
            if ((exception instanceof InvocationTargetException)){
                Throwable cause = ((InvocationTargetException)exception).getCause();
                if (null != cause) {
                    LogUtils.e(TAG,cause.toString());
                }
            }
        }
        return referrerInfo;
    }

    private static ReferrerInfo getGoogleInfo(Context context){
        return getReflectInfo(context,"cn.thinkingdata.google.GooglePlatform","getReferrerInfo");
    }

    private static ReferrerInfo getHuaweiInfo(Context context){
        return getReflectInfo(context,"cn.thinkingdata.huawei.HuaweiPlatform","getReferrerInfo");
    }

    private static ReferrerInfo getSamsungInfo(Context context){
        return getReflectInfo(context,"cn.thinkingdata.samsung.SamsungPlatform","getReferrerInfo");
    }

    private static ReferrerInfo getXiaomiInfo(Context context){
        return getReflectInfo(context,"cn.thinkingdata.xiaomi.XiaomiPlatform","getReferrerInfo");
    }

    /**
     * The Meta module is never loaded unless both manifest values are non-empty. The outer
     * Throwable catch covers failures from getFbInfo other than NameNotFoundException.
     */
    private static ReferrerInfo getMetaInfo(Context context){
        try {
            getFbInfo(context);

            if (TextUtils.isEmpty(fbAppId)){
                return null;
            }

            if (TextUtils.isEmpty(fbKey)){
                return null;
            }

            ReferrerInfo referrerInfo = null;
            try {
                Class<?> objClass = Class.forName("cn.thinkingdata.meta.MetaPlatform");
                Object obj = objClass.getDeclaredConstructor().newInstance();
                // Uses the three-argument signature (Context, String, String), the second overload
                // declared in PlatformManager.
                referrerInfo = (ReferrerInfo)invokeMethod(objClass,"getReferrerInfo",obj,new Class[]{Context.class,String.class,String.class},context,fbAppId,fbKey);

            } catch (Exception ignored) {

            }
            return referrerInfo;
        } catch (Throwable e) {
            TDLog.e(TAG,"Meta Referrer get failed, throw " + e.getMessage());
            return null;
        }
    }

    /**
     * Reads the app's own manifest meta-data. Bundle.getString returns null for an absent key, and
     * getMetaInfo then returns null.
     */
    private static void getFbInfo(Context context) {
        PackageManager packageManager;
        try {
            packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            if (bundle != null) {
                fbAppId = bundle.getString("com.facebook.sdk.ApplicationId");
                fbKey = bundle.getString("com.facebook.sdk.referrer.Key");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }
}
