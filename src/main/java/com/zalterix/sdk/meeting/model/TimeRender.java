package com.zalterix.sdk.meeting.model;

import android.content.Context;

import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.meeting.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeRender {
	public static final String TAG = "TimeRender";

	/**
	 * Builds a fresh formatter on every call, using the default locale and time zone.
	 */
	public static String getDate(String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(new Date());
	}

	public static String getDate() {
		return getDate("yyyy-MM-dd HH:mm");
	}
	public static String getDate2() {

		return getDate("yyyy-MM-dd HH:mm:ss");
	}
	public static String getDate3() {

		return getDate("yyyy-MM-dd HH:mm:ss:SS");
	}
	public static String getDate4() {

		return getDate("MM-dd HH:mm:ss");
	}
	/**
	 * Compares against today's local midnight M. It returns 0 for the 24 hours before M, -1 at or
	 * after M, and 1 for anything earlier. For example, M-1 ms gives 0, M-86400000 gives 0, and
	 * M-86400001 gives 1.
	 */
	public static int isYeaterday(Date date) throws ParseException {
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date s = sdf.parse(sdf.format(d));
		if (s.getTime() - date.getTime() > 0 &&
				(s.getTime() - date.getTime()) <= (60 * 60 * 24 * 1000)) {
			return 0;
		}else if (s.getTime() - date.getTime() <= 0) {
			return -1;
		} else {
			return 1;
		}
	}
	/**
	 * Uses the same windows as isYeaterday. Yesterday gives the fixed label, today or later gives
	 * HH:mm, and older dates give month and day.
	 */
	public static String getDateFormat(long time) {
		SimpleDateFormat format = new SimpleDateFormat("M月d日");
		SimpleDateFormat format2 = new SimpleDateFormat("HH:mm", Locale.CHINESE);
		Date date = new Date(time);
		try {
			Date d = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date s = sdf.parse(sdf.format(d));

			if (s.getTime() - date.getTime() > 0 &&
					(s.getTime() - date.getTime()) <= (60 * 60 * 24 * 1000)) {
				return "昨天";
			} else if (s.getTime() - date.getTime() <= 0) {
					return format2.format(date);

			} else {
				return format.format(date);
			}


		} catch (Exception e) {
			Log.e(TAG, "EE-", e);
			return format.format(date);
		}
	}
	public static String getDateFormat(Context context, String str) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
		Date d1 = getDateFromString(str, "yyyy-MM-dd");

		try {
			Date d = new Date();
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
			Date d2 = sdf1.parse(sdf1.format(d));
			String s = "";
			// Both d1 and d2 are midnights, so this matches only when d1 is exactly one day after
			// today.
			if (d1.getTime() - d2.getTime() > 0 &&
					(d1.getTime() - d2.getTime()) <= (60 * 60 * 24 * 1000) ){
				if (context != null) {
					s = context.getString(R.string.meeting_main_cell_lab_tomorrow);
				} else {
					s = context.getString(R.string.meeting_main_cell_lab_tomorrow);
				}
				return s;
			}

			// The earlier check already took later dates, so this fires only when d1 equals today.
			if((d2.getTime() - d1.getTime()) <= 0
					&& (d2.getTime() - d1.getTime()) >= -(60 * 60 * 24 * 1000) ) {
				if (context != null) {
					s = context.getString(R.string.common_today);
				} else {
					s = context.getString(R.string.common_today);
				}
				return s;
			}

			s = sdf.format(d1);
			return s;

		} catch (Exception e) {
			Log.e(TAG, "EE-EE", e);
			return d1 == null ? str : sdf.format(d1);
		}
	}




	/**
	 * Returns null when dateString does not match formatStr. The error is logged, not thrown.
	 */
	public static Date getDateFromString(String dateString, String formatStr) {
		SimpleDateFormat sdf;
		Date date = null;
		sdf = new SimpleDateFormat(formatStr);
		try {
			date = sdf.parse(dateString);
		} catch (Exception localException) {
			Log.e(TAG, "EE-EE-EE", localException);
		}

		return date;
	}
	/**
	 * The input must be in yyyy-MM-dd HH:mm form. If it cannot be parsed, the original string is
	 * returned unchanged.
	 */
	public static String getStringFromString(String dateString,String formatStr) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		SimpleDateFormat sdf1 = new SimpleDateFormat(formatStr);
		try {
			dateString = sdf1.format(sdf.parse(dateString));
		} catch (Exception localException) {
			Log.e(TAG, "ee--ee-ee", localException);
		}

		return dateString;
	}




}
