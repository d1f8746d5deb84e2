package com.fenvovio.yuanlian.dlt.release.entity;

import com.fenvovio.yuanlian.http.base.BaseResponse;
import java.util.List;

/**
 * Answer of the legacy used-coupon history request.
 */
public class HisCouponBean extends BaseResponse {
    private List<CouponBean> Result;

    public List<CouponBean> getResult() {
        return Result;
    }
}
