package com.fenvovio.yuanlian.dlt.release.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the legacy mall order detail request.
 */
public class MyShopDeatilsBean implements Serializable {
    private List<ResultBean> Result;

    public List<ResultBean> getResult() {
        return Result;
    }

    public static class ResultBean {
    }
}
