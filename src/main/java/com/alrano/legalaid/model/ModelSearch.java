/*
 * Holds two lists of ModelItem, area and sort, each set and returned as the same reference with no
 * copy. Both are null until set.
 */
package com.alrano.legalaid.model;

import com.alrano.legalaid.common.NotObfuscateInterface;

import java.io.Serializable;
import java.util.List;

public class ModelSearch implements Serializable, NotObfuscateInterface {

    private List<ModelItem> area;
    private List<ModelItem> sort;


    public List<ModelItem> getArea() {
        return area;
    }

    public void setArea(List<ModelItem> area) {
        this.area = area;
    }

    public List<ModelItem> getSort() {
        return sort;
    }

    public void setSort(List<ModelItem> sort) {
        this.sort = sort;
    }
}
