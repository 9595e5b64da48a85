/*
 * Builds a 6×7 grid of TextViews once, then repaints it in refresh whenever the month, the
 * calendar infos or the selection change. refresh maps each cell index to a day of the shown month
 * and picks the day's label and colour from the matching CalendarInfo, today's date and the
 * selection. It also tags each cell with its day, so the one click handler knows which day was
 * tapped. The month is zero-based inside the view but one-based in CalendarInfo and in the
 * IDateClick callback.
 */
package com.norreren.calendar.component;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norreren.calendar.entity.CalendarInfo;
import com.norreren.calendar.theme.IDayTheme;
import com.norreren.calendar.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One month as a grid of day cells, six weeks of seven days from Sunday. Each day is a TextView
 * whose text starts with the day number (a holiday adds "休", a workday "班", or the info's own
 * label) and whose content description is "year-month-day"; a tap selects the day and calls
 * IDateClick with a one-based month. Colours come from an IDayTheme.
 */
public class MonthView extends LinearLayout {
    private final IDayTheme theme = new DefaultDayTheme();
    /**
     * The index is row * 7 + col, so index mod 7 is the column: 0 is Sunday and 6 is Saturday.
     */
    private final TextView[] cells = new TextView[42];
    private List<CalendarInfo> calendarInfos = new ArrayList<>();
    private IDateClick dateClick;
    /** Shown month; month is zero-based like Calendar.MONTH. */
    private int year;
    private int month;
    private int selYear;
    /**
     * -1 never equals a zero-based month, so no day is selected until the first tap.
     */
    private int selMonth = -1;
    private int selDay;

    public MonthView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(theme.colorMonthView());
        // Minimum cell height comes from theme.dateHeight in dp; at density 2, 44 dp gives 88 px.
        int cellHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, theme.dateHeight(),
                getResources().getDisplayMetrics());
        for (int row = 0; row < 6; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (int col = 0; col < 7; col++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_DIP, theme.sizeDay());
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only cells that hold a day carry an Integer tag; blank cells have a null
                        // tag and are ignored.
                        Object day = v.getTag();
                        if (day instanceof Integer) {
                            onDayClick((Integer) day);
                        }
                    }
                });
                cell.setMinHeight(cellHeight);
                cells[row * 7 + col] = cell;
                line.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            }
            // Rows share the height this view is given, and are at least one cell high otherwise.
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
        // The view opens on the current month.
        Calendar today = Calendar.getInstance();
        setMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH));
    }

    public void setDateClick(IDateClick dateClick) {
        this.dateClick = dateClick;
    }

    public void setCalendarInfos(List<CalendarInfo> infos) {
        // The list is kept, not copied, and must not be null because findInfo iterates it. Later
        // changes to the list show only after the next refresh.
        calendarInfos = infos;
        refresh();
    }

    /** Shows a month; month is zero-based like Calendar.MONTH. */
    public void setMonth(int year, int month) {
        this.year = year;
        this.month = month;
        refresh();
    }

    public int getYear() {
        return year;
    }

    /** The shown month, zero-based. */
    public int getMonth() {
        return month;
    }

    private void onDayClick(int day) {
        // The selection remembers its own year and month, so it stays highlighted only while that
        // month is shown.
        selYear = year;
        selMonth = month;
        selDay = day;
        // Repaints first, so the old highlight is cleared and the new one drawn.
        refresh();
        if (dateClick != null) {
            dateClick.onClickOnDate(year, month + 1, day);
        }
    }

    private CalendarInfo findInfo(int day) {
        for (CalendarInfo info : calendarInfos) {
            // CalendarInfo months are one-based, hence month + 1. The whole list is scanned for
            // each day, and the first match wins.
            if (info.year == year && info.month == month + 1 && info.day == day) {
                return info;
            }
        }
        return null;
    }

    private void refresh() {
        Calendar today = Calendar.getInstance();
        // offset is the number of blank cells before day 1, and day = i - offset + 1. With offset
        // 3, cell 3 shows day 1 and a 31-day month ends at cell 33.
        int offset = DateUtils.getFirstDayWeek(year, month) - 1;
        int days = DateUtils.getMonthDays(year, month);
        int descSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, theme.sizeDesc(),
                getResources().getDisplayMetrics());
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int day = i - offset + 1;
            // Cells before day 1 or after the last day are cleared and made unclickable.
            if (day < 1 || day > days) {
                cell.setText("");
                cell.setTag(null);
                cell.setContentDescription(null);
                cell.setClickable(false);
                cell.setBackgroundColor(Color.TRANSPARENT);
                continue;
            }
            CalendarInfo info = findInfo(day);
            String label = "";
            // Colour precedence, from lowest to highest: weekend or weekday, then rest or work
            // from the info, then today, then the selection applied below.
            int color = (i % 7 == 0 || i % 7 == 6) ? theme.colorWeekend() : theme.colorWeekday();
            if (info != null) {
                boolean rest = info.restType == 1;
                // A non-empty desc wins; otherwise restType 1 gives "休" and any other value gives
                // "班".
                label = info.desc != null && info.desc.length() > 0 ? info.desc : (rest ? "休" : "班");
                color = rest ? theme.colorRest() : theme.colorWork();
            }
            if (year == today.get(Calendar.YEAR) && month == today.get(Calendar.MONTH)
                    && day == today.get(Calendar.DAY_OF_MONTH)) {
                color = theme.colorToday();
            }
            String dayText = String.valueOf(day);
            SpannableString text = new SpannableString(label.length() > 0 ? dayText + "\n" + label : dayText);
            if (label.length() > 0) {
                // The label line is set in descSize pixels, starting after the newline; for
                // "12\n休" the span covers index 3 to 4.
                text.setSpan(new AbsoluteSizeSpan(descSize), dayText.length() + 1, text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // True only when the shown year and month are the selected ones.
            boolean selected = year == selYear && month == selMonth && day == selDay;
            cell.setText(text);
            cell.setTag(day);
            cell.setContentDescription(year + "-" + (month + 1) + "-" + day);
            cell.setClickable(true);
            cell.setSelected(selected);
            cell.setTextColor(selected ? theme.colorSelectDay() : color);
            cell.setBackgroundColor(selected ? theme.colorSelectBG() : Color.TRANSPARENT);
        }
    }

    /** Told which day was tapped; month is one-based (1 to 12). */
    public interface IDateClick {
        void onClickOnDate(int year, int month, int day);
    }

    /** The colours and sizes of the days. */
    private static class DefaultDayTheme implements IDayTheme {
        @Override
        public int smoothMode() {
            return 0;
        }

        @Override
        public int dateHeight() {
            // Read in dp by the constructor as each cell's minimum height.
            return 44;
        }

        @Override
        public int sizeDay() {
            // Applied in dp as each day number's text size.
            return 15;
        }

        @Override
        public int sizeDesc() {
            // Read in dp by refresh and turned into pixels for the label's AbsoluteSizeSpan.
            return 10;
        }

        @Override
        public int sizeDecor() {
            return 2;
        }

        @Override
        public int colorDecor() {
            return Color.parseColor("#1E5AA8");
        }

        @Override
        public int colorSelectDay() {
            return Color.WHITE;
        }

        @Override
        public int colorDesc() {
            return Color.parseColor("#888888");
        }

        @Override
        public int colorToday() {
            return Color.parseColor("#1E88E5");
        }

        @Override
        public int colorSelectBG() {
            return Color.parseColor("#1E5AA8");
        }

        @Override
        public int colorMonthView() {
            return Color.WHITE;
        }

        @Override
        public int colorUnEnable() {
            return Color.parseColor("#CCCCCC");
        }

        @Override
        public int colorLine() {
            return Color.parseColor("#E0E0E0");
        }

        @Override
        public int colorRest() {
            return Color.parseColor("#E53935");
        }

        @Override
        public int colorWork() {
            return Color.parseColor("#43A047");
        }

        @Override
        public int colorWeekend() {
            return Color.parseColor("#FB8C00");
        }

        @Override
        public int colorWeekday() {
            return Color.parseColor("#333333");
        }
    }
}
