/*
 * Holds the settings for one configurable entry: its type, centre position, head label, input
 * hint, end display type and text, content list, length limit, input type and whether it can be
 * clicked. It also carries a current value, a list value, nested options, and multi-choice and
 * cancellable flags. The three constructors all fill the same shared display fields. One also
 * stores the nested options and another sets a starting value; everything else is changed through
 * setters. The getters for the list value, options and content list hand back a fresh empty
 * ArrayList when the field is null, so callers can iterate without a null check.
 */
package com.fenvovio.yuanlian.dlt.release.entity;

import java.util.ArrayList;
import java.util.List;

public class ItemTypeEntity {

    //标题
    private String sugtitle;
    /**
     * Nested option lists, set only by the second constructor or setOptions2Items; null otherwise,
     * which the getter hides behind an empty list.
     */
    private List<List<String>> options2Items;
    private List<String> listValue;

    /**
     * Starts as an empty string, so getValue returns "" rather than null unless a constructor or
     * setValue passes null in.
     */
    private String value = "";
    /*多选*/
    private boolean multipleChoice = false;
    /**
     * No constructor takes this flag; it stays false until setCancellable is called.
     */
    private boolean cancellable = false;

    private int itemType;

    /**
     * Read and written through two getter and setter pairs, getCentertype/setCentertype and
     * getCenterType/setCenterType, which share this one field.
     */
    private int centertype;

    private String headStr;

    private String edithint;

    private int endtype;

    private String endstr;

    private List<String> contentList;


    private int limitNum;

    // 编辑类型
    private int inputType;

    /**
     * Unlike the other lists, its getter has no empty-list fallback and returns null until set.
     */
    private List<String> orderDaiList;

    private boolean allowclick;


    /**
     * 普通点击输入的构造函数
     *
     * @param itemType   条目类型
     * @param headStr    节点命名
     * @param contentList  数组存储
     * @param edithint   输入对话框提示
     * @param endtype    末尾显示类型
     * @param centertype 中线位置
     * @param inputType  编辑类型
     * @param limitNum 输入限制的长度
     * @param allowclick  是否允许点段
     */
    public ItemTypeEntity(int itemType, int centertype, String headStr, List<String> contentList, String edithint, int inputType, int limitNum, boolean allowclick, int endtype, String endstr) {
        // Leaves value at "", leaves options2Items, listValue, sugtitle and orderDaiList null, and
        // leaves both flags false. The real argument order ends with endtype then endstr, not the
        // order given in the comment above.
        this.itemType = itemType;
        this.centertype = centertype;
        this.headStr = headStr;
        this.edithint = edithint;
        this.endtype = endtype;
        this.endstr = endstr;
        this.contentList = contentList;
        this.limitNum = limitNum;
        this.inputType = inputType;
        this.allowclick = allowclick;
    }

    /**
     * Same assignments as the first constructor plus options2Items. The list reference is stored
     * as passed, so later changes the caller makes to that list show through here.
     */
    public ItemTypeEntity(int itemType, int centertype, String headStr, List<String> contentList,  List<List<String>> options2Items, String edithint, int inputType, int limitNum, boolean allowclick, int endtype, String endstr) {
        this.itemType = itemType;
        this.centertype = centertype;
        this.headStr = headStr;
        this.edithint = edithint;
        this.endtype = endtype;
        this.endstr = endstr;
        this.contentList = contentList;
        this.limitNum = limitNum;
        this.inputType = inputType;
        this.allowclick = allowclick;
        this.options2Items = options2Items;
    }

    /**
     * 带默认值的构造函数
     *
     * @param itemType   条目类型
     * @param headStr    命名
     * @param edithint   输入对话框提示
     * @param endstr     末尾文字
     * @param endtype    末尾显示类型
     * @param centertype 中线位置
     * @param contentList  数组存储
     * @param inputType  编辑类型
     * @param limitNum 输入限制的长度
     * @param allowclick  是否允许点段
     * @param value  默认值
     */
    public ItemTypeEntity(String value, int itemType, int centertype, String headStr, List<String> contentList, String edithint, int inputType, int limitNum, boolean allowclick, int endtype, String endstr) {

        // Differs from the first constructor only by the leading value, which overwrites the ""
        // default; passing null here makes getValue return null.
        this.value = value;
        this.itemType = itemType;
        this.centertype = centertype;
        this.headStr = headStr;
        this.edithint = edithint;
        this.endtype = endtype;
        this.endstr = endstr;
        this.contentList = contentList;
        this.limitNum = limitNum;
        this.inputType = inputType;
        this.allowclick = allowclick;
    }

    public boolean isCancellable() {
        return cancellable;
    }

    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }

    public List<String> getListValue() {
        // A null field yields a new list on each call, so items added to that returned list are
        // lost; call setListValue to keep a list.
        return listValue == null ? new ArrayList<>() : listValue;
    }

    public void setListValue(List<String> listValue) {
        this.listValue = listValue;
    }

    public List<List<String>> getOptions2Items() {
        // Same null fallback as getListValue: additions to the returned empty list are not stored.
        return options2Items == null ? new ArrayList<>() : options2Items;
    }

    public void setOptions2Items(List<List<String>> options2Items) {
        this.options2Items = options2Items;
    }

    public boolean isMultipleChoice() {
        return multipleChoice;
    }

    public void setMultipleChoice(boolean multipleChoice) {
        this.multipleChoice = multipleChoice;
    }

    public String getSugtitle() {
        return sugtitle;
    }

    /**
     * Despite the parameter name, this writes sugtitle.
     */
    public void setSugtitle(String dtitle) {
        this.sugtitle = dtitle;
    }

    public List<String> getOrderDaiList() {
        return orderDaiList;
    }

    public void setOrderDaiList(List<String> orderDaiList) {
        this.orderDaiList = orderDaiList;
    }

    public int getCentertype() {
        return centertype;
    }

    public void setCentertype(int centertype) {
        this.centertype = centertype;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Alias of getCentertype on the same field.
     */
    public int getCenterType() {
        return centertype;
    }

    /**
     * Alias of setCentertype; calling either one changes what both getters return.
     */
    public void setCenterType(int type) {
        this.centertype = type;
    }

    public String getHeadStr() {
        return headStr;
    }

    public void setHeadStr(String headStr) {
        this.headStr = headStr;
    }

    public String getEdithint() {
        return edithint;
    }

    public void setEdithint(String edhint) {
        this.edithint = edhint;
    }

    public int getEndtype() {
        return endtype;
    }

    public void setEndtype(int endtype) {
        this.endtype = endtype;
    }

    public String getEndstr() {
        return endstr;
    }

    public void setEndstr(String endstr) {
        this.endstr = endstr;
    }

    public List<String> getContentList() {
        // Returns a new empty list while contentList is null; the field itself stays null.
        if (contentList == null) return new ArrayList<>();
        return contentList;
    }

    public void setContentList(List<String> contentList) {
        this.contentList = contentList;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public boolean isAllowclick() {
        return allowclick;
    }

    public void setAllowclick(boolean allowclick) {
        this.allowclick = allowclick;
    }

    @Override
    public String toString() {
        // Leaves out sugtitle, options2Items, listValue, multipleChoice and cancellable, so two
        // entries that differ only in those print the same.
        return "ItemTypeEntity{" +
                "itemType=" + itemType +
                ", centertype=" + centertype +
                ", headStr='" + headStr + '\'' +
                ", edithint='" + edithint + '\'' +
                ", endtype=" + endtype +
                ", endstr='" + endstr + '\'' +
                ", contentList=" + contentList +
                ", limitNum=" + limitNum +
                ", inputType=" + inputType +
                ", allowclick=" + allowclick +
                ", value='" + value + '\'' +
                ", orderDaiList=" + orderDaiList +
                '}';
    }
}
