/*
 * Plain mutable record of eight int fields and five String fields, each reached only through its
 * own getter and setter, with no validation, defaults or derived values. Nothing links Price to
 * ActualPrice or Stock to StockAlarm, so any relation between them is left to callers. Instances
 * can go through Java serialization because the class implements Serializable.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a member changes it, and copies serialized earlier then fail to read back with
 * InvalidClassException.
 */
public class DressSkuModel implements Serializable {

    private int Id;
    private int SpuId;
    /**
     * Prices are whole ints, so any fractional amount must be scaled before it is stored. The
     * setter accepts zero and negative values unchanged.
     */
    private int Price;
    private int ActualPrice;
    private int Stock;
    private int StockAlarm;
    private int SaleNumber;
    /**
     * The four specification fields are separate Strings. Nothing here checks that an id matches
     * its name or value, and each stays null until set.
     */
    private String SpecificationId;
    private String SpecificationName;
    private String SpecificationValueId;
    private String SpecificationValue;
    private String Img;
    private int Sort;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getSpuId() {
        return SpuId;
    }

    public void setSpuId(int spuId) {
        SpuId = spuId;
    }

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

    public String getSpecificationId() {
        return SpecificationId;
    }

    public void setSpecificationId(String specificationId) {
        SpecificationId = specificationId;
    }

    public String getSpecificationName() {
        return SpecificationName;
    }

    public void setSpecificationName(String specificationName) {
        SpecificationName = specificationName;
    }

    public String getSpecificationValueId() {
        return SpecificationValueId;
    }

    public void setSpecificationValueId(String specificationValueId) {
        SpecificationValueId = specificationValueId;
    }

    public String getSpecificationValue() {
        return SpecificationValue;
    }

    public void setSpecificationValue(String specificationValue) {
        SpecificationValue = specificationValue;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }
}
