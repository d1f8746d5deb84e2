/*
 * Holds a visible content string, a hide_content string and a changeTextStr. The first two are
 * public fields that are also reachable through getters and setters.
 */
package com.fenvovio.yuanlian.dlt.release.entity;

public class KeyBean {

    /**
     * Defaults to an empty string, so the two-argument constructor leaves it "" rather than null.
     */
    private String changeTextStr = "";
    public String content;
    public String hide_content;

    public KeyBean(String content, String hide_content) {
        this.content = content;
        this.hide_content = hide_content;
    }

    /**
     * Replaces the "" default with the given text; passing null stores null.
     */
    public KeyBean(String content, String hide_content, String changeTextStr) {
        this.content = content;
        this.hide_content = hide_content;
        this.changeTextStr = changeTextStr;
    }

    public String getChangeTextStr() {
        return changeTextStr;
    }

    public void setChangeTextStr(String changeTextStr) {
        this.changeTextStr = changeTextStr;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHide_content() {
        return hide_content;
    }

    public void setHide_content(String hide_content) {
        this.hide_content = hide_content;
    }

    @Override
    public String toString() {
        return "KeyBean{" +
                "content='" + content + '\'' +
                ", hide_content='" + hide_content + '\'' +
                ", changeTextStr='" + changeTextStr + '\'' +
                '}';
    }
}
