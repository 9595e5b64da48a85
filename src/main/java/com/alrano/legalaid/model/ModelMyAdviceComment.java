package com.alrano.legalaid.model;

import com.alrano.legalaid.common.NotObfuscateInterface;

import java.io.Serializable;

/**
 * 我的留言咨询详情实体类
 */
public class ModelMyAdviceComment implements Serializable, NotObfuscateInterface {
    private String status;// 状态文字
    private int status_id;
    private String type;// 咨询类型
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

    public String getStatus() {
        return status;
    }

    public int getStatus_id() {
        return status_id;
    }

    public String getType() {
        return type;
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
}
