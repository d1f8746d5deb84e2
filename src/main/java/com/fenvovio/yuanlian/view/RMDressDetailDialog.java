/*
 * Shows the details of one dress-up item, identified by a spu id, and previews it in a way chosen
 * by the prefix of its props value. It lets the user buy a chosen sku for themselves or for a
 * picked recipient. onCreateView injects the views and requests the spu; onResume refreshes the
 * diamond balance; the spu response fills goodsModel and runs initview, which previews through
 * initType and builds the sku list for purchasable items. Quantity taps and sku taps recompute the
 * total, and pay, after a confirmation hint, posts an order through the same PostHttp, told apart
 * by a type code. goodsModel, optState and reciverUser are shared across these steps.
 */
package com.fenvovio.yuanlian.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.RootRechargeActivity;
import com.fenvovio.yuanlian.adapters.DressSkuCheckAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.DressGoodsModel;
import com.fenvovio.yuanlian.models.DressSkuModel;
import com.fenvovio.yuanlian.models.FollowModle;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import com.fenvovio.yuanlian.wight.CircleImageView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 装扮详情弹窗
 */
@ContentView(R.layout.rm_cr_dress_detail)
public class RMDressDetailDialog extends BaseRxDialogFragment implements View.OnClickListener {
    /**
     * Root view produced by the xUtils injection in onCreateView and returned to the fragment
     * framework.
     */
    private android.view.View view;

    //关闭
    @ViewInject(R.id.iv_close)
    ImageView iv_close;

    /**
     * Holds the purchase quantity as text. The minus and plus handlers, countGoodsPrice and
     * initRecyclerView parse it as an int, and pay sends it unchanged as Number.
     */
    @ViewInject(R.id.tv_size)
    TextView tv_size;

    /**
     * 所有规格
     */
    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * 横向布局
     */
    private LinearLayoutManager layoutManager;

    /**
     * Receives the same optState object through setLists; after each adapter click the price is
     * recomputed from optState.getPos().
     */
    private DressSkuCheckAdapter dressSkuCheckAdapter;

    /**
     * rl_qipao, rl_maikuang, rl_yb, rl_jctx, rl_jcdh, rl_head, rl_gj and rl_mp are the preview
     * groups. Each prefix branch in initType makes one of them visible and hides the rest. When no
     * prefix matches, none of them is touched.
     */
    @ViewInject(R.id.rl_maikuang)
    RelativeLayout rl_maikuang;

    /**
     * Animated frame, used only when an mk- item's FileUrl ends with .svga; otherwise iv_mk shows
     * a static image.
     */
    @ViewInject(R.id.svg_mk)
    SVGAImageView svg_mk;

    @ViewInject(R.id.rl_yb)
    RelativeLayout rl_yb;
    /**
     * Plays the yb- animation over the current user's avatar in iv_yb_pic.
     */
    @ViewInject(R.id.svg_yb)
    SVGAImageView svg_yb;
    /**
     * Current user's avatar, loaded with a default icon as fallback, under the yb- animation.
     */
    @ViewInject(R.id.iv_yb_pic)
    CircleImageView iv_yb_pic;
    /**
     * Current user's avatar placed inside the mk- frame preview, in both the static and the svga
     * branch.
     */
    @ViewInject(R.id.iv_mk_pic)
    CircleImageView iv_mk_pic;

    /**
     * Static frame image for mk- items whose file is not an .svga animation.
     */
    @ViewInject(R.id.iv_mk)
    ImageView iv_mk;

    @ViewInject(R.id.rl_jctx)
    RelativeLayout rl_jctx;

    /**
     * Gets an SVGADrawable built in play, which carries the user's nickname text and avatar,
     * rather than a plain video item.
     */
    @ViewInject(R.id.svg_jctx)
    SVGAImageView svg_jctx;

    @ViewInject(R.id.rl_jcdh)
    RelativeLayout rl_jcdh;

    /**
     * Shows only the item's ImgUrl as a still; the full animation is viewed through tv_view.
     */
    @ViewInject(R.id.iv_jcdh)
    ImageView iv_jcdh;

    /**
     * Item title; initType appends an empty string, so a null title shows as the text null.
     */
    @ViewInject(R.id.tv_name)
    TextView tv_name;

    /**
     * Shown for items whose access is not 1, together with the introduction and an access label;
     * rl_buy holds the purchase controls and is shown only when access is 1.
     */
    @ViewInject(R.id.rl_not_buy)
    RelativeLayout rl_not_buy;

    @ViewInject(R.id.rl_buy)
    LinearLayout rl_buy;

    /**
     * Displays the nickname of the chosen recipient; its hint is cleared once someone is picked.
     */
    @ViewInject(R.id.et_receiver)
    TextView et_receiver;

    /**
     * Introduction text for items that cannot be bought, set to empty when the model has none.
     */
    @ViewInject(R.id.tv_get_type)
    TextView tv_get_type;

    /**
     * Level badge: grade 1, 2 and 3 each map to an icon, and any other grade clears the image.
     */
    @ViewInject(R.id.iv_level)
    ImageView iv_level;

    /**
     * Label for access 2, 3 or 4; other access values leave its layout text unchanged.
     */
    @ViewInject(R.id.tv_next)
    TextView tv_next;

    /**
     * Selected position in goodsModel.getSkuList(). Only initRecyclerView creates it, and only
     * when access is 1, so it stays null for items that cannot be bought; the pay handler checks
     * both null and range before use.
     */
    private State optState;//商品规格

    /**
     * Diamond balance, filled by getdata's response.
     */
    @ViewInject(R.id.tv_zs)
    TextView tv_zs;

    /**
     * Its background is replaced by a nine-patch decoded from the item file in the lt- branch.
     */
    @ViewInject(R.id.ll_qipao)
    LinearLayout ll_qipao;

    /**
     * Chat bubble preview group shown only for lt- items.
     */
    @ViewInject(R.id.rl_qipao)
    RelativeLayout rl_qipao;

    /**
     * Sample bubble text built from the current user's name.
     */
    @ViewInject(R.id.tv_qp_nickname)
    TextView tv_qp_nickname;

    /**
     * Preview button. The dh- branch makes it visible and the tx- branch hides it; a click opens
     * DressSvgaDialog with the item's FileUrl.
     */
    @ViewInject(R.id.tv_view)
    TextView tv_view;

    /**
     * Total price, computed as the selected sku's ActualPrice times the quantity.
     */
    @ViewInject(R.id.tv_hj)
    TextView tv_hj;

    /**
     * Mirror of the quantity, rewritten each time the total is computed.
     */
    @ViewInject(R.id.tv_size2)
    TextView tv_size2;

    //头像框
    @ViewInject(R.id.rl_head)
    RelativeLayout rl_head;

    /**
     * Head frame animation drawn over the user's avatar in iv_head2.
     */
    @ViewInject(R.id.svg_head2)
    SVGAImageView svg_head2;

    /**
     * Avatar of the recipient chosen from the follow list.
     */
    @ViewInject(R.id.iv_head)
    RoundImageView iv_head;

    /**
     * Current user's avatar inside the head frame preview.
     */
    @ViewInject(R.id.iv_head2)
    RoundImageView iv_head2;

    //选中的收人
    private FollowModle reciverUser;

    /**
     * A new instance is created on every pay tap.
     */
    private MyDialogHint myDialogHint;

    //轮播
    @ViewInject(R.id.tv_ew)
    TextView tv_ew;

    //座驾
    @ViewInject(R.id.rl_gj)
    RelativeLayout rl_gj;
    /**
     * Plays the xz- item's animation.
     */
    @ViewInject(R.id.svg_gj)
    SVGAImageView svg_gj;

    //名片
    @ViewInject(R.id.rl_mp)
    RelativeLayout rl_mp;
    /**
     * Plays the mp- item's animation.
     */
    @ViewInject(R.id.svg_mp)
    SVGAImageView svg_mp;

    /**
     * Null until the spu response parses; initview and every purchase path read it afterwards.
     */
    private DressGoodsModel goodsModel;

    /**
     * Stores the id as a boxed Integer, which onCreateView reads back with getInt.
     */
    public static RMDressDetailDialog create(int spuId) {
        RMDressDetailDialog fragment = new RMDressDetailDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("spuId", spuId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public RMDressDetailDialog() {
        // Removes the dialog title and applies the app's custom dialog theme.
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }

    private int spuId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come before getGoods so that the view fields exist when the asynchronous
        // response calls initview.
        view = x.view().inject(this, inflater, container);
        // Assumes arguments were set, as create does.
        spuId = getArguments().getInt("spuId");
        getGoods();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the recharge screen opened by tv_cz refreshes
        // the shown balance.
        getdata();
    }

    /**
     * Sends a GET with the current user id; type 1 tells GetHttp1 to read the balance.
     */
    private void getdata() {
        String apiUrl = "Diamond/GetUserDiamond";
        String[] key = {"UserId"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        GetHttp1(1, apiUrl, key, values);
    }

    public void GetHttp1(final int type, String apiurl, String[] key1, List<String> value1) {

        // bindUntilEvent(DESTROY) drops the result once the fragment is destroyed. The request
        // runs on the io scheduler and the result is delivered on the main thread so it can touch
        // views.
        Observable.getInstance().NewGet(apiurl, key1, value1).compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        Util.dismissLoading();
                        if (result != null && !TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Only type 1 has handling; any other type parses the JSON and
                                // does nothing. JSON errors are printed without telling the user.
                                if (type == 1) {
                                    if (jsonObject.getInt("Tag") == 1) {
                                        JSONObject object = jsonObject.getJSONObject("Data");
                                        // Tag 1 means success. Data.DiamondBal is read as a long
                                        // and shown through string concatenation; any other Tag
                                        // shows a retry toast.
                                        Long diamondBalance = object.getLong("DiamondBal");
                                        tv_zs.setText(diamondBalance + "");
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
                    public void onError(Throwable e) {
                        Util.dismissLoading();
                        ToastUtils.showShort("网络异常，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests the spu by id with type 1, so the response fills goodsModel.
     */
    private void getGoods() {
        String url = "Mall/GetSpuInfo";
        String[] keys = new String[]{"SpuId"};
        List<String> value = new ArrayList<>();
        value.add(spuId + "");
        PostHttp(1, url, keys, value);
    }

    private void PostHttp(final int type, String apiurl, String[] key, List<String> value) {

        // Type 1 loads the spu and type 2 handles the order result. A non-1 Tag shows the server
        // Message when present, else a generic toast. Any exception thrown while handling,
        // including parse errors, also shows the generic toast.
        Observable.getInstance().NewPost(apiurl, key, value).compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        Util.dismissLoading();
                        if (result != null && !TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);

                                if (jsonObject.getInt("Tag") == 1) {


                                    String Data = jsonObject.getString("Data");

                                    if (type == 1) {
                                        // When Gson yields null, initview is skipped and the
                                        // layout keeps its defaults.
                                        goodsModel = GsonTools.changeGsonToBean(Data, DressGoodsModel.class);

                                        if (goodsModel != null) {

                                            initview();
                                        }
                                    } else if (type == 2) {
                                        // On a successful order, the success dialog gets the
                                        // recipient's id as a string, or null when buying for
                                        // oneself. This dialog then dismisses itself.
                                        if (reciverUser == null) {
                                            RMDressBuySuccessDialog.create(null, goodsModel.getImgUrl()).show(getActivity().getSupportFragmentManager(), "");
                                        } else {
                                            RMDressBuySuccessDialog.create(reciverUser.getUserID() + "", goodsModel.getImgUrl()).show(getActivity().getSupportFragmentManager(), "");
                                        }
                                        dismiss();
                                    }

                                } else {
                                    if (!jsonObject.isNull("Message")) {
                                        ToastUtils.showShort(jsonObject.getString("Message"));
                                    } else {
                                        ToastUtils.showShort("数据错误，请稍后再试");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showShort("数据错误，请稍后再试");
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

    /**
     * Kept in a field so the SVGA callbacks can dismiss the preview they belong to.
     */
    private DressSvgaDialog svgaDialog;

    /**
     * xUtils binds these ids to this method; the View.OnClickListener.onClick below is empty, so
     * all taps are handled here.
     */
    @Event(value = {R.id.iv_close, R.id.rl_zs, R.id.tv_jian, R.id.tv_jia, R.id.tv_view, R.id.tv_cz, R.id.tv_pay})
    private void click(View view) {
        if (view.getId() == R.id.iv_close) {
            dismiss();
        } else if (view.getId() == R.id.rl_zs) {
            // A null selection is ignored and the previous recipient is kept. A chosen user
            // replaces reciverUser, fills the receiver text and loads their avatar into iv_head.
            RMDressFollowListDialog.create(1, new IRcClickListener<FollowModle>() {
                @Override
                public void onItemClick(View v, FollowModle data, int position, int type) {
                    if (data != null) {
                        reciverUser = data;
                        et_receiver.setText(data.getNickname() + "");
                        et_receiver.setHint("");
                        LoadLocalImageUtil.setUrlImg_Fragment_erro(RMDressDetailDialog.this, iv_head, data.getIconUrl(), R.mipmap.room_head_ic);
                    }
                }
            }).show(getChildFragmentManager(), "");
        } else if (view.getId() == R.id.tv_jian) {
            try {
                // Decrement with a floor of 1: "3" becomes "2"; "1" stays "1" with a toast;
                // unparsable text resets to "1".
                int nnumber = Integer.parseInt(tv_size.getText().toString());
                if (nnumber > 1) {
                    nnumber--;
                    tv_size.setText(nnumber + "");
                } else {
                    ToastUtils.showShort("购买数量最小为1");
                    tv_size.setText("1");
                }
            } catch (Exception e) {
                tv_size.setText("1");
            }

            // Runs after either branch so the total and quantity mirror follow the new value.
            countGoodsPrice();
        } else if (view.getId() == R.id.tv_jia) {
            try {
                // Increment without an upper bound: "3" becomes "4"; unparsable text resets to
                // "1".
                int nnumber = Integer.parseInt(tv_size.getText().toString());
                nnumber++;
                tv_size.setText(nnumber + "");
            } catch (Exception e) {
                tv_size.setText("1");
            }

            countGoodsPrice();
        } else if (view.getId() == R.id.tv_view) {//预览
            // onFinished and onRepeat both dismiss the preview, so the animation closes after a
            // single pass.
            svgaDialog=DressSvgaDialog.create("",goodsModel.getFileUrl());
            svgaDialog.setCallback(new SVGACallback() {
                @Override
                public void onPause() {

                }

                @Override
                public void onFinished() {
                    svgaDialog.dismissAllowingStateLoss();
                }

                @Override
                public void onRepeat() {
                    svgaDialog.dismissAllowingStateLoss();

                }

                @Override
                public void onStep(int frame, double percentage) {

                }
            });
            svgaDialog.show(getChildFragmentManager(),"");
        } else if (view.getId() == R.id.tv_cz) {//充值
            // Opens the recharge screen; onResume refreshes the balance when the user comes back.
            Intent inntent = new Intent(getContext(), RootRechargeActivity.class);
            startActivity(inntent);
        } else if (view.getId() == R.id.tv_pay) {//支付
            if (goodsModel == null) {
                ToastUtils.showShort("商品信息为空");
                return;
            }

            // optState is null for items that cannot be bought, since only initRecyclerView
            // creates it. This check also rejects a position outside the sku list.
            if (goodsModel.getSkuList() == null || optState == null || optState.getPos() >= goodsModel.getSkuList().size() || optState.getPos() < 0) {
                ToastUtils.showShort("请选择商品规格");
                return;
            }

            // Confirming calls pay with an empty pay password.
            myDialogHint = new MyDialogHint().create(1, 1, "是否确定支付", "取消", "确定", 0);

            myDialogHint.setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                @Override
                public void dialogconfirm(int type, Object object) {
                    pay("");
                }

                @Override
                public void dialogCancel(int type, Object object) {

                }
            });

            myDialogHint.show(getChildFragmentManager(), MyDialogHint.class.getSimpleName());
        }
    }

    /**
     * Shows the loading dialog that PostHttp's callbacks dismiss. Keys and values are matched by
     * position, so both lists must keep the same order: spu id, selected sku id, quantity text,
     * user id, recipient id or an empty string, password, app version name.
     */
    private void pay(String pass) {
        Util.showDialog(getChildFragmentManager());

        String url = "Mall/OrderPay";
        String[] keys = new String[]{"SpuId", "SkuId", "Number", "UserId", "RecipientId", "PayPass", "Version"};
        List<String> value = new ArrayList<>();
        value.add(goodsModel.getId() + "");
        value.add(goodsModel.getSkuList().get(optState.getPos()).getId() + "");
        value.add(tv_size.getText().toString());
        value.add(GradeUtils.getUserID() + "");
        if (reciverUser != null) {
            value.add(reciverUser.getUserID() + "");
        } else {
            value.add("");
        }
        value.add(pass + "");
        value.add(Util.getVersionName(getContext()) + "");
        PostHttp(2, url, keys, value);
    }

    /**
     * Runs after the spu response; initType sets up the preview before the purchase or info
     * section is chosen.
     */
    private void initview() {
        initType();

        // Access 1 marks a purchasable item and is the only case that builds the sku list and
        // creates optState.
        if (goodsModel.getAccess() == 1) {
            rl_not_buy.setVisibility(View.GONE);
            rl_buy.setVisibility(View.VISIBLE);
            initRecyclerView();
        } else {
            rl_not_buy.setVisibility(View.VISIBLE);
            rl_buy.setVisibility(View.GONE);

            if (goodsModel.getIntroduction() != null) {
                tv_get_type.setText(goodsModel.getIntroduction());
            } else {
                tv_get_type.setText("");
            }

            if (goodsModel.getAccess() == 2) {
                tv_next.setText("活动限定");
            } else if (goodsModel.getAccess() == 3) {
                tv_next.setText("特权道具");
            } else if (goodsModel.getAccess() == 4) {
                tv_next.setText("赠送道具");
            }
        }
        if (goodsModel.getGrade() == 1) {
            iv_level.setImageResource(R.mipmap.ic_cr_dress_level_zj);
        } else if (goodsModel.getGrade() == 2) {
            iv_level.setImageResource(R.mipmap.ic_cr_dress_level_gj);
        } else if (goodsModel.getGrade() == 3) {
            iv_level.setImageResource(R.mipmap.ic_cr_dress_level_tj);
        } else {
            iv_level.setImageDrawable(null);
        }

        // The giveaway title replaces the layout text only when present.
        if (goodsModel.getGiveawayTitle() != null) {
            tv_ew.setText(goodsModel.getGiveawayTitle());//轮播
        }
    }

    /**
     * 计算商品价格
     */
    private void countGoodsPrice() {
        // Requires tv_size to hold digits, which the minus and plus handlers always write back.
        // Example: ActualPrice 50 with quantity 3 gives a total of 150.
        if (goodsModel != null) {
            String ss = tv_size.getText().toString();
            int nnumber = Integer.parseInt(ss);
            tv_size2.setText(nnumber + "");
            // Returns before indexing when the list is missing or the position is out of range,
            // leaving the previous total on screen.
            if (goodsModel.getSkuList() == null || optState.getPos() >= goodsModel.getSkuList().size() || optState.getPos() < 0) {
                return;
            }
            DressSkuModel sku = goodsModel.getSkuList().get(optState.getPos());
            int zj = sku.getActualPrice() * nnumber;
            tv_hj.setText(zj + "");
        }
    }

    /**
     * The first prefix that matches PropsValue wins. mk- items are split again by whether FileUrl
     * ends with .svga, so each item reaches at most one branch.
     */
    private void initType() {
        tv_name.setText(goodsModel.getTitle() + "");
        if (goodsModel.getPropsValue() != null && goodsModel.getPropsValue().startsWith("lt-")) {//聊天气泡
            rl_qipao.setVisibility(View.VISIBLE);

            rl_maikuang.setVisibility(View.GONE);
            rl_yb.setVisibility(View.GONE);
            rl_jctx.setVisibility(View.GONE);
            rl_jcdh.setVisibility(View.GONE);
            rl_head.setVisibility(View.GONE);
            rl_gj.setVisibility(View.GONE);
            rl_mp.setVisibility(View.GONE);


            // Downloads the item file and decodes it. Only a bitmap that carries a nine-patch
            // chunk, as compiled nine-patch images do, replaces the bubble background; otherwise
            // the background is unchanged and failures are silent.
            Glide.with(getContext()).asFile().load(goodsModel.getFileUrl()).into(new CustomTarget<File>() {
                @Override
                public void onResourceReady(File resource, Transition<? super File> transition) {
                    try {
                        Bitmap background;
                        // try-with-resources closes the stream once decoding is done.
                        try (FileInputStream in = new FileInputStream(resource)) {
                            background = BitmapFactory.decodeStream(in);
                        }
                        if (background != null) {
                            byte[] chunk = background.getNinePatchChunk();
                            if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
                                // An empty Rect is passed as the padding.
                                NinePatchDrawable np = new NinePatchDrawable(getResources(), background, chunk, new Rect(), null);
                                ll_qipao.setBackground(np);
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });

            tv_qp_nickname.setText("你好，" + GradeUtils.getName() + "！");
        } else if (goodsModel.getPropsValue() != null && goodsModel.getPropsValue().startsWith("mk-") && !goodsModel.getFileUrl().endsWith(".svga")) {//麦框
            rl_qipao.setVisibility(View.GONE);

            rl_maikuang.setVisibility(View.VISIBLE);
            rl_yb.setVisibility(View.GONE);
            rl_jctx.setVisibility(View.GONE);
            rl_jcdh.setVisibility(View.GONE);
            rl_head.setVisibility(View.GONE);
            rl_gj.setVisibility(View.GONE);
            rl_mp.setVisibility(View.GONE);

            // Loads the user's avatar with a default fallback, and the static frame from FileUrl.
            ImageLoadUtils.loadImage_fragment_error(this, GradeUtils.getImHeadurl(), iv_mk_pic, R.mipmap.cm_default_icon);
            ImageLoadUtils.loadImage_fragment(this, goodsModel.getFileUrl(), iv_mk);

            iv_mk.setVisibility(View.VISIBLE);
            svg_mk.setVisibility(View.GONE);
        } else if (goodsModel.getPropsValue() != null && goodsModel.getPropsValue().startsWith("mk-") && goodsModel.getFileUrl().endsWith(".svga")) {//麦框svga
            rl_qipao.setVisibility(View.GONE);

            rl_maikuang.setVisibility(View.VISIBLE);
            rl_yb.setVisibility(View.GONE);
            rl_jctx.setVisibility(View.GONE);
            rl_jcdh.setVisibility(View.GONE);
            rl_head.setVisibility(View.GONE);
            rl_gj.setVisibility(View.GONE);
            rl_mp.setVisibility(View.GONE);

            ImageLoadUtils.loadImage_fragment_error(this, GradeUtils.getImHeadurl(), iv_mk_pic, R.mipmap.cm_default_icon);

            // The svga variant swaps which frame view is visible, then plays the file in svg_mk.
            iv_mk.setVisibility(View.GONE);
            svg_mk.setVisibility(View.VISIBLE);
            try {
                startSvg(svg_mk, goodsModel.getFileUrl());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else if (goodsModel.getPropsValue() != null && goodsModel.getPropsValue().startsWith("yb-")) {//音波
            rl_qipao.setVisibility(View.GONE);

            rl_maikuang.setVisibility(View.GONE);
            rl_yb.setVisibility(View.VISIBLE);
            rl_jctx.setVisibility(View.GONE);
            rl_jcdh.setVisibility(View.GONE);
            rl_head.setVisibility(View.GONE);
            rl_gj.setVisibility(View.GONE);
            rl_mp.setVisibility(View.GONE);

            ImageLoadUtils.loadImage_fragment_error(this, GradeUtils.getImHeadurl(), iv_yb_pic, R.mipmap.cm_default_icon);
            // Plays the sound wave animation over the avatar loaded just before.
            svg_yb.setVisibility(View.VISIBLE);
            try {
                startSvg(svg_yb, goodsModel.getFileUrl());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else if (goodsModel.getPropsValue() != null && goodsModel.getPropsValue().startsWith("jc-")) {//进场特效
            rl_qipao.setVisibility(View.GONE);

            rl_maikuang.setVisibility(View.GONE);
            rl_yb.setVisibility(View.GONE);
            rl_jctx.setVisibility(View.VISIBLE);
            rl_jcdh.setVisibility(View.GONE);
            rl_head.setVisibility(View.GONE);
            rl_gj.setVisibility(View.GONE);
            rl_mp.setVisibility(View.GONE);

            try {
                // Uses startJctx instead of startSvg, so the animation gets the user's nickname
                // and avatar injected.
                startJctx(goodsModel.getFileUrl());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else if (goodsModel.getPropsValue() != null && goodsModel.getPropsValue().startsWith("dh-")) {//进场动画
            // Shows only a still image and the preview button; the animation itself plays in
            // DressSvgaDialog.
            tv_view.setVisibility(View.VISIBLE);

            rl_jcdh.setVisibility(View.VISIBLE);
            rl_qipao.setVisibility(View.GONE);

            rl_maikuang.setVisibility(View.GONE);
            rl_yb.setVisibility(View.GONE);
            rl_jctx.setVisibility(View.GONE);
            rl_head.setVisibility(View.GONE);
            rl_gj.setVisibility(View.GONE);
            rl_mp.setVisibility(View.GONE);

            ImageLoadUtils.loadImage_fragment(this, goodsModel.getImgUrl(), iv_jcdh);
        } else if (goodsModel.getPropsValue() != null && goodsModel.getPropsValue().startsWith("tx-")) {//头像框
            // Hides the preview button that the dh- branch may have shown.
            tv_view.setVisibility(View.GONE);
            rl_jcdh.setVisibility(View.GONE);
            rl_qipao.setVisibility(View.GONE);

            rl_maikuang.setVisibility(View.GONE);
            rl_yb.setVisibility(View.GONE);
            rl_jctx.setVisibility(View.GONE);
            rl_head.setVisibility(View.VISIBLE);
            rl_gj.setVisibility(View.GONE);
            rl_mp.setVisibility(View.GONE);

            // User avatar first, then the frame animation over it in svg_head2.
            ImageLoadUtils.loadImage_fragment_error(this, GradeUtils.getImHeadurl(), iv_head2, R.mipmap.cm_default_icon);

            try {
                startSvg(svg_head2, goodsModel.getFileUrl());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else if (goodsModel.getPropsValue() != null && goodsModel.getPropsValue().startsWith("xz-")) {//座驾
            rl_jcdh.setVisibility(View.GONE);
            rl_qipao.setVisibility(View.GONE);

            rl_maikuang.setVisibility(View.GONE);
            rl_yb.setVisibility(View.GONE);
            rl_jctx.setVisibility(View.GONE);
            rl_head.setVisibility(View.GONE);
            rl_gj.setVisibility(View.VISIBLE);
            rl_mp.setVisibility(View.GONE);

            try {
                // Plays the xz- animation in svg_gj.
                startSvg(svg_gj, goodsModel.getFileUrl());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

        } else if (goodsModel.getPropsValue() != null && goodsModel.getPropsValue().startsWith("mp-")) {//动态名片
            rl_jcdh.setVisibility(View.GONE);
            rl_qipao.setVisibility(View.GONE);

            rl_maikuang.setVisibility(View.GONE);
            rl_yb.setVisibility(View.GONE);
            rl_jctx.setVisibility(View.GONE);
            rl_head.setVisibility(View.GONE);
            rl_gj.setVisibility(View.GONE);
            rl_mp.setVisibility(View.VISIBLE);

            try {
                // Plays the mp- animation in svg_mp.
                startSvg(svg_mp, goodsModel.getFileUrl());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

    private void initRecyclerView() {
        // Starts at position 0 and moves to 1 when there are two or more skus. With three skus
        // index 1 is preselected; with one sku index 0 stays.
        optState = new State<DressSkuModel>();
        optState.setPos(0);

        dressSkuCheckAdapter = new DressSkuCheckAdapter(getContext());
        layoutManager = new LinearLayoutManager(getContext());
        // Horizontal strip of sku choices.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(dressSkuCheckAdapter);

        if (goodsModel.getSkuList() != null) {
            if (goodsModel.getSkuList().size() >= 2) {
                optState.setPos(1);
            }
            dressSkuCheckAdapter.setLists(goodsModel.getSkuList(), optState);

            // Computes the initial total inline, the same way countGoodsPrice does, so the price
            // shows before any tap.
            if (goodsModel.getSkuList() != null && optState.getPos() < goodsModel.getSkuList().size() && optState.getPos() >= 0) {
                String ss = tv_size.getText().toString();
                int nnumber = Integer.parseInt(ss);
                tv_size2.setText(nnumber + "");
                DressSkuModel sku = goodsModel.getSkuList().get(optState.getPos());
                int zj = sku.getActualPrice() * nnumber;
                tv_hj.setText(zj + "");
            }
        }

        // Each sku tap recomputes the total from the shared optState.
        dressSkuCheckAdapter.setMyClick(new MyClickListener<DressSkuModel>() {
            @Override
            public void onClick(DressSkuModel data, int type) {
                countGoodsPrice();
            }
        });
    }

    /**
     * A path starting with http, which includes https, is fetched as a URL; anything else is read
     * as an asset name. On success the video item is set and stepToFrame(0, true) starts playback
     * from the first frame. A parse error dismisses this whole dialog.
     */
    private void startSvg(SVGAImageView svgaImageView, String svgPath) throws MalformedURLException {
        if (svgPath.startsWith("http")) {
            SVGAParser parser = new SVGAParser(getContext());
            parser.decodeFromURL(new URL(svgPath), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(final SVGAVideoEntity videoItem) {
                    if (svgaImageView != null) {
                        svgaImageView.setVideoItem(videoItem);
                        svgaImageView.stepToFrame(0, true);
                    }
                }

                @Override
                public void onError() {
                    dismiss();
                }

            }, new SVGAParser.PlayCallback() {
                @Override
                public void onPlay(List<? extends File> list) {
                }
            });
        } else {
            SVGAParser parser = new SVGAParser(getContext());
            parser.decodeFromAssets(svgPath, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(final SVGAVideoEntity videoItem) {
                    if (svgaImageView != null) {
                        svgaImageView.setVideoItem(videoItem);
                        svgaImageView.stepToFrame(0, true);
                    }
                }

                @Override
                public void onError() {
                    dismiss();
                }

            }, new SVGAParser.PlayCallback() {
                @Override
                public void onPlay(List<? extends File> list) {
                }
            });
        }
    }

    /**
     * 进场特效
     *
     * @param svgPath
     */
    private void startJctx(String svgPath) throws MalformedURLException {
        if (svgPath.startsWith("http")) {
            SVGAParser parser = new SVGAParser(getContext());
            parser.decodeFromURL(new URL(svgPath), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    loadIcon(svgaVideoEntity);
                }

                @Override
                public void onError() {
                    dismiss();
                }

            }, new SVGAParser.PlayCallback() {
                @Override
                public void onPlay(List<? extends File> list) {
                }
            });
        } else {
            SVGAParser parser = new SVGAParser(getContext());
            parser.decodeFromAssets(svgPath, new SVGAParser.ParseCompletion() {

                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    loadIcon(svgaVideoEntity);
                }

                @Override
                public void onError() {

                }

            }, new SVGAParser.PlayCallback() {
                @Override
                public void onPlay(List<? extends File> list) {
                }
            });
        }
    }

    /**
     * Downloads the avatar with a query suffix appended and decodes it. A failure or a null file
     * passes null to play, which then falls back to the same URL. Returning false keeps Glide's
     * default handling, and preload runs the request without a view target.
     */
    private void loadIcon(SVGAVideoEntity svgaVideoEntity) {
        Glide.with(getContext()).downloadOnly().load(GradeUtils.getImHeadurl() + "?x-oss-process=image/circle,r_4096/format,png").listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                play(null, svgaVideoEntity);
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                if (resource != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(resource.getPath());
                    play(bitmap, svgaVideoEntity);
                } else {
                    play(null, svgaVideoEntity);
                }

                return false;
            }
        }).preload();

    }

    private Bitmap mBitmap = null;

    /**
     * Builds the dynamic text and image for the entrance animation and sets them on svg_jctx.
     */
    private void play(Bitmap bitmap, SVGAVideoEntity svgaVideoEntity) {
        SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
        TextPaint textPaint = new TextPaint();

        // Converts 16 mm to pixels and caps the result: 45 px becomes 28, while 30 stays 30.
        int i = (int) AutoSizeUtils.mm2px(MyApplication.getContext(), 16);
        if (i > 30) {
            i = 28;
        }
        textPaint.setTextSize(i);
        textPaint.setFakeBoldText(true);
        textPaint.setARGB(0xFF, 0xFF, 0xE0, 0xA4);
        textPaint.setShadowLayer(1.0f, 0.0f, 1.0f, 0xFFFF0000);

        String content = "";
        String joinRonm = "进入房间";
        String nickname = GradeUtils.getName();
        if (nickname != null) {
            // A name longer than 7 characters keeps its first 6 plus "...": a 9-character name
            // gives 6 + 3 + 4 = 13 characters. A null name leaves the content empty.
            if (nickname.length() > 7) {
                content = nickname.substring(0, 6);
                content += "...";
                content += joinRonm;
            } else {
                content = nickname + joinRonm;
            }
        }

        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFFF6FF00);
        // Colours the trailing suffix only. For a 5-character name the content is 9 characters
        // long and the span covers 5 to 9; it is skipped when the name is null.
        if (nickname != null) {
            spannableString.setSpan(colorSpan, content.length() - joinRonm.length(), content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        StaticLayout staticLayout = new StaticLayout(
                spannableString,
                0, spannableString.length(),
                textPaint,
                0,
                Layout.Alignment.ALIGN_NORMAL,
                1.0f,
                0.0f,
                true);

        // The layer keys zwf_nick and zwf_img must match the layer names inside the animation file
        // for the text and image to appear.
        mBitmap = bitmap;
        dynamicItem.setDynamicText(staticLayout, "zwf_nick");
        // Without a usable bitmap, the image is given as the avatar URL for the SVGA library to
        // load itself.
        if (mBitmap == null || mBitmap.isRecycled()) {
            dynamicItem.setDynamicImage(GradeUtils.getImHeadurl() + "?x-oss-process=image/circle,r_4096/format,png", "zwf_img");
        } else {
            dynamicItem.setDynamicImage(mBitmap, "zwf_img");
        }

        // Combines the parsed animation with the dynamic entries; stepToFrame(0, true) starts it
        // from the first frame.
        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, dynamicItem);

        svg_jctx.setImageDrawable(drawable);
        svg_jctx.stepToFrame(0, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Makes the window full width and wrap-content height, with a y offset equal to the
        // display height, a 0.6 dim behind it, and cancel on back or outside touch.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getResources().getDisplayMetrics().heightPixels;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = 0.6f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Applies the edited layout params to the dialog window.
        getDialog().onWindowAttributesChanged(wl);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Only defers to the superclass.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
