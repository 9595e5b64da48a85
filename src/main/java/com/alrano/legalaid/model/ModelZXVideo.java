/*
 * Forms the request body for booking a video advice: the shared form plus its own token and String
 * uid, the chosen lawyer and the booked day and time slot, all write-only through setters.
 */
package com.alrano.legalaid.model;

/**
 * 视频咨询预约提交实体类
 * uid is a String in this request body.
 */
public class ModelZXVideo extends ModelZXForm {
    private String token;
    private String uid;
    private int lid;// 律师ID
    private String video_day;// 预约日期
    private String video_time;// 预约时间段

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    public void setVideo_day(String video_day) {
        this.video_day = video_day;
    }

    public void setVideo_time(String video_time) {
        this.video_time = video_time;
    }
}
