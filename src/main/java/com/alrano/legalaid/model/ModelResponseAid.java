/*
 * Carries the server's answer after an aid application is sent: the application id, the case
 * reason, the materials to upload, the video contact details and two texts, msg1 and msg2. All
 * fields are read-only. getMaterial returns the list object itself, so a change to the returned
 * list changes this object too.
 */
package com.alrano.legalaid.model;

import com.alrano.legalaid.common.NotObfuscateInterface;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 援助申请提交后的返回实体类
 */
public class ModelResponseAid implements Serializable, NotObfuscateInterface {
    private int id;// 申请ID
    private String case_reason;// 案由
    private ArrayList<ModelMaterial> material;// 需上传的材料
    private String fish;// 视频号
    private String phone;
    private int videoflag;// 0 不可视频
    private String videotip;
    private String msg1;
    private String msg2;

    public int getId() {
        return id;
    }

    public String getCase_reason() {
        return case_reason;
    }

    public ArrayList<ModelMaterial> getMaterial() {
        return material;
    }

    public String getFish() {
        return fish;
    }

    public String getPhone() {
        return phone;
    }

    public int getVideoflag() {
        return videoflag;
    }

    public String getVideotip() {
        return videotip;
    }

    public String getMsg1() {
        return msg1;
    }

    public String getMsg2() {
        return msg2;
    }
}
