/*
 * Shows one room as a card: the room name, an animated GIF, a host head view, a guest head view
 * and a four-column grid of seats. The RoomInfoModel comes in through the arguments that create
 * writes, and initView reads it once. initView fills the fixed parts and then, through initSeat,
 * draws the host and fires two requests. The seat request returns a queue list that is flattened
 * into key/value entries and spread over nine VoiceRoomSeat slots. setSeart then splits those
 * slots: slot 0 goes to the guest head view and slots 1 to 8 to the grid adapter. Both requests
 * are bound to the fragment's DESTROY event and deliver their results on the main thread.
 */
package com.fenvovio.yuanlian.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.util.Entry;
import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomSeat;
import com.netease.yunxin.nertc.nertcvoiceroom.model.impl.NERtcVoiceRoomImpl;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.CharRoomPosNewAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.models.RoomInfoModel;
import com.fenvovio.yuanlian.models.RoomUserInfo;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ImRoomUtils;
import com.fenvovio.yuanlian.utils.JcLog;
import com.fenvovio.yuanlian.view.RoomHeadView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 首页展示
 */

@ContentView(R.layout.fragment_home_exhibition)
public class HomeExhibitionRoomFragment extends BaseFragment {

    @ViewInject(R.id.iv_yb)
    ImageView iv_yb;
    @ViewInject(R.id.text)
    TextView text;
    @ViewInject(R.id.room_head_view1)
    RoomHeadView room_head_view1;
    @ViewInject(R.id.room_head_view2)
    RoomHeadView room_head_view2;

     @ViewInject(R.id.recyclerView)
     RecyclerView recyclerView;
    /**
     * Created in initView, where it first gets eight empty placeholder seats; setSeart later
     * replaces them with the real ones.
     */
    private CharRoomPosNewAdapter adapter;

    /**
     * Stores the room under the "RoomInfoModel" key, the same key initView reads back;
     * putSerializable requires the model to be Serializable.
     */
    public static HomeExhibitionRoomFragment create(RoomInfoModel curRoomId) {

        HomeExhibitionRoomFragment dialog = new HomeExhibitionRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("RoomInfoModel", curRoomId);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    public void onResume() {
        super.onResume();
        JcLog.d("sssxzcz", data.getChatRoomName() + " onResume ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each head view is torn down before its field is cleared, so its onDestroy runs on the
        // live object.
        room_head_view1.onDestroy();
        room_head_view1 = null;
        room_head_view2.onDestroy();
        room_head_view2 = null;
        JcLog.d("sssxzcz", data.getChatRoomName() + " onDestroy ");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        JcLog.d("sssxzcz", data.getChatRoomName() + " onDestroyView ");
    }

    /**
     * Set only in initView from the arguments; the lifecycle log lines and every request builder
     * read it.
     */
    private RoomInfoModel data;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        JcLog.d("sssxzcz", data.getChatRoomName() + " setUserVisibleHint " + isVisibleToUser);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The arguments are expected to be the bundle from create. If the model is missing, the
        // method returns before any view is filled or any request is sent.
        data = (RoomInfoModel) getArguments().getSerializable("RoomInfoModel");
        if (data == null)
            return;
        text.setText(data.getChatRoomName() + "");
        Glide.with(this).asGif().load(R.mipmap.ic_cr_yb2).into(iv_yb);
        // Tapping anywhere on the root view opens the room, passing its id as a string.
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null)
                    return;
                ImRoomUtils.openRoomActivity(getContext(), data.getId() + "", 0);
            }
        });

        // initSeat only starts the requests. Their results come back through the main-thread queue
        // after initView returns, so the adapter created below already exists when setSeart uses
        // it.
        initSeat();

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),4));
        // OverScrollMode
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new CharRoomPosNewAdapter(this);
        recyclerView.setAdapter(adapter);
        // 取消局部刷新的闪动效果
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setHasFixedSize(true);
        // Eight empty seats numbered 0 to 7 fill two rows of the four-column grid until the queue
        // list arrives.
        List<VoiceRoomSeat> seats = new ArrayList<>(8);
        for (int i = 0; i < 8; i++) {
            VoiceRoomSeat seat = new VoiceRoomSeat(i);
            seats.add(seat);
        }
        adapter.setLists(seats, null);
    }

    /**
     * Asks for the host's props in this room: UserId carries the host user id and ChatroomId the
     * room id, both sent as strings.
     */
    private void getusers(){
        String uri = "User/GetUserPropsInfo";
        String[] keys = new String[]{"UserId", "ChatroomId"};
        List<String> values = new ArrayList<>();
        values.add(data.getHostUserId() + "");
        values.add(data.getId() + "");
        GetUserinf(1, uri, keys, values);
    }

    /**
     * Asks for the room's seat queue, keyed by getWangYiRoomId rather than getId.
     */
    private void getseats() {
        String uri = "WangYiChatroom/QueueList";
        String[] keys = new String[]{"Roomid"};
        List<String> values = new ArrayList<>();
        values.add(data.getWangYiRoomId() + "");
        post(1, uri, keys, values);
    }

    /**
     * Sends a GET on the IO thread and handles the result on the main thread. For type 1, a body
     * whose Tag is 1 has its Data field turned into a RoomUserInfo. Errors do nothing, and a parse
     * failure is only printed.
     */
    public void GetUserinf(final int type, String uri, String[] keys, List<String> values) {
        Observable.getInstance().NewGet(uri, keys, values)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        if (result != null && !TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getInt("Tag") == 1) {
                                    if (type == 1) {
                                        RoomUserInfo bean = GsonTools.changeGsonToBean(jsonObject.getString("Data"), RoomUserInfo.class);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends a POST that, for type 1 and Tag 1, turns the queue list into seats and hands them to
     * setSeart. Data is a JSON string holding an object whose list field is an array of string
     * maps. Errors do nothing, and a malformed body is caught and printed, leaving the seats as
     * they were.
     */
    public void post(final int type, String uri, String[] keys, List<String> values) {
        Observable.getInstance().NewPost(uri, keys, values)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        if (result != null && !TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getInt("Tag") == 1) {
                                    if (type == 1) {
                                        // Line breaks are stripped before Data is parsed again as
                                        // a JSON object.
                                        String s = jsonObject.getString("Data").replace("\r\n", "");
                                        Gson gson = new Gson();
                                        // This local data shadows the field of the same name for
                                        // the rest of the block.
                                        String data = new JSONObject(s).getString("list");
                                        List<Map<String, String>> resultList = gson.fromJson(data,
                                                new TypeToken<List<Map<String, String>>>() {
                                                }.getType());
                                        List<Entry<String, String>> resultList2 = new ArrayList<>();

                                        // Every key of every map becomes its own entry, in map
                                        // order. For [{"a":"1","b":"2"},{"c":"3"}] the list holds
                                        // a=1, b=2 and c=3.
                                        for (int i = 0; i < resultList.size(); i++) {
                                            Map<String, String> map = resultList.get(i);
                                            for (String key : map.keySet()) {
                                                resultList2.add(new Entry<String, String>(key, map.get(key)));
                                            }
                                        }
                                        //用此方法保证每个麦位都存在

                                        List<VoiceRoomSeat> seats = new ArrayList<>(9);
                                        // Nine seats, 0 to 8: one for the guest head view plus
                                        // eight for the grid, matching the split that setSeart
                                        // makes.
                                        for (int i = 0; i < 9; i++) {
                                            VoiceRoomSeat seat = new VoiceRoomSeat(i);
                                            seats.add(seat);
                                        }
                                        // The same seats list goes to setSeart after fillSeats has
                                        // been given the entries, so whatever fillSeats writes
                                        // into it is what gets shown.
                                        NERtcVoiceRoomImpl.fillSeats(resultList2, seats);
                                        setSeart(seats);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Expects at least one seat. A null seat 0, one without a user, or one with status 0, 1, 3 or
     * 4 resets the guest head view to the guest label with seat type 2. Otherwise the view shows
     * that user's avatar and nick. From the nine seats built in post, the grid receives seats 1 to
     * 8, eight in all.
     */
    public void setSeart(List<VoiceRoomSeat> lists) {
        VoiceRoomSeat player = lists.get(0);
        // subList returns a view backed by lists, not a copy.
        List<VoiceRoomSeat> seat=lists.subList(1, lists.size());
        if (player == null || player.getUser() == null || player.getStatus() == 3 || player.getStatus() == 4 || player.getStatus() == 0 || player.getStatus() == 1) {
            room_head_view2.backInitView("嘉宾位", 2);
        } else {
            room_head_view2.setHeadurl_fragment(player.getUser().getAvatar(), this);
            room_head_view2.setName(player.getUser().getNick(), "嘉宾位");
        }
        adapter.setLists(seat, null);
    }


    /**
     * Passes 8 to both visibility setters of each head view. View 1 gets seat type 1 with the
     * host's icon and nickname under the host label; view 2 gets seat type 2. Both requests start
     * afterwards. The method reads data, so it must run after initView has set it.
     */
    private void initSeat() {
        room_head_view1.setVisiNum(8);
        room_head_view2.setVisiNum(8);
        room_head_view1.setVisiYb(8);
        room_head_view2.setVisiYb(8);
        room_head_view1.setSeattype(1);
        room_head_view2.setSeattype(2);
        room_head_view1.setHeadurl_fragment(data.getHostIconUrl(), this);
        room_head_view1.setName(data.getHostNickname(), "主持人");


        getusers();
        getseats();
    }

}
