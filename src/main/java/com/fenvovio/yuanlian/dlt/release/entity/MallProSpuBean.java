package com.fenvovio.yuanlian.dlt.release.entity;

import com.fenvovio.yuanlian.http.base.BaseResponse;
import java.util.List;

/**
 * Answer of the legacy mall product SPU request.
 */
public class MallProSpuBean extends BaseResponse {
    private List<ResultBean> Result;

    public List<ResultBean> getResult() {
        return Result;
    }

    public static class ResultBean {
    }
}
