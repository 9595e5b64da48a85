/*
 * Holds a vercode int and two Strings, apkurl and upmsg, through plain accessors. Nothing here
 * compares or validates them.
 */
package com.alrano.legalaid.model;

import com.alrano.legalaid.common.NotObfuscateInterface;

import java.io.Serializable;

public class ModelUpdate implements Serializable ,NotObfuscateInterface {

    /**
     * vercode defaults to 0 when never set, and any comparison against it will see that 0 as a
     * real value.
     */
    private int vercode;
    private String apkurl;
    private String upmsg;

    public int getVercode() {
        return vercode;
    }

    public void setVercode(int vercode) {
        this.vercode = vercode;
    }

    public String getApkurl() {
        return apkurl;
    }

    public void setApkurl(String apkurl) {
        this.apkurl = apkurl;
    }

    public String getUpmsg() {
        return upmsg;
    }

    public void setUpmsg(String upmsg) {
        this.upmsg = upmsg;
    }
}
