/*
 * Shows a dialog that lists the strings passed to create and reports which row the user picked.
 * create stores the tag and options in the arguments bundle, and onCreateView inflates the layout
 * and gives the list a vertical layout manager. onActivityCreated then calls initData, which reads
 * the arguments back, builds the adapter and wires the clicks, before it sizes and dims the
 * window. Row taps go through which, which passes the row index and the same tag to the listener
 * set by setmChooseListener, so that listener must be set before the user taps.
 */
package com.fenvovio.yuanlian.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.dlt.release.adapter.SimpleAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.utils.PermissionUtils;

import java.util.Arrays;

public class FragmentImgDialog extends DialogFragment implements View.OnClickListener{

    /**
     * May be null, in which case which drops every pick without reporting it.
     */
    private ChooseClickListener mChooseListener;
    String[] data;
    RecyclerView lv_choose;
    /**
     * Value chosen by the caller and passed back unchanged in every callback; -1 also makes the
     * first row ignore taps.
     */
    private int  tag;

    /**
     * The values travel in the arguments bundle, so they are restored when the fragment is
     * re-created.
     */
    public static FragmentImgDialog create(int tag,String[] data){
        FragmentImgDialog fragmentImgDialog = new FragmentImgDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("tag",tag);
        bundle.putStringArray("data",data);
        fragmentImgDialog.setArguments(bundle);
        return fragmentImgDialog;
    }

    public FragmentImgDialog() {
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_img_choose, container, false);

        lv_choose = view.findViewById(R.id.lv_choose);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        lv_choose.setLayoutManager(linearLayoutManager);

        return view;
    }

    /**
     * Uses getView() and lv_choose, so it has to run after onCreateView; onActivityCreated calls
     * it for that reason.
     */
    private void initData() {
        if (getArguments() != null) {
            tag = getArguments().getInt("tag");
            data = getArguments().getStringArray("data");
        }
        getView().findViewById(R.id.tv_cancel).setOnClickListener(this);
        // A tap on the content view goes to onClick, the same as tv_cancel, and closes the dialog
        // without reporting a choice.
        getView().findViewById(R.id.content).setOnClickListener(this);
        SimpleAdapter simpleAdapter = new SimpleAdapter(getActivity(), tag);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), RecyclerView.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.line));
        lv_choose.addItemDecoration(dividerItemDecoration);
        lv_choose.setAdapter(simpleAdapter);
        simpleAdapter.setLists(Arrays.asList(data), null);
        simpleAdapter.setItemClick(new MyClickListener<String>() {
            @Override
            public void onClick(String bean, int index) {
                // With tag -1 the first row acts as a header. For example, create(-1, {"title",
                // "拍照"}) ignores taps on "title", while a tap on "拍照" reports index 1.
                if(tag ==-1 && index == 0){
                    return;
                }
                // The voice-code row first opens a hint dialog. Confirming there reports the index
                // and leaves this dialog open, and declining dismisses this dialog without
                // reporting.
                if(bean.equals("接听语音验证码")){
                    final MyDialogHint myDialogHint = new MyDialogHint().create(1, 2001, "我们将以电话形式告知您验证码，您会接到0510开头来电，请放心接听。", "提示", "现在接听", "不用了");
                    myDialogHint.setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                        @Override
                        public void dialogconfirm(int confirmType, Object data) {
//                            回传监听
                            which(index);
                        }

                        @Override
                        public void dialogCancel(int cancelType, Object data) {
//                            隐藏该弹窗
                            dismiss();
                        }
                    });
                    myDialogHint.show(getFragmentManager(), MyDialogHint.class.getSimpleName());
                }else if(bean.equals("拍照")){
                    // Reports and closes only when the permission check returns true; otherwise
                    // the dialog stays open and nothing is reported.
                    if(PermissionUtils.checkCameraScanPermission(getContext())){
                        which(index);
                        dismiss();
                    }
                }else if(bean.equals("从相册选择")){
                    if(PermissionUtils.checkExternalStoragePermission(getContext())){
                        which(index);
                        dismiss();
                    }
                }else {
                    // Any other row reports its index and closes at once.
                    which(index);
                    dismiss();
                }
            }
        });
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Offsets the window by the full screen height, makes it as wide as the screen and as tall
        // as the list, and dims what is behind it to 60%.
        wl.y = getResources().getDisplayMetrics().heightPixels;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = 0.6f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Applies the edited attributes to the dialog's window.
        getDialog().onWindowAttributesChanged(wl);
        // Touches outside the window do not close the dialog.
        getDialog().setCanceledOnTouchOutside(false);
    }


    @Override
    public void onClick(View v) {
        // Shared by tv_cancel and content, so both close the dialog without calling the listener.
        dismiss();
    }


    private void which(int index) {
        if (mChooseListener != null) {
            mChooseListener.click(index,tag);
        }
    }

    public FragmentImgDialog setmChooseListener(ChooseClickListener mChooseListener) {
        this.mChooseListener = mChooseListener;
        return this;
    }

    public interface ChooseClickListener {
        void click(int index,int tag);
    }

}
