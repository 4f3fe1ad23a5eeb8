/*
 * Callbacks through which the calendar views report a chosen day, a turned page and their first
 * built page to one listener.
 */
package com.zenletix.calendar;

/**
 * Told by the month and week calendars of a day tapped (or selected in code), of a page turned,
 * and when the month calendar has built its first page. Months are 0-based, as in Calendar.MONTH.
 */
public interface OnCalendarClickListener {
    void onClickDate(int year, int month, int day);

    void onPageChange(int year, int month, int day);

    void loadComplete();
}
