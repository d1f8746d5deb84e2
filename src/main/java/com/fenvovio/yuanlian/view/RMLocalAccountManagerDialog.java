/*
 * Bottom-anchored dialog that lists the current user's locally stored game accounts and lets the
 * user add, edit, delete or pick one. The accounts are kept as one JSON array string in per-user
 * preferences. Every change path rereads that string, parses it into LocalGameModel entries and
 * hands the result to the adapter, instead of editing the adapter's rows. A "保存"/"编辑" toggle
 * switches the adapter's edit mode, and each add or edit callback and each delete turns it back
 * off. Picking an entry reports it to the ChooseClickListener and closes the dialog.
 */
package com.fenvovio.yuanlian.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.room.CrLocalAcoountManagerListAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.ChatRoomPlayerBean;
import com.fenvovio.yuanlian.models.LocalGameModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.SPHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.dialog_cr_local_account_manager)
public class RMLocalAccountManagerDialog extends BaseRxDialogFragment implements View.OnClickListener, MyClickListener<LocalGameModel> {


    @ViewInject(R.id.rv_view)
    RecyclerView recyclerView;
    @ViewInject(R.id.tv_save)
    TextView tv_save;

    private CrLocalAcoountManagerListAdapter adapter;
    private View view;
    private List<ChatRoomPlayerBean> list = new ArrayList<>();
    /**
     * Edit-mode flag, kept in step with the tv_save label and the adapter's update flag by every
     * path that changes it.
     */
    private boolean isUpdate = false;

    public RMLocalAccountManagerDialog() {
        setStyle(BaseRxDialogFragment.STYLE_NO_TITLE, R.style.MyCustomTheme); // 加载样式
    }

    public static RMLocalAccountManagerDialog create() {
        RMLocalAccountManagerDialog dialog = new RMLocalAccountManagerDialog();
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the @ContentView layout and fills the @ViewInject fields here, so
        // initview must run after this line or recyclerView and tv_save would still be null.
        view = x.view().inject(this, inflater, container);
        initview();
        return view;
    }

    /**
     * Bound by xUtils to both buttons. On tv_save it flips edit mode: when editing, the label
     * becomes "编辑" and editing ends; otherwise the label becomes "保存" and editing starts. The
     * adapter is redrawn either way.
     */
    @Event(value = {R.id.tv_save, R.id.tv_add})
    private void clickpup(View view) {
        if (view.getId() == R.id.tv_save) {
            if (isUpdate) {
                tv_save.setText("编辑");
                isUpdate = false;
                adapter.setUpdate(false);
                adapter.notifyDataSetChanged();
            } else {
                tv_save.setText("保存");
                isUpdate = true;
                adapter.setUpdate(true);
                adapter.notifyDataSetChanged();

            }
        } else if (view.getId() == R.id.tv_add) {
            // Opens the add dialog with a null entry. The callback ignores the bean and type it
            // receives, rereads the stored JSON, rebuilds the list and leaves edit mode.
            RMAddLocalAccountDialog.create(null).setmChooseListener(new RMAddLocalAccountDialog.ChooseClickListener() {
                @Override
                public void click(LocalGameModel bean, int type) {
                    String histroy = SPHelper.getLocalGameAccount(getContext(), GradeUtils.getUserID(), "");
                    List<LocalGameModel> list = null;
                    try {
                        // A parse failure is only logged; list stays null and null is what the
                        // adapter receives.
                        list = GsonTools.fromJsonArray(histroy, LocalGameModel.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    isUpdate = false;
                    tv_save.setText("编辑");
                    adapter.setUpdate(isUpdate);
                    adapter.setLists(list, null);
                }
            }).show(getFragmentManager(), "");
        }
    }

    private void initview() {
        LinearLayoutManager shopLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new CrLocalAcoountManagerListAdapter(getActivity());
        adapter.setItemClick(this);
        recyclerView.setLayoutManager(shopLinearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        // The stored value defaults to an empty string when nothing is saved for this user id.
        String histroy = SPHelper.getLocalGameAccount(getContext(), GradeUtils.getUserID(), "");
        List<LocalGameModel> list = null;
        try {
            list = GsonTools.fromJsonArray(histroy, LocalGameModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.setUpdate(isUpdate);
        adapter.setLists(list, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Full width, content height, a vertical offset of the screen height in pixels, and
        // dimming at 0.6 behind the window. Tapping outside or pressing back closes the dialog.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getResources().getDisplayMetrics().heightPixels;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = 0.6f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(wl);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * index is an action code from the adapter, not a row position: 1 edits, 2 deletes, 3 selects,
     * and any other value does nothing.
     */
    @Override
    public void onClick(LocalGameModel bean, int index) {
        // Edit passes the tapped entry to the add dialog, then reloads from storage the same way
        // as the add path.
        if (index == 1) {
            //编辑事件
            RMAddLocalAccountDialog.create(bean).setmChooseListener(new RMAddLocalAccountDialog.ChooseClickListener() {
                @Override
                public void click(LocalGameModel bean1, int type) {
                    String histroy = SPHelper.getLocalGameAccount(getContext(), GradeUtils.getUserID(), "");
                    List<LocalGameModel> list = null;
                    try {
                        list = GsonTools.fromJsonArray(histroy, LocalGameModel.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    isUpdate = false;
                    tv_save.setText("编辑");
                    adapter.setUpdate(isUpdate);
                    adapter.setLists(list, null);
                }
            }).show(getFragmentManager(), "");
        } else if (index == 2) {
            //删除事件
            String histroy = SPHelper.getLocalGameAccount(getContext(), GradeUtils.getUserID(), "");
            // Delete works on a fresh parse of storage, not on the adapter's rows. It removes
            // every entry whose id equals the tapped one, and two null ids also match through
            // Objects.equals. For example, stored ids [a, b, a] with a tapped leave [b].
            List<LocalGameModel> list = null;
            try {
                list = GsonTools.fromJsonArray(histroy, LocalGameModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list != null) {
                Iterator<LocalGameModel> iterator = list.iterator();
                while (iterator.hasNext()) {
                    LocalGameModel m = iterator.next();
                    // With a null bean nothing is removed and the list is written back unchanged.
                    if (bean != null) {
                        if (Objects.equals(m.getId(), bean.getId())) {
                            iterator.remove();
                        }
                    }
                }
            }
            String json;
            // An emptied or unparsable list is stored as an empty string, and the adapter gets an
            // empty ArrayList in place of null.
            if (list == null || list.size() == 0) {
                SPHelper.putLocalGameAccount(getContext(), GradeUtils.getUserID(), "");
                list = new ArrayList<>();
            } else {
                json = GsonTools.createGsonString(list);
                SPHelper.putLocalGameAccount(getContext(), GradeUtils.getUserID(), json);
            }
            isUpdate = false;
            tv_save.setText("编辑");
            adapter.setUpdate(isUpdate);
            adapter.setLists(list, null);
        } else if (index == 3) {
            //选择事件
            if (chooseClickListener != null) {
                // Selection reports type 0 before closing; with no listener set the dialog still
                // closes.
                chooseClickListener.click(bean, 0);
            }
            dismiss();
        }
    }

    public interface ChooseClickListener {
        void click(LocalGameModel bean, int type);
    }

    private ChooseClickListener chooseClickListener;

    /**
     * Returns this so it can be chained after create(); a later call replaces the listener.
     */
    public RMLocalAccountManagerDialog setmChooseListener(ChooseClickListener mChooseListener) {
        this.chooseClickListener = mChooseListener;
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
