/*
 * Holds one family member of an applicant as six text fields, each with a plain getter and setter
 * and no checks. Any field may be null or empty. Age is kept as text like the others, so it is
 * never parsed or range-checked here.
 */
package com.alrano.legalaid.model;

import com.alrano.legalaid.common.NotObfuscateInterface;

import java.io.Serializable;

/**
 * 家庭成员实体类
 */
public class ModelMemberInfo implements Serializable, NotObfuscateInterface {
    private String fname;// 姓名
    private String fsex;// 性别
    /**
     * A String rather than a number, so a value such as "35" is stored as given and never
     * validated.
     */
    private String fage;// 年龄
    private String frelate;// 与申请人关系
    private String fconpany;// 工作单位
    private String fpro;// 职业

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getFsex() {
        return fsex;
    }

    public void setFsex(String fsex) {
        this.fsex = fsex;
    }

    public String getFage() {
        return fage;
    }

    public void setFage(String fage) {
        this.fage = fage;
    }

    public String getFrelate() {
        return frelate;
    }

    public void setFrelate(String frelate) {
        this.frelate = frelate;
    }

    public String getFconpany() {
        return fconpany;
    }

    public void setFconpany(String fconpany) {
        this.fconpany = fconpany;
    }

    public String getFpro() {
        return fpro;
    }

    public void setFpro(String fpro) {
        this.fpro = fpro;
    }
}
