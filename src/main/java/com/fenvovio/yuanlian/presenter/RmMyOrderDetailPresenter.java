/*
 * Drives an order detail screen by sending order actions to the server and routing each reply to
 * the matching view callback. Each public action packs a SerialNo, and often the current user id
 * from GradeUtils, into parallel key and value lists. It posts them through PostHttp1 with a type
 * number, and PostHttp1 uses that number to pick how the reply is parsed and which view method
 * receives it. Replies are JSON objects whose integer Tag equals 1 on success and are handled on
 * the Android main thread. The fee-rate lookup is a two-step chain: getadatar sends a GET through
 * GetHttp1, which on success calls getCUserInfo and GetHttp3 with the saved accept user, and
 * GetHttp3 finally reaches view.getadatarSuccess.
 */
package com.fenvovio.yuanlian.presenter;

import android.text.TextUtils;

import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IBasePresenter;
import com.fenvovio.yuanlian.interfaces.IRoomOrderDetailView;
import com.fenvovio.yuanlian.models.OrderInfoRevokeModel;
import com.fenvovio.yuanlian.models.RoomOrderModel;
import com.fenvovio.yuanlian.models.RoomOrderRecordModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RmMyOrderDetailPresenter implements IBasePresenter{
    /**
     * Receives every result and supplies the transformer each request is built with; release sets
     * it to null, after which the callbacks that check for null deliver nothing.
     */
    private IRoomOrderDetailView view;
    /**
     * Set by getadatar and read by GetHttp1 when the request is built, so each fee-rate request
     * continues with the accept user it was started for.
     */
    private String AcceptUserID="";
    public RmMyOrderDetailPresenter(IRoomOrderDetailView iRoomOrderDetailView) {
        this.view=iRoomOrderDetailView;
    }

    /**
     * Type 1 makes PostHttp1 parse Data into a RoomOrderModel for view.updateOrderDetail, or
     * report view.error with code 1 and the server Message when Tag is not 1.
     */
    public void getOrderInfo(String SerialNo){
        String URL ="Order/GetOrderInfo";
        // Keys and Values are paired by position, so each value must be added in the same order as
        // its key.
        String[] Keys = new String[]{ "SerialNo"};
        List<String> Values = new ArrayList<>();
        Values.add(SerialNo);
        PostHttp1(1, URL, Keys, Values);

    }

    /**
     * Type 3 sends success to view.cancelOrder and failure to view.error with code 3, using the
     * server Message instead of the default text when one is present.
     */
    public void cancelOrder(String SerialNo){
        String URL ="Order/OrderCancel";
        String[] Keys = new String[]{ "SerialNo"
                ,"UserId"};
        List<String> Values = new ArrayList<>();
        Values.add(SerialNo);
        Values.add(GradeUtils.getUserID());
        PostHttp1(3, URL, Keys, Values);
    }

    /**
     * Type 4 sends success to view.deleteOrder and failure to view.error with code 4.
     */
    public void deleteOrder(String SerialNo){
        String URL ="Order/OrderDel";
        String[] Keys = new String[]{ "SerialNo"
                ,"UserId"};
        List<String> Values = new ArrayList<>();
        Values.add(SerialNo);
        Values.add(GradeUtils.getUserID());
        PostHttp1(4, URL, Keys, Values);
    }

    /**
     * Type 2 parses Data as an array of RoomOrderRecordModel and passes it with the Description
     * field; a Tag other than 1 produces no callback for this type.
     */
    public void getOrderRecordInfo(String SerialNo){
        String URL ="Order/GetOrderInfoRecordList";
        String[] Keys = new String[]{ "SerialNo"};
        List<String> Values = new ArrayList<>();
        Values.add(SerialNo);
        PostHttp1(2, URL, Keys, Values);

    }

    /**
     * Type 5 sends success to view.orderAccept; failures use error code 5, which the revoke-info,
     * finish, revoke and submit actions share.
     */
    public void orderAccept(String SerialNo){
        String URL ="Order/OrderAccept";
        String[] Keys = new String[]{ "SerialNo"
                ,"UserId"};
        List<String> Values = new ArrayList<>();
        Values.add(SerialNo);
        Values.add(GradeUtils.getUserID());
        PostHttp1(5, URL, Keys, Values);

    }

    /**
     * Type 6 parses Data into an OrderInfoRevokeModel for view.orderInfoRevokeModel; failures are
     * reported with code 5, the same code as an accept failure.
     */
    public void getOrderInfoRevoke(String SerialNo){
        String URL ="Order/GetOrderInfoRevoke";
        String[] Keys = new String[]{ "SerialNo"};
        List<String> Values = new ArrayList<>();
        Values.add(SerialNo);
        PostHttp1(6, URL, Keys, Values);
    }

    /**
     * Type 8 sends success to view.orderFinish and failure to view.error with code 5.
     */
    public void orderFinish(String SerialNo){
        String URL ="Order/OrderFinish";
        String[] Keys = new String[]{ "SerialNo"
                ,"UserId"};
        List<String> Values = new ArrayList<>();
        Values.add(SerialNo);
        Values.add(GradeUtils.getUserID());
        PostHttp1(8, URL, Keys, Values);

    }

    /**
     * Type is sent to the server and also picks the local handling: "2" selects type 12, whose
     * success goes to view.noOrderSubmit, and any other value, including null, selects type 11 and
     * view.orderSubmit. For example, Type "1" posts with type 11.
     */
    public void orderSubmit(String SerialNo,String Type){
        String URL ="Order/OrderSubmit";
        String[] Keys = new String[]{ "SerialNo"
                ,"UserId"
                ,"Type"};
        List<String> Values = new ArrayList<>();
        Values.add(SerialNo);
        Values.add(GradeUtils.getUserID());
        // The concatenation turns a null Type into the text "null" instead of adding a null entry.
        Values.add(""+Type);
        if ("2".equals(Type)){
            PostHttp1(12, URL, Keys, Values);
        }else {
            PostHttp1(11, URL, Keys, Values);
        }
    }

    /**
     * Type "2" selects type 9 and any other value selects type 10; both reach view.orderRevoke and
     * differ only in the success message.
     */
    public void orderRevoke(String SerialNo,String Type){
        String URL ="Order/OrderRevoke";
        String[] Keys = new String[]{ "SerialNo"
                ,"UserId"
                ,"Type"
                ,"Comment"};
        List<String> Values = new ArrayList<>();
        Values.add(SerialNo);
        Values.add(GradeUtils.getUserID());
        Values.add(""+Type);
        // Comment is always sent empty, which keeps four values for the four keys.
        Values.add("");
        if ("2".equals(Type)){
            PostHttp1(9, URL, Keys, Values);

        }else {
            PostHttp1(10, URL, Keys, Values);
        }

    }

    /**
     * Starts the fee-rate chain. dlt_type is not sent to the server but is carried through
     * GetHttp1 and GetHttp3 unchanged to view.getadatarSuccess.
     */
    public void getadatar(String ChatRoomId,String HostUserID,String AcceptUserID,int dlt_type){
        String URL ="Chatroom/GetOrderFeeRate";
        String[] Keys = new String[]{ "ChatRoomId"
                ,"HostUserID"
                ,"AcceptUserID"};
        List<String> Values = new ArrayList<>();
        Values.add(""+ChatRoomId);
        Values.add(""+HostUserID);
        Values.add(""+AcceptUserID);
        this.AcceptUserID=AcceptUserID;
        GetHttp1(1,URL,Keys,Values,dlt_type);
    }

    /**
     * Second step of the fee-rate chain, also usable alone. It is sent as a POST through GetHttp3,
     * and jsonObject is not read here but passed through untouched to view.getadatarSuccess with
     * the user's DLT id and nickname.
     */
    public void getCUserInfo(int type, String myuserid, int dlt_type, JSONObject jsonObject) {
        String URL ="User/GetUserDLTInfo";
        String[] Keys = new String[]{ "UserId"};
        List<String> Values = new ArrayList<>();
        Values.add(""+myuserid);
        GetHttp3(type,URL,Keys,Values,dlt_type,jsonObject);
    }
    /**
     * Only type 1 yields a success callback. Any other type with Tag 1 produces no callback at
     * all. A non-1 Tag reports through view.error with code 5; a parse exception and a transport
     * error report through view.error with code 7.
     */
    private void GetHttp3(int type, String URL, String[] Keys, List<String> Values, int dlt_type, JSONObject datajson) {

        Observable.getInstance().NewPost(URL, Keys, Values).compose(view.getObservableTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String data) {
                        // A null or empty body ends here with no callback of any kind.
                        if (data != null && !TextUtils.isEmpty(data)) {
                            try {

                                JSONObject jsonObject = new JSONObject(data);
                                // getInt throws when Tag is missing or not a number, so such a
                                // reply takes the catch path with code 7.
                                if (jsonObject.getInt("Tag")==1) {

                                    String datastr = jsonObject.getString("Data");
                                    if (type==1&&!TextUtils.isEmpty(datastr)){

                                        JSONObject userjson=new JSONObject(datastr);
                                        // getString throws when either key is absent, so a reply
                                        // lacking DLTUserId or DLTNickname ends in the code 7
                                        // error, not a success.
                                        String DLTUserId=userjson.getString("DLTUserId");
                                        String DLTNickname=userjson.getString("DLTNickname");
                                        view.getadatarSuccess(DLTUserId,DLTNickname,datajson,dlt_type);

                                    }

                                }else {
                                    if (view!=null) {
                                        view.error("下单异常", 5);
                                    }
                                }
                            } catch (Exception e) {

                                e.printStackTrace();
                                if (view!=null) {
                                    view.error("网络异常，请稍后再试", 7);
                                }

                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        if (view!=null) {
                            view.error("网络异常，请稍后再试", 7);
                        }
                    }

                    // Unlike PostHttp1 and GetHttp1, completion here does not call
                    // Util.dismissLoading.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    // type selects how the response is handled and which view callback receives it
    public void PostHttp1(int type, String URL, String[] Keys, List<String> Values) {

        // The chain is built from view.getObservableTransformer, so view must still be set when a
        // request starts. The request runs on the io scheduler and every callback below runs on
        // the Android main thread, so views can be updated directly.
        Observable.getInstance().NewPost(URL, Keys, Values).compose(view.getObservableTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String data) {
                        // A null or empty body skips every branch, and the only remaining effect
                        // is the loading dismissal in onComplete.
                        if (data != null && !TextUtils.isEmpty(data)) {
                            try {

                                JSONObject jsonObject=new JSONObject(data);

                                // The branches test type one after another; a type with no branch,
                                // such as 7, parses the JSON and then produces no callback.
                                if (type==1){
                                    if(jsonObject.getInt("Tag")==1) {
                                        String datajson=jsonObject.getString("Data");
                                        RoomOrderModel  model= (RoomOrderModel) GsonTools.changeGsonToBean(datajson,RoomOrderModel.class);

                                        if (view!=null) {

                                            view.updateOrderDetail(model,1);
                                        }
                                    }else {
                                        String msg="请求错误";
                                        // isNull is true both for an absent key and for a JSON
                                        // null, so either case keeps the default text.
                                        if (!jsonObject.isNull("Message")){
                                            msg=jsonObject.getString("Message");
                                        }
                                        if (view!=null) {
                                            view.error(msg, 1);
                                        }
                                    }
                                }else if (type==2){
                                    if(jsonObject.getInt("Tag")==1) {
                                        String datajson=jsonObject.getString("Data");
                                        List<RoomOrderRecordModel> list= GsonTools.fromJsonArray(datajson,RoomOrderRecordModel.class);

                                        if (view!=null) {

                                            // getString throws if Description is absent, so a Tag
                                            // 1 reply without it is reported as error code 1 from
                                            // the catch block instead.
                                            view.updateOrderRecord(list,jsonObject.getString("Description"),1);
                                        }
                                    }
                                }else if (type==3){
                                    if(jsonObject.getInt("Tag")==1) {
                                        if (view!=null) {
                                            view.cancelOrder("订单已取消", 1);
                                        }
                                    }else {
                                        String msg="订单取消失败";
                                        if (!jsonObject.isNull("Message")){
                                            msg=jsonObject.getString("Message");
                                        }
                                        if (view!=null) {
                                            view.error(msg, 3);
                                        }
                                    }
                                }else if (type==4){
                                    if(jsonObject.getInt("Tag")==1) {
                                        if (view!=null) {
                                            view.deleteOrder("订单已删除", 1);
                                        }
                                    }else {
                                        String msg="订单删除失败";
                                        if (!jsonObject.isNull("Message")){
                                            msg=jsonObject.getString("Message");
                                        }
                                        if (view!=null) {
                                            view.error(msg, 4);
                                        }
                                    }
                                }else if (type==5){
                                    if(jsonObject.getInt("Tag")==1) {
                                        if (view!=null) {
                                            view.orderAccept("接手成功", 1);
                                        }
                                    }else {
                                        String msg="接手订单失败";
                                        if (!jsonObject.isNull("Message")){
                                            msg=jsonObject.getString("Message");
                                        }
                                        if (view!=null) {
                                            view.error(msg, 5);
                                        }
                                    }
                                }else if (type==6){
                                    if(jsonObject.getInt("Tag")==1) {
                                        if (view!=null) {
                                            // Here the parsing sits inside the null check, so
                                            // after release the Data is not parsed at all.
                                            String datajson=jsonObject.getString("Data");
                                            OrderInfoRevokeModel model= (OrderInfoRevokeModel) GsonTools.changeGsonToBean(datajson,OrderInfoRevokeModel.class);
                                            view.orderInfoRevokeModel(model, 1);
                                        }
                                    }else {
                                        String msg="获取撤销信息失败";
                                        if (!jsonObject.isNull("Message")){
                                            msg=jsonObject.getString("Message");
                                        }
                                        if (view!=null) {
                                            view.error(msg, 5);
                                        }
                                    }
                                }else if (type==8){
                                    if(jsonObject.getInt("Tag")==1) {
                                        if (view!=null) {
                                            view.orderFinish("结算成功", 1);
                                        }
                                    }else {
                                        String msg="提交完单失败";
                                        if (!jsonObject.isNull("Message")){
                                            msg=jsonObject.getString("Message");
                                        }
                                        if (view!=null) {
                                            view.error(msg, 5);
                                        }
                                    }
                                }else if (type==9||type==10){
                                    if(jsonObject.getInt("Tag")==1) {
                                        if (view!=null) {
                                            // Type 9 is the confirm case from orderRevoke with
                                            // Type "2" and gets the confirm message; type 10 gets
                                            // the cancel message.
                                            view.orderRevoke(type==9?"确认撤销成功":"取消撤销成功", 1);
                                        }
                                    }else {
                                        String msg="操作失败";
                                        if (!jsonObject.isNull("Message")){
                                            msg=jsonObject.getString("Message");
                                        }
                                        if (view!=null) {
                                            view.error(msg, 5);
                                        }
                                    }
                                }else if (type==11){
                                    if(jsonObject.getInt("Tag")==1) {
                                        if (view!=null) {
                                            view.orderSubmit("申请验收成功", 1);
                                        }
                                    }else {
                                        String msg="申请验收失败";
                                        if (!jsonObject.isNull("Message")){
                                            msg=jsonObject.getString("Message");
                                        }
                                        if (view!=null) {
                                            view.error(msg, 5);
                                        }
                                    }
                                }else if (type==12){
                                    if(jsonObject.getInt("Tag")==1) {
                                        if (view!=null) {
                                            view.noOrderSubmit("取消验收成功", 1);
                                        }
                                    }else {
                                        String msg="取消验收失败";
                                        if (!jsonObject.isNull("Message")){
                                            msg=jsonObject.getString("Message");
                                        }
                                        if (view!=null) {
                                            view.error(msg, 5);
                                        }
                                    }
                                }
                            } catch (Exception e) {

                                // Any JSON or model failure, whatever the type, is reported with
                                // code 1, not the type's own failure code.
                                e.printStackTrace();
                                if (view!=null) {
                                    view.error("网络异常，请稍后再试！", 1);
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view!=null) {
                            view.error("网络异常，请稍后再试！", 1);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Runs only when the stream completes; the onError path does not dismiss
                        // loading here.
                        Util.dismissLoading();
                    }
                });
    }


    /**
     * Sends a GET through NewGet. Only type 1 is handled, so any other type produces no callback
     * even on success.
     */
    public void GetHttp1(int type, String URL, String[] Keys, List<String> Values,int dlt_type) {

        // Reads the field once when the request is built, so a later getadatar call that
        // overwrites AcceptUserID does not change which user this reply continues with.
        final String acceptUserID=AcceptUserID;
        Observable.getInstance().NewGet(URL, Keys, Values).compose(view.getObservableTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String data) {
                        if (data != null && !TextUtils.isEmpty(data)) {
                            try {

                                JSONObject jsonObject=new JSONObject(data);
                                if (type==1){
                                    if(jsonObject.getInt("Tag")==1) {
                                        String datajson=jsonObject.getString("Data");
                                        // Tag 1 with empty Data ends the chain with no callback
                                        // and no error.
                                        if (!TextUtils.isEmpty(datajson)){
                                            JSONObject usjson=new JSONObject(datajson);
                                            // Uses the value saved by getadatar for this request,
                                            // because the callback has no access to that call's arguments.
                                            getCUserInfo(1,acceptUserID,dlt_type,usjson);
                                        }
                                    }else {
                                        // A failed fee-rate lookup reports code 5, like the order
                                        // actions, and uses the server Message when present.
                                        String msg="下单异常";
                                        if (!jsonObject.isNull("Message")){
                                            msg=jsonObject.getString("Message");
                                        }
                                        if (view!=null) {
                                            view.error(msg, 5);
                                        }
                                    }
                            }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (view!=null) {
                                    // Error code 7 marks a failure in this GET path.
                                    view.error("网络异常，请稍后再试", 7);
                                }
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The view shows the message and closes the loading dialog.
                        if (view!=null) {
                            view.error("网络错误，请重试", 7);
                        }
                    }

                    @Override
                    public void onComplete() {

                        // Dismisses loading once this GET completes, even though the getCUserInfo
                        // request it started may still be running.
                        Util.dismissLoading();
                    }
                });
    }
    @Override
    public void release() {
        // Afterwards replies still in flight skip every callback guarded by a null check. No
        // request method should be called after this, because each one reads view to build its
        // chain.
        view=null;
    }
}
