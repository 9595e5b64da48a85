/*
 * Carries one case cause as two private strings, id and name, and declares no accessors.
 */
package com.alrano.legalaid.model;

import com.alrano.legalaid.common.NotObfuscateInterface;

import java.io.Serializable;

/**
 * 案由实体类
 */
public class ModelAnyou implements Serializable, NotObfuscateInterface {

    /**
     * "id":"1",
     * "name":"交通事故责任纠纷"
     */
    private String id;
    private String name;

}
