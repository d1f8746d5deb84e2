/*
 * Shows a bottom dialog with a single confirm row and a cancel button, and reports the choice to a
 * ChooseClickListener before closing. initview builds the row list, and
 * BotomListSelectDialogAdapter draws it with line dividers. Both the row and the cancel button
 * close the dialog whether or not a listener is set. The host tells them apart by position: the
 * row reports its item text and the adapter's position, while the cancel button reports an empty
 * string with position 1.
 */
package com.fenvovio.yuanlian.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.view.adapters.BotomListSelectDialogAdapter;

import java.util.ArrayList;
import java.util.List;

public class BotomRequstDialog extends BaseDialogFragment {
    private View view;
    private BotomListSelectDialogAdapter adapter;
    private RecyclerView recyclerView;
    private TextView iv_cancel;
    private ChooseClickListener mChooseListener;

    /**
     * Attaches an empty arguments bundle; the dialog reads nothing from it.
     */
    public static BotomRequstDialog create() {
        BotomRequstDialog dialog = new BotomRequstDialog();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        return dialog;
    }

    public BotomRequstDialog() {
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.pup_bottom_list, container, false);
        initview();
        return view;
    }

    private void initview() {
        iv_cancel= (TextView) view.findViewById(R.id.pop_cancel);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // With a single entry the adapter has only index 0, which leaves position 1 free for the
        // cancel button's code.
        List<String> datalist=new ArrayList<>();
        datalist.add("确认取消申请上麦");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration=new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL);
        // Setting R.drawable.line replaces the default divider drawable of DividerItemDecoration.
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.line));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setHasFixedSize(true);
        adapter = new BotomListSelectDialogAdapter(getContext());
        adapter.setLists(datalist, null);
        adapter.setMyClick(new MyClickListener<String>() {
            @Override
            public void onClick(String bean, int position) {
                // The listener runs before dismiss, while the dialog is still attached.
                if (mChooseListener != null) {
                    mChooseListener.click(bean,position);
                }
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        // Cancel is reported as position 1 with an empty key, then the dialog closes.
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChooseListener != null) {
                    mChooseListener.click("", 1);
                }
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
     * Returns this so it can follow create() in one chain.
     */
    public BotomRequstDialog setmChooseListener(ChooseClickListener mChooseListener) {
        this.mChooseListener = mChooseListener;
        return this;
    }

    public interface ChooseClickListener {
        void click(String chickkey, int position);
    }
}
