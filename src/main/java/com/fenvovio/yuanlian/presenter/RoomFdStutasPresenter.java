/*
 * Runs the lucky-bag requests for a chat-room activity: it fetches bag info, turns a bag on, joins
 * a bag and gets the draw result, and every request goes through GetHttp1 with an integer tag.
 * Each response is handled on the main thread as JSON with a "Tag" success flag, and the request
 * tag decides which activity callback gets the parsed "Data" or the error text. The iszqres flag
 * stops bag-info fetches (tags 1 and 8) from overlapping, and GetHttp1 clears it when a fetch's
 * response or error arrives. onDestroy drops the activity so late callbacks skip it.
 */
package com.fenvovio.yuanlian.presenter;

import android.text.TextUtils;

import com.fenvovio.yuanlian.activitys.CharRoomActivity;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.models.RoomFDModel;
import com.fenvovio.yuanlian.models.RoomFDinfoModel;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.TimeUtil;
import com.fenvovio.yuanlian.utils.Util;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RoomFdStutasPresenter {

    private CharRoomActivity view;
    public RoomFdStutasPresenter(CharRoomActivity view){
        this.view=view;
    }
    /**
     * Set when a tag 1 or 8 fetch starts and cleared by GetHttp1 on each response or error for
     * those tags, so a second fetch while one is pending is dropped.
     */
    private boolean iszqres=false;



    /**
     * Sends the bag-info request as tag 1, and does nothing if the view is gone or a fetch is
     * pending.
     */
    public void getLuckyBag(String ChatRoomId,String UserId) {

        if (view == null) {
            return;
        }
        if (iszqres) {
            return;
        }
        iszqres = true;
        getLuckyBagData(ChatRoomId,UserId);
    }
    /**
     * Sends the same request as getLuckyBag but as tag 8, so the activity can tell the callers
     * apart in onRoomFDinfoModel and onErrorInfo; it shares the iszqres guard with tag 1.
     */
    public void getLuckyBag_1(String ChatRoomId,String UserId) {
        if (view == null) {
            return;
        }
        if (iszqres) {
            return;
        }
        iszqres = true;
        String apiurl = "Activity/GetLuckyBag";
        String[] strngs = {"ChatRoomId", "UserId"};
        List<String> mlist = new ArrayList<>();
        // Concatenating with "" turns a null id into the text "null" instead of a null entry.
        mlist.add(""+ChatRoomId);
        mlist.add(""+UserId);
        GetHttp1(8, apiurl, strngs, mlist);
    }

    /**
     * Has no guard of its own and relies on getLuckyBag having checked and set iszqres.
     */
    private void getLuckyBagData(String ChatRoomId,String UserId) {

        String apiurl = "Activity/GetLuckyBag";
        String[] strngs = {"ChatRoomId", "UserId"};
        List<String> mlist = new ArrayList<>();
        mlist.add(""+ChatRoomId);
        mlist.add(""+UserId);
        GetHttp1(1, apiurl, strngs, mlist);
    }




    /**
     * strings holds the parameter names and mlist their values in the same order; tag 1 or 8 is
     * bag info, 2 is joining, 3 is the draw result and 4 is turning a bag on.
     */
    public void GetHttp1(final int tag, String apiurl, final String[] strings, List<String> mlist) {

        // The stream stops when the activity is destroyed, the request runs on an io thread, and
        // the callbacks run on the main thread.
        Observable.getInstance().NewPost(apiurl, strings, mlist)
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        // The loading indicator is dismissed for every body received, whether it
                        // succeeds or fails.
                        Util.dismissLoading();
                        // A null or empty body is reported as a generic network failure, after the
                        // fetch guard is released.
                        if (s == null) {
                            if (tag == 1 || tag == 8) {
                                iszqres=false;
                            }
                            if(view!=null){
                                view.onErrorInfo("网络失败！",tag);
                            }
                            return;
                        }
                        if (TextUtils.isEmpty(s)) {
                            if (tag == 1 || tag == 8) {
                                iszqres=false;
                            }
                            if(view!=null){
                                view.onErrorInfo("网络失败！",tag);
                            }
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getInt throws if "Tag" is missing or not a number, which sends
                            // control to the catch below.
                            int Tag = jsonObject.getInt("Tag");
                            // A "Tag" of 1 marks server success, and "Data" is then read as a JSON
                            // string for the branch chosen by the request tag.
                            if (Tag == 1) {

                                String str = jsonObject.getString("Data");
                                if (tag == 1 || tag == 8) {
                                    iszqres=false;
                                    RoomFDinfoModel model = GsonTools.changeGsonToBean(str, RoomFDinfoModel.class);
                                    // The countdown in seconds comes from the date text in
                                    // "Description", not from "Data".
                                    String desc = jsonObject.getString("Description");
                                    Long countdown = TimeUtil.getSecondsFromDate(desc);
                                    if(view!=null){
                                        view.onRoomFDinfoModel(model,countdown,tag);
                                    }

                                } else if (tag == 2) {
                                   //参与福袋
                                    if(view!=null){
                                        view.onParticipate("参与福袋成功");
                                    }

                                } else if (tag == 3) {

                                    RoomFDModel model = GsonTools.changeGsonToBean(str, RoomFDModel.class);
                                    if(view!=null){
                                        view.onRoomFDModel(model);
                                    }

                                }

                            } else {
                                if (tag == 1 || tag == 8) {
                                    iszqres=false;
                                }
                                // A failure's text comes from "Message"; if that key is missing,
                                // the catch reports a network failure instead.
                                String Description = jsonObject.getString("Message");
                                if(view!=null){
                                    view.onErrorInfo(Description,tag);
                                }

                            }


                        } catch (Exception e) {
                            // Parse errors, and exceptions thrown by the callbacks, release the
                            // fetch guard and show the generic failure.
                            if (tag == 1 || tag == 8) {
                                iszqres=false;
                            }
                            e.printStackTrace();
                            if(view!=null){
                                view.onErrorInfo("网络失败！",tag);
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors are handled like an empty body, releasing the guard for
                        // fetch tags before the error is reported.
                        if (tag == 1 || tag == 8) {
                            iszqres=false;
                        }
                        if(view!=null){
                            view.onErrorInfo("网络失败！",tag);
                        }

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sent as tag 4, which has no success callback in GetHttp1; only failures reach onErrorInfo.
     */
    public void putTurnOnLuckyBag(String SerialNo) {
        String apiurl = "Activity/TurnOnLuckyBag";
        String[] strngs = {"SerialNo"};
        List<String> mlist = new ArrayList<>();
        mlist.add(""+SerialNo);
        GetHttp1(4, apiurl, strngs, mlist);
    }

    /**
     * Sent as tag 2; on success the activity gets a fixed success message through onParticipate.
     */
    public void putParticipate(String SerialNo,String UserId) {
        String apiurl = "Activity/Participate";
        String[] strngs = {"SerialNo", "UserId"};
        List<String> mlist = new ArrayList<>();
        mlist.add(""+SerialNo);
        mlist.add(""+UserId);
        GetHttp1(2, apiurl, strngs, mlist);
    }
    /**
     * Sent as tag 3; on success "Data" is parsed into RoomFDModel for onRoomFDModel.
     */
    public void postGetWinALotteryInfo(String SerialNo,String UserId) {
        String apiurl = "Activity/GetWinALotteryInfo";
        String[] strngs = {"SerialNo", "UserId"};
        List<String> mlist = new ArrayList<>();
        mlist.add(""+SerialNo);
        mlist.add(""+UserId);
        GetHttp1(3, apiurl, strngs, mlist);
    }

    /**
     * Requests still in flight check view for null before each callback, so clearing it here stops
     * them from reaching the activity.
     */
    public void onDestroy(){
        view=null;
    }

}
