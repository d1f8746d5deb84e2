/*
 * Shows a list of a user's skills in a dialog and, after dismissing, reports a tap on any row or
 * on the join area to the host through one callback that takes no arguments. The skill list and
 * fan count travel in the fragment arguments and are read back in initview when the view is
 * created, then handed to UserPLCareerListAdapter.
 */
package com.fenvovio.yuanlian.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.user.UserPLCareerListAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.UserSkillsModel;

import java.io.Serializable;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @描述 自定义布局DialogFragment
 */
@ContentView(R.layout.rm_user_info_pl_career_list_dialog)
public class RMUserInfoPLCareerDialog extends BaseRxDialogFragment implements View.OnClickListener {
    private View view;
    @ViewInject(R.id.rv_view)
    RecyclerView recyclerView;
    private List<UserSkillsModel> list;
    private UserPLCareerListAdapter adapter;
    private String userId; //用户id
    /**
     * Fan count read from the arguments and passed to the adapter before the list.
     */
    private int fans;//粉丝

    public interface ChooseClickListener {
        void click();
    }

    /**
     * Used only for the layout manager. It is kept in a field and not in the arguments, so it is
     * null when the system recreates the dialog through the no-argument constructor.
     */
    private Context context;
    private RMUserInfoPLCareerDialog.ChooseClickListener chooseClickListener;

    public RMUserInfoPLCareerDialog() {
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }

    /**
     * context is kept only in a field; list and fans are kept in arguments.
     */
    public RMUserInfoPLCareerDialog(Context context, List<UserSkillsModel> list, int fans) {
        // Calls the no-argument constructor first so that the style is set.
        this();
        this.context = context;
        Bundle args = new Bundle();
        // The list is cast to Serializable, so a List type that does not implement it throws
        // ClassCastException here.
        args.putSerializable("list", (Serializable) list);
        args.putInt("fans", fans);
        setArguments(args);
    }

    public static RMUserInfoPLCareerDialog create(Context context, List<UserSkillsModel> list,int fans) {
        RMUserInfoPLCareerDialog dialog = new RMUserInfoPLCareerDialog(context, list,fans);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);
        initview();
        return view;
    }

    /**
     * xUtils binds this handler to rl_join during inject. It dismisses first and then calls back,
     * the same as a row tap.
     */
    @Event(value = {R.id.rl_join})
    private void clickpup(View view) {
        int id = view.getId();
        if (id == R.id.rl_join) {
            dismiss();
            if (chooseClickListener != null) {
                chooseClickListener.click();
            }
        }
    }

    private void initview() {
        list = (List<UserSkillsModel>) getArguments().getSerializable("list");
        fans = getArguments().getInt("fans");
        // Uses the stored context, while the adapter is given getContext().
        LinearLayoutManager shopLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        adapter = new UserPLCareerListAdapter(getContext());
        adapter.setItemOnclick(new IRcClickListener<UserSkillsModel>() {
            @Override
            public void onItemClick(View view, UserSkillsModel bean, int group, int type) {
                dismiss();
                if (chooseClickListener != null) {
                    chooseClickListener.click();
                }
            }
        });
        recyclerView.setLayoutManager(shopLinearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setFans(fans);
        adapter.setLists(list, null);
    }

    /**
     * Same window setup as the profile card: full width, content height, a y offset of the screen
     * height, a 0.6 dim, and cancel on a touch outside.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getResources().getDisplayMetrics().heightPixels;
        //宽度撑满全屏
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        //高度自适应
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = 0.6f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(wl);
        //设置点击外部可取消
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Returns this so it can be chained after create.
     */
    public RMUserInfoPLCareerDialog setmChooseListener(RMUserInfoPLCareerDialog.ChooseClickListener mChooseListener) {
        this.chooseClickListener = mChooseListener;
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
