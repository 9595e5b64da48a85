package com.alrano.legalaid.model;

import com.alrano.legalaid.common.NotObfuscateInterface;

import java.io.Serializable;

/**
 * 案件材料实体类
 * file_url is either a local file path chosen on the phone or an http address already on the server.
 */
public class ModelMaterial implements Serializable, NotObfuscateInterface {
    private int id;
    private String name;
    private String file_url;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }
}
