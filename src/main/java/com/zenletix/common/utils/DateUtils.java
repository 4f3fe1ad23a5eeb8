package com.zenletix.common.utils;

import com.zalterix.log.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Patterns run from most to least precise. Parsing ignores trailing text, so a looser pattern
     * tried first would accept a longer string and drop its seconds. Returns null if none match; a
     * null input is also caught and returns null.
     */
    public Date getTimeFromStr(String time) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.CHINA);
        Date date;
        try {
            date = fmt.parse(time);
            return date;
        } catch (Exception e) {
            // 怎么处理？ 吞了，Continue。
        }

        fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            date = fmt.parse(time);
            return date;
        } catch (Exception e) {
            // 怎么处理？ 吞了，Continue。
        }

        fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            date = fmt.parse(time);
            return date;
        } catch (Exception e) {
            // 怎么处理？ 吞了，Continue。
        }
        return null;
    }

    /**
     * 将时间字符串格式化为不带年份的 MM-dd HH:mm
     *
     * @param date
     * @return
     */
    public String getNoYearDate(String date) {
        // Null or empty input returns an empty string.
        if (date == null || "".equals(date)) {
            return "";
        }
        Date date1 = getTimeFromStr(date);
        if (date1 == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        return format.format(date1);
    }

    public String updateTimeBeforeExamStart(long mss) {
        String DateTime = "";

        // Days are folded into hours. For example, 90061000 ms (1d 1h 1m 1s) gives "25:01:01".
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss - (days * (1000 * 60 * 60 * 24)))
                / (1000 * 60 * 60);
        long minutes = (mss - (days * (1000 * 60 * 60 * 24))
                - (hours * (1000 * 60 * 60)))
                / (1000 * 60);
        long seconds = (mss - (days * (1000 * 60 * 60 * 24))
                - (hours * (1000 * 60 * 60)) - (minutes * (1000 * 60)))
                / 1000;

        DateTime += "" + ((hours + (24 * days)) < 10 ? "0" + (hours + (24 * days)) : (hours + (24 * days))) + ":";
        DateTime += "" + (minutes < 10 ? "0" + (minutes) : minutes) + ":";
        DateTime += "" + (seconds < 10 ? "0" + (seconds) : seconds) + "";

        return DateTime;
    }

    public String updateTimeBeforeCountDown(long mss) {
        String DateTime = "";

        // Whole hours are discarded. For example, 3725000 ms gives minutes 2 and seconds 5, which
        // produces "02%s05%s". The %s markers are left for String.format to fill.
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;

        DateTime += "" + (minutes < 10 ? "0" + minutes : minutes) + "%s" + (seconds < 10 ? "0" + seconds : seconds) + "%s";
        return DateTime;
    }
    /**
     * 将字符串转为时间戳
     */
    public static long getStringToDate(String dateString, String dateFormat) {
        // When parsing fails, the current time is returned.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date date = new Date();
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            Log.e(e.getMessage());
        }
        return date.getTime();
    }


    /**
     * 将小时数或 时:分:秒 格式的字符串转成毫秒数
     */
    public static long getStringToMillis(String source) {
        // Without a colon, the input is whole hours: "2" gives 7200000. The arithmetic is int, so
        // inputs above about 596 hours overflow.
        if(!source.contains(":")){
           return Integer.parseInt(source)*60*60*1000;
        }
        // Expects exactly h:m:s. For example, "01:30:15" gives 5415000. With a single colon, last
        // is -1 and substring throws.
        int first = source.indexOf(":");
        int last = source.indexOf(":",first + 1);
        int hour = Integer.parseInt(source.substring(0,first));
        int minute = Integer.parseInt(source.substring(first + 1,last));
        int second = Integer.parseInt(source.substring(last + 1));
        return ((hour * 60 * 60) + (minute * 60) + second) * 1000;
    }



}
