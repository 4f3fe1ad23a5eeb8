/*
 * The two states a collapsible calendar can be in: a full month or a single week.
 */
package com.zenletix.calendar.schedule;

/** The calendar's state: the whole month open, or closed down to one week. */
public enum ScheduleState {
    OPEN, CLOSE
}
