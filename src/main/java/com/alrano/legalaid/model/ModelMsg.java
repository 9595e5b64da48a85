/*
 * Holds one entry of the user's message list. Its text fields are read-only, and two int flags can
 * be changed through setters: status for the read state and openstatus for the row's open state.
 */
package com.alrano.legalaid.model;

import com.alrano.legalaid.common.NotObfuscateInterface;

import java.io.Serializable;

/**
 * 我的消息实体类
 * status: 0 未读, 1 已读; openstatus is only the list row's open state (1 open).
 */
public class ModelMsg implements Serializable, NotObfuscateInterface {
    private int id;
    private String title;
    private String content;
    private String add_time;
    private int status;
    private int openstatus;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The client can change the server's data here only through this setter and setOpenstatus,
     * e.g. by setting 1 to show the message as read.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getOpenstatus() {
        return openstatus;
    }

    public void setOpenstatus(int openstatus) {
        this.openstatus = openstatus;
    }
}
