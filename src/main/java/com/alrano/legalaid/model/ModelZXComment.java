package com.alrano.legalaid.model;

/**
 * 留言咨询提交实体类
 * uid is an int in this request body.
 */
public class ModelZXComment extends ModelZXForm {
    private String token;
    private int uid;

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
