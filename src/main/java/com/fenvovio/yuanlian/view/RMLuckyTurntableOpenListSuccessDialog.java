/*
 * Groups the received list of opened turntable items by gift id and shows one grid cell per
 * distinct gift, with how many of it were won. create stores the list under "list", onCreateView
 * reads it back, and initview builds an ordered map of groups and flattens each group into a
 * string map of id, image URL, name and count for LuckyTurntableOpenListAdapter. A null or empty
 * list makes the dialog dismiss itself instead. The window is centred, sized to its content and
 * dims what is behind it.
 */
package com.fenvovio.yuanlian.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.user.LuckyTurntableOpenListAdapter;
import com.fenvovio.yuanlian.models.LuckyTurntableModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.rm_cr_lucky_turntable_open_success2)
public class RMLuckyTurntableOpenListSuccessDialog extends BaseRxDialogFragment implements View.OnClickListener {
    private View view;
    @ViewInject(R.id.recycleview)
    RecyclerView recyclerView;
    @ViewInject(R.id.rl_title)
    RelativeLayout rl_title;
    private LuckyTurntableOpenListAdapter adapter;

    private ArrayList<LuckyTurntableModel> data;
    private int type;
    public static RMLuckyTurntableOpenListSuccessDialog create(ArrayList<LuckyTurntableModel> data) {
        RMLuckyTurntableOpenListSuccessDialog dialog = new RMLuckyTurntableOpenListSuccessDialog();
        Bundle bundle = new Bundle();
        // A null list is stored as null, and initview then dismisses the dialog.
        bundle.putSerializable("list",data);
        dialog.setArguments(bundle);
        return dialog;
    }

    public RMLuckyTurntableOpenListSuccessDialog() {
        setStyle(STYLE_NO_TITLE, R.style.DiaScaleAnimationTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);
        // This must be read before initview, because initview groups this list.
        data= (ArrayList<LuckyTurntableModel>) getArguments().getSerializable("list");
        initview();
        return view;
    }

    @Event({R.id.iv_close,R.id.tv_right})
    private void click(View view) {
        // The close icon and the right-hand text both just dismiss the dialog.
        if (view.getId()==R.id.iv_close){
            dismiss();
        }else if (view.getId()==R.id.tv_right){
            dismiss();
        }
    }
    /**
     * Holds one entry per distinct gift id and is rebuilt from scratch each time initview runs.
     */
    private List<Map<String, String>> dataMap;
    private void initview() {
        dataMap = new ArrayList<>();
        // LinkedHashMap keeps groups in the order each gift id first appears in data. For example,
        // ids 5, 3, 5 give group "5" with 2 items, then group "3" with 1, shown in that order.
        Map<String, List<LuckyTurntableModel>> map = new LinkedHashMap<>();
        adapter=new LuckyTurntableOpenListAdapter(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(adapter);
        if (data!=null&&data.size()!=0){
            for (LuckyTurntableModel model : data) {
                // The gift id is turned into text by concatenating it with an empty string, so
                // equal ids land on the same key.
                if (map.containsKey(model.getGiftId() + "")) {
                    List<LuckyTurntableModel> list = map.get(model.getGiftId() + "");
                    list.add(model);
                } else {
                    List<LuckyTurntableModel> list = new ArrayList<>();
                    list.add(model);
                    map.put(model.getGiftId() + "", list);
                }
            }
            for (String key : map.keySet()) {
                Map<String, String> item = new HashMap<>();
                item.put("id", key);
                // Image and name come from the first model of each group; the other models in the
                // group only add to the count.
                item.put("imgUrl", map.get(key).get(0).getGiftImgUrl());
                item.put("name", map.get(key).get(0).getGiftName());
                // The count is stored as text, e.g. a group of 2 models becomes "2".
                item.put("size", map.get(key).size() + "");
                dataMap.add(item);
            }
            adapter.setLists(dataMap,null);
        }else {
            // With nothing to show, the dialog closes itself while its view is still being
            // created.
            dismiss();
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
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = 0.6f;
        wl.gravity = Gravity.CENTER;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(wl);
        // Tapping outside the window or pressing back both close this dialog.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
