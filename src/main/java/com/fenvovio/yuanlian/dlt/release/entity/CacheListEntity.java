/*
 * Wraps a list of CacheEntity items, built either from a given list or empty and filled later
 * through setList.
 */
package com.fenvovio.yuanlian.dlt.release.entity;

import java.util.ArrayList;
import java.util.List;

public class CacheListEntity {
    private List<CacheEntity> list;
    public CacheListEntity(List<CacheEntity> list){
        this.list = list;
    }

    public CacheListEntity() {
    }

    /**
     * When the field is null, hands back a fresh empty list that is not stored, so callers never
     * see null but additions to it are lost.
     */
    public List<CacheEntity> getList() {
        if(list == null){
            return new ArrayList<>();
        }
        return list;
    }

    public void setList(List<CacheEntity> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "CacheListEntity{" +
                "list=" + list +
                '}';
    }
}
