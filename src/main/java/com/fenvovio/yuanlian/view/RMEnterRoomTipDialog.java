/*
 * A bottom dialog shows a room's name, a room user's avatar and the current user's avatar over an
 * SVGA animation decoded from assets. Three text buttons each dismiss it and report code 1, 2 or 3
 * to a CallbackListener. The room and user arrive through the constructor rather than arguments,
 * and the listener is attached afterwards with setCallbackListener, which returns the dialog for
 * chaining.
 */
package com.fenvovio.yuanlian.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomUser;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.models.RoomInfoModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.wight.CircleImageView;

import java.io.File;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.dialog_cr_enter_room_tip)
public class RMEnterRoomTipDialog extends BaseRxDialogFragment implements View.OnClickListener {
    private View view;
    @ViewInject(R.id.tv_room_name)
    TextView tv_room_name;
    @ViewInject(R.id.iv_pic_host)
    CircleImageView iv_pic_host;
    @ViewInject(R.id.iv_pic_jb)
    CircleImageView iv_pic_jb;
    private CallbackListener chooseClickListener;
    @ViewInject(R.id.mSVGAKninghtood)
    SVGAImageView mSVGAKninghtood;
    /**
     * Set only by the two-argument constructor; the no-argument one leaves both null, which
     * initview handles by skipping the name and passing an empty avatar.
     */
    VoiceRoomUser voiceRoomUser;
    RoomInfoModel roomInfoModel;
    @ViewInject(R.id.tv_dd)
    TextView tv_dd;

    @ViewInject(R.id.tv_cancel)
    TextView tv_cancel;

    @ViewInject(R.id.tv_no_tip)
    TextView tv_no_tip;

    /**
     * No arguments Bundle is used; both models travel through the constructor fields.
     */
    public static RMEnterRoomTipDialog create(RoomInfoModel roomInfoModel, VoiceRoomUser voiceRoomUser) {
        RMEnterRoomTipDialog fragment = new RMEnterRoomTipDialog(roomInfoModel, voiceRoomUser);
        return fragment;
    }

    public RMEnterRoomTipDialog() {
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }

    public RMEnterRoomTipDialog(RoomInfoModel roomInfoModel, VoiceRoomUser voiceRoomUser) {

        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
        this.roomInfoModel = roomInfoModel;
        this.voiceRoomUser = voiceRoomUser;
    }

    /**
     * The dialog is dismissed before the listener is told. tv_no_tip reports 1, tv_cancel reports
     * 2 and tv_dd reports 3; with no listener set, a click only dismisses.
     */
    @Event(value = {R.id.tv_no_tip, R.id.tv_cancel, R.id.tv_dd}, type = View.OnClickListener.class)
    private void clickpup(View view) {
        dismiss();
        if (chooseClickListener != null) {
            if (view.getId() == R.id.tv_no_tip) {
                chooseClickListener.click(1);
            } else if (view.getId() == R.id.tv_cancel) {
                chooseClickListener.click(2);
            } else if (view.getId() == R.id.tv_dd) {
                chooseClickListener.click(3);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);
        initview();
        return view;
    }

    private void initview() {
        if (roomInfoModel != null && roomInfoModel.getChatRoomName() != null) {
            tv_room_name.setText(roomInfoModel.getChatRoomName());
        }
        // A missing avatar passes an empty string to the loader rather than null.
        String muser = "";
        if (voiceRoomUser != null && voiceRoomUser.getAvatar() != null) {
            muser = voiceRoomUser.getAvatar();
        }
        LoadLocalImageUtil.setUrlImg_Fragment_erro(this, iv_pic_host, muser, R.mipmap.cm_default_icon);
        LoadLocalImageUtil.setUrlImg_Fragment_erro(this, iv_pic_jb, GradeUtils.getImHeadurl(), R.mipmap.cm_default_icon);

        SVGAParser parser = new SVGAParser(getContext());
        // Decoding completes in a callback; stepToFrame(0, true) shows the first frame and starts
        // playback. An error leaves the animation view blank because onError does nothing.
        parser.decodeFromAssets("svga/bg/cr_jttx.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(final SVGAVideoEntity videoItem) {
                if (mSVGAKninghtood != null) {
                    mSVGAKninghtood.setVideoItem(videoItem);
                    mSVGAKninghtood.stepToFrame(0, true);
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


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getResources().getDisplayMetrics().heightPixels;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Fixed height of 616 AutoSize mm units, converted to pixels for the current screen,
        // instead of wrapping content.
        wl.height = AutoSizeUtils.mm2px(getContext(), 616);
        wl.dimAmount = 0.6f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(wl);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Returns this so it can be chained directly after create().
     */
    public RMEnterRoomTipDialog setCallbackListener(CallbackListener mChooseListener) {
        chooseClickListener = mChooseListener;
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Receives 1, 2 or 3 according to which button dismissed the dialog.
     */
    public interface CallbackListener {
        /**
         * 选择
         *
         * @param type
         */
        void click(int type);
    }

    public interface CountDownListener {
        /**
         * 倒计时时间
         *
         * @param time 时间
         */
        void countDown(int time);
    }
}
