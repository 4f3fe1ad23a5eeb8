package com.zalterix.sdk.xuanke.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.zalterix.sdk.xuanke.data.AppContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 获得手机型号，手机号，运营商信息等一系列信息
 */
public class SIMCardInfo implements Serializable {

    private TelephonyManager telephonyManager;
    private String IMSI;

    public SIMCardInfo(Context context) {

        telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

    }

    /**
     * 获得手机号码
     *
     * @return
     */
    public String getNativePhoneNumber() {
        String NativePhoneNumber = null;
        NativePhoneNumber = telephonyManager.getLine1Number();
        return NativePhoneNumber;
    }

    /**
     * 获取运营商名称
     *
     * @return
     */
    public String getProvidersName() {
        // The first five IMSI digits are MCC plus MNC, and 460 is China's country code. A null
        // IMSI or any other prefix yields 未知.
        String ProvidersName = "未知";
        IMSI = telephonyManager.getSubscriberId();
        if (IMSI == null) {
            return ProvidersName;
        }
        if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
            ProvidersName = "中国移动";
        } else if (IMSI.startsWith("46001")) {
            ProvidersName = "中国联通";
        } else if (IMSI.startsWith("46003")) {
            ProvidersName = "中国电信";
        }
        return ProvidersName;
    }

    public static String getMobileAllInfo(Context context) {
        SIMCardInfo siminfo = new SIMCardInfo(context);
        String phoneType = Build.MODEL;// 手机型号
        String androidType = Build.VERSION.SDK;// 手机SDK版本
        String phoneFac = Build.BRAND;// 手机品牌（系统定制商）
        String androidVer = Build.VERSION.RELEASE;//手机系统版本

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();

        String PhoneNumber = "没有权限获取";
        String ProvidersName = "没有权限获取";

        // These telephony reads can throw without phone permission. The placeholder remains for
        // any value not yet read when that happens, and a null number is appended as the text
        // "null".
        try {
            PhoneNumber = siminfo.getNativePhoneNumber();
            ProvidersName = siminfo.getProvidersName();
        } catch (Exception e) {
        }

        StringBuilder sb = new StringBuilder();
        // Output format: a timestamp line, then one "\n label:value" line per field, then a
        // trailing newline.
        sb.append("(" + Utils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss") + ")");
        sb.append("\n 手机型号:(" + phoneFac + ")" + phoneType);
        sb.append("\n SDK版本:" + androidType);
        sb.append("\n 系统版本:" + androidVer);
        sb.append("\n 软件版本:" + AppContext.versionCode);
        sb.append("\n CPU:" + Utils.getCpuName());
        sb.append("\n 电话号码:" + PhoneNumber);
        sb.append("\n 运营商:" + ProvidersName);
        // With no active network, both the type and the extra info show 未知.
        sb.append("\n 联网方式:" + (info == null ? "未知" : info.getTypeName()) + "(" + (info == null ? "未知" : info.getExtraInfo()) + ")");
        sb.append("\n");
        return sb.toString();
    }

    /**
     * Returns exactly two entries, in this order: [brand, system version]. The phone number and
     * provider are read but not included.
     */
    public static List<String> getMobileDeviceOS(Context context) {
        SIMCardInfo siminfo = new SIMCardInfo(context);
        String phoneFac = Build.BRAND;// 手机品牌（系统定制商）
        String androidVer = Build.VERSION.RELEASE;//手机系统版本

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();

        String PhoneNumber = "没有权限获取";
        String ProvidersName = "没有权限获取";


        try {
            PhoneNumber = siminfo.getNativePhoneNumber();
            ProvidersName = siminfo.getProvidersName();
        } catch (Exception e) {
        }

        List<String> list = new ArrayList<>();
        list.add(phoneFac);
        list.add(androidVer);
        return list;
    }


}
