/*
 * Carries a phone String, display and videoflag ints, and fish and videotip Strings through plain
 * getters and setters with no checks.
 */
package com.alrano.legalaid.model;

import com.alrano.legalaid.common.NotObfuscateInterface;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, changing any field breaks reading copies serialized
 * earlier.
 */
public class ModelOnlieHelp implements Serializable ,NotObfuscateInterface{

    private String phone;
    /**
     * display and videoflag default to 0 when never set, which reads the same as an explicit 0.
     */
    private int display;
    private String fish;
    private int videoflag;
    private String videotip;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public String getFish() {
        return fish;
    }

    public void setFish(String fish) {
        this.fish = fish;
    }

    public int getVideoflag() {
        return videoflag;
    }

    public void setVideoflag(int videoflag) {
        this.videoflag = videoflag;
    }

    public String getVideotip() {
        return videotip;
    }

    public void setVideotip(String videotip) {
        this.videotip = videotip;
    }
}
