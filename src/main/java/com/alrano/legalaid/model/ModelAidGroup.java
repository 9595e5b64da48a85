package com.alrano.legalaid.model;

import com.alrano.legalaid.common.NotObfuscateInterface;

import java.io.Serializable;

/**
 * 援助分类实体类（三个申请按钮）
 * name1..name3 are the button labels; a button is enabled only when its state is 1.
 */
public class ModelAidGroup implements Serializable, NotObfuscateInterface {
    private String name1;
    private String name2;
    private String name3;
    private int state1;// 1 可申请
    private int state2;
    private int state3;

    public String getName1() {
        return name1;
    }

    public String getName2() {
        return name2;
    }

    public String getName3() {
        return name3;
    }

    public int getState1() {
        return state1;
    }

    public int getState2() {
        return state2;
    }

    public int getState3() {
        return state3;
    }
}
