/*
 * Carries one real-name verification record: the name, the ID number, the review state with its
 * remark, and three image values.
 */
package com.alrano.legalaid.model;

import com.alrano.legalaid.common.NotObfuscateInterface;

import java.io.Serializable;

/**
 * 实名认证信息实体类
 * auth_status: -1 未认证, 0 审核中, 1 已认证, 2 未通过.
 */
public class ModelAuthInfo implements Serializable, NotObfuscateInterface {
    private String real_name;
    private String id_number;
    /**
     * An int defaults to 0, which the class comment maps to 审核中, so a record filled without this
     * field reads as under review, not -1.
     */
    private int auth_status;
    private String auth_remark;// 审核备注
    private String half_photo;// 半身照
    private String id_card_facade;// 身份证正面
    private String id_card_obverse;// 身份证反面

    public String getReal_name() {
        return real_name;
    }

    public String getId_number() {
        return id_number;
    }

    public int getAuth_status() {
        return auth_status;
    }

    public String getAuth_remark() {
        return auth_remark;
    }

    public String getHalf_photo() {
        return half_photo;
    }

    /**
     * Setters exist only for the three images, letting a screen replace them after the record has
     * been filled.
     */
    public void setHalf_photo(String half_photo) {
        this.half_photo = half_photo;
    }

    public String getId_card_facade() {
        return id_card_facade;
    }

    public void setId_card_facade(String id_card_facade) {
        this.id_card_facade = id_card_facade;
    }

    public String getId_card_obverse() {
        return id_card_obverse;
    }

    public void setId_card_obverse(String id_card_obverse) {
        this.id_card_obverse = id_card_obverse;
    }
}
