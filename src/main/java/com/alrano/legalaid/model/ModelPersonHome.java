/*
 * Holds three total values, an avatar String and an int auth_status through plain accessors with
 * no logic.
 */
package com.alrano.legalaid.model;

import com.alrano.legalaid.common.NotObfuscateInterface;

import java.io.Serializable;

public class ModelPersonHome implements Serializable,NotObfuscateInterface {

    /**
     * The totals are Strings, not numbers, so callers must parse them before doing arithmetic and
     * must handle a null or non-numeric value there.
     */
    private String aid_total;
    private String adv_total;
    private String mes_total;
    private String avatar;
    /**
     * auth_status defaults to 0 when never set.
     */
    private int auth_status;

    public String getAid_total() {
        return aid_total;
    }

    public void setAid_total(String aid_total) {
        this.aid_total = aid_total;
    }

    public String getAdv_total() {
        return adv_total;
    }

    public void setAdv_total(String adv_total) {
        this.adv_total = adv_total;
    }

    public String getMes_total() {
        return mes_total;
    }

    public void setMes_total(String mes_total) {
        this.mes_total = mes_total;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getAuth_status() {
        return auth_status;
    }

    public void setAuth_status(int auth_status) {
        this.auth_status = auth_status;
    }
}
