package com.garriVex.common.util;

import android.os.Bundle;

/**
 * 从若干个 Bundle（通常是 Intent 的 extras 和 savedInstanceState）里读取值：
 * 后面的 Bundle 里有这个键时以后面的为准（保存的状态比启动参数新），都没有时返回默认值。
 */
public class BundleUtil {

    private static Bundle find(String key, Bundle... bundles) {
        Bundle found = null;
        if (bundles != null) {
            for (Bundle bundle : bundles) {
                if (bundle != null && bundle.containsKey(key)) {
                    found = bundle;
                }
            }
        }
        return found;
    }

    public static String getString(String key, String defaultValue, Bundle... bundles) {
        Bundle bundle = find(key, bundles);
        return bundle == null ? defaultValue : bundle.getString(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue, Bundle... bundles) {
        Bundle bundle = find(key, bundles);
        return bundle == null ? defaultValue : bundle.getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue, Bundle... bundles) {
        Bundle bundle = find(key, bundles);
        return bundle == null ? defaultValue : bundle.getLong(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue, Bundle... bundles) {
        Bundle bundle = find(key, bundles);
        return bundle == null ? defaultValue : bundle.getBoolean(key, defaultValue);
    }
}
