/*
 * Formats exam scores to one decimal place and server time strings to minutes. All score overloads
 * funnel into the double version, and dateToStamp tries each known pattern in turn.
 */
package com.zenletix.module.exams.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Helpers of the exam screens. */
public class ExamUtils {

    /** A score to at most one decimal place, rounded half up: 85.0 is "85", 85.25 is "85.3". */
    public String getKeep1DecimalPoint(double value) {
        // Building from Double.toString keeps 0.35 as 0.35, so it rounds to 0.4; the raw double
        // lies just below that and would round to 0.3.
        java.math.BigDecimal d = new java.math.BigDecimal(Double.toString(value))
                .setScale(1, java.math.RoundingMode.HALF_UP).stripTrailingZeros();
        // stripTrailingZeros turns 80.0 into 8E+1 with scale -1; setScale(0) brings it back so the
        // text reads 80.
        return d.scale() < 0 ? d.setScale(0).toPlainString() : d.toPlainString();
    }

    public String getKeep1DecimalPoint(Double value) {
        return getKeep1DecimalPoint(value == null ? 0d : value.doubleValue());
    }

    public String getKeep1DecimalPoint(float value) {
        return getKeep1DecimalPoint(Double.parseDouble(Float.toString(value)));
    }

    private static final String[] SERVER_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm"
    };

    /**
     * A time as the server writes it, shown to the minute ("2019-05-21 10:30"). A number is read
     * as milliseconds since 1970; text in no known form is returned as it is.
     */
    public static String dateToStamp(String time) {
        if (time == null) {
            return "";
        }
        String s = time.trim();
        SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        if (s.matches("\\d{10,}")) {
            return out.format(new Date(Long.parseLong(s)));
        }
        for (String f : SERVER_FORMATS) {
            // A new formatter is made for each attempt, since SimpleDateFormat keeps parse state
            // and must not be shared across threads.
            SimpleDateFormat in = new SimpleDateFormat(f, Locale.getDefault());
            // Non-lenient parsing rejects a month 13 instead of rolling it over into the next
            // year.
            in.setLenient(false);
            try {
                Date d = in.parse(s);
                if (d != null) {
                    return out.format(d);
                }
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return s;
    }
}
