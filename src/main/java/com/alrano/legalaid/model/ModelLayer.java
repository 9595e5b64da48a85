/*
 * Describes one lawyer as a read-only set of profile, practice and record fields, filled from
 * outside since only getters exist. Counts and years such as ser_total, click and work_start_year
 * are Strings, so any arithmetic on them needs parsing first.
 */
package com.alrano.legalaid.model;

import com.alrano.legalaid.common.NotObfuscateInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 律师实体类
 * good_area never comes back null from its getter.
 */
public class ModelLayer implements Serializable, NotObfuscateInterface {
    /**
     * Being an int, id reads 0 when the source gives no value for it.
     */
    private int id;// 律师ID
    private String name;
    private String avatar;
    private String work_start_year;// 执业开始年份
    private String company_name;// 律所
    private String region;
    private String number;// 执业证号
    /**
     * Kept as text, these compare by characters, not by number: "9" sorts after "10".
     */
    private String ser_total;// 服务次数
    private String click;// 热度
    /**
     * Both int flags default to 0 when unset, so such a lawyer reads as not followed and not
     * online.
     */
    private int collect_status;// 1 已关注
    private int push;// 1 在线
    private String sex;
    private String birthday;
    private String nation;
    private String political_status;
    private String education;
    private String work_status;
    private String type;
    private List<String> good_area;// 擅长领域
    private String detail_desc;// 简介
    private String praise_info;// 表彰信息
    private String dishonesty_info;// 失信信息
    private String other_info;// 其他信息

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getWork_start_year() {
        return work_start_year;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getRegion() {
        return region;
    }

    public String getNumber() {
        return number;
    }

    public String getSer_total() {
        return ser_total;
    }

    public String getClick() {
        return click;
    }

    public int getCollect_status() {
        return collect_status;
    }

    public int getPush() {
        return push;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getNation() {
        return nation;
    }

    public String getPolitical_status() {
        return political_status;
    }

    public String getEducation() {
        return education;
    }

    public String getWork_status() {
        return work_status;
    }

    public String getType() {
        return type;
    }

    public List<String> getGood_area() {
        // The empty list is stored in the field, so later calls return that same list and adding
        // to it changes this object.
        if (good_area == null) {
            good_area = new ArrayList<String>();
        }
        return good_area;
    }

    public String getDetail_desc() {
        return detail_desc;
    }

    public String getPraise_info() {
        return praise_info;
    }

    public String getDishonesty_info() {
        return dishonesty_info;
    }

    public String getOther_info() {
        return other_info;
    }
}
