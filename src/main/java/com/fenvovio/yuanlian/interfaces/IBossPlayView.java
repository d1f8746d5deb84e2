/*
 * Declares the same five callbacks as IBasePlayView without extending it, adds order and user-data
 * setters, and inherits the IStatisticsView transformer.
 */
package com.fenvovio.yuanlian.interfaces;

import com.fenvovio.yuanlian.models.MyOrderModel;
import com.fenvovio.yuanlian.models.RmPlayModel;

public interface IBossPlayView extends IStatisticsView {

    //set用户订单
    void onorderFuccess(MyOrderModel order);

    //set用户资料
    void onuserSuccess(RmPlayModel data);

    void playSuccess();

    void error(String msg, int type);

    void onusermFuccess(Long balacce);

    void showplaym(int moxie);

    void noplaym();
}
