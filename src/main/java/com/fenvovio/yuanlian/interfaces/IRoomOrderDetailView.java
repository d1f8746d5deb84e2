/*
 * Callbacks for an order-detail screen. orderSubmit, orderRevoke, deleteOrder, orderFinish,
 * cancelOrder, orderAccept and noOrderSubmit each receive a result string and the requstType int.
 * Model updates for details, records and revoke info also carry requstType, so the view can tell
 * which request produced a result. getadatarSuccess takes no requstType, and the transformer is
 * inherited from IStatisticsView.
 */
package com.fenvovio.yuanlian.interfaces;

import com.fenvovio.yuanlian.models.OrderInfoRevokeModel;
import com.fenvovio.yuanlian.models.RoomOrderModel;
import com.fenvovio.yuanlian.models.RoomOrderRecordModel;

import java.util.List;

import org.json.JSONObject;

public interface IRoomOrderDetailView extends IStatisticsView {


    void updateOrderDetail(RoomOrderModel orderList, int requstType);

    void updateOrderRecord(List<RoomOrderRecordModel> orderList, String result, int requstType);

    void orderSubmit(String result, int requstType);

    void orderRevoke(String result, int requstType);

    void deleteOrder(String result, int requstType);

    void orderFinish(String result, int requstType);

    void cancelOrder(String result, int requstType);

    void orderAccept(String result, int requstType);

    void noOrderSubmit(String result, int requstType);

    void error(String msg, int type);

    void orderInfoRevokeModel(OrderInfoRevokeModel orderList, int requstType);

    void getadatarSuccess(String type, String otherSideUid, JSONObject codeTime, int pageindex);
}
