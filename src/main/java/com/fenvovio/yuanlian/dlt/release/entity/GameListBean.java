package com.fenvovio.yuanlian.dlt.release.entity;

import com.fenvovio.yuanlian.http.base.BaseResponse;

/**
 * Answer of the legacy game list request.
 */
public class GameListBean extends BaseResponse {
}
