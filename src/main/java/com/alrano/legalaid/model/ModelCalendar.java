package com.alrano.legalaid.model;

import com.alrano.legalaid.common.NotObfuscateInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频预约日历实体类（calendar.json）
 * Dates are "yyyy-MM-dd" texts; time holds up to six time slots. The getters never return null.
 */
public class ModelCalendar implements Serializable, NotObfuscateInterface {
    private List<String> workday;// 调休工作日
    private List<String> holiday;// 节假日
    private List<String> time;// 可选时间段

    public List<String> getWorkday() {
        if (workday == null) {
            workday = new ArrayList<String>();
        }
        return workday;
    }

    public List<String> getHoliday() {
        if (holiday == null) {
            holiday = new ArrayList<String>();
        }
        return holiday;
    }

    public List<String> getTime() {
        if (time == null) {
            time = new ArrayList<String>();
        }
        return time;
    }
}
