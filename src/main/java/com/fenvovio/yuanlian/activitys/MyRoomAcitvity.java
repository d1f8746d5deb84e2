/*
 * Displays the user's chat room from the RoomInfoModel passed as the "bean" extra, and either
 * opens the room or enters it. A room with status 0 must be opened first: after confirmation,
 * rqustclearroom posts a toggle request, and a Tag 1 reply sets result code 1 and closes the
 * screen. Any other status goes straight to the room through ImRoomUtils. Network replies arrive
 * on the main thread and are bound to the activity's lifecycle.
 */
package com.fenvovio.yuanlian.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.models.RoomInfoModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.ImRoomUtils;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的房间
 */
@ContentView(R.layout.activity_my_room)
public class MyRoomAcitvity extends BaseActivity {
	@ViewInject(R.id.tv_title)
	TextView tv_title;
	@ViewInject(R.id.room_ic)
	ImageView room_ic;
	@ViewInject(R.id.tv_name)
	TextView tv_name;
	@ViewInject(R.id.tv_id)
	TextView tv_id;
	@ViewInject(R.id.textview)
	TextView textview;
	@ViewInject(R.id.tv_gg)
	TextView tv_gg;
	@ViewInject(R.id.tv_xx)
	TextView tv_xx;
	@ViewInject(R.id.tv_state)
	TextView tv_state;
	/**
	 * Room taken from the intent; when it is null, updateRoomInfo finishes the activity.
	 */
	private RoomInfoModel model;

	@Override
	protected void initView(Bundle savedInstanceState) {
		tv_title.setText("我的房间");
		model = (RoomInfoModel) getIntent().getSerializableExtra("bean");
		// Any exception while filling the views is only printed, which can leave the screen partly
		// filled.
		try {
			updateRoomInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {

	}

	@Event(value = {R.id.ll_left, R.id.rl_open_room})
	private void onmclick(View view) {
		if (R.id.ll_left == view.getId()) {
			finish();
		} else if (R.id.rl_open_room == view.getId()) {

			// Status 0 is the same case that updateRoomInfo labels "开启房间"; every other status
			// enters the room directly.
			if(model.getStatus() == 0)
			{
				// The confirm button "立即开启" sends the open request; cancel does nothing.
				new MyDialogHint<String>().create(1, 1, "您确定立即开启房间吗", "暂不开启", "立即开启", 0
				).setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
					@Override
					public void dialogconfirm(int confirmType, Object data) {
						rqustclearroom();
					}

					@Override
					public void dialogCancel(int cancelType, Object data) {
					}
				}).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());

			}else {
				// The final 0 is passed unchanged to ImRoomUtils, and this screen closes once the
				// room screen has been started.
				ImRoomUtils.openRoomActivity(this, String.valueOf(model.getId()),0);
				finish();
			}

		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityManager.getInstance().removeActivity(this);
	}


	public void rqustclearroom() {
		// The loading dialog shown here is dismissed by PostHttp1 on success, on failure tags, on
		// parse errors, on empty replies and on network errors.
		Util.showDialog(getSupportFragmentManager());
		String url = "WangYiChatroom/ToggleCloseStat";
		// Positional pairs: accid takes the user id, roomid the room id, and valid the literal
		// "true".
		String[] pp = new String[]{"accid", "roomid", "valid"};
		List<String> vv = new ArrayList<String>();
		vv.add(GradeUtils.getUserID());
		vv.add(model.getId() + "");
		vv.add("true");
		PostHttp1(1, url, pp, vv);
	}

	public void PostHttp1(final int type, String url, String[] pp, List<String> vv) {
		Observable.getInstance().NewPost(url, pp, vv)
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new io.reactivex.Observer<String>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(String result) {

						if (!(result == null || TextUtils.isEmpty(result))) {
							try {
								JSONObject jsonObject = new JSONObject(result);
								// Any Tag other than 1 falls to the else branch, which shows the
								// server Message or a generic retry text.
								if (jsonObject.getInt("Tag") == 1) {
									if (type == 1) {
										Util.dismissLoading();
										ToastUtils.showShort("房间开启成功");
										// Result code 1 tells the calling activity that the room
										// was opened.
										setResult(1);
										finish();
									}


								} else {
									Util.dismissLoading();
									if (!jsonObject.isNull("Message")) {
										ToastUtils.showShort(jsonObject.getString("Message"));
									} else {

										ToastUtils.showShort("请求错误，请稍后再试");
									}
								}
							} catch (Exception e) {
								// Parse errors and missing fields land here; the loading dialog is
								// still closed so the screen does not stay blocked.
								e.printStackTrace();
								Util.dismissLoading();
								ToastUtils.showShort("请求错误，请稍后再试");
							}

						} else {
							Util.dismissLoading();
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

	public void showdialog(int tag) {

		new MyDialogHint<String>().
				create(1, 1, "您确定要修改状态", "提示", "确认", "取消").
				setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
					@Override
					public void dialogconfirm(int confirmType, Object data) {

					}

					@Override
					public void dialogCancel(int cancelType, Object data) {

					}
				}).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void getRoomInfo() {
		String url = "Chatroom/GetUserChatRoomList";
		String[] pp = new String[]{"UserId"};
		List<String> vv = new ArrayList<String>();
		vv.add(GradeUtils.getUserID());
		GetHttp1(3, url, pp, vv);
	}


	public void GetHttp1(final int type, String url, String[] pp, List<String> vv) {
		Observable.getInstance().NewGet(url, pp, vv)
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new io.reactivex.Observer<String>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(String result) {


						if (!(result == null || TextUtils.isEmpty(result))) {
							try {
								JSONObject jsonObject = new JSONObject(result);
								// Only type 3 is parsed, and its Tag is read without further use;
								// network failures show a long toast.
								if (type == 3) {
									jsonObject.getInt("Tag");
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
						ToastUtils.showLong("网络错误，请重试");
					}

					@Override
					public void onComplete() {

					}
				});
	}

	/**
	 * Fills the room card from the model, or shows "房间信息不存在" and finishes when the model is null.
	 * The state label follows the same status-0 test that the click handler uses.
	 */
	private void updateRoomInfo() throws Exception {
		if (model != null) {

			LoadLocalImageUtil.setUrlImg_Activity_erro(this, room_ic, model.getImg(), R.mipmap.cm_default_icon);
			tv_id.setText(String.valueOf(model.getId()));
			tv_name.setText(model.getChatRoomName());
			tv_gg.setText(model.getNotice());
			tv_xx.setText(model.getChatRoomInfo());
			if (model.getStatus() == 0) {
				tv_state.setText("开启房间");
			} else {
				tv_state.setText("进入房间");
			}


		} else {
			ToastUtils.showLong("房间信息不存在");
			finish();
		}

	}
}
