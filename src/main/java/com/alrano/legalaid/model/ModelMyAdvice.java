/*
 * Holds one row of the user's advice list as read-only values, with no setters. status is the text
 * to show and status_id is a number for the same state, while link tells the two advice kinds
 * apart.
 */
package com.alrano.legalaid.model;

import com.alrano.legalaid.common.NotObfuscateInterface;

import java.io.Serializable;

/**
 * 我的咨询列表实体类
 * link: 1 视频咨询, 2 留言咨询.
 */
public class ModelMyAdvice implements Serializable, NotObfuscateInterface {
    private int id;
    private String number;// 编号
    private String add_time;
    private String status;// 状态文字
    /**
     * Gives code a number to branch on; the status text is only for display.
     */
    private int status_id;
    private int link;
    private String lawyer;

    public int getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus_id() {
        return status_id;
    }

    public int getLink() {
        return link;
    }

    public String getLawyer() {
        return lawyer;
    }
}
