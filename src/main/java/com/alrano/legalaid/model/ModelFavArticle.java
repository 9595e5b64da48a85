/*
 * Holds one favourited article read-only: its id, title and utime, filled from outside since only
 * getters exist.
 */
package com.alrano.legalaid.model;

import com.alrano.legalaid.common.NotObfuscateInterface;

import java.io.Serializable;

/**
 * 我的收藏文章
 */
public class ModelFavArticle implements Serializable, NotObfuscateInterface {
    private int rid;// 文章ID
    private String title;
    private String utime;

    public int getRid() {
        return rid;
    }

    public String getTitle() {
        return title;
    }

    public String getUtime() {
        return utime;
    }
}
