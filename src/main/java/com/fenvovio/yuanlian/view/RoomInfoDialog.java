/*
 * Shows a full-width dialog with a room's picture, name, id and notice, and lets the name and
 * notice be saved back to the server. A caller builds it with create, which puts the room model,
 * the ifsyste flag and curRoomId into the arguments. onCreateView injects the views, then reads
 * those arguments and fills the views. The save button posts the edited fields to
 * Chatroom/UpdateChatRoom through GetHttp1. If the response has a Tag of 1, it tells the optional
 * ChooseClickListener and closes. The other buttons either close this dialog and open an
 * OlinRDialog, or start RoomReportCenterActivity.
 */
package com.fenvovio.yuanlian.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.RoomReportCenterActivity;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.models.RoomInfoModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 房间信息
 */
@ContentView(R.layout.rminfo_dialog)
public class RoomInfoDialog extends BaseRxDialogFragment {
    private View view;
    @ViewInject(R.id.iv_img)
    ImageView iv_img;
    @ViewInject(R.id.text_roomtitle)
    EditText text_roomtitle;
    @ViewInject(R.id.text_roomid)
    TextView text_roomid;
    @ViewInject(R.id.text_roominfo)
    TextView text_roominfo;
    @ViewInject(R.id.title_report)
    TextView title_report;
    @ViewInject(R.id.title_right)
    TextView title_right;

    private boolean ifshowSet = false;
    /**
     * Read from the arguments. When true, the title_report entry is visible, otherwise it is gone.
     * It is also passed on unchanged to OlinRDialog.
     */
    private boolean ifsyste = false;
    private RoomInfoModel roomInfoModel;
    /**
     * Only forwarded to OlinRDialog; nothing in this dialog reads it otherwise.
     */
    private String curRoomId;
    private Map<String, String> data;

    public RoomInfoDialog() {
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }

    /**
     * The values go into the argument Bundle, not into fields, so they survive the fragment being
     * recreated. initview reads them back under the same three keys, so renaming a key here means
     * renaming it there too.
     */
    public static RoomInfoDialog create(RoomInfoModel roomInfoModel, boolean ifsyste,String curRoomId) {
        RoomInfoDialog roompDialog = new RoomInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("roomInfoModel", roomInfoModel);
        bundle.putBoolean("ifsyste", ifsyste);
        bundle.putString("curRoomId", curRoomId);
        roompDialog.setArguments(bundle);
        return roompDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection has to come before initview, because every @ViewInject field stays null until
        // this call fills it.
        view = x.view().inject(this, inflater, container);
        initview();
        return view;
    }

    private void initview() {
        roomInfoModel = (RoomInfoModel) getArguments().getSerializable("roomInfoModel");
        ifsyste = getArguments().getBoolean("ifsyste");
        curRoomId = getArguments().getString("curRoomId");
        text_roomtitle.setBackground(getResources().getDrawable(R.drawable.editview_rminfo_bg));
        //设置滚动样式
        text_roomtitle.setMovementMethod(ScrollingMovementMethod.getInstance());
        initdataview();
    }

    private void initdataview() {
        // With no model, every view keeps its layout default, and that includes title_report's
        // visibility, because the ifsyste check below is skipped too.
        if (roomInfoModel == null) {
            return;
        }
        if (ifsyste) {
            title_report.setVisibility(View.VISIBLE);
        } else {
            title_report.setVisibility(View.GONE);
        }

        ImageLoadUtils.loadImage_fragment(this, roomInfoModel.getImg(), iv_img);

        // A null or empty room name becomes an empty field, so the EditText never gets a null
        // text.
        text_roomtitle.setText(TextUtils.isEmpty(roomInfoModel.getChatRoomName()) ? "" : roomInfoModel.getChatRoomName());
        text_roomid.setText("ID:" + roomInfoModel.getId());
        text_roominfo.setText("" + roomInfoModel.getNotice());
        text_roominfo.setMovementMethod(ScrollingMovementMethod.getInstance());

    }

    @Event(R.id.title_ctl)
    private void showEnabled(View view) {
    }

    @Event(R.id.title_zline)
    private void zlineshow(View view) {
        dismiss();
        // The activity's fragment manager hosts the new dialog because this one is being
        // dismissed, so its own child manager would go with it.
        OlinRDialog.create(curRoomId,ifsyste).show(getActivity().getSupportFragmentManager(), "");
    }

    /**
     * Both the complaint entry and the report entry open the same screen, passing the room's id under
     * the "roomid" extra (curRoomId is the host's account, which the online list needs).
     */
    @Event({R.id.title_jub, R.id.title_report})
    private void jubshow(View view) {
        //投诉举报
        Intent intent = new Intent(getContext(), RoomReportCenterActivity.class);
        // The room id is joined with an empty string, so the extra is always put as a String.
        intent.putExtra("roomid", roomInfoModel.getId() + "");
        startActivity(intent);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window attributes are edited in place and then handed to onWindowAttributesChanged.
        // They set full width, content height, and y equal to the screen height in pixels (for
        // example 1920 on a 1080x1920 screen). The area behind is dimmed to 0.6.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getResources().getDisplayMetrics().heightPixels;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = 0.6f;// 背景黑色深度
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(wl);
        getDialog().setCanceledOnTouchOutside(true);// 点击边缘消失
        getDialog().setCancelable(true); // 点击返回键消失
    }

    @Event(R.id.title_right)
    private void savadata(View v) {
        // GetHttp1 closes this loading indicator in both onNext and onError, so each save request
        // clears it.
        Util.showDialog(getChildFragmentManager());
        String uri = "Chatroom/UpdateChatRoom";
        // Keys and values are paired by position: ChatRoomId with the room id, UserId with the
        // current user, ChatRoomName with the trimmed title, and Notice with the trimmed notice. A
        // new key needs its value added at the same index.
        String[] keys = new String[]{"ChatRoomId", "UserId", "ChatRoomName", "Notice"};
        List<String> values = new ArrayList<String>();
        values.add(roomInfoModel.getId() + "");
        values.add(GradeUtils.getUserID());
        values.add(text_roomtitle.getText().toString().trim() + "");
        values.add(text_roominfo.getText().toString().trim() + "");

        GetHttp1(1, uri, keys, values);
    }

    public void GetHttp1(final int type, String uri, String[] keys, List<String> values) {
        // The request runs on the io scheduler and its result is handled on the main thread. The
        // subscription is dropped at the fragment's DESTROY event, so no callback reaches a
        // destroyed dialog.
        Observable.getInstance().NewPost(uri, keys, values).compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String result) {
                        // Loading is closed before anything else, so it also goes away for an
                        // empty body or a JSON error, which produce no message.
                        Util.dismissLoading();
                        if (result == null || TextUtils.isEmpty(result)) {
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Only type 1 is handled here, and savadata is its only caller.
                                if (type == 1) {
                                    if (jsonObject.getInt("Tag") == 1) {
                                        ToastUtils.showLong("保存成功!");
                                        // The listener hears 1 before the dialog dismisses itself;
                                        // this is the only click value the dialog sends.
                                        if (mChooseListener != null) {
                                            mChooseListener.click(1);
                                        }
                                        dismiss();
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
     * Optional and may stay null. It is read only after a save succeeds.
     */
    private ChooseClickListener mChooseListener;

    public RoomInfoDialog setmChooseListener(ChooseClickListener chooseListener) {
        mChooseListener = chooseListener;
        return this;
    }

    public interface ChooseClickListener {
        void click(int clickType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
