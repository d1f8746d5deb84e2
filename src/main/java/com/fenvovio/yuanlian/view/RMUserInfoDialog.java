/*
 * Shows a profile card for a user picked in a voice room, built from a serialized user model and
 * an optional seat passed through fragment arguments by create. When the view is created, the
 * arguments are read back and initview fills the card, sets visibility by role and by whether the
 * card shows the signed-in user, wires every button, starts a skills request and starts the
 * animated decorations. Follow taps post to a focus endpoint, and the reply updates the shared
 * isFocus flag and the button text. Gift, seat and manage actions go back to the host through the
 * two listener interfaces, with the manage menu relayed from a nested dialog.
 */
package com.fenvovio.yuanlian.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomSeat;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.ChartP2PActivity;
import com.fenvovio.yuanlian.activitys.RoomReportCenterActivity;
import com.fenvovio.yuanlian.activitys.UserInfoAcitvity;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.OtherSideUserInfoModel;
import com.fenvovio.yuanlian.models.UserSkillsModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;
import com.fenvovio.yuanlian.utils.PropCacheUtils;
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
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @描述 自定义布局DialogFragment
 */
@ContentView(R.layout.rm_userinfo_dialog)
public class RMUserInfoDialog extends BaseRxDialogFragment implements View.OnClickListener {
    private View view;
    /**
     * Read from the arguments; only when this is true and a seat was passed do the manage entry
     * and the seat-action button bt_text2 become eligible to show.
     */
    private boolean ifshowSet;
    private OtherSideUserInfoModel data;
    /**
     * Seat the user sits on; null when create got no seat, and then the manage entry and bt_text2
     * stay hidden. It is passed back unchanged to chooseClickListener from the manage menu.
     */
    private VoiceRoomSeat data1;
    /**
     * Set from the user model in initview and afterwards rewritten only by a successful follow or
     * unfollow reply, so the follow button decides its action from this field rather than from the
     * model.
     */
    private int isFocus = 0; // 是否关注 0未请求 1已关注 2没关注
    private boolean isshowgift = false; // 是否显示送礼按钮
    @ViewInject(R.id.item)
    RelativeLayout item;
    @ViewInject(R.id.rllayout_image2)
    ImageView rllayout_image2;
    @ViewInject(R.id.title_manage)
    TextView title_manage;
    @ViewInject(R.id.title_report)
    RelativeLayout title_report;
    @ViewInject(R.id.text_title)
    TextView text_title;
    @ViewInject(R.id.title_id)
    TextView title_id;
    @ViewInject(R.id.title_gz)
    TextView title_gz;
    @ViewInject(R.id.iv_copy)
    ImageView iv_copy;
    @ViewInject(R.id.iv_gender)
    ImageView iv_gender;
    @ViewInject(R.id.title_autograph)
    TextView title_autograph;
    @ViewInject(R.id.bt_text1)
    TextView bt_text1;
    @ViewInject(R.id.bt_text2)
    TextView bt_text2;
    @ViewInject(R.id.bt_text3)
    TextView bt_text3;
    @ViewInject(R.id.bt_text4)
    TextView bt_text4;
    @ViewInject(R.id.iv_head)
    RoundImageView iv_head;
    @ViewInject(R.id.v_close)
    View v_close;
    @ViewInject(R.id.view3)
    View view3;
    @ViewInject(R.id.ll_operate)
    LinearLayout ll_operate;
    @ViewInject(R.id.ll_skill)
    LinearLayout ll_skill;
    @ViewInject(R.id.iv_enter)
    TextView iv_enter;
    @ViewInject(R.id.rl_skill)
    RelativeLayout rl_skill;
    @ViewInject(R.id.svg_head)
    SVGAImageView svg_head;
    @ViewInject(R.id.svg_mp)
    SVGAImageView svg_mp;
    @ViewInject(R.id.svg_pendant)
    SVGAImageView svg_pendant;
    private String index;


    /**
     * Receives the seat held in data1 and the position picked in the manage dialog, forwarded
     * through zchooseClickListener.
     */
    public interface ChooseClickListener {
        void click(VoiceRoomSeat data, int position);
    }

    /**
     * Receives the user id as a string, an empty text and an action code: 0 from the gift button
     * and 8 from bt_text2.
     */
    public interface ChooseClickListener2 {
        void click(String id, String text, int position);
    }

    private RMUserInfoDialog.ChooseClickListener chooseClickListener;
    private RMUserInfoDialog.ChooseClickListener2 chooseClickListener2;

    /**
     * setStyle has to run before the dialog is built, so the no-title style and theme are set at
     * construction.
     */
    public RMUserInfoDialog() {
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }

    /**
     * Values go into a Bundle so that they come back if the fragment is recreated. The seat is put
     * only when non-null, so getSerializable returns null for it later and initview treats the
     * card as having no seat.
     */
    public static RMUserInfoDialog create(OtherSideUserInfoModel userInfo, VoiceRoomSeat data1, boolean ifshowSet, boolean isshowgift) {
        RMUserInfoDialog dialog = new RMUserInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("ifshowSet", ifshowSet);
        bundle.putBoolean("isshowgift", isshowgift);
        bundle.putSerializable("data", userInfo);
        if (data1 != null) {
            bundle.putSerializable("data1", data1);
        }
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the @ContentView layout and fills each @ViewInject field; this has to
        // happen before initview touches any of those views.
        view = x.view().inject(this, inflater, container);
        ifshowSet = getArguments().getBoolean("ifshowSet");
        isshowgift = getArguments().getBoolean("isshowgift");
        data = (OtherSideUserInfoModel) getArguments().getSerializable("data");
        data1 = (VoiceRoomSeat) getArguments().getSerializable("data1");
        initview();
        return view;
    }

    private void initview() {
        // Without a user model nothing is filled or wired, and the card shows the bare layout.
        if (data == null) {
            return;
        }
        if (ifshowSet && data1 != null) {
            title_manage.setVisibility(View.VISIBLE);
            // A seat index of 0 or -1 hides the seat-action button; any other index, e.g. 3, shows
            // it.
            if (data1.getIndex() == 0 || data1.getIndex() == -1) {
                bt_text2.setVisibility(View.GONE);
            } else {
                bt_text2.setVisibility(View.VISIBLE);
            }
        } else {
            title_manage.setVisibility(View.GONE);
            bt_text2.setVisibility(View.GONE);
        }
        // Compares the user id as text with the signed-in id. On one's own card the operation bar,
        // report, manage and view3 become INVISIBLE and keep their space; this runs after the
        // block above, so it overrides the manage visibility set there.
        if (Objects.equals(data.getUserId() + "", GradeUtils.getUserID())) {
            ll_operate.setVisibility(View.INVISIBLE);
            title_report.setVisibility(View.INVISIBLE);
            title_manage.setVisibility(View.INVISIBLE);
            view3.setVisibility(View.INVISIBLE);
        }

        // IsSkillEnable 1 only changes the chat label; the tap opens the same chat screen either
        // way.
        if (data.getIsSkillEnable() == 1) {
            bt_text4.setText("私聊下单");
        } else {
            bt_text4.setText("私聊");
        }
        if (isshowgift) {
            bt_text3.setVisibility(View.VISIBLE);
        } else {
            bt_text3.setVisibility(View.GONE);
        }
        ImageLoadUtils.loadImage_fragment_error(this, data.getIconUrl(), iv_head, R.mipmap.app_icon);
        isFocus = data.getIsFocus();
        // Any value but 1, including 0 for not requested, shows the follow label.
        bt_text1.setText(isFocus != 1 ? "关注" : "已关注");
        text_title.setText(GradeUtils.getNickName(data.getNickname(), data.getUserId() + ""));
        // Sex 1 and 0 each pick a gender icon; any other value hides the icon.
        if (data.getSex() == 1) {
            iv_gender.setVisibility(View.VISIBLE);
            iv_gender.setImageResource(R.mipmap.room_set_ic1_2);
        } else if (data.getSex() == 0) {
            iv_gender.setVisibility(View.VISIBLE);
            iv_gender.setImageResource(R.mipmap.room_set_ic0_2);
        } else {
            iv_gender.setVisibility(View.GONE);
        }
        title_id.setText("ID:" + data.getUserId());
        title_gz.setText("被关注:" + data.getFanCount());
        // Placeholder kept unless the sign has text; TextUtils.isEmpty treats null as empty too.
        String ts = "a懒到签名都没有~";
        if (!TextUtils.isEmpty(data.getSign())) {
            ts = data.getSign();
        }
        title_autograph.setText(ts);
        //显示等级
        if (data.getGrade() != 0) {
            // Grade 0 skips this, so the image from the layout stays.
            rllayout_image2.setImageResource(GradeUtils.getGradeImageId(data.getGrade()));
        }

        //点击事件
        // 管理
        title_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data != null) {
                    // Opens the manage menu as a child dialog; its picks return through
                    // zchooseClickListener and are forwarded together with data1.
                    RMManageDialog.create().setmChooseListener(zchooseClickListener).show(getChildFragmentManager(), "");
                } else {
                    ToastUtils.showLong("数据错误");
                }
            }
        });
        // 举报
        title_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target id goes in a string extra named userid, the same key the chat and
                // profile screens receive below.
                Intent intent = new Intent(getContext(), RoomReportCenterActivity.class);
                intent.putExtra("userid", data.getUserId() + "");
                startActivity(intent);

            }
        });
        //私聊
        bt_text4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ChartP2PActivity.class);
                intent.putExtra("userid", data.getUserId() + "");
                startActivity(intent);

            }
        });
        // 复制id
        iv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data != null) {
                    Util.setClipboard(getContext(), data.getUserId() + "");
                    ToastUtils.showShort("已复制到粘贴板");
                }
            }
        });
        // 关注
        bt_text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends 2 (unfollow) when currently followed and 1 (follow) otherwise; the same
                // number later tells PostHttp1 how to read the reply.
                UserOperation(isFocus == 1 ? 2 : 1, data.getUserId() + "");
            }
        });
        // 送礼
        bt_text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gift sends action 0 and leaves the card open, unlike bt_text2, which dismisses
                // before calling back with 8.
                if (chooseClickListener2 != null) {
                    chooseClickListener2.click(data.getUserId() + "", "", 0);
                }
            }
        });
        bt_text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data == null) {
                    return;
                }
                // With no second listener set nothing happens and the card stays open.
                if (chooseClickListener2 != null) {
                    dismiss();
                    chooseClickListener2.click(data.getUserId() + "", "", 8);
                }
            }
        });

        // The avatar and iv_enter both open the profile screen for this user and then close the
        // card.
        iv_head.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                startActivity(new Intent(getContext(), UserInfoAcitvity.class).putExtra("userid", data.getUserId() + ""));
                dismiss();
            }
        });

        iv_enter.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                startActivity(new Intent(getContext(), UserInfoAcitvity.class).putExtra("userid", data.getUserId() + ""));
                dismiss();
            }
        });

        v_close.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });
        // Starts the skills request; its reply fills ll_skill, or hides rl_skill when the request
        // fails.
        getUserSkills(data.getUserId());
        // Each decoration id is turned into a URL string through PropCacheUtils. A malformed URL
        // throws out of the whole block, so if the avatar-frame URL is malformed, the nameplate
        // and medal are not loaded.
        try {
            loadSvga(svg_head, PropCacheUtils.getCacheValue(data.getAvatarFrame()));
            loadSvga(svg_mp, PropCacheUtils.getCacheValue(data.getNameplate()));
            loadSvga(svg_pendant, PropCacheUtils.getCacheValue(data.getMedal()));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

    }

    //设置小图标
    private void getUserSkills(int OtherSideUserId) {
        //开始请求
        String uri = "Skill/GetUserSkills";
        //设置请求字段
        String[] keys = {"UserId"};
        //设置请求内容存放集合
        List<String> values = new ArrayList<>();
        //请求内容
        values.add(String.valueOf(OtherSideUserId));
        //get请求
        GetHttp1(4, uri, keys, values);
    }

    /**
     * A null or empty path hides the view and returns. Otherwise the view is shown at once, and
     * the SVGA file is fetched and parsed asynchronously and played in onComplete; a parse error
     * leaves the view shown but without any animation.
     */
    private void loadSvga(SVGAImageView svg_head, String path) throws MalformedURLException {
        if (path == null || path.equals("")) {
            svg_head.setVisibility(View.GONE);
            return;
        } else {
            svg_head.setVisibility(View.VISIBLE);
        }
        if (path != null) {
            SVGAParser parser = new SVGAParser(getContext());
            parser.decodeFromURL(new URL(path), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    if (svg_head != null) {
                        //将对象传递给SVGAPlayer 不做任何设置，SVGA会自动添加到SGAImageView
                        svg_head.setVideoItem(svgaVideoEntity);
                        svg_head.startAnimation();
                    }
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
     * Parses Data as a JSON array of skills and rebuilds ll_skill from scratch, so a repeated
     * reply does not duplicate icons. An empty or missing list hides ll_skill, while rl_skill is
     * left as it is.
     */
    private void updateUserSkills(JSONObject jsonObject) throws Exception {
        String data = jsonObject.getString("Data");
        List<UserSkillsModel> skillList = GsonTools.fromJsonArray(data, UserSkillsModel.class);
        ll_skill.removeAllViews();
        if (skillList != null && skillList.size() > 0) {
            ll_skill.setVisibility(View.VISIBLE);
        } else {
            ll_skill.setVisibility(View.GONE);
            return;
        }
        // Only game ids 100, 156, 107 and 124 map to icons. A skill with any other id inflates a
        // row that is not added, so a list holding one unknown game leaves ll_skill visible but
        // empty.
        for (UserSkillsModel bean : skillList) {
            int resours = 0;
            if (Objects.equals(bean.getGameID(), 100)) {
                resours = R.mipmap.ic_game_lol;
            } else if (Objects.equals(bean.getGameID(), 156)) {
                resours = R.mipmap.ic_game_lolsy;
            } else if (Objects.equals(bean.getGameID(), 107)) {
                resours = R.mipmap.ic_game_wzry;
            } else if (Objects.equals(bean.getGameID(), 124)) {
                resours = R.mipmap.ic_game_hpjy;
            }
            // Inflated without a parent, so the row root's layout params are not applied when it
            // is added.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_user_info_skill2, null);
            CircleImageView iv_pic = view.findViewById(R.id.iv_pic);
            if (resours != 0) {
                iv_pic.setImageResource(resours);
                ll_skill.addView(view);
            }
        }
    }

    /**
     * 网络请求数据
     *
     * @param type   请求的类型
     * @param uri    请求的接口
     * @param keys   字段
     * @param values 内容
     */
    public void GetHttp1(int type, String uri, String[] keys, List<String> values) {
        // Runs the GET on the io scheduler, delivers on the main thread and is bound to fragment
        // destruction, so the view-touching callbacks stop after the fragment is destroyed. type
        // only selects the reply handler: just 4 (skills) is handled, and for it a Tag other than
        // 1, a parse error or a network error hides rl_skill.
        Observable.getInstance().NewGet(uri, keys, values)
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        // An empty body is ignored, leaving the skill area as laid out.
                        if (result == null || TextUtils.isEmpty(result)) {
                            return;
                        }
                        //传回的json对象 根据type处理逻辑
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (type == 4) {
                                if (jsonObject.getInt("Tag") == 1) {
                                    updateUserSkills(jsonObject);
                                } else {
                                    rl_skill.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (type == 4) {
                                rl_skill.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (type == 4) {
                            rl_skill.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 用户操作
     *
     * @param type        类型 1关注 2取消关注
     * @param focusUserID 关注用户的ID
     */
    private void UserOperation(int type, String focusUserID) {
        String url = "User/FocusOnUser";//接口地址
        String[] key = {"UserID", "FocusUserID", "Type"};//字段
        List<String> values = new ArrayList<>();
        // Values are listed in the same order as the keys: the signed-in id, the target id, then
        // the action.
        values.add(GradeUtils.getUserID() + "");//用户id
        values.add(focusUserID + "");//关注用户id
        values.add(type + "");//1关注 2取消
        PostHttp1(type, url, key, values);
    }

    /**
     * 网络请求数据
     *
     * @param type   请求的类型
     * @param uri    请求的接口
     * @param keys   字段
     * @param values 内容
     */
    public void PostHttp1(int type, String uri, String[] keys, List<String> values) {
        // type is the action from UserOperation. On Tag 1, follow sets isFocus to 1 and unfollow
        // sets it to 2, with the button text to match; any other Tag shows a toast and leaves the
        // state as it is. A network error shows a toast and calls Util.dismissLoading.
        Observable.getInstance().NewPost(uri, keys, values)
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        if (result == null || TextUtils.isEmpty(result)) {
                            return;
                        }
                        //传回的json对象 根据type处理逻辑
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (type == 1) {
                                if (jsonObject.getInt("Tag") == 1) {
                                    isFocus = 1;
                                    bt_text1.setText("已关注");
                                } else {
                                    ToastUtils.showLong("关注失败!");
                                }
                            } else if (type == 2) {
                                if (jsonObject.getInt("Tag") == 1) {
                                    isFocus = 2;
                                    bt_text1.setText("关注");
                                } else {
                                    ToastUtils.showLong("关注!");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort("操作失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showLong("网络错误，请重试");
                        Util.dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the dialog exists: the window spans the full width, takes the height of its
        // content and gets a y offset equal to the screen height in pixels, e.g. 2340 on a screen
        // 2340 pixels tall.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getResources().getDisplayMetrics().heightPixels;
        //宽度撑满全屏
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        //高度自适应
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = 0.6f;
        // OR-ing keeps the flags already set while adding the dim behind the window.
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(wl);
        //设置点击外部可取消
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }


    @Override
    public void onClick(View view) {

    }

    /**
     * Returns this so it can be chained between create and show.
     */
    public RMUserInfoDialog setmChooseListener(RMUserInfoDialog.ChooseClickListener mChooseListener) {
        this.chooseClickListener = mChooseListener;
        return this;
    }

    public RMUserInfoDialog setmChooseListener2(RMUserInfoDialog.ChooseClickListener2 chooseClickListener2) {
        this.chooseClickListener2 = chooseClickListener2;
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Bridges the manage dialog's position-only callback to chooseClickListener by adding the seat
     * held in data1, which is null if create got no seat.
     */
    public RMManageDialog.ChooseClickListener zchooseClickListener = new RMManageDialog.ChooseClickListener() {
        @Override
        public void click(int position) {
            if (chooseClickListener != null) {
                chooseClickListener.click(data1, position);
            }
        }
    };


}
