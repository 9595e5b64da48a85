/*
 * Holds one news item: read-only text, the image address and the HTML body, plus status. status is
 * the only field with a setter, so the client can flip the saved state shown on screen.
 */
package com.alrano.legalaid.model;

import com.alrano.legalaid.common.NotObfuscateInterface;

import java.io.Serializable;

/**
 * 资讯实体类
 * status: 0 未收藏, 1 已收藏; content is HTML.
 */
public class ModelNews implements Serializable, NotObfuscateInterface {
    private int id;
    private String title;
    private String img;
    private String source;// 来源
    private String update_time;
    private String cname;// 栏目名称
    private String content;
    private int status;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getSource() {
        return source;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getCname() {
        return cname;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Takes 0 or 1 as in the class comment; any other value is stored without a check.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
