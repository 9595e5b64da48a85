/*
 * Holds the logged-in user: the uid and token, profile fields, and two display values, the
 * user-group flag and the unread count. Only realname, mobile, avatar and email have setters, so
 * they are the only fields the client can change in place. The rest keep the values the object was
 * built with, and no field is checked.
 */
package com.alrano.legalaid.model;

import com.alrano.legalaid.common.NotObfuscateInterface;

import java.io.Serializable;

/**
 * 登录用户实体类
 * uid is a String because it goes straight into request parameters.
 */
public class ModelUser implements Serializable, NotObfuscateInterface {
    private String uid;
    private String token;
    private String realname;
    private String mobile;
    private String id_number;
    private String nation;
    private String sex;
    private String avatar;
    private String email;
    private String ptype;// 用户组
    private int display;// 1 显示用户组
    private String login_time;
    /**
     * Kept as a String, not an int, so it must be parsed before any arithmetic, and it is null
     * when it was never filled.
     */
    private String mes_total;// 未读消息数

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getId_number() {
        return id_number;
    }

    public String getNation() {
        return nation;
    }

    public String getSex() {
        return sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPtype() {
        return ptype;
    }

    public int getDisplay() {
        return display;
    }

    public String getLogin_time() {
        return login_time;
    }

    public String getMes_total() {
        return mes_total;
    }
}
