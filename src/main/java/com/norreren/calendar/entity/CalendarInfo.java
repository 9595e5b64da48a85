package com.norreren.calendar.entity;

/**
 * A marked day of the calendar: month is one-based (1 to 12); restType 1 is a holiday (rest day),
 * 2 a workday; desc is a short label shown under the day, and may be empty.
 */
public class CalendarInfo {
    public int year;
    public int month;
    public int day;
    public String desc;
    public int restType;

    public CalendarInfo(int year, int month, int day, String desc, int restType) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.desc = desc;
        this.restType = restType;
    }
}
