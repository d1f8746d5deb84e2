/*
 * Presenter contract for a chat screen: sending text and order messages to an account, loading
 * user info, history from an IMMessage, and paged data. release() comes from IBasePresenter.
 */
package com.fenvovio.yuanlian.interfaces;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface IChatPresenter extends IBasePresenter {

    void send(String msg, String account);

    void getUserInfo(String account);

    void getHistory(IMMessage imMessage);

    void getadatar(String otherSideUid, String firstPage, String firstTime, int pageindex);

    void getdata();

    void getOrderInProgressList(String userId, String account);

    void sendOrderMsg(String orderJson, String account);

}
