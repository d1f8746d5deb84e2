/*
 * Bottom action menu for one voice-room seat, shown as a RecyclerView list. create puts the
 * VoiceRoomSeat into the arguments, and onCreateView reads it back and builds three labels from
 * the seat's status. A row tap reports the seat and row position to the ChooseClickListener and
 * then dismisses. The cancel text and the item layout also dismiss, without calling the listener.
 */
package com.fenvovio.yuanlian.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomSeat;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.view.adapters.BotomListSelectDialogAdapter;

import java.util.ArrayList;
import java.util.List;

//主播
public class BotomListSelectDialog extends BaseDialogFragment implements View.OnClickListener {
    private VoiceRoomSeat clickindex;
    private RelativeLayout item;
    private View view;
    private ChooseClickListener mChooseListener;

    /**
     * The seat travels through the arguments as a Serializable; null is allowed and gives the
     * default labels.
     */
    public static BotomListSelectDialog create(VoiceRoomSeat index) {
        BotomListSelectDialog dialog = new BotomListSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("index", index);
        dialog.setArguments(bundle);
        return dialog;
    }

    public BotomListSelectDialog() {
        super();
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Needs the arguments set by create, and is read before initview because the labels depend
        // on it.
        clickindex = (VoiceRoomSeat) getArguments().getSerializable("index");
        view = inflater.inflate(R.layout.pup_bottom_list, container, false);
        initview();
        return view;
    }

    private RecyclerView recyclerView;
    private TextView iv_cancel;
    private BotomListSelectDialogAdapter adapter;

    private void initview() {
        iv_cancel = view.findViewById(R.id.pop_cancel);
        recyclerView = view.findViewById(R.id.recyclerView);
        item = view.findViewById(R.id.item);
        item.setOnClickListener(this);

        List<String> datalist = new ArrayList<>();
        // Positions are fixed: 0 is always 抱上麦, 1 toggles open or close, and 2 toggles unmute or
        // mute, so a listener can branch on index alone.
        datalist.add("抱上麦");
        if (clickindex != null) {
            // Status 3 swaps position 1 to 打开座位 and status 4 swaps position 2 to 解麦座位; any other
            // status, for example 0, gets 关闭座位 and 禁麦座位.
            if (clickindex.getStatus() == 3) {
                datalist.add("打开座位");
            } else {
                datalist.add("关闭座位");
            }
            if (clickindex.getStatus() == 4) {
                datalist.add("解麦座位");
            } else {
                datalist.add("禁麦座位");
            }
        } else {
            // With no seat, the labels are the same as for a seat whose status is neither 3 nor 4.
            datalist.add("关闭座位");
            datalist.add("禁麦座位");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.line);
        dividerItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setHasFixedSize(true);
        adapter = new BotomListSelectDialogAdapter(getContext());
        adapter.setLists(datalist, null);
        adapter.setMyClick(new MyClickListener<String>() {
            @Override
            public void onClick(String bean, int index) {
                // The listener is optional, and without it a row tap only dismisses; the seat
                // passed is null when create was given null.
                if (mChooseListener != null) {
                    mChooseListener.click(clickindex, index);
                }
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Full width with y at the display height pushes the window to the bottom; the background
        // is dimmed to 0.6 and outside taps cancel.
        wl.y = getResources().getDisplayMetrics().heightPixels;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = (float) 0.6;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(wl);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View view) {
        // Only item is wired to this, so tapping that area closes the menu.
        this.dismiss();
    }

    public BotomListSelectDialog setmChooseListener(ChooseClickListener mChooseListener) {
        this.mChooseListener = mChooseListener;
        return this;
    }

    public interface ChooseClickListener {
        /**
         * index is the row position laid out above, and seat is the one given to create.
         */
        void click(VoiceRoomSeat seat, int index);
    }

}
