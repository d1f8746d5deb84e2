/*
 * Callbacks a screen implements to receive game lists, in-progress orders keyed by a type string,
 * and the onusermFuccess, showplaym, noplaym and inituserSet values. It also declares error
 * reporting and inherits the IStatisticsView transformer.
 */
package com.fenvovio.yuanlian.interfaces;

import com.fenvovio.yuanlian.models.GameZoneServerListBean;
import com.fenvovio.yuanlian.plrz.entity.PlrzEntity;

import java.util.ArrayList;
import java.util.List;

public interface ICharP2pXOrderView extends IStatisticsView {
    void sumorderOK(String msg);

    void getGameSuccess(ArrayList<GameZoneServerListBean> gameListValue, int index);

    //获取订单接口
    void getOrderInProgressListSuccess(String type, List<PlrzEntity.ResultBean> orderlist);

    void onusermFuccess(Long balacce);

    void showplaym(int moxie);

    void noplaym();

    void inituserSet(int price);

    void error(String msg, int type);
}
