/*
 * Describes one saved law firm as a mutable bean: an int id, text fields for the name, a time
 * text, the emblem address and the starting year, and a list of practice areas. The fields have
 * package access, and each accessor only reads or assigns its field. Values read null, or 0 for
 * rid, until they are set.
 */
package com.alrano.legalaid.model;

import com.alrano.legalaid.common.NotObfuscateInterface;

import java.io.Serializable;
import java.util.List;

/**
 * 我的收藏律师
 */
public class ModelFavLayer implements Serializable, NotObfuscateInterface {
    /**
     * rid:"律所ID",
     * name:"律所名称",
     * utime:"事务所成立0",
     * avatar:"所徽地址",
     * work_start_year:"工作开始年份",
     * good_area:["交通事故", "合同纠纷"]
     */
    int rid;
    String name;
    String utime;
    String avatar;
    /**
     * Held as text, so no arithmetic on the year happens here.
     */
    String work_start_year;
    /**
     * Holds area names such as the two shown in the sample; reads null until set.
     */
    List<String> good_area;

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getWork_start_year() {
        return work_start_year;
    }

    public void setWork_start_year(String work_start_year) {
        this.work_start_year = work_start_year;
    }

    /**
     * Returns the list itself rather than a copy, so changes made through it reach this object.
     */
    public List<String> getGood_area() {
        return good_area;
    }

    public void setGood_area(List<String> good_area) {
        this.good_area = good_area;
    }
}
