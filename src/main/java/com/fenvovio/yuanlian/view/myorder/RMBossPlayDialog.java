/*
 * Lets the owner of an order pay for it in diamonds. create(orderId) stores the id in the
 * arguments, and onCreateView shows a loading dialog and asks RMBossPlayPresenter for the order.
 * Results return through the IBossPlayView callbacks: onorderFuccess fills the card and requests
 * the accepting user's details, and onuserSuccess fills the profile and requests the balance. That
 * first loading dialog is dismissed only by the balance callback, an error or a null order. Paying
 * checks balance, data and ownership before reading the pay-password setting, and the password
 * entered in the prompt is sent to orderPay.
 */
package com.fenvovio.yuanlian.view.myorder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.RootRechargeActivity;
import com.fenvovio.yuanlian.interfaces.IBossPlayView;
import com.fenvovio.yuanlian.models.MyOrderModel;
import com.fenvovio.yuanlian.models.RmPlayModel;
import com.fenvovio.yuanlian.presenter.RMBossPlayPresenter;
import com.fenvovio.yuanlian.user.RmSetPayPsActivity;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;
import com.fenvovio.yuanlian.utils.StringUtils;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.BaseRxDialogFragment;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import com.fenvovio.yuanlian.wight.CircleImageView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.rm_boss_play_dialog)
public class RMBossPlayDialog extends BaseRxDialogFragment implements IBossPlayView {
    /**
     * Read from the arguments in initview and reused by orderPay; it stays "" if the key is
     * missing.
     */
    private String orderId="";
    private View view;
    @ViewInject(R.id.game_cv)
    CircleImageView game_cv;
    @ViewInject(R.id.game_name)
    TextView game_name;
    @ViewInject(R.id.uni_text)
    TextView uni_text;
    @ViewInject(R.id.siz_text)
    TextView siz_text;
    @ViewInject(R.id.bt_text3)
    TextView bt_text3;
    @ViewInject(R.id.bt_text6)
    TextView bt_text6;
    @ViewInject(R.id.palnum)
    TextView palnum;
    @ViewInject(R.id.tv_game)
    TextView tv_game;
    @ViewInject(R.id.tv_level)
    TextView tv_level;
    @ViewInject(R.id.txt_qm)
    TextView txt_qm;
    @ViewInject(R.id.iv_gender)
    ImageView iv_gender;
    @ViewInject(R.id.txt_user_name)
    TextView txt_user_name;
    @ViewInject(R.id.iv_user)
    CircleImageView iv_user;
    @ViewInject(R.id.image2)
    ImageView image2;
    @ViewInject(R.id.unin_text)
    TextView unin_text;
    @ViewInject(R.id.iv_lb1)
    ImageView iv_lb1;
    /**
     * The skill unit that onuserSuccess looks for. The comparison uses Objects.equals, so a null
     * unit on either side does not throw.
     */
    private String unit="";
    @ViewInject(R.id.play_text)
    TextView play_text;
    private ChooseClickListener chooseClickListener;
    private RMBossPlayPresenter rmBossPlayPresenter;
    private MyOrderModel myOrderModel;
    /**
     * The order price in whole diamonds, set in onorderFuccess and 0 until the order arrives.
     * diamondBalance below comes from onusermFuccess, and the two are compared before paying.
     */
    private  long playB=0;
    private  long diamondBalance=0;


    @Event(value = {R.id.can_image,R.id.play_text,R.id.cz_text})
    private void clickpup(View view) {
        switch (view.getId()) {
            case R.id.can_image://取消
                this.dismiss();
                break;
            case R.id.play_text://支付
                // This runs before the null check: with no order yet playB is 0, so it passes and
                // the null check reports the problem instead. A price of 120 against a balance of
                // 100 stops here with the recharge toast.
                if (playB>diamondBalance){
                    ToastUtils.showLong("钻石不足请充值!");
                    return;
                }
                if (myOrderModel==null) {
                    ToastUtils.showLong("数据异常!");
                    return;
                }
                // The order's userId is turned into a string and compared with the logged-in id,
                // so 1234 must equal "1234". Objects.equals keeps a null id from throwing.
                if (!Objects.equals(""+myOrderModel.getUserId(), GradeUtils.getUserID())) {
                    ToastUtils.showLong("这个订单不是您下单，无法支付");
                    return;
                }
                // Loading stays visible until an error, playSuccess, or either prompt path
                // dismisses it.
                Util.showDialog(getChildFragmentManager());
                rmBossPlayPresenter.getSettingStatus();

                break;
            case R.id.cz_text://充值
                // The balance shown is fetched again in onResume, so it is current when the
                // recharge screen returns.
                startActivity(new Intent(getContext(), RootRechargeActivity.class));
                break;

        }
    }
    public RMBossPlayDialog() {
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(RMBossPlayDialog.this, inflater, container);//init refer view to use @ViewInject
        initview();
        return view;
    }

    /**
     * getArguments() must be non-null, so instances need to come from create(); the constructor
     * alone sets no arguments.
     */
    private void initview() {
        orderId=getArguments().getString("orderId","");
        rmBossPlayPresenter=new RMBossPlayPresenter(this);
        Util.showDialog(getChildFragmentManager());
        rmBossPlayPresenter.getOrderInfo(orderId);
    }

    public static RMBossPlayDialog create(String orderId) {
        RMBossPlayDialog dialog = new RMBossPlayDialog();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Offsetting y by the full screen height pushes the window as low as the display allows.
        // The full-width, content-high panel then sits at the bottom over a 0.6 dim.
        wl.y = getResources().getDisplayMetrics().heightPixels;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = 0.6f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND; //背景变暗
        getDialog().onWindowAttributesChanged(wl);
        //点击外边可取消
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter when the view is torn down; its streams are also bound to DESTROY
        // through getObservableTransformer.
        if (rmBossPlayPresenter != null)
            rmBossPlayPresenter.release();
    }


    @Override
    public void error(String msg, int type) {
        Util.dismissLoading();
        ToastUtils.showLong(msg);
    }

    @Override
    public void onuserSuccess(RmPlayModel roomFDinfoModel) {
        // A null profile leaves the card unfilled and also skips the balance request at the end of
        // this method.
        if (roomFDinfoModel==null)return;
        ImageLoadUtils.loadImage_fragment_error(this, roomFDinfoModel.getIconUrl(), iv_user, R.mipmap.room_head_ic);
        ImageLoadUtils.loadImage_fragment_error(this, roomFDinfoModel.getIcon(), iv_lb1, R.drawable.bg_main_cr_circle);
        // Grade 0 hides the badge; any other grade is mapped to an image by GradeUtils.
        if (roomFDinfoModel.getGrade() == 0) {
            image2.setVisibility(View.GONE);
        } else {
            image2.setVisibility(View.VISIBLE);
            image2.setImageResource(GradeUtils.getGradeImageId(roomFDinfoModel.getGrade()));
        }
        // Sex 1 and 0 each get their own icon; any other value hides the gender icon.
        if ((roomFDinfoModel.getSex()) == 1) {
            iv_gender.setVisibility(View.VISIBLE);
            iv_gender.setImageResource(R.mipmap.room_set_ic1);

        } else if ((roomFDinfoModel.getSex()) == 0) {
            iv_gender.setVisibility(View.VISIBLE);
            iv_gender.setImageResource(R.mipmap.room_set_ic0);
        } else {
            iv_gender.setVisibility(View.GONE);
        }
        palnum.setText("");
        List<RmPlayModel.UserSkillUnitDTO> list = roomFDinfoModel.getUserSkillUnit();
        RmPlayModel.UserSkillUnitDTO cpm = null;
        // Takes the first skill unit equal to unit. With no match, the price and unit labels are
        // hidden rather than left blank; a price of 20 with unit "U" shows "20" and "钻/U".
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                RmPlayModel.UserSkillUnitDTO m = list.get(i);
                if (Objects.equals(unit,m.getUnit())) {
                    cpm =m;
                    break;
                }

            }
        }
        if (cpm != null ) {
            palnum.setVisibility(View.VISIBLE);
            unin_text.setVisibility(View.VISIBLE);
            palnum.setText(""+cpm.getPrice());
            unin_text.setText("钻/" + cpm.getUnit());
        } else {
            palnum.setVisibility(View.GONE);
            unin_text.setVisibility(View.GONE);
        }
        tv_game.setText("" + roomFDinfoModel.getGame());
        tv_level.setText("" + roomFDinfoModel.getGameLevel() );

        txt_qm.setText("" + roomFDinfoModel.getSign());
        // An empty or null nickname falls back to the fixed prefix followed by the UID.
        txt_user_name.setText(TextUtils.isEmpty(roomFDinfoModel.getNickName())?"新手"+roomFDinfoModel.getUID():roomFDinfoModel.getNickName());
        // The balance is requested only after the profile is shown, and its callback is what ends
        // the loading dialog.
        rmBossPlayPresenter.getuserMadata();

    }

    @Override
    public void onorderFuccess(MyOrderModel myOrderModel) {
        if (myOrderModel==null) {
            Util.dismissLoading();
            return;
        }

        this.myOrderModel=myOrderModel;
        ImageLoadUtils.loadImage_fragment_error(this, myOrderModel.getIcon(), game_cv, R.mipmap.app_icon);
        game_name.setText(StringUtils.stringisNull(myOrderModel.getGame(), ""));
        uni_text.setText(myOrderModel.getNumber() + myOrderModel.getUnit());
        siz_text.setText(StringUtils.stringisNull(myOrderModel.getRemarks(),""));
        bt_text3.setText(""+myOrderModel.getPrice());
        // The cast drops any fractional part of the price. playB drives both the balance check and
        // the amount shown in the password prompt.
        playB=(long) myOrderModel.getPrice();
        // The order itself does not end the loading dialog; it goes on to the accepting user's
        // details, keyed by that user's id and the order's game id.
        rmBossPlayPresenter.sendorderUser(""+myOrderModel.getAcceptUserID(),""+myOrderModel.getGameId());

    }

    @Override
    public void onusermFuccess(Long diamondBalance) {
        // Stores the balance for the pay check and ends the loading dialog begun in initview.
        this.diamondBalance=diamondBalance;
        bt_text6.setText(""+diamondBalance);
        Util.dismissLoading();
    }

    @Override
    public void playSuccess() {
        Util.dismissLoading();
        ToastUtils.showLong("支付成功");
        // The dialog is dismissed before the listener runs. myOrderModel is non-null here because
        // the pay click required it.
        this.dismiss();
        if (chooseClickListener!=null){
            StringBuffer content=new StringBuffer();
            // Builds, for example, "\"A\"已支付订单，请\"B\"尽快准备！", with A the payer and B the accepting
            // user as returned by GradeUtils.getNickName. The listener receives id 1, the host
            // user id, the accepting user id and this message.
            content.append("\""+GradeUtils.getNickName(myOrderModel.getUserNickname(),myOrderModel.getUserUID())+"\"");
            content.append("已支付订单，请");
            content.append("\""+GradeUtils.getNickName(myOrderModel.getAcceptNickname(),myOrderModel.getAcceptUID())+"\"");
            content.append("尽快准备！");
            chooseClickListener.click(1,""+myOrderModel.getHostUserId(),""+myOrderModel.getAcceptUserID()
            ,content.toString());
        }
    }

    @Override
    public void noplaym() {
        Util.dismissLoading();
        MyDialogHint myDialogHint = new MyDialogHint();
        // Code 1018 tags this prompt so the shared listener's confirm opens RmSetPayPsActivity.
        // This prompt is not stored in myDialogHint.
        myDialogHint.create(1, -1, 1018, "您还没有设置支付密码，请先设置支付密码后再进行操作!", "取消", "去设置").setMyDialogHintOnclickListener(listener).show(getChildFragmentManager(), MyDialogHint.class.getName());
    }

    @Override
    public void showplaym(int noDigitalPass) {
        Util.dismissLoading();
        // For a playB of 120 the hint ends in "120钻石", and that same substring is passed as the
        // only key, with colour #E86161.
        String hints="请输入聊天室密码,订单需要支付"+playB+"钻石";
        List<String> keys=new ArrayList<>();
        keys.add(playB+"钻石");
        myDialogHint = new MyDialogHint();
        // Stored in myDialogHint so the confirm handler can close it; code 1007 routes its confirm
        // to orderPay. noDigitalPass is passed through unchanged.
        myDialogHint.create(2, (int)playB, 1007, -1,-1,hints,8 ,false,"#E86161",keys,noDigitalPass,true).setMyDialogHintOnclickListener(listener).show(getChildFragmentManager(), MyDialogHint.class.getName());

    }

    /**
     * Holds only the password prompt created in showplaym.
     */
    MyDialogHint myDialogHint;

    /**
     * Both prompts share this listener and are told apart by the code given to create(): 1007 pays
     * and 1018 opens password setup. Any other code, and every cancel, does nothing.
     */
    private MyDialogHint.MyDialogHintOnclickListener listener = new MyDialogHint.MyDialogHintOnclickListener<String>() {
        @Override
        public void dialogconfirm(int s,String InputContent) {
            Log.e("~~","~~~~~~~~~~~~~   s:"+s);
            if (s==1007){
                // An input of exactly "coupon" is ignored. Any other input closes the prompt,
                // shows loading and is sent as the password; that loading ends in playSuccess or
                // error. InputContent must be non-null here.
                if (InputContent.equals("coupon")) {
                }else {
                    if (myDialogHint != null) {
                        myDialogHint.dismissAllowingStateLoss();
                    }
                    Util.showDialog(getChildFragmentManager());
                    rmBossPlayPresenter.orderPay(orderId,GradeUtils.getUserID(),InputContent);
                }
            }else if (s==1018){
                startActivity(new Intent(getContext(), RmSetPayPsActivity.class));
            }


        }

        @Override
        public void dialogCancel(int type,String str) {
        }
    };
    @Override
    public ObservableTransformer getObservableTransformer() {
        // Ties the presenter's streams to this fragment so they stop at DESTROY.
        return bindUntilEvent(FragmentEvent.DESTROY);
    }
    @Override
    public void onResume() {
        super.onResume();
       // The presenter is created in onCreateView, which runs before the first resume, so the
       // balance is fetched when the dialog first shows and again on every return.
       if (rmBossPlayPresenter!=null) rmBossPlayPresenter.getuserMadata();
    }
    public interface ChooseClickListener {
        /**
         * playSuccess calls this as click(1, hostUserId, acceptUserID, message).
         */
        void click(int Id,String groupId,String userId,String message);
    }
    public RMBossPlayDialog setmChooseListener(ChooseClickListener mChooseListener) {
        chooseClickListener=mChooseListener;
        return this;
    }
}
