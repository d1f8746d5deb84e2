/*
 * Runs a purchase dialog for one fixed product, requested by POST with SpuId 14 as soon as the
 * views are injected. That response fills goodsModel and builds a horizontal SKU list, and every
 * resume also fetches the user's diamond balance by GET into tv_zs. The user either types a
 * quantity, priced at the first SKU's actual price, or taps a SKU with its own specification value
 * and price. The two choices cancel each other through the shared curSkuModel and optState. Paying
 * asks for confirmation, posts an order, then reports size to mChooseListener and opens the
 * success dialog.
 */
package com.fenvovio.yuanlian.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.RootRechargeActivity;
import com.fenvovio.yuanlian.adapters.LuckyTurntableSkuCheckAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.DressGoodsModel;
import com.fenvovio.yuanlian.models.DressSkuModel;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.rm_cr_lucky_turntable_buy)
public class RMLuckyTurntableBuyDialog extends BaseRxDialogFragment implements View.OnClickListener {

    @ViewInject(R.id.tv_ew)
    TextView tv_ew;
    @ViewInject(R.id.tv_size)
    TextView tv_size;
    @ViewInject(R.id.et_size)
    EditText et_size;
    @ViewInject(R.id.tv_size2)
    TextView tv_size2;
    @ViewInject(R.id.tv_hj)
    TextView tv_hj;
    @ViewInject(R.id.tv_zs)
    TextView tv_zs;
    @ViewInject(R.id.iv_close)
    ImageView iv_close;
    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;

    private MyDialogHint myDialogHint;
    private DressGoodsModel goodsModel;
    /**
     * Quantity for the order and the success dialog. It is set by the text watcher and by the pay
     * click, and reset to 0 when parsing fails.
     */
    private int size = 0;
    /**
     * Selection holder shared with the adapter, where pos -1 means no SKU is highlighted. It is
     * created only in initRecyclerView, so it stays null until the product info has arrived.
     */
    private State optState;
    private LuckyTurntableSkuCheckAdapter luckyTurntableSkuCheckAdapter;

    /**
     * SKU the user tapped, or null for typed-quantity mode. Both the pay click and pay() branch on
     * it.
     */
    private DressSkuModel curSkuModel;

    private int type;
    /**
     * Receives size after a successful order. It is set through setmChooseListener and may be
     * null.
     */
    private RMManageDialog.ChooseClickListener mChooseListener;

    public interface ChooseClickListener {
        void click(int pos);
    }

    private LinearLayoutManager layoutManager;// 定义一个线性布局管理器

    private View view;

    public RMLuckyTurntableBuyDialog() {
        setStyle(1, R.style.MyCustomTheme);
    }

    /**
     * Factory with an empty arguments bundle. Callers can chain setmChooseListener before showing
     * it.
     */
    public static RMLuckyTurntableBuyDialog create() {

        RMLuckyTurntableBuyDialog dialog = new RMLuckyTurntableBuyDialog();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        return dialog;
    }

    private SvgaDialog svgaDialog;


    /**
     * Shows the loading indicator and issues the balance request as type 1. GetHttp1 dismisses the
     * loading in both onNext and onError.
     */
    private void getdata() {

        Util.showDialog(getChildFragmentManager());

        String uri = "Diamond/GetUserDiamond";
        String[] keys = {"UserId"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        GetHttp1(1, uri, keys, values);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = x.view().inject(this, inflater, container);
        initview();


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the balance is re-read after returning from
        // RootRechargeActivity opened by tv_cz.
        getdata();
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Makes the request on the IO thread and delivers the result on the main thread, bound to the
     * DESTROY event so no callback touches views after the fragment is destroyed. Only type 1 is
     * handled: Tag 1 writes Data.DiamondBal into tv_zs, any other Tag shows a toast, and parse
     * errors are only printed.
     */
    public void GetHttp1(int type, String uri, String[] keys, List<String> values) {
        Observable.getInstance().NewGet(uri, keys, values)
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())               //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程去处理请求结果
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {//返回的结果在这里
                        // Dismissed before parsing, so the loading closes even when the body is
                        // empty or malformed.
                        Util.dismissLoading();
                        if (result != null && !TextUtils.isEmpty(result)) {
                            try {

                                JSONObject jsonObject = new JSONObject(result);

                                if (type == 1) {

                                    int tag = jsonObject.getInt("Tag");
                                    if (tag == 1) {
                                        JSONObject dataArray = jsonObject.getJSONObject("Data");
                                        Long diamondBalance = dataArray.getLong("DiamondBal");
                                        tv_zs.setText("" + diamondBalance);
                                    } else {
                                        ToastUtils.showShort("请求错误，请稍后再试");
                                    }

                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {//异常情况在这里处理
                        Util.dismissLoading();
                        ToastUtils.showShort("网络异常，请稍后再试");


                    }

                    @Override
                    public void onComplete() {

                    }


                });
    }

    /**
     * xUtils binds clicks on these ids to this method. The View.OnClickListener onClick above does
     * nothing.
     */
    @Event({R.id.tv_tips, R.id.item, R.id.tv_pay, R.id.tv_cz, R.id.iv_close})
    private void click(View view) {
        if (view.getId() == R.id.iv_close) {
            dismiss();
        } else if (view.getId() == R.id.tv_cz) {
            startActivity(new Intent(getContext(), RootRechargeActivity.class));
        } else if (view.getId() == R.id.tv_tips) {
            showDialog();
        } else if (view.getId() == R.id.item) {
            Util.closeKeyBoard(getContext(), et_size);
        } else if (view.getId() == R.id.tv_pay) {
            Util.closeKeyBoard(getContext(), et_size);
            // Paying needs a loaded product with at least one SKU, because the first SKU's price
            // and goodsModel's id are both used.
            if (goodsModel == null || goodsModel.getSkuList() == null || goodsModel.getSkuList().size() < 1) {
                ToastUtils.showShort("商品信息加载失败");
                return;
            }
            int total = 0;
            int danjia = 0;

            // Typed-quantity mode. The text is parsed again because the watcher returns early on
            // empty text and leaves size unchanged. For example, typing 5 then clearing the field
            // leaves size at 5, but parsing "" throws here and the pay is refused.
            if (curSkuModel == null) {

                danjia = goodsModel.getSkuList().get(0).getActualPrice();

                try {

                    size = Integer.parseInt(et_size.getText().toString());
                    // optState cannot be null here, since goodsModel is assigned only in the same
                    // response that calls initRecyclerView.
                    optState.setPos(-1);

                } catch (Exception e) {

                    size = 0;
                    ToastUtils.showShort("请选择数量");
                    return;
                }

                if (size <= 0) {
                    ToastUtils.showShort("请选择数量");
                    return;
                }

                total = danjia * size;

            } else {
                // SKU mode takes size from the SKU's specification value, so a non-numeric value
                // blocks payment. pay() still sends Number 1 together with the SKU id.
                try {

                    size = Integer.parseInt(curSkuModel.getSpecificationValue());

                } catch (Exception e) {

                    size = 0;
                    ToastUtils.showShort("请选择数量");
                    return;
                }

                danjia = curSkuModel.getActualPrice();


            }



            // Only the confirm button calls pay, passing an empty password.
            new MyDialogHint().create(1, 1, "是否确定支付", "取消", "确定", 0).setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                @Override
                public void dialogconfirm(int flagTag, Object object) {
                    pay("");
                }

                @Override
                public void dialogCancel(int flagTag, Object object) {
                }
            }).show(getChildFragmentManager(), MyDialogHint.class.getSimpleName());



        }
    }

    /**
     * Builds the OrderPay POST as type 2, and values must follow the key order. In SKU mode SkuId
     * is the SKU id and Number is "1". In quantity mode SkuId is "0" and Number is size, for
     * example typing 3 sends SkuId "0" and Number "3". RecipientId is always sent empty.
     */
    private void pay(String pass) {

        Util.showDialog(getChildFragmentManager());

        String uri = "Mall/OrderPay";
        String[] keys = {"SpuId", "SkuId", "Number", "UserId", "RecipientId", "PayPass", "Version"};
        List<String> values = new ArrayList<>();
        values.add("" + goodsModel.getId());

        if (curSkuModel != null) {
            values.add("" + curSkuModel.getId());
            values.add("1");
        } else {
            values.add("0");
            values.add("" + size);
        }

        values.add("" + GradeUtils.getUserID());
        values.add("");
        values.add("" + pass);
        values.add("" + Util.getVersionName(getContext()));
        PostHttp(2, uri, keys, values);
    }


    /**
     * Opens a plain Dialog with HTML-formatted tips on a transparent background. It is centred,
     * with width 600 mm converted to pixels by AutoSize and height set to wrap content.
     */
    private void showDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_cr_lucky_turntable_star_tips, null);
        Dialog dialog = new Dialog(getContext());
        TextView tv_tip1 = view.findViewById(R.id.tv_tip1);
        String text = "1、幸运星是只能通过幸运转盘功能所购买的特殊礼物，可通过普通送礼的方式进行赠送；<br/>" +
                "2、每购买<font color=\"#44D7FF\">1个幸运星</font>，获赠<font color=\"#44D7FF\">1张幸运劵</font>，1张幸运劵可兑换一次幸运转盘抽奖机会； <br/>" +
                "3、购买的幸运星会直接进入用户的<font color=\"#44D7FF\">“背包”</font>，用户每送出1个幸运星，用户获得财富等级经验值+50，收礼人获得财富等级经验值+50；<br/>";

        tv_tip1.setText(Html.fromHtml(text));
        dialog.setContentView(view);
        // 使背景变透明
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = AutoSizeUtils.mm2px(getContext(), 600);//设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置高度
        dialog.getWindow().setAttributes(lp);

        dialog.show();
    }

    /**
     * Requests the product as type 1 without showing a loading indicator. The response sets
     * goodsModel and calls initRecyclerView.
     */
    private void getGoods() {
        String uri = "Mall/GetSpuInfo";
        String[] keys = {"SpuId"};
        List<String> values = new ArrayList<>();
        values.add("14");
        PostHttp(1, uri, keys, values);
    }

    /**
     * Must run after injection because it uses et_size. It also starts the product request, so
     * getGoods is called once per view creation.
     */
    private void initview() {
        et_size.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Empty text is ignored, because tapping a SKU clears this field and reacting to
                // that would undo the SKU selection.
                if (Objects.equals(s.toString(),"")){
                    return;
                }
                try {

                    // Text that is not an int, such as an over-long number, throws here and is
                    // handled in the catch below.
                    size = Integer.parseInt(s.toString());

                    // setText re-enters this callback with the clamped text, and that nested call
                    // overwrites the size field before this call continues. For example, entering
                    // 20000 gives a toast and nested text "10000", so both passes end with size
                    // 10000. Entering 0 clamps to 1 the same way.
                    if (size>10000){
                        ToastUtils.showShort("最多可购买10000个");
                        et_size.setText("10000");
                    }
                    if (size<1){
                        ToastUtils.showShort("最少需要购买1个");
                        et_size.setText("1");
                    }

                    // Typing cancels any SKU choice by clearing the highlight and curSkuModel and
                    // refreshing the adapter.
                    if (optState != null) {
                        optState.setPos(-1);
                    }
                    if (goodsModel!=null){
                        if (goodsModel.getSkuList() != null) {
                            curSkuModel =null;
                            luckyTurntableSkuCheckAdapter.setLists(goodsModel.getSkuList(), optState);

                        }
                    }


                    //价格
                    int danjia = 0;
                    // The total uses the first SKU's actual price times size. For example, size 3
                    // at price 10 shows 3 and 30.
                    if (goodsModel!=null){
                        if (goodsModel.getSkuList() != null) {

                            if (goodsModel.getSkuList().size() > 0) {

                                danjia = goodsModel.getSkuList().get(0).getActualPrice();
                                tv_size2.setText(size + "");
                                tv_hj.setText(size * danjia + "");
                            }
                        }
                    }






                } catch (Exception e) {

                    // On parse failure size becomes 0. The shown quantity and total are left as
                    // they were, and the pay click re-parses anyway.
                    size = 0;


                    ToastUtils.showShort("请选择数量");
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        getGoods();
    }

    /**
     * Called each time product info loads, and creates a fresh optState at -1 and a fresh adapter
     * each time. goodsModel is non-null here because the caller checks it.
     */
    private void initRecyclerView() {
        optState = new State();
        optState.setPos(-1);
        luckyTurntableSkuCheckAdapter=new LuckyTurntableSkuCheckAdapter(getContext());
        layoutManager = new LinearLayoutManager(getContext());
        // 设置recyclerView的布局管理器为ListView模式布局
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // 添加recyclerView的适配器
        recyclerView.setAdapter(luckyTurntableSkuCheckAdapter);

        if (goodsModel.getSkuList() != null) {
            luckyTurntableSkuCheckAdapter.setLists(goodsModel.getSkuList(), optState);
        }

        luckyTurntableSkuCheckAdapter.setMyClick(new MyClickListener<DressSkuModel>() {
            @Override
            public void onClick(DressSkuModel bean, int pos) {

                // Clearing et_size re-enters the watcher with empty text, which returns early, so
                // this selection survives. The SKU's specification value is shown as the quantity
                // and its price as the total.
                curSkuModel = bean;
                et_size.setText("");
                Util.closeKeyBoard(getContext(),et_size);
                tv_size2.setText(curSkuModel.getSpecificationValue() + "");
                tv_hj.setText(curSkuModel.getActualPrice() + "");

            }
        });


    }

    /**
     * Sets the dialog window to full width and wrap-content height with y set to the screen
     * height. It dims the content behind at 0.6 and lets outside touches and back cancel it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getResources().getDisplayMetrics().heightPixels;
        // 设置窗口的宽度充满全屏
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置窗口的高度根据内容自适应
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置窗口的背景透明度
        wl.dimAmount = 0.6f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(wl);
        // 设置点击外围区域隐藏
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    /**
     * @功能描述 : POST请求
     */
    private void PostHttp(int type, String uri, String[] keys, List<String> values) {
        // Uses the same threading and lifecycle binding as GetHttp1. On Tag 1 the Data string is
        // routed by type: 1 loads the product and 2 handles a completed order. Otherwise Message
        // is shown as a toast, and any exception, including a missing key, shows the generic
        // error.
        Observable.getInstance().NewPost(uri, keys, values)
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())               //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程去处理请求结果
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {//返回的结果在这里
                        Util.dismissLoading();

                        if (result != null && !TextUtils.isEmpty(result)) {
                            try {

                                JSONObject jsonObject = new JSONObject(result);

                                int tag = jsonObject.getInt("Tag");
                                if (tag == 1) {
                                    // Data is read as a raw string so that the type 1 branch can
                                    // hand it to Gson.
                                    String dataString = jsonObject.getString("Data");
                                    if (type == 1) {
                                        //获取礼物
                                        goodsModel = GsonTools.changeGsonToBean(dataString, DressGoodsModel.class);

                                        if (goodsModel != null) {
                                            if (goodsModel.getGiveawayTitle() != null) {
                                                tv_ew.setText(goodsModel.getGiveawayTitle());
                                            }

                                            // Rebuilds the SKU list whenever product info arrives.
                                            initRecyclerView();
                                        }

                                    } else if (type == 2) {


                                        if (mChooseListener != null) {
                                            // In SKU mode this reports the specification value,
                                            // not the Number "1" that was sent.
                                            mChooseListener.click(size);
                                        }

                                        // The success dialog is shown on the activity's fragment
                                        // manager rather than as a child of this dialog. If it
                                        // reports 2, this dialog closes too.
                                        RMLuckyTurntableBuySuccessDialog
                                                .create(size)
                                                .setmChooseListener(new RMManageDialog.ChooseClickListener() {

                                                    @Override
                                                    public void click(int pos) {
                                                        if (pos == 2) {
                                                            dismiss();
                                                        }
                                                    }
                                                })
                                                .show(getActivity().getSupportFragmentManager(), "");
                                    }

                                } else {

                                    // getString throws when Message is absent, and the catch below
                                    // then shows the generic error.
                                    String message = jsonObject.getString("Message");
                                    if (message != null) {
                                        com.fenvovio.yuanlian.utils.ToastUtils.showShort(jsonObject.getString("Message"));
                                    } else {
                                        com.fenvovio.yuanlian.utils.ToastUtils.showShort("数据错误，请稍后再试");
                                    }
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                                com.fenvovio.yuanlian.utils.ToastUtils.showShort("数据错误，请稍后再试");
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {//异常情况在这里处理
                        Util.dismissLoading();
                        ToastUtils.showShort("网络异常，请稍后再试");

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns this so the call can be chained after create().
     */
    public RMLuckyTurntableBuyDialog setmChooseListener(RMManageDialog.ChooseClickListener mChooseListener) {
        this.mChooseListener = mChooseListener;
        return this;
    }

}
