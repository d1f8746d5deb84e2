/*
 * Serializable data holder for one goods item: ids, names, title and introduction, two int prices,
 * stock figures, status, grade and access codes, images, a file URL, a sort value, a remark and a
 * list of DressSkuModel variants. Fields are declared in clusters around the accessors. Every
 * getter and setter passes its value through unchanged, with no validation or conversion, so the
 * object reflects exactly what was set or deserialized. DressHotGoodsModel groups lists of these
 * items.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;
import java.util.List;

public class DressGoodsModel implements Serializable {

    /**
     * Only Id is an int. CategoryId, BrandId, GiveawayId and SpecificationId are Strings, so
     * comparing any of them with Id needs a conversion.
     */
    private int Id;
    private String CategoryId;
    private String CategoryName;
    private String GiveawayId; //赠送ID
    private String GiveawayTitle; //赠送名称
    private String LabelName; //标签显示
    private String SpecificationId; //规格参数
    private String Content;
    private String AccessName;
    private String BrandId;
    private String BrandName;
    private String Title;

    private String PropsValue; //属性信息
    /**
     * SkuList is null until set, and the getter returns the same list object, so edits made
     * through it change this item.
     */
    private  List<DressSkuModel> SkuList;

    public int getId() {
        return Id;
    }

    public String getPropsValue() {
        return PropsValue;
    }

    public void setPropsValue(String propsValue) {
        PropsValue = propsValue;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public List<DressSkuModel> getSkuList() {
        return SkuList;
    }

    public void setSkuList(List<DressSkuModel> skuList) {
        SkuList = skuList;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    /**
     * Introduction is declared after its accessors, as are the price, stock and image fields, and
     * Java resolves field use regardless of order.
     */
    private String Introduction;
    /**
     * Both prices are whole ints, so no fractional amount fits, and the class never derives one
     * price from the other.
     */
    private int Price; //门市价
    private int ActualPrice; //钻石购买价
    private String  FileUrl; // 店内详情
    /**
     * Stock and StockAlarm are independent ints. Nothing here compares them or rejects a negative
     * value.
     */
    private int Stock; //库存
    private int StockAlarm;
    private int SaleNumber;
    /**
     * Status, Grade and Access are numeric codes. AccessName holds separate text and is never
     * synced with Access.
     */
    private int Status;
    private int Grade;
    private int Access;
    /**
     * Label is kept apart from LabelName, and the two are set independently.
     */
    private String Label;

    public int getPrice() {
        return Price;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public int getActualPrice() {
        return ActualPrice;
    }

    public void setActualPrice(int actualPrice) {
        ActualPrice = actualPrice;
    }

    public int getStock() {
        return Stock;
    }

    public void setStock(int stock) {
        Stock = stock;
    }

    public int getStockAlarm() {
        return StockAlarm;
    }

    public void setStockAlarm(int stockAlarm) {
        StockAlarm = stockAlarm;
    }

    public int getSaleNumber() {
        return SaleNumber;
    }

    public void setSaleNumber(int saleNumber) {
        SaleNumber = saleNumber;
    }

    public String getGiveawayId() {
        return GiveawayId;
    }

    public void setGiveawayId(String giveawayId) {
        GiveawayId = giveawayId;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getGrade() {
        return Grade;
    }

    public void setGrade(int grade) {
        Grade = grade;
    }

    public int getAccess() {
        return Access;
    }

    public void setAccess(int access) {
        Access = access;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getPlanImg() {
        return PlanImg;
    }

    public void setPlanImg(String planImg) {
        PlanImg = planImg;
    }

    private String ImgUrl; //轮播图
    private String PlanImg;//商品封面

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    /**
     * Sort is an int that defaults to 0 when never set, and this class does no ordering itself.
     */
    private int Sort;

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getSpecificationId() {
        return SpecificationId;
    }

    public void setSpecificationId(String specificationId) {
        SpecificationId = specificationId;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * Remark is a free string that is returned as given.
     */
    private String Remark;

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public String getGiveawayTitle() {
        return GiveawayTitle;
    }

    public void setGiveawayTitle(String giveawayTitle) {
        GiveawayTitle = giveawayTitle;
    }

    public String getLabelName() {
        return LabelName;
    }

    public void setLabelName(String labelName) {
        LabelName = labelName;
    }

    public String getAccessName() {
        return AccessName;
    }

    public void setAccessName(String accessName) {
        AccessName = accessName;
    }
}
