/*
 * Mutable record of one backpack prop, mapped to JSON by Gson. Each private camel-case field is
 * bound through @SerializedName to a PascalCase key, so the JSON shape and the Java names are set
 * apart. Dates, names, URLs, value and token stay as raw strings, and counts, ids and type codes
 * as ints. The getters and setters do no conversion or checks, and toString prints every field for
 * logging or debugging.
 */
package com.fenvovio.yuanlian.models;

import com.google.gson.annotations.SerializedName;

//背包
public class MyBackpackModel {

    @SerializedName("Id")
    private int id;
    @SerializedName("UserId")
    private int userId;
    @SerializedName("PropsId")
    private int propsId;
    @SerializedName("Status")
    private int status;
    /**
     * The key is spelled CreareDate. If this string is changed, Gson looks for a different key,
     * and creareDate stays null for payloads that use this spelling.
     */
    @SerializedName("CreareDate")
    private String creareDate;
    /**
     * useDate, startDate and endDate are kept as unparsed strings. Nothing here checks their
     * format or that startDate comes before endDate.
     */
    @SerializedName("UseDate")
    private String useDate;
    @SerializedName("StartDate")
    private String startDate;
    @SerializedName("EndDate")
    private String endDate;
    @SerializedName("Name")
    private String name;
    @SerializedName("ImgUrl")
    private String imgUrl;
    /**
     * availableDays and remainingDays are separate ints. Nothing here works one out from the other
     * or from the date strings.
     */
    @SerializedName("AvailableDays")
    private int availableDays;
    @SerializedName("PropsType")
    private int propsType;
    @SerializedName("PropsTypeName")
    private String propsTypeName;
    @SerializedName("TypeOfUse")
    private int typeOfUse;
    @SerializedName("TypeOfUseName")
    private String typeOfUseName;
    @SerializedName("Introduce")
    private String introduce;
    @SerializedName("FileUrl")
    private String fileUrl;
    /**
     * value stays a String whatever propsType says, so callers convert it to the form they need.
     */
    @SerializedName("Value")
    private String value;
    @SerializedName("RemainingDays")
    private int remainingDays;
    @SerializedName("Number")
    private int number;
    /**
     * token is printed by toString too, so anything that logs this object also writes the token
     * out.
     */
    @SerializedName("Token")
    private String token;



    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPropsId() {
        return propsId;
    }

    public void setPropsId(int propsId) {
        this.propsId = propsId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreareDate() {
        return creareDate;
    }

    public void setCreareDate(String creareDate) {
        this.creareDate = creareDate;
    }

    public String getUseDate() {
        return useDate;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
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

    public int getAvailableDays() {
        return availableDays;
    }

    public void setAvailableDays(int availableDays) {
        this.availableDays = availableDays;
    }

    public int getPropsType() {
        return propsType;
    }

    public void setPropsType(int propsType) {
        this.propsType = propsType;
    }

    public String getPropsTypeName() {
        return propsTypeName;
    }

    public void setPropsTypeName(String propsTypeName) {
        this.propsTypeName = propsTypeName;
    }

    public int getTypeOfUse() {
        return typeOfUse;
    }

    public void setTypeOfUse(int typeOfUse) {
        this.typeOfUse = typeOfUse;
    }

    public String getTypeOfUseName() {
        return typeOfUseName;
    }

    public void setTypeOfUseName(String typeOfUseName) {
        this.typeOfUseName = typeOfUseName;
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

    public int getRemainingDays() {
        return remainingDays;
    }

    public void setRemainingDays(int remainingDays) {
        this.remainingDays = remainingDays;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Builds a one-line text of every field in declaration order, with string values inside
        // single quotes. String concatenation turns a null into the word null, so an unset name
        // shows as name='null', not as an empty value.
        return "MyBackpackModel{" +
                "id=" + id +
                ", userId=" + userId +
                ", propsId=" + propsId +
                ", status=" + status +
                ", creareDate='" + creareDate + '\'' +
                ", useDate='" + useDate + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", name='" + name + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", availableDays=" + availableDays +
                ", propsType=" + propsType +
                ", propsTypeName='" + propsTypeName + '\'' +
                ", typeOfUse=" + typeOfUse +
                ", typeOfUseName='" + typeOfUseName + '\'' +
                ", introduce='" + introduce + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", value='" + value + '\'' +
                ", remainingDays=" + remainingDays +
                ", number=" + number +
                ", token='" + token + '\'' +
                '}';
    }
}
