package com.norreren.calendar.theme;

/**
 * Theme contract for the calendar day view. Sizes are plain ints (font sizes in dp per the field
 * notes), colors are packed ARGB ints.
 */
public interface IDayTheme{
    int smoothMode();//平滑模式SMOOTH_VERTICAL或SMOOTH_HORIZONTAL
    int dateHeight();//日期高度
    int sizeDay();//日期字体,dp
    int sizeDesc();//描述文字字体大小,dp
    int sizeDecor();//日期下划线粗细
    int colorDecor();//下划线颜色
    int colorSelectDay();//选中日期标注颜色
    int colorDesc();//日期描述文字颜色
    int colorToday();//今天日期颜色
    int colorSelectBG();//选中背景颜色
    int colorMonthView();//MonthView的背景色
    int colorUnEnable();//不可操作日期颜色
    int colorLine();//线颜色
    int colorRest();//休息颜色
    int colorWork();//上班颜色
    int colorWeekend();//周末颜色
    int colorWeekday();//平日颜色
}
