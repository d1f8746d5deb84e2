/*
 * Shows the details of one owned dress-up item and lets the user equip it or take it off. create()
 * stores a serialized MyDressModel in the arguments, and onCreateView reads it back before
 * initview fills the name, timer, grade badge and button label. initType chooses a preview area
 * from the prefix of the model's value, then loads a static image, a nine-patch bubble or an SVGA
 * animation into it; the "jc-" entrance animation first passes through loadIcon and play to add
 * the user's name and avatar. Tapping tv_next sends savadata3 through PostHttp to the server, and
 * a successful reply reports back through ChooseClickListener before the dialog closes.
 */
package com.fenvovio.yuanlian.view;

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
import com.fenvovio.yuanlian.adapters.DressSkuCheckAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.models.MyDressModel;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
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

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 装饰包裹
 */
@ContentView(R.layout.rm_cr_mydress_detail)
public class RMMyDressDetailDialog extends BaseRxDialogFragment implements View.OnClickListener {
    @ViewInject(R.id.svg_mp)
    SVGAImageView svg_mp;

    @ViewInject(R.id.svg_yb)
    SVGAImageView svg_yb;

    @ViewInject(R.id.svg_mk)
    SVGAImageView svg_mk;

    @ViewInject(R.id.rl_jcdh)
    RelativeLayout rl_jcdh;

    @ViewInject(R.id.iv_jcdh)
    ImageView iv_jcdh;

    @ViewInject(R.id.rl_jctx)
    RelativeLayout rl_jctx;

    @ViewInject(R.id.svg_jctx)
    SVGAImageView svg_jctx;

    @ViewInject(R.id.tv_name)
    TextView tv_name;

    @ViewInject(R.id.iv_close)
    ImageView iv_close;

    @ViewInject(R.id.tv_timer)
    TextView tv_timer;

    @ViewInject(R.id.tv_next)
    TextView tv_next;

    @ViewInject(R.id.tv_get_type)
    TextView tv_get_type;


    @ViewInject(R.id.tv_view)
    TextView tv_view;

    @ViewInject(R.id.rl_qipao)
    RelativeLayout rl_qipao;

    @ViewInject(R.id.rl_maikuang)
    RelativeLayout rl_maikuang;

    @ViewInject(R.id.rl_yb)
    RelativeLayout rl_yb;

    @ViewInject(R.id.iv_mk)
    ImageView iv_mk;
    @ViewInject(R.id.rl_head)
    RelativeLayout rl_head;

    @ViewInject(R.id.rl_gj)
    RelativeLayout rl_gj;

    @ViewInject(R.id.svg_head2)
    SVGAImageView svg_head2;

    @ViewInject(R.id.svg_gj)
    SVGAImageView svg_gj;
    @ViewInject(R.id.iv_head2)
    RoundImageView iv_head2;

    @ViewInject(R.id.iv_mk_pic)
    CircleImageView iv_mk_pic;

    @ViewInject(R.id.iv_yb_pic)
    CircleImageView iv_yb_pic;

    @ViewInject(R.id.tv_qp_nickname)
    TextView tv_qp_nickname;

    @ViewInject(R.id.ll_qipao)
    LinearLayout ll_qipao;

    @ViewInject(R.id.rl_mp)
    RelativeLayout rl_mp;

    @ViewInject(R.id.rl_mp2)
    RelativeLayout rl_mp2;
    @ViewInject(R.id.iv_mp2)
    ImageView iv_mp2;
    @ViewInject(R.id.iv_level)
    ImageView iv_level;

    private State optState;

    /**
     * Filled in onCreateView from the arguments; initview, initType, click and the request code
     * all read it.
     */
    private MyDressModel model;
    /**
     * Root view returned by the xUtils injection, which onCreateView hands to the fragment system.
     */
    private View view;

    private DressSkuCheckAdapter dressSkuCheckAdapter;
    private LinearLayoutManager layoutManager;
    private ChooseClickListener chooseClickListener;

    /**
     * Kept as a field so the SVGA callbacks set in click can close the same preview dialog they
     * belong to.
     */
    private DressSvgaDialog svgaDialog;
    /**
     * Last avatar bitmap passed to play; play checks it for null or recycled before giving it to
     * the dynamic entity.
     */
    private Bitmap mBitmap = null;
    /**
     * Puts the model in the arguments under "model", the key onCreateView reads. Arguments survive
     * fragment recreation, so the model comes back even when the system rebuilds the dialog.
     */
    public static RMMyDressDetailDialog create(MyDressModel model) {
        RMMyDressDetailDialog dialog = new RMMyDressDetailDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * type 1 equips the item and type 2 takes it off (click picks it from the button label).
     * Without a model it returns before the loading dialog appears, so nothing is left to dismiss.
     */
    private void savadata3(int type) {
        if (model == null) {
            return;
        }
        // The loading dialog shown here is dismissed in onNext or onError.
        Util.showDialog(getChildFragmentManager());
        String uri = "Mall/UseProps";
        // keys and values are parallel, so values must be added in exactly this order: user id,
        // the item's PropsId, the type, a count of 1, a device code of 0, the token and the app
        // version name.
        String[] keys = {"UserID", "PropsId", "Type", "Number", "Device", "Token", "Version"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        values.add(model.getPropsId() + "");
        values.add(type + "");
        values.add("1");
        values.add("0");
        values.add(GradeUtils.getUserToken());
        values.add(Util.getVersionName(MyApplication.getContext()));
        PostHttp(type, uri, keys, values);
    }

    /**
     * The request runs on the io scheduler and its result arrives on the main thread.
     * bindUntilEvent(DESTROY) ends the subscription when the fragment is destroyed, so a late
     * reply won't touch views. type is only passed through so onNext can choose the toast and the
     * listener code.
     */
    private void PostHttp(int type, String uri, String[] keys, List<String> values) {
        Observable.getInstance().NewPost(uri, keys, values)
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // The reply is JSON. A Tag of 1 means success, and any other Tag shows the
                    // server's Message. A null or empty reply only clears the loading dialog. A
                    // success with a type other than 1 or 2 also does nothing more.
                    @Override
                    public void onNext(String result) {
                        // Runs first, so the loading dialog clears on every path, including the
                        // parse-failure catch below.
                        Util.dismissLoading();
                        if (result != null && !TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int Tag = jsonObject.getInt("Tag");
                                if (Tag == 1) {
                                    // The value is discarded, but a missing Data key makes
                                    // getString throw, which lands in the catch and shows the
                                    // data-error toast in place of the success handling.
                                    jsonObject.getString("Data");
                                    if (type == 1) {
                                        //使用成功
                                        ToastUtils.showShort("使用成功");
                                        // opt 1 tells the caller the item is now in use. The
                                        // listener must be set through setmChooseListener before a
                                        // success arrives, since it is called with no null check.
                                        chooseClickListener.click(model, 1);
                                        dismiss();
                                    } else if (type == 2) {
                                        //卸下成功
                                        ToastUtils.showShort("卸下成功");
                                        // opt 2 tells the caller the item was taken off.
                                        chooseClickListener.click(model, 2);
                                        dismiss();
                                    }
                                } else {
                                    String s = jsonObject.getString("Message");
                                    ToastUtils.showShort("" + s);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showShort("数据错误，请稍后再试");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport error is reported with one generic network toast, and the
                        // dialog stays open.
                        Util.dismissLoading();
                        ToastUtils.showShort("网络异常，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * DialogFragment needs a public no-argument constructor for recreation, which is why the model
     * travels in the arguments rather than through a constructor. The style removes the title bar
     * and applies the app's dialog theme.
     */
    public RMMyDressDetailDialog() {
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout named by @ContentView and binds the @ViewInject fields and @Event
        // handler. It must come before initview, because initview uses those fields.
        view = x.view().inject(this, inflater, container);
        model = (MyDressModel) getArguments().getSerializable("model");
        initview();
        return view;
    }

    @Event({R.id.iv_close, R.id.tv_get_type, R.id.tv_view, R.id.tv_next,R.id.tv_buy})
    private void click(View view) {
        if (view.getId() == R.id.iv_close) {
            dismiss();
        } else if (view.getId() == R.id.tv_view) {
            // Plays the item's full animation from fileUrl in a child dialog.
            svgaDialog = DressSvgaDialog.create("", model.getFileUrl());
            svgaDialog.setCallback(new SVGACallback() {
                @Override
                public void onPause() {

                }

                @Override
                public void onFinished() {
                    // Closing on both finish and repeat means the preview plays a single loop and
                    // then goes away.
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
            svgaDialog.show(getChildFragmentManager(), "");
        } else if (view.getId() == R.id.tv_next) {
            // The action follows the label initview chose. "立即使用" (status 2 or any status other
            // than 1) sends type 1 to equip, and the status-1 label sends type 2 to take off.
            if ("立即使用".equals(tv_next.getText().toString())) {
                savadata3(1);
            } else {
                savadata3(2);
            }

        }
    }

    /**
     * initType runs first to set up the preview. Status 1 shows the take-off label, and status 2
     * or any other status shows the use label. The timer shows only for status 1 or 2 with a
     * non-zero AvailableDays and a non-zero remaining value, and that value is counted in hours.
     */
    private void initview() {
        initType();

        if (model.getStatus() == 1) {
            if (model.getAvailableDays() == 0) {
                //永久
                tv_timer.setVisibility(View.GONE);
            } else {
                tv_timer.setVisibility(View.VISIBLE);
                // Hours left. A value of 0 hides the timer, just like a permanent item.
                int date = model.getRemainingDate();
                if (date == 0) {
                    tv_timer.setVisibility(View.GONE);
                } else {
                    // Up to 24 hours is shown as hours alone, so 24 gives "倒计时:24小时". Anything
                    // else is split into days and hours: 50 gives d=2, h=2, shown as "倒计时:2天2小时".
                    // A negative value also takes this path, and -5 gives d=0, h=-5, because
                    // Java's remainder keeps the sign of the dividend.
                    if (date > 0 && date <= 24) {
                        tv_timer.setText("倒计时:" + date + "小时");
                    } else {
                        int h = date % 24;
                        int d = date / 24;
                        tv_timer.setText("倒计时:" + d + "天" + h + "小时");
                    }
                }
            }
            tv_next.setText("卸下装扮");
        } else if (model.getStatus() == 2) {
            // Same timer rules as status 1. Only the button label differs.
            if (model.getAvailableDays() == 0) {
                //永久
                tv_timer.setVisibility(View.GONE);
            } else {
                tv_timer.setVisibility(View.VISIBLE);
                int date = model.getRemainingDate();
                if (date == 0) {
                    tv_timer.setVisibility(View.GONE);
                } else {
                    if (date > 0 && date <= 24) {
                        tv_timer.setText("倒计时:" + date + "小时");
                    } else {
                        int h = date % 24;
                        int d = date / 24;
                        tv_timer.setText("倒计时:" + d + "天" + h + "小时");
                    }
                }
            }
            tv_next.setText("立即使用");
        } else {
            tv_next.setText("立即使用");
            tv_timer.setVisibility(View.GONE);
        }
        // The introduce text goes into tv_get_type, and the "" prefix turns a null into the text
        // "null" rather than throwing.
        tv_get_type.setText("" + model.getIntroduce());
        // Grades 1 to 3 each map to a badge. Any other grade clears the image, so no badge is
        // shown.
        if(model.getGrade()==1){
            iv_level.setImageResource(R.mipmap.ic_cr_dress_level_zj);
        }else if(model.getGrade()==2){
            iv_level.setImageResource(R.mipmap.ic_cr_dress_level_gj);
        }else if(model.getGrade()==3){
            iv_level.setImageResource(R.mipmap.ic_cr_dress_level_tj);
        }else{
            iv_level.setImageDrawable(null);
        }
    }

    private void countGoodsPrice() {
    }

    /**
     * The value prefix picks a single preview container. Each matching branch shows that container
     * and hides all the others. A null value, or one with none of these prefixes, matches no
     * branch, so every container keeps the visibility set in the layout. The two "mk-" branches
     * call endsWith on fileUrl, so fileUrl must not be null for "mk-" items.
     */
    private void initType() {
        tv_name.setText("" + model.getName());
        if (model.getValue() != null && model.getValue().startsWith("lt-")) {
            rl_qipao.setVisibility(View.VISIBLE);
            rl_maikuang.setVisibility(View.GONE);
            rl_yb.setVisibility(View.GONE);
            rl_jctx.setVisibility(View.GONE);
            rl_jcdh.setVisibility(View.GONE);
            rl_head.setVisibility(View.GONE);
            rl_gj.setVisibility(View.GONE);
            rl_mp.setVisibility(View.GONE);
            rl_mp2.setVisibility(View.GONE);
            // The bubble image is downloaded as a raw file, not a decoded bitmap, so BitmapFactory
            // can read the nine-patch chunk itself. Any decode or IO exception is swallowed, and
            // ll_qipao keeps its previous background.
            Glide.with(getContext()).asFile().load(model.getFileUrl())  //这个.9.png图片的图片地址
                    .into(new CustomTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transition) {
                            Bitmap bitmap;
                            try {
                                FileInputStream fis = new FileInputStream(resource);
                                bitmap = BitmapFactory.decodeStream(fis);
                                fis.close();
                                if (bitmap != null) {
                                    // getNinePatchChunk returns null for an ordinary PNG, and then
                                    // the background is left as it was.
                                    byte[] chunk = bitmap.getNinePatchChunk();
                                    boolean result = chunk != null && NinePatch.isNinePatchChunk(chunk);
                                    if (result) {
                                        // An empty Rect means zero padding, so the bubble's own
                                        // padding stays in place.
                                        NinePatchDrawable npd = new NinePatchDrawable(getResources(), bitmap, chunk, new Rect(), null);
                                        ll_qipao.setBackground(npd);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
            // Sample text that greets the current user, so the bubble preview has content.
            tv_qp_nickname.setText("你好，" + GradeUtils.getName() + "！");
        } else if (model.getValue() != null && model.getValue().startsWith("mk-") && !model.getFileUrl().endsWith(".svga")) {
            // Static mic-frame image. The user's head is drawn inside the frame, with the default
            // icon as the error image.
            rl_qipao.setVisibility(View.GONE);
            rl_maikuang.setVisibility(View.VISIBLE);
            rl_yb.setVisibility(View.GONE);
            rl_jctx.setVisibility(View.GONE);
            rl_jcdh.setVisibility(View.GONE);
            rl_head.setVisibility(View.GONE);
            rl_gj.setVisibility(View.GONE);
            rl_mp.setVisibility(View.GONE);
            rl_mp2.setVisibility(View.GONE);
            ImageLoadUtils.loadImage_fragment_error(this, GradeUtils.getImHeadurl(), iv_mk_pic, R.mipmap.cm_default_icon);
            ImageLoadUtils.loadImage_fragment(this, model.getFileUrl(), iv_mk);
            iv_mk.setVisibility(View.VISIBLE);
            svg_mk.setVisibility(View.GONE);
        } else if (model.getValue() != null && model.getValue().startsWith("mk-") && model.getFileUrl().endsWith(".svga")) {
            // Animated mic frame. The static image view is hidden and startSvg plays the file in
            // svg_mk.
            rl_qipao.setVisibility(View.GONE);
            rl_maikuang.setVisibility(View.VISIBLE);
            rl_yb.setVisibility(View.GONE);
            rl_jctx.setVisibility(View.GONE);
            rl_jcdh.setVisibility(View.GONE);
            rl_head.setVisibility(View.GONE);
            rl_gj.setVisibility(View.GONE);
            rl_mp.setVisibility(View.GONE);
            rl_mp2.setVisibility(View.GONE);
            ImageLoadUtils.loadImage_fragment_error(this, GradeUtils.getImHeadurl(), iv_mk_pic, R.mipmap.cm_default_icon);
            iv_mk.setVisibility(View.GONE);
            svg_mk.setVisibility(View.VISIBLE);
            try {
                startSvg(svg_mk, model.getFileUrl());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else if (model.getValue() != null && model.getValue().startsWith("yb-")) {
            // Sound-wave style item. It is always shown as an SVGA animation around the user's
            // head.
            rl_qipao.setVisibility(View.GONE);
            rl_maikuang.setVisibility(View.GONE);
            rl_yb.setVisibility(View.VISIBLE);
            rl_jctx.setVisibility(View.GONE);
            rl_jcdh.setVisibility(View.GONE);
            rl_head.setVisibility(View.GONE);
            rl_gj.setVisibility(View.GONE);
            rl_mp.setVisibility(View.GONE);
            rl_mp2.setVisibility(View.GONE);
            ImageLoadUtils.loadImage_fragment_error(this, GradeUtils.getImHeadurl(), iv_yb_pic, R.mipmap.cm_default_icon);
            svg_yb.setVisibility(View.VISIBLE);
            try {
                startSvg(svg_yb, model.getFileUrl());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else if (model.getValue() != null && model.getValue().startsWith("jc-")) {
            // Entrance effect. startJctx adds the user's name and avatar to the animation before
            // it plays.
            rl_qipao.setVisibility(View.GONE);
            rl_maikuang.setVisibility(View.GONE);
            rl_yb.setVisibility(View.GONE);
            rl_jctx.setVisibility(View.VISIBLE);
            rl_jcdh.setVisibility(View.GONE);
            rl_head.setVisibility(View.GONE);
            rl_gj.setVisibility(View.GONE);
            rl_mp.setVisibility(View.GONE);
            rl_mp2.setVisibility(View.GONE);
            try {
                startJctx(model.getFileUrl());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else if (model.getValue() != null && model.getValue().startsWith("dh-")) {
            // Entrance animation item. Only a static image from imgUrl is shown here, and tv_view
            // is made visible so the full animation can be opened through click.
            tv_view.setVisibility(View.VISIBLE);
            rl_jcdh.setVisibility(View.VISIBLE);
            rl_qipao.setVisibility(View.GONE);
            rl_maikuang.setVisibility(View.GONE);
            rl_yb.setVisibility(View.GONE);
            rl_jctx.setVisibility(View.GONE);
            rl_head.setVisibility(View.GONE);
            rl_gj.setVisibility(View.GONE);
            rl_mp.setVisibility(View.GONE);
            rl_mp2.setVisibility(View.GONE);
            ImageLoadUtils.loadImage_fragment(this, model.getImgUrl(), iv_jcdh);
        } else if (model.getValue() != null && model.getValue().startsWith("tx-")) {
            // Head-frame item. tv_view is hidden here, while every branch other than "dh-" and
            // "tx-" leaves it as it was.
            tv_view.setVisibility(View.GONE);
            rl_jcdh.setVisibility(View.GONE);
            rl_qipao.setVisibility(View.GONE);
            rl_maikuang.setVisibility(View.GONE);
            rl_yb.setVisibility(View.GONE);
            rl_jctx.setVisibility(View.GONE);
            rl_head.setVisibility(View.VISIBLE);
            rl_gj.setVisibility(View.GONE);
            rl_mp.setVisibility(View.GONE);
            rl_mp2.setVisibility(View.GONE);
            ImageLoadUtils.loadImage_fragment_error(this, GradeUtils.getImHeadurl(), iv_head2, R.mipmap.cm_default_icon);
            try {
                startSvg(svg_head2, model.getFileUrl());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

        } else if (model.getValue() != null && model.getValue().startsWith("xz-")) {
            // Shown in rl_gj through an SVGA animation from fileUrl.
            rl_jcdh.setVisibility(View.GONE);
            rl_qipao.setVisibility(View.GONE);
            rl_maikuang.setVisibility(View.GONE);
            rl_yb.setVisibility(View.GONE);
            rl_jctx.setVisibility(View.GONE);
            rl_head.setVisibility(View.GONE);
            rl_gj.setVisibility(View.VISIBLE);
            rl_mp.setVisibility(View.GONE);
            rl_mp2.setVisibility(View.GONE);
            try {
                startSvg(svg_gj, model.getFileUrl());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else if (model.getValue() != null && model.getValue().startsWith("mp-")) {
            // Shown in rl_mp through an SVGA animation from fileUrl.
            rl_jcdh.setVisibility(View.GONE);
            rl_qipao.setVisibility(View.GONE);
            rl_maikuang.setVisibility(View.GONE);
            rl_yb.setVisibility(View.GONE);
            rl_jctx.setVisibility(View.GONE);
            rl_head.setVisibility(View.GONE);
            rl_gj.setVisibility(View.GONE);
            rl_mp2.setVisibility(View.GONE);
            rl_mp.setVisibility(View.VISIBLE);
            try {
                startSvg(svg_mp, model.getFileUrl());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }else if (model.getValue() != null && model.getValue().startsWith("zc-")) {
            // Uses the static rl_mp2 area with imgUrl, the same as the "nc-" branch below.
            rl_jcdh.setVisibility(View.GONE);
            rl_qipao.setVisibility(View.GONE);
            rl_maikuang.setVisibility(View.GONE);
            rl_yb.setVisibility(View.GONE);
            rl_jctx.setVisibility(View.GONE);
            rl_head.setVisibility(View.GONE);
            rl_gj.setVisibility(View.GONE);
            rl_mp.setVisibility(View.GONE);
            rl_mp2.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage_fragment(this, model.getImgUrl(), iv_mp2);
        }else if (model.getValue() != null && model.getValue().startsWith("nc-")) {
            rl_jcdh.setVisibility(View.GONE);
            rl_qipao.setVisibility(View.GONE);
            rl_maikuang.setVisibility(View.GONE);
            rl_yb.setVisibility(View.GONE);
            rl_jctx.setVisibility(View.GONE);
            rl_head.setVisibility(View.GONE);
            rl_gj.setVisibility(View.GONE);
            rl_mp.setVisibility(View.GONE);
            rl_mp2.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage_fragment(this, model.getImgUrl(), iv_mp2);
        }
    }

    /**
     * A path starting with "http" is decoded from the network, and any other path is treated as an
     * asset name. A MalformedURLException is thrown only by new URL on the http path.
     * stepToFrame(0, true) starts playback from the first frame once parsing ends. A parse failure
     * on either path dismisses the whole dialog.
     */
    private void startSvg(SVGAImageView svgView, String svgPath) throws
            MalformedURLException {
        if (svgPath.startsWith("http")) {
            SVGAParser parser = new SVGAParser(getContext());
            // Decoding finishes in a callback, so the view is filled only after parsing succeeds,
            // not when this method returns.
            parser.decodeFromURL(new URL(svgPath), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    if (svgView != null) {
                        svgView.setVideoItem(svgaVideoEntity);
                        svgView.stepToFrame(0, true);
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
            return;
        }
        new SVGAParser(getContext()).decodeFromAssets(svgPath, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                if (svgView != null) {
                    svgView.setVideoItem(svgaVideoEntity);
                    svgView.stepToFrame(0, true);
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

    /**
     * Splits on "http" the same way startSvg does, but hands the parsed entity to loadIcon so the
     * user's name and avatar can be added. A failed URL decode dismisses the dialog, while a
     * failed asset decode is ignored.
     */
    private void startJctx(String svgPath) throws
            MalformedURLException {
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
            return;
        }
        new SVGAParser(getContext()).decodeFromAssets(svgPath, new SVGAParser.ParseCompletion() {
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

    /**
     * Downloads the user's avatar to a file with a query string appended to the head URL.
     * preload() starts the request without a view target. Both listener outcomes call play, so the
     * animation appears even when the avatar can't be fetched.
     */
    private void loadIcon(SVGAVideoEntity svgaVideoEntity) {
        Glide.with(getContext()).downloadOnly()
                .load(GradeUtils.getImHeadurl() + "?x-oss-process=image/circle,r_4096/format,png")
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<File> target, boolean b) {
                        // A null bitmap makes play fall back to handing the avatar URL to the SVGA
                        // entity.
                        play(null, svgaVideoEntity);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object o, Target<File> target, DataSource dataSource, boolean b) {
                        if (resource != null) {
                            play(BitmapFactory.decodeFile(resource.getPath()), svgaVideoEntity);
                        } else {
                            play(null, svgaVideoEntity);
                        }
                        // Returning false leaves Glide's normal handling of the request unchanged.
                        return false;
                    }
                }).preload();
    }

    /**
     * Builds the dynamic content for the entrance animation. The text is set under "zwf_nick" and
     * the image under "zwf_img", so these strings must match the layer keys inside the SVGA file
     * or nothing gets replaced.
     */
    private void play(Bitmap bitmap, SVGAVideoEntity svgaVideoEntity) {
        String JCTXNICKNAME="zwf_nick";
        String JCTXICON="zwf_img";
        SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
        TextPaint textPaint = new TextPaint();

        // The size is 16 converted by AutoSizeUtils, and anything above 30 px is replaced by 28.
        // For example, 32 px becomes 28, while exactly 30 stays 30.
        int textSize = AutoSizeUtils.mm2px(MyApplication.getContext(), 16);
        if (textSize > 30) {
            textSize = 28;
        }
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(true);
        textPaint.setARGB(0xff, 0xff, 0xe0, 0xa4);
        textPaint.setShadowLayer(1, 0f, 1, 0xFFFF0000);
        String content = "";
        String joinRonm = "进入房间";
        String name = GradeUtils.getName();
        if (name != null) {
            // Names longer than 7 characters are cut to their first 6 plus "...". An 8-character
            // name "ABCDEFGH" gives "ABCDEF...进入房间", and a 7-character name is kept whole.
            if (name.length() > 7) {
                content = name.substring(0, 6);
                content += "...";
                content += joinRonm;
            } else {
                content = name + joinRonm;
            }
        } else {
            content = joinRonm;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        // The span covers only the trailing join text, so it is drawn in a separate yellow while
        // the name keeps the paint's colour.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(0xFFF6FF00), content.length() - joinRonm.length(), content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The styled text is laid out into a StaticLayout because setDynamicText is given a layout
        // here, which keeps the span colours.
        StaticLayout staticLayout = new StaticLayout(spannableStringBuilder, 0, spannableStringBuilder.length(), textPaint, 0, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, true);
        mBitmap = bitmap;
        dynamicItem.setDynamicText(staticLayout, JCTXNICKNAME);
        // A null or recycled bitmap can't be drawn, so in that case the avatar URL string is
        // passed and the SVGA library fetches the image itself.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            dynamicItem.setDynamicImage(mBitmap, JCTXICON);
        } else {
            dynamicItem.setDynamicImage(GradeUtils.getImHeadurl() + "?x-oss-process=image/circle,r_4096/format,png", JCTXICON);
        }
        // The drawable pairs the parsed animation with the dynamic entity, so the replaced text
        // and image are drawn into the named layers.
        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, dynamicItem);
        svg_jctx.setImageDrawable(drawable);
        svg_jctx.stepToFrame(0, true);
    }

    /**
     * Runs after the dialog exists, so getDialog() is not null here. The window is set to full
     * width and content height, and dims whatever is behind it to 0.6. Touching outside the dialog
     * and pressing back both close it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Sets the window's y offset to the screen height in pixels. The final position also
        // depends on the gravity taken from the theme.
        wl.y = getResources().getDisplayMetrics().heightPixels;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = 0.6f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Applies the edited attributes to the dialog window.
        getDialog().onWindowAttributesChanged(wl);
        //点击外边可消失
        getDialog().setCanceledOnTouchOutside(true);
        //设置可以取消
        getDialog().setCancelable(true);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns this, so the call can be chained right after create(). It must run before a
     * successful request returns, because onNext calls the listener directly.
     */
    public RMMyDressDetailDialog setmChooseListener(ChooseClickListener mChooseListener) {
        this.chooseClickListener = mChooseListener;
        return this;
    }

    /**
     * Tells the caller the item changed state. opt is 1 after it was put into use and 2 after it
     * was taken off.
     */
    public interface ChooseClickListener {
        void click(MyDressModel model, int opt);
    }

}
