/*
 * Describes one family member's finances as a mutable bean of seven strings: name, relation, wage,
 * housing, vehicle, spending and a total. Each getter and setter only reads or assigns its field.
 * Several fields pack labelled parts into a single string, as the sample above shows, and this
 * class never splits or checks them.
 */
package com.alrano.legalaid.model;

import com.alrano.legalaid.common.NotObfuscateInterface;

import java.io.Serializable;

/**
 * 经济状况详情实体类
 */
public class ModelEconomyInfo implements Serializable, NotObfuscateInterface {
    /**
     * jname:"家庭成员姓名",
     * jrelate:"家庭成员与您的关系",
     * jwage:"国企:5000",
     * jmanage:"1室2厅；面积:100平方米;贷款:120万/月供4000元",
     * jpro:"别克牌别克;牌照号:苏B9999;贷款:10万/月供800元",
     * jmeta:"总支出5300元"
     */

    private String jname;// 家庭成员姓名",
    private String jrelate;// 家庭成员与您的关系",
    private String jwage;// 国企:5000",
    /**
     * One string that holds several labelled parts, such as the room layout, area and loan, as the
     * sample shows; nothing here splits it.
     */
    private String jmanage;// 1室2厅；面积:100平方米;贷款:120万/月供4000元",
    /**
     * Also packs several labelled parts into one string, in the same way as jmanage.
     */
    private String jpro;// 别克牌别克;牌照号:苏B9999;贷款:10万/月供800元",
    private String jmeta;// 总支出5300元
    /**
     * Not among the sample keys above; a single string that holds either the income total or the
     * spending total.
     */
    private String jtotal;// 总收入||总支出

    public String getJname() {
        return jname;
    }

    public void setJname(String jname) {
        this.jname = jname;
    }

    public String getJrelate() {
        return jrelate;
    }

    public void setJrelate(String jrelate) {
        this.jrelate = jrelate;
    }

    public String getJwage() {
        return jwage;
    }

    public void setJwage(String jwage) {
        this.jwage = jwage;
    }

    public String getJmanage() {
        return jmanage;
    }

    public void setJmanage(String jmanage) {
        this.jmanage = jmanage;
    }

    public String getJpro() {
        return jpro;
    }

    public void setJpro(String jpro) {
        this.jpro = jpro;
    }

    public String getJmeta() {
        return jmeta;
    }

    public void setJmeta(String jmeta) {
        this.jmeta = jmeta;
    }

    public String getJtotal() {
        return jtotal;
    }

    public void setJtotal(String jtotal) {
        this.jtotal = jtotal;
    }
}
