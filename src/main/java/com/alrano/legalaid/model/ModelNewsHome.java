/*
 * Holds two lists, ad of ModelNews and nav of ModelItem, each null until set. Unlike the other
 * models here, it does not implement Serializable.
 */
package com.alrano.legalaid.model;

import java.util.List;

public class ModelNewsHome {

    private List<ModelNews> ad;
    private List<ModelItem> nav;

    public List<ModelNews> getAd() {
        return ad;
    }

    public void setAd(List<ModelNews> ad) {
        this.ad = ad;
    }

    public List<ModelItem> getNav() {
        return nav;
    }

    public void setNav(List<ModelItem> nav) {
        this.nav = nav;
    }


}
