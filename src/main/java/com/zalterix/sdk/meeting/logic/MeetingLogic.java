/*
 * Turns a room's expiry text into one of three states and applies that state to row views.
 * dateType is the single decision point; dealWithVIP and dealWithNote both call it, so the two
 * views cannot disagree. A process-wide singleton holds only the application context, used to
 * format the note strings.
 */
package com.zalterix.sdk.meeting.logic;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.model.MyCommonMeeting;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Rules of a paid meeting room: by its expiry date it is valid (1), expires within
 * EXPIRE_SOON_DAYS (2) or has expired (3); the room rows show this with the VIP mark and a renew
 * note.
 */
public class MeetingLogic {
    public static final int DATE_VALID = 1;
    public static final int DATE_EXPIRE_SOON = 2;
    public static final int DATE_EXPIRED = 3;
    private static final int EXPIRE_SOON_DAYS = 7;
    private static final String[] DATE_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd"};
    private static MeetingLogic ins;
    private final Context context;

    private MeetingLogic(Context context) {
        // The application context is kept, so the singleton does not hold on to an activity; a
        // context passed to later getIns calls is ignored.
        this.context = context.getApplicationContext();
    }

    public static synchronized MeetingLogic getIns(Context context) {
        if (ins == null) {
            ins = new MeetingLogic(context);
        }
        return ins;
    }

    /**
     * Patterns are tried longest first because SimpleDateFormat.parse ignores trailing text: a
     * date-only pattern would accept a text with a time and drop the time. A text with minutes but
     * no seconds fails the first pattern and matches the second. A new formatter is made per
     * attempt since SimpleDateFormat is not thread-safe. The device time zone applies, and an
     * unmatched text gives null.
     */
    static Date parseDate(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        for (String f : DATE_FORMATS) {
            try {
                return new SimpleDateFormat(f, Locale.US).parse(text.trim());
            } catch (ParseException e) {
                // try the next format
            }
        }
        return null;
    }

    /** 1 valid (also when the room has no expiry date), 2 expires soon, 3 expired. */
    public int dateType(MyCommonMeeting meeting) {
        // A null meeting, an empty expiry or an unparseable one all count as valid.
        Date expire = meeting == null ? null : parseDate(meeting.getExpireTime());
        if (expire == null) {
            return DATE_VALID;
        }
        long now = System.currentTimeMillis();
        // The check is strict, so an expiry equal to the current millisecond falls through to the
        // soon branch with a difference of 0.
        if (expire.getTime() < now) {
            return DATE_EXPIRED;
        }
        // The window is 7 × 24 × 3600 × 1000 = 604,800,000 ms, kept in long arithmetic. An expiry
        // 3 days ahead (259,200,000 ms) gives 2, exactly 7 days still gives 2, and 8 days gives 1.
        if (expire.getTime() - now <= EXPIRE_SOON_DAYS * 24L * 3600 * 1000) {
            return DATE_EXPIRE_SOON;
        }
        return DATE_VALID;
    }

    /**
     * The VIP mark of a paid room; an expired room is greyed out. isTrial marks the small
     * (trial) rooms, which show no VIP mark.
     */
    public void dealWithVIP(MyCommonMeeting meeting, ImageView vipTip, ImageView photo, RelativeLayout layout, boolean isTrial) {
        boolean expired = dateType(meeting) == DATE_EXPIRED;
        // A trial room hides the mark, but its image, the photo dimming and the enabled state are
        // still set, so an expired trial room is also greyed out and disabled.
        vipTip.setVisibility(isTrial ? View.GONE : View.VISIBLE);
        vipTip.setImageResource(expired ? R.drawable.meeting_icon_vip_expired : R.drawable.meeting_icon_vip);
        photo.setAlpha(expired ? 0.5f : 1f);
        layout.setEnabled(!expired);
    }

    /** The renew note: the expiry date and the renew mark while the room expires soon or has expired. */
    public void dealWithNote(MyCommonMeeting meeting, TextView continueDate, ImageView continueIcon) {
        int type = dateType(meeting);
        // A valid room shows no note, and the note views are hidden explicitly so a recycled row
        // loses a note from an earlier room.
        if (type == DATE_VALID || meeting == null) {
            continueDate.setVisibility(View.GONE);
            continueIcon.setVisibility(View.GONE);
            return;
        }
        continueDate.setVisibility(View.VISIBLE);
        continueIcon.setVisibility(View.VISIBLE);
        // The expiry text is inserted as stored, not re-formatted, into the expired or expires-on
        // string resource.
        continueDate.setText(context.getString(type == DATE_EXPIRED ? R.string.meeting_room_label_expired
                : R.string.meeting_room_label_expire_on, meeting.getExpireTime()));
    }
}
