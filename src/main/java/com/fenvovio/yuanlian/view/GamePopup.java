/*
 * Shows a bottom-anchored dialog listing strings in a RecyclerView with a search box that filters
 * them as the user types. The list comes from setList and is handed to AreaLeftPopAdapter when the
 * view is built, so setList has to be called before the dialog is shown. Picking an item forwards
 * it to the listener set by setOnClick and closes the dialog; the delete area also closes it.
 */
package com.fenvovio.yuanlian.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.dlt.release.releasepopup.adapter.AreaLeftPopAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.dialog_game_pop)
public class GamePopup extends BaseDialogFragment {
    public static GamePopup creat() {
        GamePopup gamePopup = new GamePopup();
        return gamePopup;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        LogUtil.e("removeShow");
        manager.beginTransaction().remove(this).commit();
        super.show(manager, tag);
    }

    @ViewInject(R.id.recycleview_left)
    RecyclerView AreaLeftRecyclerView;
    @ViewInject(R.id.et_search)
    EditText et_search;
    @ViewInject(R.id.et_search)
    EditText mEditSearchInput;
    @ViewInject(R.id.ll_delete)
    LinearLayout ll_delete;
    private AreaLeftPopAdapter areaLeftPopAdapter;
    private MyClickListener<String> mOnClick;
    private List<String> dataList;

    /**
     * Only stores the reference; the adapter reads it in initView, so calling this after the view
     * exists does not refresh what is shown.
     */
    public void setList(List<String> list) {
        dataList = list;
    }

    public GamePopup() {
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }

    public void setOnClick(MyClickListener<String> mPayClick) {
        this.mOnClick = mPayClick;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = x.view().inject(this, inflater, container);
        initView();
        return view;
    }

    private void initView() {
        AreaLeftRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        areaLeftPopAdapter = new AreaLeftPopAdapter();
        AreaLeftRecyclerView.setAdapter(areaLeftPopAdapter);
        // The adapter starts with the full, unfiltered list.
        areaLeftPopAdapter.setLists(dataList, null);
        areaLeftPopAdapter.setOnClick(new MyClickListener<String>() {
            @Override
            public void onClick(String bean, int type) {
                // Without a listener, taps on items are ignored and the dialog stays open.
                if (mOnClick != null) {
                    mOnClick.onClick(bean, type);
                    dismiss();
                }
            }
        });
        ll_delete.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means input of only spaces becomes an empty key and brings back the
                // full list.
                String key = s.toString().trim();
                searchKey(key);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Matches by plain substring, case-sensitive, keeping the original order: for ["abc", "bcd",
     * "xyz"] and key "bc" the adapter gets ["abc", "bcd"]. With a null list nothing happens.
     */
    void searchKey(String key) {
        if (dataList != null) {
            if (key.equals("")) {
                areaLeftPopAdapter.setLists(dataList, null);
            } else {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    // indexOf returns -1 only when the key does not occur anywhere in the item.
                    if (dataList.get(i).indexOf(key) != -1) {
                        list.add(dataList.get(i));
                    }
                }
                areaLeftPopAdapter.setLists(list, null);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;// 设置偏移量
        // A y offset of the full screen height pushes the window down to the bottom edge.
        wl.y = getResources().getDisplayMetrics().heightPixels;//底部显示
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;//dialog的高度wrap_content
        wl.dimAmount = 0.6f;// 设置黑暗度
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // 应用到window
        getDialog().onWindowAttributesChanged(wl);
        // Unlike the SVGA dialog, this one closes on back or an outside touch.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }
}
