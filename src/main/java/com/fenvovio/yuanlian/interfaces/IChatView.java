/*
 * Callbacks a chat screen offers its presenter; most results carry the account or type they belong
 * to. getActivity supplies the RxAppCompatActivity host.
 */
package com.fenvovio.yuanlian.interfaces;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.fenvovio.yuanlian.models.OtherSideUserInfoModel;
import com.fenvovio.yuanlian.models.RoomUserInfo;
import com.fenvovio.yuanlian.models.UserSkillsModel;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public interface IChatView {
    RxAppCompatActivity getActivity();

    void successHistory(String fromAccount, List<IMMessage> msgs);

    void success(String account, IMMessage msg);

    void successFail(String account);

    void getUserInfoSuccess(String account, OtherSideUserInfoModel info);

    void getOrderInProgressListSuccess(String type, List<UserSkillsModel> orderlist);

    void getMyUserInfoSuccess(String account, RoomUserInfo info);

    /**
     * Declared to throw JSONException, so any caller must handle it when passing in the
     * JSONObject.
     */
    void getadatarSuccess(String type, String otherSideUid, JSONObject codeTime, int pageindex) throws JSONException;
}
