/*
 * Bottom-sheet dialog showing an existing lucky bag from the RoomFDinfoModel in its arguments:
 * coins per bag, bag count, participant count and passphrase. The send row passes the model to the
 * CallbackListener, and the tips icon opens RMBlessingBagTipsDialog. countDown is driven from
 * outside with remaining seconds and writes an mm:ss label while the dialog is showing.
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

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.models.RoomFDinfoModel;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 聊天室-参与福袋-dialog
 */
@ContentView(R.layout.dialog_cr_blessing_bag_participate)
public class RMBlessingBagParticipateDialog extends BaseRxDialogFragment implements View.OnClickListener {
    @ViewInject(R.id.tv_gold)
    private TextView tv_gold;
    @ViewInject(R.id.tv_blessing_bag)
    private TextView tv_blessing_bag;
    @ViewInject(R.id.tv_participate_count)
    private TextView tv_participate_count;
    @ViewInject(R.id.tv_send)
    private TextView tv_send;
    @ViewInject(R.id.tv_tj)
    private TextView tv_tj;
    @ViewInject(R.id.tv_state)
    private TextView tv_state;
    @ViewInject(R.id.iv_ts)
    private ImageView iv_ts;
    @ViewInject(R.id.rl_countdown)
    private RelativeLayout rl_countdown;
    @ViewInject(R.id.tv_countdown)
    private TextView tv_countdown;
    private View view;
    private CallbackListener chooseClickListener;
    private String chatRoomId = null;
    /**
     * Read from the arguments in initview and passed back unchanged through gotoParticipate.
     */
    private RoomFDinfoModel roomFDinfoModel = null;

    public RMBlessingBagParticipateDialog() {
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }

    public RMBlessingBagParticipateDialog(String chatRoomId,RoomFDinfoModel roomFDinfoModel) {
        this();
        Bundle args = new Bundle();
        args.putString("chatRoomId", chatRoomId);
        args.putSerializable("roomFDinfoModel", roomFDinfoModel);
        setArguments(args);
    }

    public static RMBlessingBagParticipateDialog create(String chatRoomId,RoomFDinfoModel roomFDinfoModel) {
        RMBlessingBagParticipateDialog fragment = new RMBlessingBagParticipateDialog(chatRoomId,roomFDinfoModel);
        return fragment;
    }

    /**
     * Without a listener, tapping the send row does nothing.
     */
    @Event(value = {R.id.rl_send,R.id.iv_ts})
    private void clickpup(View view){
        if(view.getId()==R.id.rl_send){
            if(chooseClickListener!=null){
                chooseClickListener.gotoParticipate(roomFDinfoModel);
            }
        }else if(view.getId()==R.id.iv_ts){
            // The tips dialog is shown with an empty tag.
            RMBlessingBagTipsDialog.create().show(getFragmentManager(),"");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);

        initview();
        return view;
    }

    private void initview() {
        chatRoomId = getArguments().getString("chatRoomId");
        roomFDinfoModel = (RoomFDinfoModel) getArguments().getSerializable("roomFDinfoModel");
        // Reverses the sender's Diamond = coins × 10 × winners using integer division. For
        // example, 150 diamonds and 3 winners gives 150/3/10 = 5. A winner count of 0 throws
        // ArithmeticException.
        int jb = roomFDinfoModel.getDiamond()/roomFDinfoModel.getNumberWinners()/10;
        tv_gold.setText("每个福袋"+jb+"金币");
        tv_blessing_bag.setText(roomFDinfoModel.getNumberWinners()+"个福袋");
        tv_participate_count.setText(roomFDinfoModel.getParticipateNumber()+"人参与");

        // Shows the bag's passphrase that participants are expected to send.
        tv_tj.setText(roomFDinfoModel.getPassword());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow(); // 获取Window对象
        WindowManager.LayoutParams params = window.getAttributes(); // 获取Window的LayoutParams
        params.x = 0;
        // y at full screen height puts the window at the bottom edge. The height is 698 AutoSize
        // mm units converted to pixels.
        params.y = getResources().getDisplayMetrics().heightPixels;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置对话框的宽度铺满全屏
        params.height = AutoSizeUtils.mm2px(getContext(),698); // 设置对话框的高度
        params.dimAmount=0.6f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(params);
        //外部有效
        getDialog().setCanceledOnTouchOutside(true);
        //消失的时候可以按能取消
        getDialog().setCancelable(true);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The guard ignores calls made before the views are injected or while the dialog is not
     * showing. Input is whole seconds: 125 becomes m = 2, s = 5 and shows "02:05". Minutes above
     * 99 are capped, so 6000 seconds shows "99:00".
     */
    public void countDown(long i){
        if(tv_countdown!=null&&getDialog()!=null&&getDialog().isShowing()){
            long m = i/60;
            long s = i%60;
            String temp1;
            if(m>99){
                temp1 = "99";
            }else if(m==0){
                temp1 = "00";
            }else if(m>0&&m<10){
                temp1 = "0"+m;
            }else{
                temp1 = ""+m;
            }

            String temp2;
            if(s==0){
                temp2 = "00";
            }else if(s>0&&s<10){
                temp2 = "0"+s;
            }else{
                temp2 = ""+s;
            }

            tv_countdown.setText(temp1+":"+temp2);
        }
    }

    public interface CallbackListener {
        void gotoParticipate(RoomFDinfoModel roomFDinfoModelL);
    }

    public RMBlessingBagParticipateDialog setCallbackListener(CallbackListener mChooseListener) {
        this.chooseClickListener = mChooseListener;
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
