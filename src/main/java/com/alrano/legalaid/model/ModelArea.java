package com.alrano.legalaid.model;

import com.alrano.legalaid.common.NotObfuscateInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区实体类（region.json）
 * Province, city and district nest through child; getChild never returns null.
 */
public class ModelArea implements Serializable, NotObfuscateInterface {
    private String id;
    private String name;
    private List<ModelArea> child;// 下级地区

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ModelArea> getChild() {
        if (child == null) {
            child = new ArrayList<ModelArea>();
        }
        return child;
    }
}
