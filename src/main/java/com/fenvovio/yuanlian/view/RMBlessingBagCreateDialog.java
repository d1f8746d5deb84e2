/*
 * Bottom-sheet dialog for starting a lucky bag (福袋) in a chat room. Three wheel pickers fill jb,
 * rs and djs from the label-to-value maps built by initOptions, and the send row runs checkData.
 * checkData needs all three picked and a non-blank passphrase in tv_kl before it opens a
 * payment-password prompt. Confirming that prompt calls sendBlessingBag, which posts through
 * GetHttp2 with type 8. A Tag of 1 then dismisses this dialog and notifies the CallbackListener.
 * GetHttp2 also serves type 9, the sensitive-word check started by filerText, whose success leads
 * to the same password prompt.
 */
package com.fenvovio.yuanlian.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 聊天室-发福袋-dialog
 */
@ContentView(R.layout.dialog_cr_blessing_bag_create)
public class RMBlessingBagCreateDialog extends BaseRxDialogFragment implements View.OnClickListener {
    @ViewInject(R.id.rl_zs)
    private RelativeLayout rl_zs;
    @ViewInject(R.id.rl_rs)
    private RelativeLayout rl_rs;
    @ViewInject(R.id.rl_djs)
    private RelativeLayout rl_djs;
    @ViewInject(R.id.tv_zs)
    private TextView tv_zs;
    @ViewInject(R.id.tv_rs)
    private TextView tv_rs;
    @ViewInject(R.id.tv_djs)
    private TextView tv_djs;
    @ViewInject(R.id.tv_send)
    private TextView tv_send;
    @ViewInject(R.id.tv_count)
    private TextView tv_count;
    @ViewInject(R.id.tv_kl)
    private EditText tv_kl;
    @ViewInject(R.id.rl_send)
    private RelativeLayout rl_send;
    private View view;
    private OptionPicker picker;
    /**
     * One buffer shared by all three pickers; each show method clears it and refills it with the
     * keys of its own map.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * Zero means not picked yet, which checkData rejects. Every value in initOptions is at least
     * 1, so any pick clears the zero.
     */
    private int jb = 0;//金币数
    private int rs = 0;//人数
    private int djs = 0;//倒计时
    private CallbackListener chooseClickListener;
    /**
     * Filled from the arguments in initview and sent as the ChatRoomId parameter.
     */
    private String chatRoomId = null;

    /**
     * LinkedHashMap keeps insertion order, so each picker lists its labels in the ascending order
     * initOptions adds them. The label is shown and the int value is used in the request.
     */
    private Map<String,Integer> zsMap = new LinkedHashMap<>();
    private Map<String,Integer> rsMap = new LinkedHashMap<>();
    private Map<String,Integer> djsMap= new LinkedHashMap<>();

    /**
     * Fragments need a no-argument constructor for recreation. The style is set here so both
     * constructors get it.
     */
    public RMBlessingBagCreateDialog() {
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }

    /**
     * The room id is kept in the arguments, read back into this field by initview, and is sent as
     * ChatRoomId. A null id goes out as the text "null".
     */
    public RMBlessingBagCreateDialog(String chatRoomId) {
        this();
        Bundle args = new Bundle();
        args.putString("chatRoomId", chatRoomId);
        setArguments(args);
    }

    public static RMBlessingBagCreateDialog create(String chatRoomId) {
        RMBlessingBagCreateDialog fragment = new RMBlessingBagCreateDialog(chatRoomId);
        return fragment;
    }

    /**
     * @Event 特点注意 ：  此注解内容为 点击事件需要传的id
     * @param v
     */
    @Event({R.id.rl_zs,R.id.rl_rs,R.id.rl_djs,R.id.rl_send})
    private void clickpup(View v) {
        // Tap targets are bound by the @Event annotation above, not by onClick, which stays empty.
        if(v.getId()==R.id.rl_zs){
            showZsOptions();
        }else if(v.getId()==R.id.rl_rs){
            showRsOptions();
        }else if(v.getId()==R.id.rl_djs){
            showDjsOptions();
        }else if(v.getId()==R.id.rl_send){
            checkData();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. Trimming means a
     * passphrase of only spaces counts as empty. This path goes straight to the password prompt
     * and does not call filerText.
     */
    private void checkData() {
        if(jb==0){
            ToastUtils.showShort("请选择每福袋金币数");
            return;
        }
        if(rs==0){
            ToastUtils.showShort("请选择中奖人数");
            return;
        }
        if(djs==0){
            ToastUtils.showShort("请选择倒计时");
            return;
        }
        if(tv_kl.getText()==null||tv_kl.getText().toString().trim().length()<=0){
            ToastUtils.showShort("请输入口令");
            return;
        }
        showPayPwd();
    }

    /**
     * Closes the keyboard opened by tv_kl before showing the picker. A new OptionPicker is built
     * on every tap and starts at the first option.
     */
    private void showZsOptions(){
        //键盘消失
        Util.closeKeyBoard(getContext(),tv_kl);
        options1Items.clear();
        options1Items.addAll(zsMap.keySet());
        if (picker != null && picker.isShowing()) {
            picker.dismiss();
        }
        OptionPicker picker = new OptionPicker(getActivity());
        picker.setTitle("每福袋金币");
        picker.setBodyWidth(140);
        picker.setData(options1Items);
        picker.setDefaultPosition(0);
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int position, Object item) {
                String key = (String) item;
                tv_zs.setText(key);
                // The key comes from zsMap's own key set, so the lookup always finds a value to
                // unbox.
                jb = zsMap.get(key);
                //发起福袋(支付80钻石)
                if(rs!=0){
                    // Price in diamonds is coins × 10 × winners, the same formula sendBlessingBag
                    // uses. For example, 5 coins and 3 winners gives 5*10*3 = 150.
                    tv_send.setText("发起福袋(支付"+(jb*10*rs)+"钻石)");
                }else{
                    tv_send.setText("发起福袋");
                }
            }
        });
        picker.show();
    }

    /**
     * Same flow as showZsOptions but fills rs. The price label is refreshed only once a coin
     * amount has also been picked.
     */
    private void showRsOptions(){
        //键盘消失
        Util.closeKeyBoard(getContext(),tv_kl);
        options1Items.clear();
        options1Items.addAll(rsMap.keySet());
        if (picker != null && picker.isShowing()) {
            picker.dismiss();
        }
        OptionPicker picker = new OptionPicker(getActivity());
        picker.setTitle("中奖人数");
        picker.setBodyWidth(140);
        picker.setData(options1Items);
        picker.setDefaultPosition(0);
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int position, Object item) {
                String key = (String) item;
                tv_rs.setText(key);
                rs = rsMap.get(key);

                //发起福袋(支付80钻石)
                if(jb!=0){
                    tv_send.setText("发起福袋(支付"+(jb*10*rs)+"钻石)");
                }else{
                    tv_send.setText("发起福袋");
                }

            }
        });
        picker.show();
    }

    /**
     * The countdown only sets djs in minutes; it does not change the price shown on tv_send.
     */
    private void showDjsOptions(){
        //键盘消失
        Util.closeKeyBoard(getContext(),tv_kl);
        options1Items.clear();
        options1Items.addAll(djsMap.keySet());
        if (picker != null && picker.isShowing()) {
            picker.dismiss();
        }
        OptionPicker picker = new OptionPicker(getActivity());
        picker.setTitle("倒计时");
        picker.setBodyWidth(140);
        picker.setData(options1Items);
        picker.setDefaultPosition(0);
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int position, Object item) {
                String key = (String) item;
                tv_djs.setText(key);
                djs = djsMap.get(key);
            }
        });
        picker.show();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inject inflates the @ContentView layout and fills the @ViewInject fields. The option
        // maps are filled before initview so they are ready before any picker opens. A repeat call
        // re-puts the same keys, which overwrites values and keeps the order.
        view = x.view().inject(this, inflater, container);

        initOptions();
        initview();
        return view;
    }

    /**
     * Posts the text to Chatroom/IsSensitiveWord as request type 9. On Tag 1, GetHttp2 opens the
     * payment-password prompt. Appending "" turns a null value into the text "null".
     */
    public void filerText(String nicknameValue){
        Util.showDialog(getFragmentManager());
        String url = "Chatroom/IsSensitiveWord";
        String[] param = new String[]{"SensitiveWord"};
        List<String> paramValue = new ArrayList<>();
        paramValue.add(nicknameValue+"");
        GetHttp2(9, url, param, paramValue);

    }

    private void initOptions(){
        zsMap.put("1金币",1);
        zsMap.put("3金币",3);
        zsMap.put("5金币",5);
        zsMap.put("10金币",10);
        zsMap.put("100金币",100);

        rsMap.put("1人",1);
        rsMap.put("3人",3);
        rsMap.put("5人",5);
        rsMap.put("10人",10);
        rsMap.put("15人",15);
        rsMap.put("20人",20);
        rsMap.put("50人",50);
        rsMap.put("100人",100);
        rsMap.put("200人",200);

        djsMap.put("1分钟",1);
        djsMap.put("3分钟",3);
        djsMap.put("5分钟",5);
        djsMap.put("10分钟",10);
    }

    private void initview() {
        // Requires arguments set through the one-argument constructor or create.
        chatRoomId = getArguments().getString("chatRoomId");

        tv_kl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates the counter as current length over 15 on every edit.
                tv_count.setText(String.valueOf(s.length())+"/15");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow(); // 获取Window对象
        WindowManager.LayoutParams params = window.getAttributes(); // 获取Window的LayoutParams
        params.x = 0;
        // Setting y to the full screen height pushes the window to the bottom edge. Its height is
        // 772 in AutoSize mm units converted to pixels.
        params.y = getResources().getDisplayMetrics().heightPixels;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置对话框的宽度铺满全屏
        params.height = AutoSizeUtils.mm2px(getContext(),772); // 设置对话框的高度
        params.dimAmount=0.6f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(params);
        // Resize mode keeps the passphrase field above the soft keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //外部有效
        getDialog().setCanceledOnTouchOutside(true);
        //消失的时候可以按能取消
        getDialog().setCancelable(true);
    }

    @Override
    public void onClick(View v) {
    }

    public interface CallbackListener {
        void sendBlessingBagSuccess();
    }

    /**
     * Returns this so it can be chained after create.
     */
    public RMBlessingBagCreateDialog setCallbackListener(CallbackListener mChooseListener) {
        this.chooseClickListener = mChooseListener;
        return this;
    }

    //获取数据
    public void GetHttp2(final int type, String XMCURL, final String[] param, List<String> paramValue) {
        // type chooses the success branch: 9 for the word check, 8 for sending. The request runs
        // on the io scheduler and delivers on the main thread. Binding until DESTROY drops results
        // that arrive after the fragment is destroyed. A null or empty result only dismisses the
        // loading indicator.
        Observable.getInstance()
                .NewPost(XMCURL, param, paramValue)
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(String result) {
                                Util.dismissLoading();
                                if (result != null && !TextUtils.isEmpty(result)) {
                                    try {
                                        JSONObject object = new JSONObject(result);
                                        int tag = object.getInt("Tag");
                                        // Any Tag other than 1 shows the server's Message text.
                                        if (tag == 1) {
                                            if(type==9){//过滤关键字
                                                showPayPwd();
                                            }else if(type==8){//发福袋
                                                // Without a listener, a successful send leaves this
                                                // dialog open.
                                                if(chooseClickListener!=null){
                                                    RMBlessingBagCreateDialog.this.dismiss();
                                                    chooseClickListener.sendBlessingBagSuccess();
                                                }
                                            }

                                        } else {
                                            String message = object.getString("Message");
                                            ToastUtils.showShort(""+message);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Util.dismissLoading();
                                        ToastUtils.showShort("请求错误，请稍后再试");
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Util.dismissLoading();
                                ToastUtils.showShort("网络异常，请稍后再试");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
    }

    private void showPayPwd(){
        // Opens a password-type input prompt whose confirm and cancel go to
        // rechargeOnclickListener.
        MyDialogHint dialogHint1 = new MyDialogHint().create(2,2,"请输入支付密码","请输入支付密码","支付密码不能为空", InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD,true);
        //分发 activity
        dialogHint1.setMyDialogHintOnclickListener(rechargeOnclickListener);
        dialogHint1.show(getFragmentManager(),MyDialogHint.class.getName());
    }

    //发起福袋
    private MyDialogHint.MyDialogHintOnclickListener rechargeOnclickListener = new MyDialogHint.MyDialogHintOnclickListener<String>() {

        @Override
        public void dialogconfirm(int id, String object) {
            // Only id 2 sends. The entered payment password arrives as object.
            if(id==2){
                sendBlessingBag(object);
            }
        }

        @Override
        public void dialogCancel(int id,String object) {
            // id 2001 builds a fresh prompt with the same listener, so the user can enter the
            // password again.
            if(id==2001){
                //重新输入支付密码
                MyDialogHint dialogHint1 = new MyDialogHint().create(2,2,"请输入支付密码","请输入支付密码","支付密码不能为空", InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD,true);
                //分发 activity
                dialogHint1.setMyDialogHintOnclickListener(rechargeOnclickListener);
                dialogHint1.show(getFragmentManager(),MyDialogHint.class.getName());
            }
        }
    };

    /**
     * Values are matched to names by position in param, so the two lists must stay in the same
     * order. Password is the passphrase from tv_kl, and PayPass is the payment password. With jb =
     * 10 and rs = 5, gs = 100 and Diamond = 500. Type is always sent as "1".
     */
    private void sendBlessingBag(String PayPass){
        Util.showDialog(getFragmentManager());
        int gs = jb*10;
        String url = "Activity/PayLuckyBag";
        String[] param = new String[]{"ChatRoomId","UserId", "Type","Password","Diamond","NumberWinners","Countdown","PayPass"};
        List<String> paramValue = new ArrayList<>();
        paramValue.add(chatRoomId+"");
        paramValue.add(GradeUtils.getUserID());
        paramValue.add("1");
        paramValue.add(tv_kl.getText().toString().trim());
        paramValue.add((gs*rs)+"");
        paramValue.add(rs+"");
        paramValue.add(djs+"");
        paramValue.add(PayPass);
        GetHttp2(8, url, param, paramValue);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
