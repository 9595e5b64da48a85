/*
 * Holds one help-centre entry read-only; every field, id included, is a String, and only getters
 * exist, so values arrive already filled.
 */
package com.alrano.legalaid.model;

import com.alrano.legalaid.common.NotObfuscateInterface;

import java.io.Serializable;

/**
 * 帮助中心实体类
 * content is HTML shown in a WebView.
 */
public class ModelHelp implements Serializable, NotObfuscateInterface {
    private String id;
    private String title;
    private String img;
    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }
}
