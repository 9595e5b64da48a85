/*
 * Carries the home page data as four strings: three running totals and a banner. Each accessor
 * only reads or assigns its field, with no checks.
 */
package com.alrano.legalaid.model;

import com.alrano.legalaid.common.NotObfuscateInterface;

import java.io.Serializable;

/**
 * 首页数据实体对象
 */
public class ModelHome implements Serializable, NotObfuscateInterface {
    /**
     * aid_total:"累计申请法律援助案件",
     * adv_total:"累计为您提供法律援助",
     * info_total:"在线服务",
     * banner:"首页banner图"
     */

    private String aid_total;//累计申请法律援助案件
    /**
     * The totals are kept as text, so they are displayed exactly as received and never added up
     * here.
     */
    private String adv_total;//累计为您提供法律援助
    private String info_total;//在线服务
    private String banner;//"首页banner图"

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

    public String getInfo_total() {
        return info_total;
    }

    public void setInfo_total(String info_total) {
        this.info_total = info_total;
    }

    /**
     * Returns null until setBanner has been called.
     */
    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
