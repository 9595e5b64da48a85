/*
 * Holds one applicant's household finances as a mutable bean: identity, address, household size
 * and a short summary, property flags and counts, and income and spending. Each getter and setter
 * only reads or assigns its field. Almost every value is text, so amounts and flags are stored as
 * given and never parsed or checked. The int fields uid and house_num read 0 until set, and the
 * text fields read null.
 */
package com.alrano.legalaid.model;

import com.alrano.legalaid.common.NotObfuscateInterface;

import java.io.Serializable;

/**
 * 经济情况实体类
 */
public class ModelEconomy implements Serializable, NotObfuscateInterface {
    //uid="1" token="" name="" id_number="" location="" family_member="" family_economic="" has_villa="0/1" has_house="0/1" house_num="" house_area="" has_car="0/1" total_money="" expenses=""

    private int uid;
    /**
     * Read and written as given; nothing here checks it against uid.
     */
    private String token;
    private String name;// 姓名
    private String id_number;//身份证号
    private String location;//家庭住址
    /**
     * Held as text even though it is a count, so a value such as "3" is never converted to a
     * number.
     */
    private String family_member;//家庭人数
    private String family_economic;//家庭经济简述
    /**
     * Text flag; the sample line above shows 0 or 1, but any string is accepted.
     */
    private String has_villa;//是否有别墅
    private String has_house;//是否有房子
    /**
     * The only figure held as an int, so it reads 0 when unset, while every other amount is text.
     */
    private int house_num;//房子数量
    private String house_area;//房子面积
    private String has_car;//是否有车
    /**
     * Kept as text, so "5000" stays a string and nothing here compares it with expenses or adds
     * the two up.
     */
    private String total_money;//收入
    private String expenses;//支出

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getFamily_member() {
        return family_member;
    }

    public void setFamily_member(String family_member) {
        this.family_member = family_member;
    }

    public String getFamily_economic() {
        return family_economic;
    }

    public void setFamily_economic(String family_economic) {
        this.family_economic = family_economic;
    }

    public String getHas_villa() {
        return has_villa;
    }

    /**
     * Stores the string as given; "1" and "0" are not turned into a boolean.
     */
    public void setHas_villa(String has_villa) {
        this.has_villa = has_villa;
    }

    public String getHas_house() {
        return has_house;
    }

    public void setHas_house(String has_house) {
        this.has_house = has_house;
    }

    public int getHouse_num() {
        return house_num;
    }

    /**
     * Not checked against has_house, so a count of 2 with has_house set to "0" is accepted.
     */
    public void setHouse_num(int house_num) {
        this.house_num = house_num;
    }

    public String getHouse_area() {
        return house_area;
    }

    public void setHouse_area(String house_area) {
        this.house_area = house_area;
    }

    public String getHas_car() {
        return has_car;
    }

    public void setHas_car(String has_car) {
        this.has_car = has_car;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getExpenses() {
        return expenses;
    }

    public void setExpenses(String expenses) {
        this.expenses = expenses;
    }
}
