/*
 * Shows a request dialog for a voice room seat, with the current user's avatar and name and a
 * title chosen by the caller. create stores the seat and the title in the arguments. onCreateView
 * reads them back before xUtils inflates the views, and initview then fills those views. Tapping
 * the item row passes the stored seat and a tag string to the listener, then dismisses. The tag is
 * set only by the two-argument setmChooseListener and otherwise stays empty.
 */
package com.fenvovio.yuanlian.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomSeat;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;
import com.fenvovio.yuanlian.utils.Util;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.rm_requst_dialog)
public class RMRequsteDialog extends BaseDialogFragment {
    /**
     * Seat read from the arguments and passed back unchanged in the click callback.
     */
    private VoiceRoomSeat seat;
    @ViewInject(R.id.iv_shop_coll)
    ImageView iv_shop_coll;
    @ViewInject(R.id.text_name)
    TextView text_name;
    @ViewInject(R.id.text_requst)
    TextView text_requst;
    @ViewInject(R.id.title)
    TextView title;
    @ViewInject(R.id.item)
    RelativeLayout item;
    private View view;
    private String titlestr = "";
    /**
     * Label returned with the seat in the click callback. It stays empty unless the two-argument
     * setter sets it.
     */
    private String tag="";
    public RMRequsteDialog() {
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }

    /**
     * The seat goes in as a Serializable and the title as a string, so both survive fragment
     * recreation along with the arguments.
     */
    public static RMRequsteDialog create(VoiceRoomSeat index,String title) {
        RMRequsteDialog dialog = new RMRequsteDialog();
        Bundle bundle=new Bundle();
        bundle.putSerializable("index",index);
        bundle.putString("title",title);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before injection. A dialog built without create has none, and
        // getArguments() returns null.
        seat= (VoiceRoomSeat) getArguments().getSerializable("index");
        titlestr = getArguments().getString("title");
        view = x.view().inject(this, inflater, container);
        initview();
        return view;
    }


    private void initview() {
        // Passes the avatar URL from GradeUtils together with R.mipmap.app_icon. The user's name
        // goes through filterNullString before display.
        ImageLoadUtils.loadImage_fragment_error(this, GradeUtils.getImHeadurl(),iv_shop_coll, R.mipmap.app_icon);
        text_name.setText(Util.filterNullString(GradeUtils.getName()));
        title.setText(titlestr);
    }

    @Event({R.id.item})
    private void clickManage(View view) {
       // Without a listener nothing happens and the dialog stays open. With one, the callback runs
       // first and the dismiss comes after it.
       if(mChooseListener!=null){
           mChooseListener.click(seat,tag);
           dismiss();
       }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Offsets the window by the display height, at full width and content height, with a 0.6
        // dim behind it.
        wl.y = getResources().getDisplayMetrics().heightPixels;
        //设置对话框大小
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置透明度
        wl.dimAmount = 0.6f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;


        getDialog().onWindowAttributesChanged(wl);
        //点击窗口外部消失
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    private  ChooseClickListener mChooseListener;
    public interface ChooseClickListener {
        void click(VoiceRoomSeat seat,String tag);
    }
    public RMRequsteDialog setmChooseListener(ChooseClickListener mChooseListener,String tag) {
        this.mChooseListener = mChooseListener;
        this.tag = tag;
        return this;
    }
    /**
     * Leaves any tag set earlier in place. On a fresh dialog the tag is the empty string.
     */
    public RMRequsteDialog setmChooseListener(ChooseClickListener mChooseListener) {
        this.mChooseListener = mChooseListener;
        return this;
    }
}
