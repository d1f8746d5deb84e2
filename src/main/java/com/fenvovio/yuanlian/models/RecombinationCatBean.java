/*
 * Serializable spec group with an id, name, parent id and spec id, holding a list of ResultBean
 * values plus a checkId string. The nested ResultBean carries each value's id, text, parent id and
 * spec id.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;
import java.util.List;

public class RecombinationCatBean implements Serializable  {

    private int id;
    private String specname;
    private int parentid;
    private int specid;
    /**
     * Null until setList is called; the setter stores the caller's list reference without copying
     * it.
     */
    private List<ResultBean> list;

    /**
     * Starts as an empty string rather than null, so getCheckId returns a non-null value before
     * any set.
     */
    private String checkId = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentid() {
        return parentid;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public String getCheckId() {
        return checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public int getSpecid() {
        return specid;
    }

    public void setSpecid(int specid) {
        this.specid = specid;
    }

    public void setSpecname(String specname) {
        this.specname = specname;
    }

    public List<ResultBean> getList() {
        return list;
    }

    public void setList(List<ResultBean> list) {
        this.list = list;
    }

    public String getSpecname() {
        return specname;
    }

    /**
     * Static, so instances hold no reference to an outer bean, and Serializable because the outer
     * bean's list must serialize its elements for the bean itself to serialize.
     */
    public static class ResultBean implements Serializable {

        private int id;
        private String specvalue;
        private int parentid;
        private int specid;

        public int getParentid() {
            return parentid;
        }

        public void setParentid(int parentid) {
            this.parentid = parentid;
        }

        public int getSpecid() {
            return specid;
        }

        public void setSpecid(int specid) {
            this.specid = specid;
        }

        public int getId() {
            return id;
        }

        public String getSpecvalue() {
            return specvalue;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSpecvalue(String specvalue) {
            this.specvalue = specvalue;
        }
    }
}
