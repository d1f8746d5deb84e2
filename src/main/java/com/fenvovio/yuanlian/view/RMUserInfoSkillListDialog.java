/*
 * Shows a user's skill list in a dimmed dialog pushed to the bottom of the screen, and calls back
 * when the user taps either the rl_join view or any skill row. The create factory stores the list
 * in the fragment arguments. onCreateView then lets xUtils inflate the @ContentView layout and
 * bind views, after which initview reads the list back into a vertical RecyclerView. Both tap
 * paths dismiss first and then call ChooseClickListener, which is attached afterwards through the
 * chainable setmChooseListener.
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
import com.fenvovio.yuanlian.adapters.user.UserSkillListAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.UserSkillsModel;

import java.io.Serializable;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.rm_user_info_skill_list_dialog)
public class RMUserInfoSkillListDialog extends BaseRxDialogFragment implements View.OnClickListener {

    /**
     * Set only by the two-argument constructor; initview hands it to the LinearLayoutManager.
     */
    private Context context;
    private View view;
    private ChooseClickListener chooseClickListener;
    public static RMUserInfoSkillListDialog create(Context context, List<UserSkillsModel> skillList) {
        RMUserInfoSkillListDialog dialog = new RMUserInfoSkillListDialog(context,skillList);
        return dialog;
    }
    /**
     * xUtils routes taps on rl_join here; the id check keeps any other view from triggering the
     * callback.
     */
    @Event({R.id.rl_join})
    private void clickpup(View view) {
        if(view.getId()==R.id.rl_join){
            dismiss();
            if(chooseClickListener!=null){
                chooseClickListener.click();
            }
        }
    }
    public RMUserInfoSkillListDialog(){
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }
    public RMUserInfoSkillListDialog(Context context,List<UserSkillsModel> skillList){
        this();
        this.context=context;
        Bundle args = new Bundle();
        // The cast requires the caller's list to implement Serializable, such as an ArrayList, or
        // a ClassCastException is thrown here; initview reads the list back under the same
        // "skillList" key.
        args.putSerializable("skillList", (Serializable) skillList);
        setArguments(args);
    }
    @ViewInject(R.id.rv_view)
    RecyclerView recyclerView;
    private List<UserSkillsModel> skillList;
    private UserSkillListAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the @ContentView layout, fills the @ViewInject recyclerView and wires
        // clickpup, so initview must run after this call or recyclerView is still null.
        view= x.view().inject(this,inflater,container);
        initview();
        return view;
    }

    private void initview() {
        skillList = (List<UserSkillsModel>) getArguments().getSerializable("skillList");
        LinearLayoutManager shopLinearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        adapter = new UserSkillListAdapter(getContext());
        // Any row tap behaves like rl_join: the tapped bean and positions are ignored and the
        // listener's click carries no data.
        adapter.setItemOnclick(new IRcClickListener<UserSkillsModel>() {
            @Override
            public void onItemClick(View v, UserSkillsModel bean, int group, int child) {
                dismiss();
                if(chooseClickListener!=null){
                    chooseClickListener.click();
                }
            }
        });
        recyclerView.setLayoutManager(shopLinearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setLists(skillList,null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Offsetting the window by the full screen height pushes it down to the bottom edge;
        // MATCH_PARENT width makes it span the screen.
        wl.y = getResources().getDisplayMetrics().heightPixels;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Dims the content behind the dialog by 60 percent; the amount only takes effect with
        // FLAG_DIM_BEHIND set.
        wl.dimAmount = 0.6f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // 设置显示位置
        getDialog().onWindowAttributesChanged(wl);
        // 设置点击外围消失
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    public void onClick(View v) {

    }
    public interface ChooseClickListener {
        void click();
    }

    /**
     * Returns this so it can be chained after create.
     */
    public RMUserInfoSkillListDialog setmChooseListener(ChooseClickListener mChooseListener) {
        this.chooseClickListener = mChooseListener;
        return this;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
