/*
 * Maps one JSON object onto sixteen fields through Gson's SerializedName annotations. The Java
 * names are camel case, and the JSON keys start with a capital letter, such as DictKey. Renaming a
 * Java field does no harm, but changing an annotation value breaks matching with that key and
 * leaves the field at its default. The single constructor fills only dictKey and dictValue, so
 * objects built in code carry just a key and a value while every other field stays 0 or null.
 */
package com.fenvovio.yuanlian.models;

import com.google.gson.annotations.SerializedName;

public class GetAccessListModel {

    @SerializedName("DictType")
    private String dictType;
    @SerializedName("DictSort")
    private int dictSort;
    /**
     * DictKey is read as an int while Id below is a String. A JSON DictKey holding a non-integer
     * value makes Gson throw JsonSyntaxException during parsing.
     */
    @SerializedName("DictKey")
    private int dictKey;
    @SerializedName("DictValue")
    private String dictValue;
    @SerializedName("ListClass")
    private String listClass;
    @SerializedName("DictStatus")
    private int dictStatus;
    @SerializedName("IsDefault")
    private int isDefault;
    @SerializedName("Remark")
    private String remark;
    @SerializedName("BaseIsDelete")
    private int baseIsDelete;
    @SerializedName("BaseVersion")
    private int baseVersion;
    @SerializedName("BaseModifyTime")
    private String baseModifyTime;
    @SerializedName("BaseModifierId")
    private int baseModifierId;
    @SerializedName("BaseCreateTime")
    private String baseCreateTime;
    @SerializedName("BaseCreatorId")
    private int baseCreatorId;
    @SerializedName("Id")
    private String id;
    /**
     * When Gson writes this object back out, it omits null fields such as an unset token, unless
     * the Gson instance enables serializeNulls.
     */
    @SerializedName("Token")
    private String token;

    /**
     * There is no no-argument constructor, so Gson builds parsed instances without running this
     * one. Their dictKey and dictValue then come only from the JSON, and a missing key leaves 0 or
     * null.
     */
    public GetAccessListModel(int dictKey, String dictValue) {
        this.dictKey = dictKey;
        this.dictValue = dictValue;
    }

    public String getDictType() {
        return dictType;
    }

    public void setDictType(String dictType) {
        this.dictType = dictType;
    }

    public int getDictSort() {
        return dictSort;
    }

    public void setDictSort(int dictSort) {
        this.dictSort = dictSort;
    }

    public int getDictKey() {
        return dictKey;
    }

    public void setDictKey(int dictKey) {
        this.dictKey = dictKey;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public String getListClass() {
        return listClass;
    }

    public void setListClass(String listClass) {
        this.listClass = listClass;
    }

    public int getDictStatus() {
        return dictStatus;
    }

    public void setDictStatus(int dictStatus) {
        this.dictStatus = dictStatus;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getBaseIsDelete() {
        return baseIsDelete;
    }

    public void setBaseIsDelete(int baseIsDelete) {
        this.baseIsDelete = baseIsDelete;
    }

    public int getBaseVersion() {
        return baseVersion;
    }

    public void setBaseVersion(int baseVersion) {
        this.baseVersion = baseVersion;
    }

    public String getBaseModifyTime() {
        return baseModifyTime;
    }

    public void setBaseModifyTime(String baseModifyTime) {
        this.baseModifyTime = baseModifyTime;
    }

    public int getBaseModifierId() {
        return baseModifierId;
    }

    public void setBaseModifierId(int baseModifierId) {
        this.baseModifierId = baseModifierId;
    }

    public String getBaseCreateTime() {
        return baseCreateTime;
    }

    public void setBaseCreateTime(String baseCreateTime) {
        this.baseCreateTime = baseCreateTime;
    }

    public int getBaseCreatorId() {
        return baseCreatorId;
    }

    public void setBaseCreatorId(int baseCreatorId) {
        this.baseCreatorId = baseCreatorId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
