/*
 * Shows a bottom dialog of room management options for a chat room, built from a RoomInfoModel
 * passed in the fragment arguments. Three toggle rows are kept as title/isCheck maps in data and
 * drawn by BotomListStateDialogAdapter. Clicks on the first two rows post the opposite state to
 * the server through GetHttp1, and only a reply whose Tag is 1 flips the stored state and reports
 * it. The other rows and the buttons are passed to the ChooseClickListener as numeric codes, so
 * the host decides what each one means. Without a listener the toggle requests are still sent, but
 * nothing is reported and the rows stay as they were.
 */
package com.fenvovio.yuanlian.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.RoomInfoModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.adapters.BotomListStateDialogAdapter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BotomListStateDialog extends BaseRxDialogFragment {
    private View view;
    private BotomListStateDialogAdapter adapter;
    private RecyclerView recyclerView;
    private TextView clear_romm,tv_blessing_bag;
    private TextView leav_t,clearmesage;
    private TextView pop_cancel;
    private ChooseClickListener mChooseListener;
    /**
     * Row models for the adapter, one map per row with keys title and isCheck ("1" checked, "0"
     * not). The index in this list is what the click handler and GetHttp1 rely on: 0 is the lock
     * row, 1 the leaderboard row, 2 the third row.
     */
    private List<Map<String,String>> data;
    /**
     * The room whose id goes with each request and whose locking and leaderboard flags set the
     * first two rows. It is read from the arguments in onCreateView.
     */
    private RoomInfoModel roomInfoModel;

    /**
     * Factory that stores the room in the arguments bundle under "roomInfoModel", which
     * onCreateView reads back. A dialog built with the bare constructor has no arguments, so
     * getArguments() returns null there.
     */
    public static BotomListStateDialog create(RoomInfoModel roomInfoModel) {
        BotomListStateDialog dialog = new BotomListStateDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("roomInfoModel",roomInfoModel);
        dialog.setArguments(bundle);
        return dialog;
    }

    public BotomListStateDialog() {
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.pup_bottom_guanl_list, container, false);
        // Read before initview, which needs the room flags to build the rows.
        roomInfoModel= (RoomInfoModel) getArguments().getSerializable("roomInfoModel");
        initview();
        return view;
    }

    private void initview() {
        pop_cancel= (TextView) view.findViewById(R.id.pop_cancel);
        clear_romm= (TextView) view.findViewById(R.id.clear_romm);
        clearmesage= (TextView) view.findViewById(R.id.clearmesage);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        tv_blessing_bag= (TextView) view.findViewById(R.id.tv_blessing_bag);
        leav_t= (TextView) view.findViewById(R.id.leav_t);

        // Builds the rows in a fixed order that matches the positions the click handler checks.
        // Any flag value other than 1 shows as unchecked.
        data=new ArrayList<>();
        Map<String,String> map=new HashMap<>();
        map.put("title","锁定房间");
        if(roomInfoModel.getLocking()==1){
            map.put("isCheck","1");
        }else {
            map.put("isCheck","0");
        }
        data.add(map);

        Map<String,String> map3=new HashMap<>();
        map3.put("title","守护榜展示");
        if(roomInfoModel.getIsLeaderboard()==1){
            map3.put("isCheck","1");
        }else {
            map3.put("isCheck","0");
        }
        data.add(map3);

        // The third row is always shown checked and has no request behind it. Clicks on it go
        // straight to the listener.
        Map<String,String> map2=new HashMap<>();
        map2.put("title","全体禁麦");
        map2.put("isCheck","1");
        data.add(map2);


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        adapter = new BotomListStateDialogAdapter(getContext());
        adapter.setLists(data, null);
        // Row clicks toggle by sending the opposite of the row's current isCheck. For example,
        // with row 0 at "1", "0" is sent. The row itself is not changed here; GetHttp1 updates it
        // only after the server accepts.
        adapter.setMyClick(new MyClickListener<String>() {
            @Override
            public void onClick(String bean, int position) {
                if(position==0){
                    String ds="1";
                    if("1".equals(data.get(0).get("isCheck"))){
                        ds="0";
                    }
                    getadatar(ds);
                }else if(position==1){
                    String ds="1";
                    if("1".equals(data.get(1).get("isCheck"))){
                        ds="0";
                    }
                    getadatar2(ds);
                } else {
                    if (mChooseListener != null) {
                        mChooseListener.click(BotomListStateDialog.this, "", position);
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        pop_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The buttons report fixed codes through the same position argument as the rows: -1, -2, 6
        // and 7 here, plus 0 and 8 from GetHttp1. The host tells actions apart by these numbers.
        clear_romm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChooseListener != null) {
                    mChooseListener.click(BotomListStateDialog.this, "", -1);
                }
            }
        });
        tv_blessing_bag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button closes the dialog, and only when a listener is set. The other
                // buttons leave it open.
                if (mChooseListener != null) {
                    mChooseListener.click(BotomListStateDialog.this, "", -2);
                    dismiss();
                }
            }
        });
        clearmesage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChooseListener != null) {
                    mChooseListener.click(BotomListStateDialog.this, "", 6);
                }
            }
        });
        leav_t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChooseListener != null) {
                    mChooseListener.click(BotomListStateDialog.this, "", 7);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getResources().getDisplayMetrics().heightPixels;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;

        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = 0.6f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(wl);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    /**
     * Sends the lock state for the room. Field names and values are paired by index, so the list
     * order must match filed. The loading indicator shown here is closed in GetHttp1's callbacks.
     */
    private void getadatar(String locking){
        Util.showDialog(getChildFragmentManager());
        String url = "Chatroom/SetChatRoomLocking";
        String[] filed = {"ChatRoomId", "UserId", "Locking"};
        List<String> list = new ArrayList<>();
        list.add(""+roomInfoModel.getId());
        list.add(GradeUtils.getUserID());
        list.add(""+locking);
        GetHttp1(1, url, filed, list,locking);
    }

    /**
     * Works like getadatar but for the leaderboard flag, and sends no UserId field. Type 2 sends
     * the reply to row 1.
     */
    private void getadatar2(String locking) {
        Util.showDialog(getChildFragmentManager());
        String url = "Chatroom/SetChatRoomLeaderboard";
        String[] filed = {"ChatRoomId", "IsLeaderboard"};
        List<String> list = new ArrayList<>();
        list.add(""+roomInfoModel.getId());
        list.add(""+locking);
        GetHttp1(2, url, filed, list,locking);
    }

    /**
     * Posts on the io scheduler and handles the reply on the main thread. bindUntilEvent(DESTROY)
     * disposes the request when the fragment is destroyed, so no callback reaches a torn-down
     * view. type picks the row and the listener code that a successful reply updates, and locking
     * is the sent value that becomes the row's new isCheck.
     */
    public void GetHttp1(int type, final String url, String[] filed,
                         List<String> list, String locking) {
        Observable.getInstance().NewPost(url, filed, list)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())//请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread())//回调 在主线程 观察者模式
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        Util.dismissLoading();
                        // A null or empty body is ignored, apart from the loading indicator
                        // already being closed.
                        if(result!=null&&!TextUtils.isEmpty(result)){
                            try {
                                JSONObject jsonObject=new JSONObject(result);
                                if(type==1){
                                    // Tag 1 means the change was accepted: the row takes the sent
                                    // value, the adapter is refreshed and the listener gets the
                                    // value as key with position 0. For example, sending "1"
                                    // leaves row 0 checked and reports ("1", 0). Any other Tag
                                    // only shows a toast and leaves the row as it was.
                                    if(jsonObject.getInt("Tag")==1){
                                        if (mChooseListener != null) {
                                            data.get(0).put("isCheck",locking);
                                            adapter.setLists(data, null);
                                            mChooseListener.click(BotomListStateDialog.this, ""+locking, 0);
                                        }
                                    }else {
                                        ToastUtils.showShort("数据错误，请稍后再试");
                                    }
                                }else if(type==2){
                                    if(jsonObject.getInt("Tag")==1){
                                        if (mChooseListener != null) {
                                            data.get(1).put("isCheck",locking);
                                            adapter.setLists(data, null);
                                            // Leaderboard changes are reported with code 8, not
                                            // with the row index 1.
                                            mChooseListener.click(BotomListStateDialog.this, ""+locking, 8);
                                        }
                                    }else {
                                        ToastUtils.showShort("数据错误，请稍后再试");
                                    }
                                }
                            }catch (Exception e){
                                Util.dismissLoading();
                                e.printStackTrace();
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
     * Returns this so the listener can be set in a chain after create().
     */
    public BotomListStateDialog setmChooseListener(ChooseClickListener mChooseListener) {
        this.mChooseListener = mChooseListener;
        return this;
    }

    /**
     * Receives the dialog, the new value as text (empty for plain clicks) and the action code: a
     * row position, or one of -2, -1, 6, 7 and 8.
     */
    public interface ChooseClickListener {
        void click(BaseRxDialogFragment dialog, String chickkey, int position);
    }
}
