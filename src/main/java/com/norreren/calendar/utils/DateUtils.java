/*
 * Calendar helpers for month lengths, the weekday of a month's first day, and Chinese names for
 * weekdays and months. getMonthDays and getFirstDayWeek take zero-based months like
 * java.util.Calendar, while getMonthCnName takes one-based months. getWeekName counts Sunday as 0,
 * whereas getFirstDayWeek returns Calendar's 1 for Sunday through 7 for Saturday.
 */
package com.norreren.calendar.utils;

import java.util.Calendar;

public class DateUtils {

    /**
     * The zero-based month is shifted by one so the switch works on calendar month numbers.
     * February follows the Gregorian leap rule: year 2000 gives 29, and 1900 gives 28 because it
     * is divisible by 100 but not by 400. A month outside 0 to 11 returns -1.
     */
    public static int getMonthDays(int year, int month) {
        switch (month+1){
            case 2:{
                return year%4==0&&year%100!=0||year%400==0?29:28;//判断闰年
            }
            case 4:
            case 6:
            case 9:
            case 11:{
                return 30;
            }
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:{
                return 31;
            }
            default:{
                return -1;
            }
        }
    }

    //获取月份的第一天是星期几
    public  static  int getFirstDayWeek(int year, int month){
        // Only year, month and day are set, so the current time of day remains but does not change
        // the weekday. Because Calendar is lenient by default, month 12 rolls over into January of
        // the next year.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year,month,1);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static String getWeekName(int week) {
        switch (week) {
            case 0:{
                return "周日";
            }
            case 1: {
                return "周一";
            }
            case 2: {
                return "周二";
            }
            case 3: {
                return "周三";
            }
            case 4: {
                return "周四";
            }
            case 5: {
                return "周五";
            }
            case 6: {
                return "周六";
            }
        }
        // A value outside 0 to 6 gives an empty string.
        return "";
    }

    public static String getMonthCnName(int month){
        switch (month){
            case 1:{
                return "一";
            }
            case 2:{
                return "二";
            }
            case 3:{
                return "三";
            }
            case 4:{
                return "四";
            }
            case 5:{
                return "五";
            }
            case 6:{
                return "六";
            }
            case 7:{
                return "七";
            }
            case 8:{
                return "八";
            }
            case 9:{
                return "九";
            }
            case 10:{
                return "十";
            }
            case 11:{
                return "十一";
            }
            case 12:{
                return "十二";
            }
        }
        // A value outside 1 to 12 gives an empty string, so a zero-based month of 0 gets no name.
        return "";
    }

}
