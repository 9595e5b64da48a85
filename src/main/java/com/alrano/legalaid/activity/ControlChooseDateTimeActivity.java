/*
 * Lets the user pick a consultation date on a month grid and one of up to six time slots, then
 * returns both to the caller as the activity result. onCreate wires the back and submit buttons, a
 * date-click listener and a radio-group listener, and each of these writes into the shared fields
 * sDate and sTime. It then sends a GET for calendar.json. When that response parses, it marks
 * workdays and holidays on the grid, fills and shows the slot buttons, and presets sDate to today.
 * Submit returns only once both fields hold a value.
 */
package com.alrano.legalaid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.norreren.calendar.component.MonthView;
import com.norreren.calendar.entity.CalendarInfo;
import com.norreren.calendar.views.GridCalendarView;
import com.alrano.legalaid.R;
import com.alrano.legalaid.base.BaseActivity;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelCalendar;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 来访咨询申请页
 */
public class ControlChooseDateTimeActivity extends BaseActivity {
    /**
     * Filled in from the layout by the matching ViewBinder; each field is null until that binder
     * runs.
     */
    @Bind(R.id.gridMonthView)
    GridCalendarView gridMonthView;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    @Bind(R.id.rgTime)
    RadioGroup rgTime;
    @Bind(R.id.rbTime1)
    RadioButton rbTime1;
    @Bind(R.id.rbTime2)
    RadioButton rbTime2;
    @Bind(R.id.rbTime3)
    RadioButton rbTime3;
    @Bind(R.id.rbTime4)
    RadioButton rbTime4;
    @Bind(R.id.rbTime5)
    RadioButton rbTime5;
    @Bind(R.id.rbTime6)
    RadioButton rbTime6;

    /**
     * Kept so the anonymous listeners and the HTTP callback can show toasts against this activity.
     */
    private Activity context;
    //选中日期、时间
    private String sDate = "";
    /**
     * Both stay empty until a date is tapped, a slot is checked, or the calendar response presets
     * sDate when no date was tapped yet; submit checks them in that order.
     */
    private String sTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the header views are looked up by id below.
        setContentView(R.layout.control_choose_datetime);
        context = this;

        TextView textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setText("来访咨询申请表");
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        // Back closes the screen without calling setResult, so the caller gets no date or time
        // extras.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date is checked first, so when both are empty only the date prompt is shown.
                if (sDate == "") {
                    Toast.makeText(context, "请选择日期", Toast.LENGTH_SHORT).show();
                } else if (sTime == "") {
                    Toast.makeText(context, "请选择时间", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("sDate", sDate);
                    intent.putExtra("sTime", sTime);
                    // The caller reads the pair from the "sDate" and "sTime" extras of this
                    // RESULT_OK intent.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        gridMonthView.setDateClick(new MonthView.IDateClick() {
            @Override
            public void onClickOnDate(int year, int month, int day) {
                // Built in year-month-day order with no zero padding. A later tap overwrites an
                // earlier one; the calendar response's preset to today does not replace it.
                sDate = year + "-" + month + "-" + day;
                Toast.makeText(context,
                        "选择了日期" + year + "-" + month + "-" + day,
                        Toast.LENGTH_SHORT).show();
            }
        });

        rgTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbTime1:
                        // The slot value is the button's visible text, which the calendar response
                        // sets; each case also echoes that text in a toast.
                        sTime = rbTime1.getText().toString();
                        Toast.makeText(context, rbTime1.getText(), Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.rbTime2:
                        sTime = rbTime2.getText().toString();
                        Toast.makeText(context, rbTime2.getText(), Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.rbTime3:
                        sTime = rbTime3.getText().toString();
                        Toast.makeText(context, rbTime3.getText(), Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.rbTime4:
                        sTime = rbTime4.getText().toString();
                        Toast.makeText(context, rbTime4.getText(), Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.rbTime5:
                        sTime = rbTime5.getText().toString();
                        Toast.makeText(context, rbTime5.getText(), Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.rbTime6:
                        sTime = rbTime6.getText().toString();
                        Toast.makeText(context, rbTime6.getText(), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });

        //加载工作日、节假日及可选时间段
        XutilsHttp.getInstance().get(HttpConfig.DomainPATH + "/calendar.json", null, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                // An empty body leaves the grid unmarked and the slot buttons unchanged; a null
                // model is skipped the same way.
                if (result.length() > 0) {
                    ModelCalendar model = JsonUtils.stringToObject(result, ModelCalendar.class);
                    if (model != null) {
                        // One Calendar object is reused: it is first read for today's date, then
                        // reset with setTime for every listed day.
                        Calendar mycal = Calendar.getInstance();
                        int curYear = mycal.get(Calendar.YEAR);
                        // Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 month used
                        // in sDate; for example, a raw value of 2 becomes 3.
                        int curMonth = mycal.get(Calendar.MONTH) + 1;
                        int curday = mycal.get(Calendar.DAY_OF_MONTH);
                        // Presets the selection to today, so submit passes the date check even if
                        // no day is tapped; a day tapped before this response is kept.
                        if (sDate.isEmpty()) {
                            sDate = curYear + "-" + curMonth + "-" + curday;
                        }

                        List<CalendarInfo> infos = new ArrayList<CalendarInfo>();
                        for (String item : model.getWorkday()) {
                            Date myDate = StringUtils.toShortDate(item);
                            mycal.setTime(myDate);
                            curYear = mycal.get(Calendar.YEAR);
                            curMonth = mycal.get(Calendar.MONTH) + 1;
                            curday = mycal.get(Calendar.DAY_OF_MONTH);

                            // Each workday string becomes a grid marker with an empty label and
                            // type 2; holidays below use type 1 on the same constructor.
                            CalendarInfo calendarInfo = new CalendarInfo(curYear, curMonth, curday, "", 2);
                            infos.add(calendarInfo);
                        }
                        for (String item : model.getHoliday()) {
                            Date myDate = StringUtils.toShortDate(item);
                            mycal.setTime(myDate);
                            curYear = mycal.get(Calendar.YEAR);
                            curMonth = mycal.get(Calendar.MONTH) + 1;
                            curday = mycal.get(Calendar.DAY_OF_MONTH);

                            CalendarInfo calendarInfo = new CalendarInfo(curYear, curMonth, curday, "", 1);
                            infos.add(calendarInfo);
                        }

                        // Slot i goes to button i+1. Entries past the sixth hit no case and are
                        // dropped, and buttons without an entry keep whatever text and visibility
                        // the layout gives them.
                        int count = model.getTime().size();
                        for (int i = 0; i < count; i++) {
                            switch (i) {
                                case 0:
                                    rbTime1.setText(model.getTime().get(i));
                                    rbTime1.setVisibility(View.VISIBLE);
                                    break;
                                case 1:
                                    rbTime2.setText(model.getTime().get(i));
                                    rbTime2.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    rbTime3.setText(model.getTime().get(i));
                                    rbTime3.setVisibility(View.VISIBLE);
                                    break;
                                case 3:
                                    rbTime4.setText(model.getTime().get(i));
                                    rbTime4.setVisibility(View.VISIBLE);
                                    break;
                                case 4:
                                    rbTime5.setText(model.getTime().get(i));
                                    rbTime5.setVisibility(View.VISIBLE);
                                    break;
                                case 5:
                                    rbTime6.setText(model.getTime().get(i));
                                    rbTime6.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                        // The markers reach the grid in one call, only after both lists have been
                        // collected.
                        gridMonthView.setCalendarInfos(infos);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure only dismissLoading runs; the grid, the slot buttons and sDate are
                // left as they were.
                dismissLoading();
            }
        });
    }
}
