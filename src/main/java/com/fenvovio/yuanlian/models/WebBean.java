/*
 * Carries a page title, URL and display flags as a Serializable bean, built through one of three
 * constructors that each set a different subset of the fields.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

public class WebBean implements Serializable {

    private String title;
    private String url;
    private int isneedtitle;

    /**
     * Defaults to true, so only the three-argument constructor or the setter can turn it off.
     */
    private boolean addSideslipClose=true;//是否添加侧滑关闭功能

    private boolean isBanner;

    /**
     * Sets isneedtitle and isBanner, and addSideslipClose stays at its true default.
     */
    public WebBean(String title, String url, int isneedtitle,boolean isBanner) {
        this.isneedtitle = isneedtitle;
        this.title = title;
        this.url = url;
        this.isBanner = isBanner;
    }

    /**
     * Leaves isneedtitle at 0, isBanner at false and addSideslipClose at true.
     */
    public WebBean(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public WebBean(String title, String url, boolean addSideslipClose) {
        this.addSideslipClose = addSideslipClose;
        this.title = title;
        this.url = url;
    }

    /**
     * These accessor names make the bean property banner rather than isBanner.
     */
    public boolean isBanner() {
        return isBanner;
    }

    public void setBanner(boolean banner) {
        isBanner = banner;
    }

    public int getIsneedtitle() {
        return isneedtitle;
    }

    public void setIsneedtitle(int isneedtitle) {
        this.isneedtitle = isneedtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isAddSideslipClose() {
        return addSideslipClose;
    }

    public void setAddSideslipClose(boolean addSideslipClose) {
        this.addSideslipClose = addSideslipClose;
    }
}
