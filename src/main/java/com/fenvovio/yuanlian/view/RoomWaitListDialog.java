/*
 * Lists voice-room seats in a full-width dialog and keeps that list in step with EventBus updates.
 * `create()` stores the title, the seat list, the admin flag and an integer type in the arguments.
 * `onCreateView` injects the views, registers with EventBus and builds the `RecyclerView` from
 * those arguments. While the dialog is registered, any "datalist" event whose type equals this
 * dialog's type replaces the list and the admin flag. Tapping a seat posts an `InviteIdModel`
 * event, and `onDestroyView` unregisters, which pairs with the registration.
 */
package com.fenvovio.yuanlian.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomSeat;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.room.RooWaitListFragmenAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.InviteIdModel;
import com.fenvovio.yuanlian.models.MsgEntity;
import com.fenvovio.yuanlian.models.RoomseatslistModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.oline_r_dialog)
public class RoomWaitListDialog extends BaseDialogFragment {


    /**
     * Called only from `tv_can`, with page value 1.
     */
    public interface ChooseClickListener {
        void click(int page);
    }


    @ViewInject(R.id.title_manage)
    TextView title_manage;
    @ViewInject(R.id.tv_can)
    TextView tv_can;


    /**
     * Starts from the arguments and is later overwritten by each matching "datalist" event.
     */
    private boolean isAdmin = false;
    private View view;
    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * 适配器
     */
    private RooWaitListFragmenAdapter adapter;
    private ChooseClickListener mChooseListener;
    /**
     * Never null after `initview`, because both the arguments path and the event path replace a
     * null list with an empty `ArrayList`.
     */
    private List<VoiceRoomSeat> voiceRoomSeatslist;
    //用于排除是否是这个 type消息的标注
    private int type = 0;

    public RoomWaitListDialog() {
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }


    /**
     * The list is cast to `Serializable`, so callers must pass a serializable implementation such
     * as `ArrayList`. Any other list throws `ClassCastException` here.
     */
    public static RoomWaitListDialog create(String curRoomId, List<VoiceRoomSeat> voiceRoomSeatslist, boolean isAdmin, int type) {

        RoomWaitListDialog oLineWaitDialog = new RoomWaitListDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", curRoomId);
        bundle.putSerializable("voiceRoomSeatslist", (Serializable) voiceRoomSeatslist);
        bundle.putBoolean("isAdmin", isAdmin);
        bundle.putInt("type", type);
        oLineWaitDialog.setArguments(bundle);
        return oLineWaitDialog;
    }


    //事件通知
    @Subscriber(tag = "datalist")
    public void ondataList(RoomseatslistModel model) {

        // Events that arrive before `initdataview` has created the adapter are ignored. So is any
        // event of another type; for example, a dialog created with type 2 ignores a model whose
        // type is 1.
        if (adapter != null && type == model.getType()) {
            voiceRoomSeatslist = model.getVoiceRoomSeatslist();
            isAdmin = model.isAdmin();
            adapter.setAdmin(model.isAdmin());
            // Kept consistent with `initview`, so that only non-admins see `tv_can`.
            tv_can.setVisibility(model.isAdmin() ? View.GONE : View.VISIBLE);
            if (voiceRoomSeatslist == null) {
                voiceRoomSeatslist = new ArrayList<>();
            }
            adapter.setLists(voiceRoomSeatslist, null);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);
        // Registering in `onCreateView` and unregistering in `onDestroyView` means events are only
        // delivered while the views they touch exist.
        EventBus.getDefault().register(this);
        initview();
        return view;
    }


    private void initview() {
        String title = getArguments().getString("title");
        isAdmin = getArguments().getBoolean("isAdmin");
        tv_can.setVisibility(isAdmin ? View.GONE : View.VISIBLE);
        this.type = getArguments().getInt("type");
        // An unchecked cast: it relies on `create()` having stored a `List<VoiceRoomSeat>` under
        // this key.
        voiceRoomSeatslist = (List<VoiceRoomSeat>) getArguments().getSerializable("voiceRoomSeatslist");
        if (voiceRoomSeatslist == null) {
            voiceRoomSeatslist = new ArrayList<>();
        }
        // String concatenation turns a null title into the text "null" instead of throwing.
        title_manage.setText("" + title);
        initdataview();
    }


    /**
     * 初始化麦位列表
     */
    private void initdataview() {
        adapter = new RooWaitListFragmenAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        //设置不动
        recyclerView.setHasFixedSize(true);
        adapter.setLists(voiceRoomSeatslist, null);
        adapter.setAdmin(isAdmin);
        recyclerView.setAdapter(adapter);

        // The adapter's type argument becomes the invite index and the group argument is not used.
        // The dialog stays open and leaves handling to whoever subscribes to `InviteIdModel`.
        adapter.setMyClick(new IRcClickListener<VoiceRoomSeat>() {
            @Override
            public void onItemClick(View view, VoiceRoomSeat bean, int group, int type) {
                //发送邀请事件
                InviteIdModel inviteIdModel = new InviteIdModel();
                inviteIdModel.setIndex(type);
                MsgEntity msgEntity = new MsgEntity();
                msgEntity.invitedIndex = bean;
                inviteIdModel.setMsgEntity(msgEntity);
                EventBus.getDefault().post(inviteIdModel);
            }
        });
        adapter.setLists(voiceRoomSeatslist, null);
    }

    /**
     * 我的点击事件
     */
    @Event(value = {
            R.id.tv_can
    })
    private void myClick(View view) {

        if (R.id.tv_can == view.getId()) {
            // The dialog closes only when a listener is set; without one, the tap does nothing.
            if (mChooseListener != null) {
                mChooseListener.click(1);
                this.dismiss();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The vertical offset is set to the full display height, and the width spans the screen.
        wl.y = getResources().getDisplayMetrics().heightPixels;

        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = 0.6f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(wl);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);


    }

    public RoomWaitListDialog setmChooseListener(ChooseClickListener mChooseListener) {
        this.mChooseListener = mChooseListener;
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
