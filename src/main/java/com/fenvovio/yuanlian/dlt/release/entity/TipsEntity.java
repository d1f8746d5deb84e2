/*
 * A serializable holder of the title, texts, button labels and colours for TipsDialog, read only
 * through its getters.
 */
package com.fenvovio.yuanlian.dlt.release.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Texts of TipsDialog. Words of cKey are coloured keyColor in the content, words of hKey
 * hintColor in the hint.
 */
public class TipsEntity implements Serializable {
    private String title;
    private String content;
    private String hint;
    private String cancel;
    private String define;
    private String keyColor;
    private String hintColor;
    /**
     * Both key lists start empty rather than null, so content with no highlighted words needs no
     * null check.
     */
    private List<String> cKey = new ArrayList<>();
    private List<String> hKey = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getHint() {
        return hint;
    }

    public String getCancel() {
        return cancel;
    }

    public String getDefine() {
        return define;
    }

    public String getKeyColor() {
        return keyColor;
    }

    public String getHintColor() {
        return hintColor;
    }

    public List<String> getcKey() {
        return cKey;
    }

    public List<String> gethKey() {
        return hKey;
    }
}
