/*
 * Adds the video booking to the message detail: the lawyer, the booked start and end, the check
 * remark and the video number and phone, plus int flags that turn parts of the screen on. It also
 * inherits the form, status and reply fields, so one object carries the whole video advice detail.
 */
package com.alrano.legalaid.model;

/**
 * 我的视频咨询详情实体类
 * recheck, video, disremark and display are flags: 1 shows the matching part of the screen.
 */
public class ModelMyAdviceVideo extends ModelMyAdviceComment {
    private String lawyer;
    private String video_start_time;
    private String video_end_time;
    private String video_check_remark;// 审核说明
    /**
     * Like the other flags, this defaults to 0, so a missing value hides its part of the screen.
     */
    private int recheck;// 1 可更换律师
    private int video;// 1 可视频
    private int disremark;// 1 显示审核说明
    private String fish;// 视频号
    private int lid;// 律师ID
    private String phone;

    public String getLawyer() {
        return lawyer;
    }

    public String getVideo_start_time() {
        return video_start_time;
    }

    public String getVideo_end_time() {
        return video_end_time;
    }

    public String getVideo_check_remark() {
        return video_check_remark;
    }

    public int getRecheck() {
        return recheck;
    }

    public int getVideo() {
        return video;
    }

    public int getDisremark() {
        return disremark;
    }

    public String getFish() {
        return fish;
    }

    public int getLid() {
        return lid;
    }

    public String getPhone() {
        return phone;
    }
}
