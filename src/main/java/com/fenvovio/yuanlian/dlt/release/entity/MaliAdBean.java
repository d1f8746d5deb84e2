package com.fenvovio.yuanlian.dlt.release.entity;

import com.fenvovio.yuanlian.http.base.BaseResponse;

/**
 * Answer of the legacy mall advertising request.
 */
public class MaliAdBean extends BaseResponse {
}
