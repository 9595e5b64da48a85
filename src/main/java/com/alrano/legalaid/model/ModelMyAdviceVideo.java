package com.alrano.legalaid.model;

import com.alrano.legalaid.common.NotObfuscateInterface;

import java.io.Serializable;

/**
 * 我的视频咨询详情实体类
 * recheck, video, disremark and display are flags: 1 shows the matching part of the screen.
 */
public class ModelMyAdviceVideo implements Serializable, NotObfuscateInterface {
    private String status;// 状态文字
    private int status_id;
    private String type;// 咨询类型
    private String lawyer;
    private String name;
    private String sex;
    private String nationality;
    private String nation;
    private String id_number;
    private String other_number;
    private String link_address;
    private String link_phone;
    private String content;// 咨询内容
    private String case_type;// 案件类型
    private String reply_content;
    private String reply_man;
    private String reply_man_workplace;
    private String reply_time;
    private int display;// 1 显示答复
    private String video_start_time;
    private String video_end_time;
    private String video_check_remark;// 审核说明
    private int recheck;// 1 可更换律师
    private int video;// 1 可视频
    private int disremark;// 1 显示审核说明
    private String fish;// 视频号
    private int lid;// 律师ID
    private String phone;

    public String getStatus() {
        return status;
    }

    public int getStatus_id() {
        return status_id;
    }

    public String getType() {
        return type;
    }

    public String getLawyer() {
        return lawyer;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getNationality() {
        return nationality;
    }

    public String getNation() {
        return nation;
    }

    public String getId_number() {
        return id_number;
    }

    public String getOther_number() {
        return other_number;
    }

    public String getLink_address() {
        return link_address;
    }

    public String getLink_phone() {
        return link_phone;
    }

    public String getContent() {
        return content;
    }

    public String getCase_type() {
        return case_type;
    }

    public String getReply_content() {
        return reply_content;
    }

    public String getReply_man() {
        return reply_man;
    }

    public String getReply_man_workplace() {
        return reply_man_workplace;
    }

    public String getReply_time() {
        return reply_time;
    }

    public int getDisplay() {
        return display;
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
