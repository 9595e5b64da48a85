/*
 * Adds the server's state and reply to the submitted form fields. None of the fields declared here
 * has a setter, so they keep the values the object was built with.
 */
package com.alrano.legalaid.model;

/**
 * 我的留言咨询详情实体类
 * The message as it was sent (ModelZXForm), with its status and the reply.
 */
public class ModelMyAdviceComment extends ModelZXForm {
    private String status;// 状态文字
    private int status_id;
    private String type;// 咨询类型
    private String case_type;// 案件类型
    private String reply_content;
    private String reply_man;
    private String reply_man_workplace;
    private String reply_time;
    /**
     * Only 1 shows the reply; any other value, including the default 0, hides the reply_* fields.
     */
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
