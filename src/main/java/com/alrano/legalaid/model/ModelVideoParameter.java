/*
 * Gathers what a video call needs: the user (uid, token, realname), the video number, the lawyer
 * id and phone, and the record the call belongs to. It is filled through setters. token, lid and
 * phone have no getter, so no method of this class reads them back.
 */
package com.alrano.legalaid.model;

import com.alrano.legalaid.common.NotObfuscateInterface;

import java.io.Serializable;

/**
 * 发起视频所需参数
 * aid is the aid application id and advid the advice id; 0 means none.
 */
public class ModelVideoParameter implements Serializable, NotObfuscateInterface {
    private String uid;
    private String token;
    private String realname;
    private String fish;// 视频号
    /**
     * Stays at the default 0 when the call is not for an aid application; advid follows the same
     * rule for advice.
     */
    private int aid;
    private int advid;
    private int lid;
    private String phone;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getFish() {
        return fish;
    }

    public void setFish(String fish) {
        this.fish = fish;
    }

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public int getAdvid() {
        return advid;
    }

    public void setAdvid(int advid) {
        this.advid = advid;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
