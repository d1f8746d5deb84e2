/*
 * Shows a full-width dialog anchored to the bottom of the screen, with a four-column grid of
 * turntable gifts supplied at creation. create copies the gifts into the argument bundle.
 * onCreateView injects the layout through xUtils, and initview then reads the list back and hands
 * it to LuckyOpenListAdapter. onActivityCreated sizes, places and dims the window once the dialog
 * exists, and the left button dismisses it.
 */
package com.fenvovio.yuanlian.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomSeat;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.user.LuckyOpenListAdapter;
import com.fenvovio.yuanlian.models.LuckyTurntableGiftModel;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.rm_lucky_turntable_explain_dialog)
public class RMLuckyTurntableExplainDialog extends BaseDialogFragment {
    private View view;
    @ViewInject(R.id.recycler_view)
    RecyclerView recycler_view;
    private ChooseClickListener mChooseListener;
    private List<LuckyTurntableGiftModel> giftList;
    private LuckyOpenListAdapter adapter;
    public static RMLuckyTurntableExplainDialog create(List<LuckyTurntableGiftModel> giftList) {
        RMLuckyTurntableExplainDialog dialog = new RMLuckyTurntableExplainDialog();
        Bundle bundle = new Bundle();
        if (giftList != null) {
            // Copying into a new ArrayList gives the bundle a Serializable list whatever List type
            // the caller passed; with a null list no key is stored at all.
            bundle.putSerializable("giftList", new ArrayList<>(giftList));
        }
        dialog.setArguments(bundle);
        return dialog;
    }

    public RMLuckyTurntableExplainDialog() {
        setStyle(STYLE_NO_TITLE, R.style.RightAnimCustomTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);
        initview();
        return view;
    }

    private void initview() {
        // The key is absent only when create received null, and giftList then stays null when it
        // reaches the adapter. getArguments is non-null here for dialogs built through create,
        // which always sets a bundle.
        if(getArguments().containsKey("giftList")){
            giftList = (List<LuckyTurntableGiftModel>) getArguments().getSerializable("giftList");
        }
        adapter=new LuckyOpenListAdapter(this);
        recycler_view.setNestedScrollingEnabled(false);
        // Four columns, so for example 10 gifts fill three rows of 4, 4 and 2.
        recycler_view.setLayoutManager(new GridLayoutManager(getContext(),4));
        recycler_view.setAdapter(adapter);
        recycler_view.setHasFixedSize(true);
        recycler_view.setFocusable(false);
        adapter.setLists(giftList,null);
    }



    @Event({R.id.btn_left})
    private void clickManage(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                dismiss();
                break;

        }

    }

    /**
     * 设置dialog显示的位置
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Offsetting y by the full display height moves the window as far down as the system
        // allows, which anchors it to the bottom edge.
        wl.y = getResources().getDisplayMetrics().heightPixels;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = 0.6f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // The edited attributes take effect only once they are handed back to the dialog here.
        getDialog().onWindowAttributesChanged(wl);
        // Tapping outside the window or pressing back both dismiss this dialog.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }
    public RMLuckyTurntableExplainDialog setmChooseListener(ChooseClickListener mChooseListener) {
        this.mChooseListener = mChooseListener;
        return this;
    }

    public interface ChooseClickListener {
        void click(VoiceRoomSeat mMicQueue, String name);
    }
}
