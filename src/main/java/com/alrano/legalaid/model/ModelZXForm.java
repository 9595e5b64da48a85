/*
 * Holds the applicant's details and the question text of an advice request as plain strings. Each
 * field has a getter and setter except location, which can only be set. Because it is the base of
 * both request bodies and of the detail read back, a field added here is carried by all of them.
 * Nothing is checked, so null or empty values pass through unchanged.
 */
package com.alrano.legalaid.model;

import com.alrano.legalaid.common.NotObfuscateInterface;

import java.io.Serializable;

/**
 * 咨询提交共有字段实体类
 * The applicant and the question of an advice request, sent by ModelZXComment and ModelZXVideo
 * (each keeps its own uid and token) and read back in ModelMyAdviceComment.
 */
public class ModelZXForm implements Serializable, NotObfuscateInterface {
    private String name;
    private String sex;
    private String nationality;
    private String nation;
    private String id_number;
    private String other_number;
    private String link_address;
    private String link_phone;
    private String location;// 所在区县
    /**
     * The question itself; its length is not limited here.
     */
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public String getOther_number() {
        return other_number;
    }

    public void setOther_number(String other_number) {
        this.other_number = other_number;
    }

    public String getLink_address() {
        return link_address;
    }

    public void setLink_address(String link_address) {
        this.link_address = link_address;
    }

    public String getLink_phone() {
        return link_phone;
    }

    public void setLink_phone(String link_phone) {
        this.link_phone = link_phone;
    }

    /**
     * location is the only field without a getter: it can be written into a request but is never
     * read back through this class.
     */
    public void setLocation(String location) {
        this.location = location;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
