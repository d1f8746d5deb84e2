/*
 * Serializable pairing of a DressLabelModel with a list of DressGoodsModel items. Both start as
 * null, and the getters return the stored objects as they are.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;
import java.util.List;

public class DressHotGoodsModel implements Serializable {

    private List<DressGoodsModel> goods;

    public DressLabelModel getLabelModel() {
        return labelModel;
    }

    public void setLabelModel(DressLabelModel labelModel) {
        this.labelModel = labelModel;
    }

    private  DressLabelModel labelModel;

    public List<DressGoodsModel> getGoods() {
        return goods;
    }

    public void setGoods(List<DressGoodsModel> goods) {
        this.goods = goods;
    }
}
