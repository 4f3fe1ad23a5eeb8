/*
 * Keeps one event per meeting in the platform calendar provider and tags each event with the link
 * prefix plus the meeting id, so later calls can find it by that value. writeEvent inserts the
 * event into the first visible calendar and adds a 10-minute alert reminder. updateEvent looks the
 * event up first and falls back to writeEvent. delEvent removes every event carrying the meeting's
 * link. initCalendarAccount adds a local calendar when no visible one exists, so that writeEvent
 * has somewhere to write. A missing calendar permission shows only as a -1 or 0 result, because
 * each method catches SecurityException.
 */
package com.zalterix.sdk.meeting.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Keeps a meeting in the phone's calendar: one event per meeting, found again by the meeting id
 * (kept in the event's app link), with a reminder 10 minutes before.
 */
public class SystemCalendarUtils {
    /**
     * Joined with the meeting id, this forms the CUSTOM_APP_URI value that findEvent and delEvent
     * match exactly; for example, meeting id "123" is stored as APP_URI + "123".
     */
    private static final String APP_URI = "zenletix-meeting://";
    private static final int REMIND_MINUTES = 10;

    /** @return the new event's id, or -1 when there is no calendar or no permission */
    public static long writeEvent(Context context, String meetingId, String title, String description, String location, long startMillis, long endMillis) {
        long calendarId = getCalendarId(context);
        // With no visible calendar, or no permission to read calendars, the method returns -1
        // before anything is written.
        if (calendarId < 0) {
            return -1;
        }
        try {
            ContentValues values = eventValues(meetingId, title, description, location, startMillis, endMillis);
            // eventValues leaves out the calendar, so it is set here for inserts only, and an
            // update keeps the event in its calendar.
            values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            Uri uri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
            if (uri == null) {
                return -1;
            }
            // The new row's id is the last path segment of the uri the provider returns.
            long eventId = ContentUris.parseId(uri);
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
            reminder.put(CalendarContract.Reminders.MINUTES, REMIND_MINUTES);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // The event id is returned whatever this reminder insert gives back.
            context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            return eventId;
        } catch (SecurityException e) {
            return -1;
        }
    }

    /** Changes the meeting's event, or writes it when there is none; the event's id or -1. */
    public static long updateEvent(Context context, String meetingId, String title, String description, String location, long startMillis, long endMillis) {
        // A meeting with no tagged event, or a calendar that cannot be read, goes to writeEvent
        // and gets a new event.
        long eventId = findEvent(context, meetingId);
        if (eventId < 0) {
            return writeEvent(context, meetingId, title, description, location, startMillis, endMillis);
        }
        try {
            ContentValues values = eventValues(meetingId, title, description, location, startMillis, endMillis);
            Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
            // Every stored field except the calendar is overwritten; when no row changes, the
            // result is -1 instead of the id.
            return context.getContentResolver().update(uri, values, null, null) > 0 ? eventId : -1;
        } catch (SecurityException e) {
            return -1;
        }
    }

    /** @return how many events were deleted */
    public static int delEvent(Context context, String meetingId) {
        try {
            // The match is on the full link, so every event of this meeting goes and other
            // meetings' events stay; the result may be 0.
            return context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events.CUSTOM_APP_URI + "=?", new String[]{APP_URI + meetingId});
        } catch (SecurityException e) {
            return 0;
        }
    }

    /**
     * Insert and update both use this, so they store the same fields. The time zone is the
     * device's current one, and HAS_ALARM is set because writeEvent adds a reminder.
     */
    private static ContentValues eventValues(String meetingId, String title, String description, String location, long startMillis, long endMillis) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DESCRIPTION, description);
        values.put(CalendarContract.Events.EVENT_LOCATION, location);
        values.put(CalendarContract.Events.DTSTART, startMillis);
        values.put(CalendarContract.Events.DTEND, endMillis);
        values.put(CalendarContract.Events.HAS_ALARM, 1);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Events.CUSTOM_APP_URI, APP_URI + meetingId);
        return values;
    }

    private static long findEvent(Context context, String meetingId) {
        // When several events carry the same link, only the first row's id is returned;
        // try-with-resources closes the cursor, and a null cursor is allowed.
        try (Cursor c = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID}, CalendarContract.Events.CUSTOM_APP_URI + "=?",
                new String[]{APP_URI + meetingId}, null)) {
            if (c != null && c.moveToFirst()) {
                return c.getLong(0);
            }
        } catch (SecurityException e) {
            // no calendar permission
        }
        return -1;
    }

    /**
     * The account name and owner of the local calendar, repeated in the insert uri's query
     * parameters, which must match the row's account values.
     */
    private static final String ACCOUNT_NAME = "meeting@zenletix";

    /**
     * Makes sure there is a calendar to write meetings to: when the phone has none, a local one
     * is added. Returns its id, or -1 (no permission).
     */
    public static long initCalendarAccount(Context context) {
        long id = getCalendarId(context);
        // An existing visible calendar of any account is reused, so the local calendar is added
        // only on a phone with no visible calendar.
        if (id >= 0) {
            return id;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Calendars.NAME, "meetings");
            values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
            values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
            values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "Meetings");
            values.put(CalendarContract.Calendars.VISIBLE, 1);
            values.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFF2E8AE6);
            values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
            values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
            values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
            values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
            // The provider lets only sync adapters create calendars, so the uri carries the
            // sync-adapter flag and the same account name and type as the row.
            Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                    .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                    .build();
            Uri created = context.getContentResolver().insert(uri, values);
            return created == null ? -1 : ContentUris.parseId(created);
        } catch (SecurityException e) {
            return -1;
        }
    }

    private static long getCalendarId(Context context) {
        ContentResolver resolver = context.getContentResolver();
        try (Cursor c = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, CalendarContract.Calendars.VISIBLE + "=1", null, null)) {
            if (c != null && c.moveToFirst()) {
                return c.getLong(0);
            }
        } catch (SecurityException e) {
            // no calendar permission
        }
        return -1;
    }
}
