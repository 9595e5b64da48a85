/*
 * Holds app-wide settings as one mutable bean. These are a forced-update time, five dictionary
 * lists for countries, relation, sex, health and education, and several text fields for sample
 * texts and page links. Each getter returns its field as it is, and each setter stores the value
 * or reference it is given, with no checks or copies. The lists and strings read null and
 * forcetime reads 0 until they are set.
 */
package com.alrano.legalaid.model;

import com.alrano.legalaid.common.NotObfuscateInterface;

import java.io.Serializable;
import java.util.List;

/**
 * 系统配置实体类
 */
public class ModelConfig implements Serializable, NotObfuscateInterface {
    /**
     * {
     * "forcetime":强制更新时间
     * "countries": [ //国家
     * {
     * "id":"1","name":"中国"
     * }
     * ],
     * "relation": [ // 关系
     * {
     * "id":"1","name":"母子"
     * }
     * ],
     * "sex": [ // 性别
     * {
     * "id":"1","name":"男"
     * },
     * {
     * "id":"2","name":"女"
     * }
     * ],
     * "health": [ //健康，同上
     * ],
     * "education": [ // 学历
     * ]
     * }
     */
    private long forcetime;//强制更新时间
    /**
     * According to the sample above, each entry in these dictionary lists is an id paired with a
     * name, for example 1 and a country name.
     */
    private List<ModelItem> countries;
    private List<ModelItem> relation;
    private List<ModelItem> sex;
    private List<ModelItem> health;
    private List<ModelItem> education;
    /**
     * The sample-text fields and the three link fields that follow are plain strings; nothing here
     * parses them or checks their format.
     */
    private String member_desc;//家庭成员书写样例
    private String economic_desc;//经济状况证明材料样例
    private String rateurl;//评论h5链接地址
    private String support;//我们的优势h5链接地址
    private String qcappurl;//app下载链接

    /**
     * Returns 0 if forcetime was never set.
     */
    public long getForcetime() {
        return forcetime;
    }

    public void setForcetime(long forcetime) {
        this.forcetime = forcetime;
    }

    public String getMember_desc() {
        return member_desc;
    }

    public void setMember_desc(String member_desc) {
        this.member_desc = member_desc;
    }

    public String getEconomic_desc() {
        return economic_desc;
    }

    public void setEconomic_desc(String economic_desc) {
        this.economic_desc = economic_desc;
    }

    public String getRateurl() {
        return rateurl;
    }

    public void setRateurl(String rateurl) {
        this.rateurl = rateurl;
    }

    public String getSupport() {
        return support;
    }

    public void setSupport(String support) {
        this.support = support;
    }

    public String getQcappurl() {
        return qcappurl;
    }

    public void setQcappurl(String qcappurl) {
        this.qcappurl = qcappurl;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show up in
     * this object.
     */
    public List<ModelItem> getSex() {
        return sex;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are seen
     * through getSex.
     */
    public void setSex(List<ModelItem> sex) {
        this.sex = sex;
    }

    public List<ModelItem> getHealth() {
        return health;
    }

    public void setHealth(List<ModelItem> health) {
        this.health = health;
    }

    public List<ModelItem> getEducation() {
        return education;
    }

    public void setEducation(List<ModelItem> education) {
        this.education = education;
    }

    public List<ModelItem> getRelation() {
        return relation;
    }

    public void setRelation(List<ModelItem> relation) {
        this.relation = relation;
    }

    /**
     * Returns null until setCountries has been called.
     */
    public List<ModelItem> getCountries() {
        return countries;
    }

    public void setCountries(List<ModelItem> countries) {
        this.countries = countries;
    }
}
