/*
 * Shows a ten-slot lucky wheel dialog, loads its data through PostHttp requests and turns each
 * spin result into a wheel animation. onCreateView injects the views and calls initview, which
 * starts the background animations and requests the gift list, luck value and draw history;
 * onResume requests the coupon count. A play button sends a spin request for 1, 10 or 50 draws,
 * and its response fills turntableModels. startAnim then takes one result at a time, and each spin
 * ends in a success dialog that either spins the next result or shows the rest in a list. callback
 * finally groups the whole batch by gift id for ChooseClickListener, while isPlaying and a
 * non-empty turntableModels block new spins and closing.
 */
package com.fenvovio.yuanlian.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.models.LuckyTurntableGiftModel;
import com.fenvovio.yuanlian.models.LuckyTurntableHistoryModel;
import com.fenvovio.yuanlian.models.LuckyTurntableModel;
import com.fenvovio.yuanlian.models.LuckyTurntableRmMsgModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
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
import java.net.MalformedURLException;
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
 * The layout named here is inflated and its fields and click handlers are bound by x.view().inject
 * in onCreateView.
 */
@ContentView(R.layout.dialog_cr_lucky_turntable)
public class RMLuckyTurntableDialog extends BaseRxDialogFragment implements View.OnClickListener {
    /**
     * Degrees per slot, 360 / 10, matching the ten slot views in nameIds and picIds.
     */
    private float mItemAnge = 36;
    /**
     * Index in giftList of the gift the current spin lands on, or -1 when the result's gift is not
     * in the list.
     */
    private int mLuckNum = 2;
    /**
     * Nothing in this class changes it, so it stays 0, and the mStartAngle % 360 term in startAnim
     * adds nothing.
     */
    private float mStartAngle = 0;
    /**
     * Extra full turns added to each spin before it settles on the winning slot.
     */
    private int mRepeatCount = 2;
    private AnimationDrawable mAnimationDrawable;
    private ObjectAnimator objectAnimator;
    /**
     * True from the start of a spin until its animation ends; it gates startAnim, the play buttons
     * and the close button.
     */
    private boolean isPlaying = false;
    /**
     * Current luck value and its maximum, both set from the type 3 response and drawn by
     * updateLuckyValue.
     */
    private int progress = 0;
    private int total = 0;
    private List<LuckyTurntableGiftModel> giftList;
    /**
     * Queue of spin results not yet animated; startAnim consumes it from the front, and it is set
     * to null once the rest are shown in the list dialog.
     */
    private List<LuckyTurntableModel> turntableModels;
    /**
     * Copy of the whole batch taken before the first result is removed, so callback can report
     * every result.
     */
    private List<LuckyTurntableModel> allTurntableModels;
    View view;
    @ViewInject(R.id.svg_bg)
    SVGAImageView svg_bg;
    @ViewInject(R.id.iv_circle)
    ImageView iv_circle;
    @ViewInject(R.id.rl_play)
    RelativeLayout rl_play;
    @ViewInject(R.id.tv_juan)
    TextView tv_juan;
    @ViewInject(R.id.layout_add)
    VerticalMarqueeLayout layout_add;
    @ViewInject(R.id.cp_view)
    CircleProgressView cp_view;
    @ViewInject(R.id.tv_progress)
    TextView tv_progress;

    /**
     * Slot i on the wheel uses nameIds[i] and picIds[i] and shows giftList.get(i), so the order of
     * giftList fixes each gift's angle.
     */
    private int[] nameIds = {R.id.tv_gift1, R.id.tv_gift2, R.id.tv_gift3, R.id.tv_gift4,
            R.id.tv_gift5, R.id.tv_gift6, R.id.tv_gift7, R.id.tv_gift8, R.id.tv_gift9, R.id.tv_gift10};
    private int[] picIds = {R.id.iv_gift1, R.id.iv_gift2, R.id.iv_gift3, R.id.iv_gift4,
            R.id.iv_gift5, R.id.iv_gift6, R.id.iv_gift7, R.id.iv_gift8, R.id.iv_gift9, R.id.iv_gift10};

    @ViewInject(R.id.iv_play1)
    ImageView iv_play1;
    @ViewInject(R.id.iv_play2)
    ImageView iv_play2;
    @ViewInject(R.id.iv_play3)
    ImageView iv_play3;

    /**
     * The style is set in the constructor so it is in place before the dialog is created.
     */
    public RMLuckyTurntableDialog() {
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }

    public static RMLuckyTurntableDialog create() {
        RMLuckyTurntableDialog dialog = new RMLuckyTurntableDialog();
        return dialog;
    }

    /**
     * type 1 reports a coupon purchase, with msgList null and num the index from the buy dialog;
     * type 2 reports the spin summary, with num -1.
     */
    public interface ChooseClickListener {
        public void click(int type, List<LuckyTurntableRmMsgModel> msgList, int num);
    }

    private ChooseClickListener mChooseListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come first because initview uses the injected views at once.
        view = x.view().inject(this, inflater, container);
        initview();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the coupon count is fetched again each time the fragment
        // resumes.
        getLuckyCoupon();
    }

    /**
     * 转盘旋转到中奖礼物所在的位置
     *
     * @param model 中奖结果
     */
    public void startAnim(LuckyTurntableModel model) {
        // Blocks a second spin while the wheel is turning. isPlaying is cleared when the
        // animation ends, or at once when the gift is not on the wheel.
        if (isPlaying) {
            return;
        }
        isPlaying = true;
        // Stops any earlier animator before a new one replaces it.
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        mLuckNum = -1;
        for (int i = 0; i < giftList.size(); i++) {
            if (giftList.get(i).getGiftId() == model.getGiftId()) {
                mLuckNum = i;
                break;
            }
        }
        // When the gift is not on the wheel, this result is skipped: the next queued result is
        // spun, or callback runs if the queue is empty.
        if (mLuckNum == -1) {
            ToastUtils.showShort("转盘找不到对应礼物");
            isPlaying = false;
            if (turntableModels != null && turntableModels.size() > 0) {
                startAnim(turntableModels.remove(0));
            } else {
                callback();
            }
            return;
        }
        // Example: mLuckNum 3 gives 3 * 36 + 0 = 108, so rotate = 0 - 108 - 720 = -828, two full
        // turns plus 108 degrees anticlockwise.
        float mEndAngle = mLuckNum * mItemAnge + mStartAngle % 360;//结束滑动时的角度
        float rotate = mStartAngle - mEndAngle - 360 * mRepeatCount;//采用负数使其逆时针旋转
        // The animation always starts from rotation 0, so each spin is measured from the wheel's
        // rest position and not from where the last spin stopped.
        objectAnimator = ObjectAnimator.ofFloat(rl_play, "rotation", 0, rotate);
        objectAnimator.setDuration(5000);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The luck value is fetched again after each spin so the progress arc follows the
                // new draws.
                getLuckyValue();
                isPlaying = false;
                // The success dialog gets the number of results still queued; its click then
                // decides whether those are spun one by one or shown together.
                RMLuckyTurntableOpenSuccessDialog.create(model.getGiftImgUrl(), model.getGiftName(), turntableModels.size()).setmChooseListener(new RMManageDialog.ChooseClickListener() {
                    @Override
                    public void click(int index) {
                        // Index 1 shows all remaining results in one list dialog and clears the
                        // queue; any other index spins the next result, and callback runs when
                        // none are left.
                        if (index == 1) {
                            if (turntableModels.size() > 0) {
                                ArrayList<LuckyTurntableModel> openList = new ArrayList<>();
                                openList.addAll(turntableModels);
                                RMLuckyTurntableOpenListSuccessDialog.create(openList).show(getChildFragmentManager(), "");
                                turntableModels = null;
                            }
                            callback();
                        } else {
                            if (turntableModels.size() > 0) {
                                startAnim(turntableModels.remove(0));
                            } else {
                                callback();
                            }
                        }
                    }
                }).show(getChildFragmentManager(), "");
            }
        });
        objectAnimator.start();


    }

    private void callback() {
        // With no listener, nothing is reported and the dialog stays open.
        if (mChooseListener != null) {
            Map<String, List<LuckyTurntableModel>> map = new LinkedHashMap<>();
            // An empty or missing batch closes the dialog instead of sending an empty summary.
            if (allTurntableModels == null || allTurntableModels.size() == 0) {
                this.dismiss();
                return;
            }
            // Groups results by gift id, with the id turned into a string key; the LinkedHashMap
            // keeps the order in which each gift first appears.
            for (LuckyTurntableModel model : allTurntableModels) {
                if (map.containsKey("" + model.getGiftId())) {
                    List<LuckyTurntableModel> list = map.get("" + model.getGiftId());
                    list.add(model);
                } else {
                    List<LuckyTurntableModel> list = new ArrayList<>();
                    list.add(model);
                    map.put("" + model.getGiftId(), list);
                }
            }
            List<LuckyTurntableRmMsgModel> msgmodels = new ArrayList<>();
            // Example: results A, B, A give two messages, A with size 2 and B with size 1, named
            // after the first model of each group.
            for (String key : map.keySet()) {
                LuckyTurntableRmMsgModel msgmodel = new LuckyTurntableRmMsgModel();
                msgmodel.setSize(map.get(key).size());
                msgmodel.setGiftId(map.get(key).get(0).getGiftId());
                msgmodel.setGiftName(map.get(key).get(0).getGiftName());
                msgmodels.add(msgmodel);
            }

            mChooseListener.click(2, msgmodels, -1);
        }
    }

    /**
     * xUtils binds these ids to this handler during injection.
     */
    @Event(value = {R.id.iv_play1, R.id.iv_play2, R.id.iv_play3, R.id.tv_right, R.id.tv_jl, R.id.tv_gz, R.id.iv_close})
    private void clickpup(View view) {
        if (view.getId() == R.id.iv_play1) {
            // Refuses a new spin while a spin is playing or results are still queued.
            if ((turntableModels != null && turntableModels.size() > 0) || isPlaying) {
                ToastUtils.showShort("当前正在参与中");
                return;
            }
            turntable(1);
        } else if (view.getId() == R.id.iv_play2) {
            if ((turntableModels != null && turntableModels.size() > 0) || isPlaying) {
                ToastUtils.showShort("当前正在参与中");
                return;
            }
            turntable(10);
        } else if (view.getId() == R.id.iv_play3) {
            if ((turntableModels != null && turntableModels.size() > 0) || isPlaying) {
                ToastUtils.showShort("当前正在参与中");
                return;
            }
            turntable(50);
        } else if (view.getId() == R.id.tv_right) {
            // After a purchase, the listener gets type 1 with the dialog's index, and the coupon
            // count is fetched again.
            RMLuckyTurntableBuyDialog.create().setmChooseListener(new RMManageDialog.ChooseClickListener() {
                @Override
                public void click(int index) {
                    if (mChooseListener != null) {
                        mChooseListener.click(1, null, index);
                    }

                    getLuckyCoupon();
                }
            }).show(getChildFragmentManager(), "");
        } else if (view.getId() == R.id.tv_jl) {
            RMLuckyTurntablePrizeDialog.create().show(getChildFragmentManager(), "");
        } else if (view.getId() == R.id.tv_gz) {
            RMLuckyTurntableExplainDialog.create(giftList).show(getChildFragmentManager(), "");
        } else if (view.getId() == R.id.iv_close) {
            // Closing is only allowed when idle, because the dialog cannot be cancelled by back or
            // an outside touch.
            if (!isPlaying && (turntableModels == null || turntableModels.size() <= 0)) {
                this.dismiss();
            } else {
                ToastUtils.showShort("当前正在参与中");
            }
        }
    }

    private void initview() {
        try {
            startSvg();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // The cast requires iv_circle's background to be an AnimationDrawable; onDestroyView stops
        // it.
        mAnimationDrawable = (AnimationDrawable) iv_circle.getBackground();
        mAnimationDrawable.start();

        // 设置进度类型，有多种可选
        cp_view.setProgressType(1);
        // 设置进度条的起止角度
        cp_view.setStartAngle(18);
        // Start at 18 and end at 342 leaves a 36-degree gap in the arc, the width of one slot.
        cp_view.setEndAngle(360 - 18);
        cp_view.setProgressWidth(AutoSizeUtils.mm2px(getContext(), 15));
        cp_view.setCap(Paint.Cap.ROUND);
        cp_view.setProgress(0, true);
        // These three responses come back through PostHttp in no fixed order, and each updates its
        // own part of the view.
        getActivityGiftList();
        getLuckyValue();
        GetTurntableGiftList();
    }

    // 获取幸运券数量
    private void getLuckyCoupon() {
        String uri = "Mall/GetUserLuckyCoupon";
        String[] keys = {"UserId"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID() + "");
        // Type 1 routes the response to the coupon label.
        PostHttp(1, uri, keys, values);
    }

    // 获取幸运值
    private void getLuckyValue() {
        String uri = "User/GetUserLuckyValue";
        String[] keys = {"UserId"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID() + "");
        // Type 3 routes the response to updateLuckyValue.
        PostHttp(3, uri, keys, values);
    }

    // 幸运转盘历史
    private void GetTurntableGiftList() {
        String uri = "Mall/GetTurntableGiftList";
        String[] keys = {};
        List<String> values = new ArrayList<>();
        // Type 5 has no parameters; the response fills the history marquee.
        PostHttp(5, uri, keys, values);
    }

    // 旋转
    private void turntable(int numble) {
        String uri = "Mall/LuckySpin";
        String[] keys = {"UserId", "Number", "Version"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID() + "");
        values.add(numble + "");
        values.add("" + Util.getVersionName(getContext()));
        // Type 4 routes the response to turntableSpin; the app version name is sent with the draw
        // count.
        PostHttp(4, uri, keys, values);
    }

    // 获取幸运转盘礼物列表
    private void getActivityGiftList() {
        String uri = "Activity/GetActivityGiftList";
        String[] keys = {"ActivityId"};
        List<String> values = new ArrayList<>();
        // Activity id 3 selects the gift set; type 2 routes the response to initTurntable.
        values.add("3");
        PostHttp(2, uri, keys, values);
    }

    private void startSvg() throws MalformedURLException {
        SVGAParser svgaParser = new SVGAParser(getContext());
        // The background animation is decoded from assets; failing to decode closes the whole
        // dialog.
        svgaParser.decodeFromAssets("svga/bg/lucky_turntable_bg.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                // The view may be gone by the time decoding completes, so it is checked first.
                if (svg_bg != null) {
                    svg_bg.setVideoItem(svgaVideoEntity);
                    // Jumps to frame 0 and starts playing from there.
                    svg_bg.stepToFrame(0, true);
                }
            }

            @Override
            public void onError() {
                RMLuckyTurntableDialog.this.dismiss();
            }
        }, new SVGAParser.PlayCallback() {
            @Override
            public void onPlay(List<? extends File> list) {
            }
        });
    }

    /**
     * Returns this so it can be chained after create().
     */
    public RMLuckyTurntableDialog setmChooseListener(ChooseClickListener mChooseListener) {
        this.mChooseListener = mChooseListener;
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.x = 0;
        // Places the window at the bottom of the screen, full width (-1) and wrap-content height
        // (-2), with a 0.6 dim behind it.
        lp.y = getResources().getDisplayMetrics().heightPixels;
        lp.width = -1;
        lp.height = -2;
        lp.dimAmount = 0.6f;
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(lp);
        // Back and outside touches cannot close the dialog, so iv_close and the dismiss calls are
        // the only way out.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * type selects how a successful Data payload is handled: 1 coupons, 2 gift list, 3 luck value,
     * 4 spin results, 5 history.
     */
    private void PostHttp(final int type, String uri, String[] keys, List<String> values) {
        io.reactivex.Observable<String> observable = Observable.getInstance().NewPost(uri, keys, values);
        // The subscription is disposed on FragmentEvent.DESTROY, the request runs on the io
        // scheduler, and the results come back on the main thread where the views are updated.
        observable.compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String value) {
                        Util.dismissLoading();
                        if (value != null && !TextUtils.isEmpty(value)) {
                            try {
                                JSONObject jsonObject = new JSONObject(value);
                                // Tag 1 means success; any other Tag shows the server's Message,
                                // or a generic toast when Message is null.
                                int Tag = jsonObject.getInt("Tag");
                                if (Tag == 1) {
                                    String Data = jsonObject.getString("Data");
                                    if (type == 1) {
                                        if (Data != null) {
                                            tv_juan.setText("我的幸运券：" + Data);
                                        } else {
                                            tv_juan.setText("我的幸运券：");
                                        }
                                    } else if (type == 2) {
                                        giftList = GsonTools.fromJsonArray(Data, LuckyTurntableGiftModel.class);
                                        initTurntable();
                                    } else if (type == 3) {
                                        // Luck value responses carry integers, so Data and Total
                                        // are read as ints and not through the Data string.
                                        progress = jsonObject.getInt("Data");
                                        total = jsonObject.getInt("Total");
                                        updateLuckyValue();
                                    } else if (type == 4) {
                                        turntableModels = GsonTools.fromJsonArray(jsonObject.getString("Data"), LuckyTurntableModel.class);
                                        turntableSpin();
                                    } else if (type == 5) {
                                        List<LuckyTurntableHistoryModel> list = GsonTools.fromJsonArray(Data, LuckyTurntableHistoryModel.class);
                                        initHistory(list);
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
                        // onComplete runs only when the stream did not fail, so a gift-list
                        // response that left giftList null or empty closes the dialog.
                        if (type == 2) {
                            if (giftList == null || giftList.size() == 0) {
                                dismiss();
                            }
                        }
                    }
                });
    }

    private void initHistory(List<LuckyTurntableHistoryModel> list) {
        // An empty history leaves the marquee as it was.
        if (list == null || list.size() == 0) {
            return;
        }
        List<View> list1 = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < list.size(); i++) {
            list1.add(inflateView(inflater, layout_add, list.get(i)));
        }
        layout_add.setViewList(list1);
    }

    /**
     * Builds one marquee row: avatar, name and gift name.
     */
    private View inflateView(LayoutInflater inflater, VerticalMarqueeLayout parent, LuckyTurntableHistoryModel model) {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        View view = inflater.inflate(R.layout.item_lucky_turntable_marquee, parent, false);
        CircleImageView iv_pic = view.findViewById(R.id.iv_pic);
        TextView tv_nickname = view.findViewById(R.id.tv_nickname);
        TextView tv_giftName = view.findViewById(R.id.tv_giftName);

        // Falls back to the user id when the nickname is null or empty.
        if (model.getNickName() != null && !model.getNickName().equals("")) {
            tv_nickname.setText("" + model.getNickName());
        } else {
            tv_nickname.setText("" + model.getUserId());
        }
        tv_giftName.setText("" + model.getGiftName());
        ImageLoadUtils.loadImage_fragment(this, model.getIconUrl(), iv_pic);
        return view;
    }

    private void turntableSpin() {

        //刷新数量
        getLuckyCoupon();
        // An empty result list starts no spin; the coupon count is still refreshed above.
        if (turntableModels == null || turntableModels.size() <= 0) {

        } else {
            // The snapshot is taken before the first result is removed, so callback sees the full
            // batch.
            allTurntableModels = new ArrayList<>();
            allTurntableModels.addAll(turntableModels);
            startAnim(turntableModels.remove(0));
        }
    }

    private void updateLuckyValue() {
        // A zero total would mean dividing by zero, so the arc and label keep their previous
        // values.
        if (total == 0) {
            return;
        }
        // Example: progress 30 and total 120 give 25 percent; 150 of 100 is clamped to 100 while
        // the label still shows 150/100.
        float a = progress * 1.0f / (total * 1.0f) * 100;
        if (a > 100) {
            a = 100;
        }
        cp_view.setProgress(a, true);
        tv_progress.setText("幸运值 " + progress + "/" + total);
    }

    private void initTurntable() {
        if (giftList == null || giftList.size() == 0) {
            dismiss();
            return;
        }
        // At most ten slots are filled; with fewer gifts the remaining slots keep their layout
        // defaults.
        int max = 10;
        if (giftList.size() < 10) {
            max = giftList.size();
        }
        for (int i = 0; i < max; i++) {
            LuckyTurntableGiftModel model = giftList.get(i);
            // Slot views are looked up in the root view saved in onCreateView.
            TextView tv_gift = view.findViewById(nameIds[i]);
            ImageView iv_gift = view.findViewById(picIds[i]);
            tv_gift.setText(model.getGiftName());
            ImageLoadUtils.loadImage_fragment(this, model.getImgUrl(), iv_gift);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the frame animation started in initview when the view is torn down.
        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
        }
    }
}
