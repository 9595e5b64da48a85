/*
 * Builds a month calendar view out of plain layouts: a title bar with previous and next buttons
 * around a centred title, a row of seven weekday names, and a MonthView grid filling the remaining
 * height. The MonthView holds the shown year and month, and the bar's buttons move it through
 * showMonth. showMonth then rewrites the title from whatever MonthView reports. Marked days and
 * the tap listener are passed straight through to the MonthView, so they can be set at any time
 * after construction.
 */
package com.norreren.calendar.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norreren.calendar.component.MonthView;
import com.norreren.calendar.entity.CalendarInfo;
import com.norreren.calendar.utils.DateUtils;

import java.util.List;

/**
 * A month calendar: a title bar with the year and month and buttons for the month before and
 * after, a row of weekday names, and the month's day grid (MonthView). Starts at the current
 * month; marked days come from setCalendarInfos, taps go to the IDateClick.
 */
public class GridCalendarView extends LinearLayout {
    private final MonthView monthView;
    private final TextView tvTitle;

    public GridCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Converts 10 dp to whole pixels for the current screen density; half of it pads the
        // weekday row and all of it pads the bar's texts.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView tvPrev = newBarText(context, "〈 上月", pad);
        tvTitle = newBarText(context, "", pad);
        TextView tvNext = newBarText(context, "下月 〉", pad);
        bar.addView(tvPrev, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 gives the title all the width left after the two buttons, so it
        // stays centred between them whatever their text widths.
        bar.addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(tvNext, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout week = new LinearLayout(context);
        week.setOrientation(HORIZONTAL);
        // Each of the seven names gets width 0 and weight 1, splitting the row into equal columns
        // that line up with a seven-column grid below; DateUtils.getWeekName decides which weekday
        // comes first.
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(context);
            name.setText(DateUtils.getWeekName(i));
            name.setGravity(Gravity.CENTER);
            name.setTextColor(Color.parseColor("#888888"));
            name.setPadding(0, pad / 2, 0, pad / 2);
            week.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        monthView = new MonthView(context);
        // Height 0 with weight 1 lets the grid take whatever height the bar and weekday row leave
        // over.
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        tvPrev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(-1);
            }
        });
        tvNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(1);
            }
        });
        // Delta 0 keeps MonthView's current month and only fills the title; it must come after
        // monthView and tvTitle are assigned, since showMonth reads both.
        showMonth(0);
    }

    private static TextView newBarText(Context context, String text, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /** Moves the shown month by delta months and updates the title. */
    private void showMonth(int delta) {
        // Months are counted from the year's start with a zero-based month, so division and
        // remainder carry across year ends: in year Y, month 0 with delta -1 gives total Y*12-1,
        // which becomes year Y-1 and month 11.
        int total = monthView.getYear() * 12 + monthView.getMonth() + delta;
        monthView.setMonth(total / 12, total % 12);
        // getMonth is zero-based here, so one is added before it is turned into the month's name.
        tvTitle.setText(monthView.getYear() + "年" + DateUtils.getMonthCnName(monthView.getMonth() + 1) + "月");
    }

    public void setDateClick(MonthView.IDateClick dateClick) {
        monthView.setDateClick(dateClick);
    }

    public void setCalendarInfos(List<CalendarInfo> calendarInfos) {
        monthView.setCalendarInfos(calendarInfos);
    }
}
