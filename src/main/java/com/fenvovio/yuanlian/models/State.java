/*
 * Generic serializable holder for an item's selection state: a pressed flag, a position, an
 * arbitrary bean, and lists of positions, ids and checked ResultBean entries. Each constructor
 * fills a different subset, and the fields it leaves alone keep their defaults. postion starts as
 * "", and the two check lists and BeoverdueS start empty. postionS, idList1 and idList2 start
 * null, and their getters substitute an empty list for null.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class State<T> implements Serializable {
    /**
     * Fixed so serialized copies stay readable across compatible changes. Serializing also writes
     * bean and every list, so their contents must be serializable at that moment or writeObject
     * throws NotSerializableException.
     */
    private static final long serialVersionUID = 6952302685450362287L;
    /**
     * item是否被点击
     */
    private boolean press;
    /*选中的位置*/
    private int pos;
    private T bean;

    private List<Integer> BeoverdueS = new ArrayList<>();

    private List<RecombinationCatBean.ResultBean> parentChecks = new ArrayList<>();
    private List<RecombinationCatBean.ResultBean> childChecks = new ArrayList<>();

    private String postion = "";
    private List<Integer> postionS;

    private List<String> idList1;
    private List<String> idList2;

    public State() {

    }

    /**
     * A bare null argument matches both this constructor and the ArrayList one, so callers passing
     * null must cast it.
     */
    public State(String postion) {
        this.postion = postion;
    }

    public State(ArrayList<Integer> postionS) {
        this.postionS = postionS;
    }

    public State(ArrayList<Integer> postionS, String postion) {
        this.postionS = postionS;
        this.postion = postion;
    }

    public State(ArrayList<String> idList1, ArrayList<String> idList2, String postion) {
        this.idList1 = idList1;
        this.idList2 = idList2;
        this.postion = postion;
    }

    public boolean isPress() {
        return press;
    }

    public void setPress(boolean press) {
        this.press = press;
    }

    public List<RecombinationCatBean.ResultBean> getParentChecks() {
        return parentChecks;
    }

    public void setParentChecks(List<RecombinationCatBean.ResultBean> parentChecks) {
        this.parentChecks = parentChecks;
    }

    public List<RecombinationCatBean.ResultBean> getChildChecks() {
        return childChecks;
    }

    public void setChildChecks(List<RecombinationCatBean.ResultBean> childChecks) {
        this.childChecks = childChecks;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public T getBean() {
        return bean;
    }

    public void setBean(T bean) {
        this.bean = bean;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public List<Integer> getBeoverdueS() {
        return BeoverdueS;
    }

    public void setBeoverdueS(List<Integer> beoverdueS) {
        BeoverdueS = beoverdueS;
    }

    public List<String> getIdList1() {
        // A new empty list is returned when idList1 is null and is not stored, so adding to that
        // result changes nothing in this object. Call setIdList1 first to get a list that
        // persists; getIdList2 and getPostionS behave the same way.
        return idList1 == null ? new ArrayList<>() : idList1;
    }

    public void setIdList1(List<String> idList1) {
        this.idList1 = idList1;
    }

    public List<String> getIdList2() {
        return idList2 == null ? new ArrayList<>() : idList2;
    }

    public void setIdList2(List<String> idList2) {
        this.idList2 = idList2;
    }

    public List<Integer> getPostionS() {
        return postionS == null ? new ArrayList<>() : postionS;
    }

    public void setPostionS(List<Integer> postionS) {
        this.postionS = postionS;
    }

    public String getPostion() {
        return postion;
    }

    public void setPostion(String postion) {
        this.postion = postion;
    }
}
