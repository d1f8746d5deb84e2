package com.fenvovio.yuanlian.dlt.release.entity;

import com.fenvovio.yuanlian.http.base.BaseResponse;

/**
 * Answer of the legacy mall info request.
 */
public class MaliInfoBean extends BaseResponse {
}
