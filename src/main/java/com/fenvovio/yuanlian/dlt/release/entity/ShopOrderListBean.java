package com.fenvovio.yuanlian.dlt.release.entity;

import com.fenvovio.yuanlian.http.base.BaseResponse;

/**
 * Answer of the legacy mall order page request.
 */
public class ShopOrderListBean extends BaseResponse {
}
