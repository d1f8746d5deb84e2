/*
 * Drives a one-to-one chat screen: it sends text messages and loads history through the NetEase IM
 * MsgService, and it loads user, skill and order-fee data from the app's HTTP API, passing results
 * to an IChatView. The HTTP calls go through GetHttp1 (GET) and GetHttp2 or GetHttp3 (POST). Each
 * of these parses a JSON envelope whose "Tag" is 1 on success and routes the reply by an integer
 * type code. The order-fee flow chains two requests: getadatar stores the accept user id, GetHttp1
 * type 1 hands the fee data to getCUserInfo, and GetHttp3 returns both to the view. The isre flag
 * and the loading dialog tie each send to its callback, and release drops the view so that late
 * callbacks can skip it.
 */
package com.fenvovio.yuanlian.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IChatPresenter;
import com.fenvovio.yuanlian.interfaces.IChatView;
import com.fenvovio.yuanlian.models.OtherSideUserInfoModel;
import com.fenvovio.yuanlian.models.RoomUserInfo;
import com.fenvovio.yuanlian.models.UserSkillsModel;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChatPresener implements IChatPresenter {

    /**
     * Set by the constructor and cleared by release(). The request builders read it directly to
     * bind each request to the activity lifecycle.
     */
    private   IChatView view ;
    //发送中标记，防止重复发送
    private boolean isre=false;
    /**
     * Set by getadatar so that the type 1 reply in GetHttp1 knows whose DLT info to fetch next. A
     * later getadatar call overwrites it.
     */
    private String acceptUserID="";
    private  Gson gson;
    /**
     * Peer account used to build getHistory's default anchor. send and sendOrderMsg take their
     * target as a parameter instead.
     */
    private String userid="";

    public ChatPresener(IChatView view,String userid) {
        this.view = view;
        this.userid=userid;
        gson=new Gson();
    }

    /**
     * Ignores the call while an earlier send is still pending. zssend's callbacks clear isre and
     * dismiss the dialog, so a second tap before the result arrives does nothing.
     */
    @Override
    public void send(String userid, final String text) {
        if (isre)return;
        isre=true;
        Util.showDialog(view.getActivity().getSupportFragmentManager());
        zssend(userid,text);
    }

    @Override
    public void getdata() {
        // Fetches the logged-in user's own info. GetHttp1 type 4 parses the reply into
        // RoomUserInfo and passes it to getMyUserInfoSuccess.
        List<String> m = new ArrayList<>();
        m.add("" + GradeUtils.getUserID());
        GetHttp1(4, "User/GetUserInfo", new String[]{"UserId"}, m, 0);
    }

    /**
     * Asks the server whether text contains a sensitive word. GetHttp2 type 9 forwards the text to
     * zssend only when the reply has Tag 1; otherwise the server's Message goes to successFail.
     */
    private void checkWord(String userid,String text) {

        String[] strKeys = {"SensitiveWord"};
        List<String> strDatas = new ArrayList<>();
        strDatas.add("" + text);
        GetHttp2(9, "Chatroom/IsSensitiveWord", strKeys, strDatas,text,userid);
    }

    @Override
    public void getUserInfo(String userId) {
        List<String> m = new ArrayList<>();
        m.add(GradeUtils.getUserID());
        m.add("" + userId);
        // Type 2: the Data of a successful reply is parsed into OtherSideUserInfoModel for
        // getUserInfoSuccess.
        GetHttp1(2, "User/GetUserChatInfo", new String[]{"UserId", "OtherSideUserId"}, m, 0);
    }

    @Override
    public void getadatar(String ChatRoomId, String HostUserID, String AcceptUserID,int dlt_type) {
        // The dialog opened here is closed by GetHttp1's onComplete or onError, or later by
        // GetHttp3's onNext or onError.
        Util.showDialog(view.getActivity().getSupportFragmentManager());
        List<String> m = new ArrayList<>();
        m.add("" + ChatRoomId);
        m.add("" + HostUserID);
        m.add("" + AcceptUserID);
        acceptUserID=AcceptUserID;
        GetHttp1(1, "Chatroom/GetOrderFeeRate", new String[]{"ChatRoomId", "HostUserID", "AcceptUserID"}, m,dlt_type);
    }

    @Override
    public void getOrderInProgressList(String userId, String memberId) {
        List<String> m = new ArrayList<>();
        // Only memberId is sent, under the key "UserId"; the userId parameter is not part of the
        // request.
        m.add(String.valueOf(memberId));
        GetHttp1(3, "Skill/GetUserSkills", new String[]{"UserId"}, m,0);
    }

    /**
     * Builds a GET from parallel lists, where strKeys[i] pairs with strDatas[i]. The request runs
     * on the io scheduler, the reply is handled on the main thread, and the subscription ends when
     * the activity is destroyed. type picks how Data is parsed; dlt_type is only passed along for
     * type 1.
     */
    public void GetHttp1(final int type, String path, String[] strKeys, List<String> strDatas, final int dlt_type) {
        Observable.getInstance().NewGet(path, strKeys, strDatas).compose(view.getActivity().<String>bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String t) {
                // For types 2, 3 and 4, a reply whose Tag is not 1 produces no callback; only type
                // 1 reports a failure.
                if (t != null && !TextUtils.isEmpty(t)) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(t);
                        if (type == 2) {
                            if (jsonObject.getInt("Tag") == 1) {
                                String data = jsonObject.getString("Data");
                                OtherSideUserInfoModel userModel = GsonTools.changeGsonToBean(data, OtherSideUserInfoModel.class);
                                if (view!=null)view.getUserInfoSuccess("ok", userModel);
                            }
                        } else if(type == 4){
                            if (jsonObject.getInt("Tag") == 1) {
                                String data = jsonObject.getString("Data");
                                RoomUserInfo userModel = GsonTools.changeGsonToBean(data, RoomUserInfo.class);
                                if(view!= null){
                                    view.getMyUserInfoSuccess("ok", userModel);
                                }
                            }
                        }else if (type == 3) {
                            if (jsonObject.getInt("Tag") == 1) {
                                List<UserSkillsModel> datalist = GsonTools.fromJsonArray(jsonObject.getString("Data"), UserSkillsModel.class);
                                if (view !=null)view.getOrderInProgressListSuccess("ok", datalist);
                            }
                        } else if (type == 1) {
                            if (jsonObject.getInt("Tag") == 1) {
                                String data = jsonObject.getString("Data");
                                if (!TextUtils.isEmpty(data)) {
                                    JSONObject datajson = new JSONObject(data);
                                    // Example: a reply {"Tag":1,"Data":"{...}"} starts a second
                                    // request for acceptUserID. The view sees the fee data only
                                    // when that second request succeeds.
                                    getCUserInfo(1,acceptUserID,dlt_type,datajson);
                                }
                            }else{
                                // A missing "Message" key shows the fallback toast.
                                if(!jsonObject.isNull("Message") && jsonObject.getString("Message").length()>0){
                                    ToastUtils.showShort(jsonObject.getString("Message"));
                                }else {
                                    ToastUtils.showShort("下单异常");
                                }
                            }
                        }

                    } catch (Exception e) {
                        // Parse errors are only logged; the loading dialog still closes in
                        // onComplete.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Util.dismissLoading();
                ToastUtils.showShort("网络错误，请重试");
            }

            @Override
            public void onComplete() {
                Util.dismissLoading();
            }
        });
    }

    /**
     * Looks up the DLT user of myuserid and carries the fee data and dlt_type along, so the view
     * receives all of them in one call.
     */
    public void getCUserInfo(int type, String myuserid,int dlt_type ,JSONObject data) {
        List<String> m = new ArrayList<>();
        m.add(""+myuserid);
        GetHttp3(type, "User/GetUserDLTInfo", new String[]{"UserId"}, m,dlt_type,data);
    }

    /**
     * POST variant that closes the loading dialog as soon as a reply arrives, because onComplete
     * here does nothing.
     */
    private void GetHttp3(final int type, String path, String[] strKeys, List<String> strDatas, final int dlt_type , final JSONObject datajson) {
        Observable.getInstance().NewPost(path, strKeys, strDatas).compose(view.getActivity().<String>bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String t) {
                Util.dismissLoading();
                if (t != null && !TextUtils.isEmpty(t)) {
                    JSONObject mainobj = null;
                    try {
                        mainobj = new JSONObject(t);
                        if (mainobj.getInt("Tag") == 1) {
                            String data = mainobj.getString("Data");
                            // Only type 1 is handled; a successful reply with any other type gives
                            // no callback.
                            if (type == 1) {
                                if(!TextUtils.isEmpty(data)){
                                    JSONObject userjson = new JSONObject(data);
                                    // getString throws if the key is missing, which lands in the
                                    // catch and shows the data-error toast.
                                    String dltUserid = userjson.getString("DLTUserId");
                                    String dltNickname = userjson.getString("DLTNickname");

                                    view.getadatarSuccess(dltUserid,dltNickname,datajson,dlt_type);
                                }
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
                Util.dismissLoading();
                ToastUtils.showShort("网络异常，请稍后再试");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds a peer-to-peer text message to userid with an empty remote extension and sends it
     * through MsgService. Every outcome (success, failure code or exception) clears isre and
     * dismisses the dialog, which unblocks send(). On success the built message is passed to the
     * view so it can be displayed.
     */
    public void zssend(String userid, final String text) {

        SessionTypeEnum sessionType = SessionTypeEnum.P2P;
        final IMMessage textMessage = MessageBuilder.createTextMessage(userid, sessionType,text);
        //发送messge到指定的单人
        Map<String, Object> map = new HashMap<>();
        textMessage.setRemoteExtension(map);
        //发送信息给朋友
        NIMClient.getService(MsgService.class).sendMessage(textMessage, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                isre=false;
                Util.dismissLoading();
                if(view!=null)view.success("发送成功",textMessage);
            }

            @Override
            public void onFailed(int i) {
                isre=false;
                Util.dismissLoading();
                if(view!=null)view.successFail( "发送失败"+i);
            }

            @Override
            public void onException(Throwable throwable) {
                isre=false;
                Util.dismissLoading();

                if(view!=null)view.successFail( "发送失败");

            }
        });
    }

    /**
     * Sends the same kind of message as zssend, but without the isre guard or the loading dialog.
     * Only success reaches the view; failure and exception callbacks are empty.
     */
    @Override
    public void sendOrderMsg(String userid, final String text) {
        SessionTypeEnum sessionType = SessionTypeEnum.P2P;
        final IMMessage textMessage = MessageBuilder.createTextMessage(userid, sessionType, text);
        //发送messge到指定的单人
        Map<String, Object> map = new HashMap<>();
        textMessage.setRemoteExtension(map);

        NIMClient.getService(MsgService.class).sendMessage(textMessage, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if(view!=null)view.success("发送成功",textMessage);
            }

            @Override
            public void onFailed(int i) {
            }

            @Override
            public void onException(Throwable throwable) {
            }
        });

    }


    /**
     * POST used for the sensitive-word check. isre is cleared as soon as any reply arrives, before
     * the text is handed on to zssend when Tag is 1.
     */
    public void GetHttp2(final int type, String path, String[] strKeys, List<String> strDatas, final String text, final String userid) {
        Observable.getInstance().NewPost(path, strKeys, strDatas).compose(view.getActivity().<String>bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String t) {
                isre=false;
                if (t != null && !TextUtils.isEmpty(t)) {
                    JSONObject mainobj = null;
                    try {
                        mainobj = new JSONObject(t);
                        if (mainobj.getInt("Tag") == 1) {
                            if (type == 9) {
                                zssend(userid, text);
                            }
                        } else {
                            Util.dismissLoading();
                            // When the server rejects the text, its Message is passed to the view
                            // as the failure text.
                            String ms = mainobj.getString("Message");
                            if(view!=null)view.successFail( "" + ms);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if(view!=null)view.successFail( "" + "发送失败");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                isre=false;
                Util.dismissLoading();
                if(view!=null)view.successFail( "" + "发送失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getHistory(IMMessage anchor) {
        // A null anchor means "start from now": an empty message for userid, stamped with the
        // current time, serves as the anchor. Each pull asks for up to 50 messages relative to the
        // anchor.
        if (anchor == null) {
            //重新拉取
            anchor = MessageBuilder.createEmptyMessage(userid, SessionTypeEnum.P2P, System.currentTimeMillis());
        }
        NIMClient.getService(MsgService.class).pullMessageHistory(anchor, 50, false).setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> imMessages) {
                if(view!= null)view.successHistory("获取成功！", imMessages);
            }

            @Override
            public void onFailed(int i) {
                if(view!= null)view.successFail( "获取历史记录失败！" + i);
            }

            @Override
            public void onException(Throwable throwable) {
                if(view!= null)view.successFail( "获取历史记录失败！");
            }
        });
    }

    @Override
    public void release(){
        // Callbacks that check for null then skip the view once the screen has gone away.
        view=null;
    }

}
