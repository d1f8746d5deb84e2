/*
 * Dialog that lists game zone and server entries in a four-column grid. Tapping an entry passes
 * its bean and position to the listener and then closes the dialog. The caller must supply the
 * list through bulid before the view is created, because onCreateView reads it. The caller must
 * also set a listener before any entry is tapped.
 */
package com.fenvovio.yuanlian.plrz.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.dlt.release.adapter.TruGamesAreaAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.GameZoneServerListBean;
import com.fenvovio.yuanlian.view.BaseDialogFragment;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.dialog_check_game)
public class CheckGamDialog extends BaseDialogFragment {
    @ViewInject(R.id.game_recyclerview)
    RecyclerView game_recyclerview;
    private ArrayList<GameZoneServerListBean> gameZoneServerList;
    private MyClickListener listener;

    /**
     * Stores a reference to the caller's list and returns this, so the call can be chained with
     * setOnclickListener.
     */
    public CheckGamDialog bulid(ArrayList<GameZoneServerListBean> bean) {
        creat(bean);
        return this;
    }

    private CheckGamDialog creat(ArrayList<GameZoneServerListBean> bean) {
        gameZoneServerList = bean;
        return this;
    }

    public CheckGamDialog() {
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = x.view().inject(this, inflater, container);
        game_recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        TruGamesAreaAdapter adapter = new TruGamesAreaAdapter(gameZoneServerList, false,
                (bean, position, isdbt) -> {
        // The listener is called without a null check, and the adapter's third callback argument
        // is ignored.
        listener.onClick(bean,position);
        dismissAllowingStateLoss();
        });
        // Declares that adapter changes will not resize the RecyclerView, so it can skip some
        // layout passes.
        game_recyclerview.setHasFixedSize(true);
        game_recyclerview.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window attributes are changed here because the dialog and its window exist only after
        // onCreateView.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Shifts the window down by the full screen height, pushing the wrap-content, full-width
        // dialog toward the bottom edge.
        wl.y = getResources().getDisplayMetrics().heightPixels;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // With FLAG_DIM_BEHIND set, the screen behind the dialog is dimmed by 0.6.
        wl.dimAmount = 0.6f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(wl);
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * xUtils injection binds this handler to the cancel view's click. Dismissing while allowing
     * state loss avoids the exception a plain dismiss throws after the host has saved its state.
     */
    @Event(R.id.dialog_cancel)
    private void mOnlick(View v) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public CheckGamDialog setOnclickListener(MyClickListener<GameZoneServerListBean> listener) {
        this.listener = listener;
        return this;
    }
}
