/*
 * Extends SectionEntity so that one type can stand for either an InternalPracticeBean item or a
 * header row. The two item constructors wrap a bean through super(t), and the header constructor
 * passes the header flag and text through super(isHeader, header). Extra flags mark checked, more,
 * recent and hidden-divider states.
 */
package com.fenvovio.yuanlian.dlt.release.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySection extends SectionEntity<InternalPracticeBean> {
    /**
     * False unless the four-argument item constructor or setChecked sets it.
     */
    private boolean isChecked = false;
    /**
     * Set only by the header constructor; item rows leave it false.
     */
    private boolean isMore;
    private boolean isRecnet;
    /**
     * Set only by the item constructors; header rows leave it false.
     */
    private boolean isHideDiver;

    public MySection(InternalPracticeBean t, boolean isRecnet, boolean isHideDiver) {
        super(t);
        this.isRecnet = isRecnet;
        this.isHideDiver = isHideDiver;
    }

    public MySection(InternalPracticeBean t, boolean isRecnet, boolean isHideDiver, boolean isChecked) {
        super(t);
        this.isRecnet = isRecnet;
        this.isHideDiver = isHideDiver;
        this.isChecked = isChecked;
    }

    public MySection(boolean isHeader, String header, boolean isMroe, boolean isRecnet) {
        super(isHeader, header);
        this.isMore = isMroe;
        this.isRecnet = isRecnet;
    }

    public boolean isHideDiver() {
        return isHideDiver;
    }

    public void setHideDiver(boolean hideDiver) {
        isHideDiver = hideDiver;
    }

    /**
     * The boxed return type hides a primitive field. setChecked unboxes its argument, so passing
     * null throws a NullPointerException.
     */
    public Boolean getChecked() {
        return isChecked;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

    public boolean isMore() {
        return isMore;
    }

    /**
     * Same field the header constructor fills from its isMroe argument.
     */
    public void setMore(boolean mroe) {
        this.isMore = mroe;
    }

    public boolean isRecnet() {
        return isRecnet;
    }

    public void setRecnet(boolean recnet) {
        this.isRecnet = recnet;
    }
}
