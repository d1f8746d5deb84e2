package com.fenvovio.yuanlian.dlt.release.entity;

import com.fenvovio.yuanlian.http.base.BaseResponse;

/**
 * Answer of the legacy mall product page request.
 */
public class ShopBean extends BaseResponse {
}
