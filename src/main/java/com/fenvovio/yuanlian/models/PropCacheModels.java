/*
 * Gson-mapped record for a prop entry holding an id and name, image and file URLs, prop type, type
 * of use, available days, introduction text, a string value, remarks, a sort key, base bookkeeping
 * fields and a token. Each @SerializedName ties a lowercase Java field to a capitalized JSON key,
 * so Gson reads and writes those keys whatever the field names are. The class has only accessors
 * and the implicit no-arg constructor.
 */
package com.fenvovio.yuanlian.models;

import com.google.gson.annotations.SerializedName;

public class PropCacheModels {

    /**
     * The annotation string, not the field name, must match the JSON key. Renaming the field is
     * harmless, but changing this text stops Gson from filling the field, leaving the default 0 or
     * null.
     */
    @SerializedName("Id")
    private int id;
    @SerializedName("Name")
    private String name;
    @SerializedName("ImgUrl")
    private String imgUrl;
    /**
     * Numeric codes are held as int; a JSON value that cannot be read as an integer makes Gson
     * fail the parse rather than default the field.
     */
    @SerializedName("PropsType")
    private int propsType;
    @SerializedName("TypeOfUse")
    private int typeOfUse;
    @SerializedName("AvailableDays")
    private int availableDays;
    @SerializedName("Introduce")
    private String introduce;
    @SerializedName("FileUrl")
    private String fileUrl;
    /**
     * Value is a String even though nearby fields are numeric, so a JSON number here is kept as
     * its text, unparsed.
     */
    @SerializedName("Value")
    private String value;
    @SerializedName("Remarks")
    private String remarks;
    /**
     * Sort is an int order key; this class does not sort anything itself and only carries the
     * value.
     */
    @SerializedName("Sort")
    private int sort;
    @SerializedName("BaseIsDelete")
    private int baseIsDelete;
    @SerializedName("BaseVersion")
    private int baseVersion;
    /**
     * Times are kept as raw strings exactly as received; no date parsing happens here.
     */
    @SerializedName("BaseModifyTime")
    private String baseModifyTime;
    @SerializedName("BaseModifierId")
    private int baseModifierId;
    @SerializedName("BaseCreateTime")
    private String baseCreateTime;
    @SerializedName("BaseCreatorId")
    private int baseCreatorId;
    @SerializedName("Token")
    private String token;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getPropsType() {
        return propsType;
    }

    public void setPropsType(int propsType) {
        this.propsType = propsType;
    }

    public int getTypeOfUse() {
        return typeOfUse;
    }

    public void setTypeOfUse(int typeOfUse) {
        this.typeOfUse = typeOfUse;
    }

    public int getAvailableDays() {
        return availableDays;
    }

    public void setAvailableDays(int availableDays) {
        this.availableDays = availableDays;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
