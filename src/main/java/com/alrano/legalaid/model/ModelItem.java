package com.alrano.legalaid.model;

import com.alrano.legalaid.common.NotObfuscateInterface;

import java.io.Serializable;
import java.util.List;

/**
 * 字典项实体类（id 和 name，可带下级）
 * child is null when the item has no sub-items.
 */
public class ModelItem implements Serializable, NotObfuscateInterface {
    private String id;
    private String name;
    private List<ModelItem> child;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ModelItem> getChild() {
        return child;
    }
}
