/*
 * Runs order dispatch for a chat room as chains of HTTP requests whose replies come back on the
 * main thread and are routed by an int type code to the IPlaceOrderView. Placing an order fetches
 * the fee rate through GetHttp1 type 1 or 3, and that reply asks for user info through the
 * six-argument GetHttp3. Starting an order resolves an account id through GetHttp2 type 4 before
 * posting AddOrder. Editing, transferring, messaging, querying and closing are single requests.
 * Request values are stashed in fields and read back when the reply arrives, so a new call made
 * before a reply overwrites what that reply reads.
 */
package com.fenvovio.yuanlian.presenter;

import android.text.TextUtils;

import com.fenvovio.yuanlian.dlt.release.entity.UserSetBean;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IPlaceOrderView;
import com.fenvovio.yuanlian.models.RoomOrderPlaceMode;
import com.fenvovio.yuanlian.models.RoomPlaceModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能：派单
 */
public class PlaceOrderPresenter {
    /**
     * Set by the constructor and cleared by onDestroy. Reply handlers test it for null before
     * calling back, but every request method dereferences it to bind the request to the activity
     * lifecycle.
     */
    private IPlaceOrderView view;
    private UserSetBean.ResultBean resultBean;
    private int type = 1;
    /**
     * Pending guard for placeOrder. Only a type 1 reply or error in GetHttp1 clears it.
     */
    private boolean isplaceOrder = false;
    /**
     * Stored by placeOrder. Of these, only AcceptUserID is read back, by the type 1 fee-rate
     * reply, as the user whose info is requested next.
     */
    private String ChatRoomId;
    private String HostUserID;
    private String AcceptUserID;
    private String acceptUserName;
    /**
     * Set by getp2padatar. The type 3 reply reads the id from its own request values instead.
     */
    private String p2pAcceptUserID = "";
    private String p2pNickName = "";
    /**
     * Saved by the two-argument getadatar and handed back unchanged with the type 2 reply to
     * view.placeModel. A second call made before the first reply arrives overwrites it, so both
     * replies carry the later value.
     */
    private int gettype = 0;

    public PlaceOrderPresenter(IPlaceOrderView view) {
        this.view = view;
    }

    /**
     * Stores the ids in fields, then starts the fee-rate request. dlt_type is only passed along
     * the chain to GetHttp3.
     */
    public void placeOrder(String ChatRoomId, String HostUserID,
                           String AcceptUserID, String AcceptUserName, int dlt_type) {
        // Drops a second placeOrder while one is pending. GetHttp1 clears the flag on a reply or
        // error to a type 1 request.
        if (isplaceOrder)
            return;
        isplaceOrder = true;
        this.ChatRoomId = ChatRoomId;
        this.HostUserID = HostUserID;
        this.AcceptUserID = AcceptUserID;
        this.acceptUserName = AcceptUserName;
        // 获取佣金费率
        getadatar(ChatRoomId, HostUserID, AcceptUserID, dlt_type);
    }

    // 获取佣金费率
    public void getadatar(String ChatRoomId, String HostUserID, String AcceptUserID, int dlt_type) {
        // Keys and values are paired by position. The "" + prefix turns a null id into the text
        // "null" instead of failing.
        String url = "Chatroom/GetOrderFeeRate";
        String[] key = {"ChatRoomId", "HostUserID", "AcceptUserID"};
        List<String> values = new ArrayList<>();
        values.add("" + ChatRoomId);
        values.add("" + HostUserID);
        values.add("" + AcceptUserID);
        // Type 1 marks this as the placeOrder path, so its reply clears isplaceOrder. No dialog is
        // shown here, unlike the p2p variant.
        GetHttp1(1, url, key, values, dlt_type);
    }

    // 获取用户信息
    public void getCUserInfo(int type, String myuserid, int dlt_type, JSONObject datajson) {
        // Called from the type 1 and type 3 fee-rate replies with the parsed fee-rate JSON. The
        // type is passed through to the six-argument GetHttp3.
        String url = "User/GetUserDLTInfo";
        String[] key = {"UserId"};
        List<String> values = new ArrayList<>();
        values.add("" + myuserid);
        GetHttp3(type, url, key, values, dlt_type, datajson);
    }

    /**
     * Same fee-rate request as getadatar, but it shows a loading dialog, uses type 3 and leaves
     * the isplaceOrder guard untouched, so it can run while a placeOrder is pending.
     */
    public void getp2padatar(String ChatRoomId, String HostUserID, String AcceptUserID, String nickName,
                             int dlt_type) {
        // Closed by Util.dismissLoading in the GetHttp1 reply or error handler.
        Util.showDialog(view.getActivity().getSupportFragmentManager());
        String url = "Chatroom/GetOrderFeeRate";
        String[] key = {"ChatRoomId", "HostUserID", "AcceptUserID"};
        List<String> values = new ArrayList<>();
        values.add("" + ChatRoomId);
        values.add("" + HostUserID);
        values.add("" + AcceptUserID);
        // The type 3 reply takes the user id from the request values, so a later call does not
        // change the target of a reply still pending.
        this.p2pAcceptUserID = AcceptUserID;
        this.p2pNickName = nickName;
        GetHttp1(3, url, key, values, dlt_type);
    }

    /**
     * Sends a GET request and routes the reply by type. Types 1 and 3 parse Data as JSON and
     * request user info. Type 2 maps Data to a RoomPlaceModel for the view. Only Tag 1 counts as
     * success.
     */
    private void GetHttp1(final int type, final String url, final String[] key, final List<String> values, final int dlt_type) {
        // 功能：获取佣金费率
        Observable.getInstance().NewGet(url, key, values)//加载http
                .compose(view.getActivity().<String>bindUntilEvent(ActivityEvent.DESTROY))//让Rxjava和生命周期绑定
                .subscribeOn(Schedulers.io())//发起事件的线程
                .observeOn(AndroidSchedulers.mainThread())//接收事件的线程
                .subscribe(new Observer<String>() {//提交观察者
                    // Holds the last parsed fee-rate object on this observer, which exists once
                    // per request, and hands it to getCUserInfo.
                    private JSONObject datajson;

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String o) {
                        // Runs first on every reply, including type 1, where no dialog was opened.
                        Util.dismissLoading();//关闭Loading
                        // Cleared for a type 1 reply before the body is checked, so an empty or
                        // unparseable reply still lets placeOrder run again.
                        if (type == 1)
                            isplaceOrder = false;
                        // A null or empty body ends here with no toast and no view callback.
                        if (o != null && !TextUtils.isEmpty(o)) {
                            try {
                                JSONObject jsonObject = new JSONObject(o);
                                // getInt throws when Tag is missing. The catch below turns that
                                // into the generic error toast.
                                int tag = jsonObject.getInt("Tag");
                                if (tag == 1) {
                                    String data = jsonObject.getString("Data");
                                    if (type == 1) {
                                        if (!TextUtils.isEmpty(data)) {
                                            datajson = new JSONObject(data);
                                            // Reads the field AcceptUserID, not the request
                                            // values. The isplaceOrder guard keeps only one type 1
                                            // request pending, so the field still matches this
                                            // reply.
                                            getCUserInfo(1, AcceptUserID, dlt_type, datajson);
                                        }
                                    } else if (type == 3) {
                                        if (!TextUtils.isEmpty(data)) {
                                            datajson = new JSONObject(data);
                                            // Index 2 is AcceptUserID, because the values follow
                                            // the key order ChatRoomId, HostUserID, AcceptUserID.
                                            getCUserInfo(3, values.get(2), dlt_type, datajson);
                                        }
                                    } else if (type == 2) {
                                        if (!TextUtils.isEmpty(data)) {
                                            // An empty Data still reaches the view, as null in the
                                            // else branch, so the view hears back either way.
                                            RoomPlaceModel placeModel = GsonTools.changeGsonToBean(data, RoomPlaceModel.class);
                                            if (view != null)
                                                view.placeModel(placeModel, gettype);
                                        } else {
                                            if (view != null)
                                                view.placeModel(null, gettype);
                                        }
                                    }
                                } else {
                                    // A Tag other than 1 shows the generic toast. The server's
                                    // Message is not read here, unlike in GetHttp2.
                                    ToastUtils.showShort("数据错误，请稍后再试");
                                }
                            } catch (Exception e) {
                                Util.dismissLoading();
                                e.printStackTrace();
                                ToastUtils.showShort("数据错误，请稍后再试");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The pending flag is also cleared on network failure, so placeOrder can
                        // be retried.
                        if (type == 1)
                            isplaceOrder = false;
                        Util.dismissLoading();//关闭Loading
                        ToastUtils.showShort("网络异常，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * POSTs the user-info request. On Tag 1 it reads Data without calling the view. A Tag other
     * than 1, a missing field or bad JSON shows the error toast instead.
     */
    private void GetHttp3(final int type, final String url, final String[] key, final List<String> values, final int dlt_type, JSONObject datajson) {
        // 功能：获取用户信息
        Observable.getInstance().NewPost(url, key, values)//加载http
                .compose(view.getActivity().<String>bindUntilEvent(ActivityEvent.DESTROY))//让Rxjava和生命周期绑定
                .subscribeOn(Schedulers.io())//发起事件的线程
                .observeOn(AndroidSchedulers.mainThread())//接收事件的线程
                .subscribe(new Observer<String>() {//提交观察者
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String o) {
                        Util.dismissLoading();//关闭Loading
                        if (o != null && !TextUtils.isEmpty(o)) {
                            try {
                                JSONObject jsonObject = new JSONObject(o);
                                int tag = jsonObject.getInt("Tag");
                                if (tag == 1) {
                                    String data = jsonObject.getString("Data");
                                    if (type == 1) {
                                        TextUtils.isEmpty(data);
                                    } else if (type == 3) {
                                        TextUtils.isEmpty(data);
                                    }
                                } else {
                                    ToastUtils.showShort("数据错误，请稍后再试");
                                }
                            } catch (Exception e) {
                                Util.dismissLoading();
                                e.printStackTrace();
                                ToastUtils.showShort("数据错误，请稍后再试");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.dismissLoading();//关闭Loading
                        ToastUtils.showShort("网络异常，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Stashed by startgetpad and read when the type 4 reply arrives, to build the AddOrder
     * request.
     */
    private String set;
    private String remarks;
    private String chatRoomId;
    private RoomOrderPlaceMode roomOrderPlaceMode;

    // 开始获取派单
    public void startgetpad(String serialno, String set, String remarks, String chatRoomId,
                            final RoomOrderPlaceMode roomOrderPlaceMode) {
        // The serialno argument is not stored. AddOrder takes its SerialNo from
        // roomOrderPlaceMode.
        this.set = set;
        this.remarks = remarks;
        this.chatRoomId = chatRoomId;
        this.roomOrderPlaceMode = roomOrderPlaceMode;
        // The mode's user id is resolved to an account id first. AddOrder is sent only from the
        // type 4 reply.
        dlttoUserid("" + roomOrderPlaceMode.getUserid());
    }

    // 根据dlt userid 获取UserId
    private void dlttoUserid(String dltuserid) {
        // The dialog stays open through both requests. A type 4 success does not close it, so it
        // closes when the AddOrder reply arrives or a request fails.
        Util.showDialog(view.getActivity().getSupportFragmentManager());
        String url = "User/GetUserAccId";
        String[] key = {"DLTUserId"};
        List<String> values = new ArrayList<>();
        values.add("" + dltuserid);
        // Type 4 tells GetHttp2 to chain into getpad on success.
        GetHttp2(4, url, key, values);
    }

    /**
     * Builds 13 keys and 13 values paired by position, so adding or moving a field means changing
     * both lists in step.
     */
    private void getpad(String serialno, String set, String remarks, String chatRoomId,
                        RoomOrderPlaceMode roomOrderPlaceMode, String userid) {
        String url = "Order/AddOrder";
        String[] key = {"SerialNo", "Title", "Type", "Sex", "GameId", "ZoneServerID", "ChatRoomId", "Price",
                "Margin", "HostUserId", "UserId", "Source", "Remarks"};
        List<String> values = new ArrayList<>();
        values.add("" + roomOrderPlaceMode.getSerialNo());
        values.add("" + roomOrderPlaceMode.getTitle());
        values.add("" + roomOrderPlaceMode.getType());
        // The Sex slot takes the set argument.
        values.add("" + set);
        values.add("" + roomOrderPlaceMode.getGameId());
        values.add("" + roomOrderPlaceMode.getZoneServerID());
        values.add("" + chatRoomId);
        values.add("" + roomOrderPlaceMode.getPrice());
        values.add("" + roomOrderPlaceMode.getMargin());
        // HostUserId is the current user as reported by GradeUtils, not a value from the mode.
        values.add("" + GradeUtils.getUserID());
        values.add("" + userid);  // 添加userid
        values.add("1");     // 来源标识
        // Unlike the other values, this has no "" prefix, so a null remark is added as null rather
        // than the text "null".
        values.add(remarks);
        // Type 1 success closes the dialog and calls view.plceOderok.
        GetHttp2(1, url, key, values);
    }

    /**
     * Shares type 1 with AddOrder, so an edit and a new order end in the same plceOderok callback.
     */
    public void getsetpad(String serialno, String title, String type, String sex, String Remarks) {
        // 功能：修改订单信息
        Util.showDialog(view.getActivity().getSupportFragmentManager());
        String url = "Order/EditOrder";
        String[] key = {"SerialNo", "Title", "Type", "Sex", "Remarks"};
        List<String> values = new ArrayList<>();
        values.add("" + serialno);
        values.add("" + title);
        values.add("" + type);
        values.add("" + sex);
        values.add("" + Remarks);
        GetHttp2(1, url, key, values);
    }

    /**
     * Stashed by sendorderUser and passed back to view.suorder by the type 2 reply. A later
     * transfer made before that reply arrives overwrites them.
     */
    private String serialno;
    private String acceptuserid;
    private String ordertype;
    private String bossId;

    // 转单接口
    public void sendorderUser(String serialno, String acceptuserid, String type, String booid) {
        Util.showDialog(view.getActivity().getSupportFragmentManager());
        this.serialno = serialno;
        this.acceptuserid = acceptuserid;
        this.ordertype = type;
        this.bossId = booid;
        String url = "Order/TransferOrder";
        String[] key = {"SerialNo", "AcceptUserID"};
        List<String> values = new ArrayList<>();
        values.add("" + serialno);
        values.add("" + acceptuserid);
        GetHttp2(2, url, key, values); // 转单
    }

    /**
     * A type 3 success only closes the dialog and shows a toast. The view is not called.
     */
    public void SendOrderMsg(String SerialNo, String Type) {
        // 功能：发送订单消息
        Util.showDialog(view.getActivity().getSupportFragmentManager());
        String url = "Order/SendOrderMsg";
        String[] key = {"SerialNo", "Type"};
        List<String> values = new ArrayList<>();
        values.add("" + SerialNo);
        values.add("" + Type);
        GetHttp2(3, url, key, values);
    }

    /**
     * Sends a POST request and routes Tag 1 replies by type. Every other outcome closes the dialog
     * and shows the server's Message or an error toast. A type 4 success is the only path that
     * leaves the dialog open, because it starts AddOrder.
     */
    private void GetHttp2(final int type, String url, String[] key, List<String> values) {
        Observable.getInstance().NewPost(url, key, values)//加载http
                .compose(view.getActivity().<String>bindUntilEvent(ActivityEvent.DESTROY))//让Rxjava和生命周期绑定
                .subscribeOn(Schedulers.io())//发起事件的线程
                .observeOn(AndroidSchedulers.mainThread())//接收事件的线程
                .subscribe(new Observer<String>() {//提交观察者
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String o) {
                        if (o != null && !TextUtils.isEmpty(o)) {
                            try {
                                JSONObject jsonObject = new JSONObject(o);
                                int tag = jsonObject.getInt("Tag");
                                if (tag == 1) {
                                    if (type == 1) {
                                        Util.dismissLoading();
                                        if (view != null)
                                            view.plceOderok();
                                    } else if (type == 2) {
                                        Util.dismissLoading();
                                        if (view != null) {
                                            if ("3".equals(ordertype)) {
                                                // For ordertype "3", the serial number reported to
                                                // the view is replaced by the reply's Data. For
                                                // example, transferring order "A" reports Data
                                                // instead of "A". The stored field is overwritten
                                                // too.
                                                serialno = jsonObject.getString("Data");
                                            }
                                            view.suorder(serialno, acceptuserid, ordertype, bossId);
                                        }
                                    } else if (type == 3) {
                                        Util.dismissLoading();
                                        ToastUtils.showLong("发送成功!");
                                    } else if (type == 4) {
                                        // Data must be an object holding UserId. Otherwise the
                                        // catch closes the dialog and shows an error toast.
                                        JSONObject data = jsonObject.getJSONObject("Data");
                                        String userid = data.getString("UserId");
                                        // Continues startgetpad with the stashed fields and an
                                        // empty serialno, which getpad does not use.
                                        getpad("", set, remarks, chatRoomId, roomOrderPlaceMode, "" + userid);
                                    }
                                } else {
                                    Util.dismissLoading();
                                    // getString throws when Message is missing, and the catch
                                    // shows the generic error toast.
                                    String mess = jsonObject.getString("Message");
                                    ToastUtils.showShort("" + mess);
                                }
                            } catch (Exception e) {
                                Util.dismissLoading();
                                Util.dismissLoading();
                                e.printStackTrace();
                                ToastUtils.showShort("数据错误，请稍后再试");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.dismissLoading();//关闭Loading
                        ToastUtils.showShort("网络异常，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Overload of getadatar for the room's order status. It uses type 2 with a fixed dlt_type of
     * 1, which the type 2 branch ignores.
     */
    public void getadatar(String chatroomid, int type) {
        // 功能：获取订单讯息
        this.gettype = type;
        Util.showDialog(view.getActivity().getSupportFragmentManager());
        String url = "Order/GetChatroomOrder";
        String[] key = {"ChatroomId"};
        List<String> values = new ArrayList<>();
        values.add("" + chatroomid);
        GetHttp1(2, url, key, values, 1); // 获取房间派单状况
    }

    /**
     * Uses the four-argument GetHttp3, not the six-argument user-info one.
     */
    public void clearPlaceOrder(String serialno) {
        Util.showDialog(view.getActivity().getSupportFragmentManager());
        String url = "Order/CloseOrder";
        String[] key = {"SerialNo"};
        List<String> values = new ArrayList<>();
        values.add("" + serialno);
        GetHttp3(3, url, key, values); // 结束订单
    }

    /**
     * Handles only type 3. Tag is read inside that check, so a reply of any other type is parsed
     * and then ignored. Tag 1 calls suorderClose, and any other Tag shows the server's Message.
     */
    public void GetHttp3(final int type, String url, String[] key, List<String> values) {
        Observable.getInstance().NewPost(url, key, values)//加载http
                .compose(view.getActivity().<String>bindUntilEvent(ActivityEvent.DESTROY))//让Rxjava和生命周期绑定
                .subscribeOn(Schedulers.io())//发起事件的线程
                .observeOn(AndroidSchedulers.mainThread())//接收事件的线程
                .subscribe(new Observer<String>() {//提交观察者
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String o) {
                        Util.dismissLoading();//关闭Loading
                        if (o != null && !TextUtils.isEmpty(o)) {
                            try {
                                JSONObject jsonObject = new JSONObject(o);
                                if (type == 3) {
                                    if (1 == jsonObject.getInt("Tag")) {
                                        if (view != null)
                                            view.suorderClose();
                                        ToastUtils.showLong("结束派单");
                                    } else {
                                        String mas = jsonObject.getString("Message");
                                        ToastUtils.showLong("" + mas);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showLong("网络错误");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showLong("网络错误");
                        Util.dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * After this, reply handlers skip their view calls, but toasts and dialog dismissal still run.
     */
    public void onDestroy() {
        view = null;
    }
}
