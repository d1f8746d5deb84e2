/*
 * Runs an identity-card verification step: the user picks a photo through PhotoPresenters, the
 * image is encoded to base64 and sent for recognition, and the returned name, sex, ID number,
 * birthday and address are shown and kept in fields. Those fields and an SMS code sent to the
 * bound mobile are then submitted through addidcard. The code request goes from the click listener
 * to a FragmentImgDialog choice, then click(), sendsms and timer. Every network call here
 * subscribes on the io scheduler, delivers on the main thread and is bound to the fragment's
 * DESTROY event, so replies arriving after destruction are dropped.
 */
package com.fenvovio.yuanlian.plrz.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.noober.background.drawable.DrawableCreator;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.fragments.BaseFragment;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.plrz.PlrzEndActivity;
import com.fenvovio.yuanlian.plrz.entity.TsValue;
import com.fenvovio.yuanlian.plrz.presenters.IPhotoView;
import com.fenvovio.yuanlian.plrz.presenters.PhotoPresenters;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;
import com.fenvovio.yuanlian.utils.ImageUtils;
import com.fenvovio.yuanlian.utils.TimeUtil;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.dialog.FragmentImgDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fr_fro_three)
public class ProThreeFragment extends BaseFragment implements FragmentImgDialog.ChooseClickListener ,IPhotoView{
    @ViewInject(R.id.iv_img)
    ImageView iv_img;
    @ViewInject(R.id.loginph_text)
    TextView loginph_text;
    @ViewInject(R.id.getvc_text)
    TextView getvc_text;
    @ViewInject(R.id.et_name)
    EditText et_name;
    @ViewInject(R.id.et_sex)
    EditText et_sex;
    @ViewInject(R.id.et_idtyoe)
    EditText et_idtyoe;
    @ViewInject(R.id.et_identity)
    EditText et_identity;
    @ViewInject(R.id.btn_confirm)
    TextView btn_confirm;

    /**
     * setConfirm gives this mask a transparent or translucent background to show whether the
     * confirm button is enabled.
     */
    @ViewInject(R.id.btn_mask)
    TextView btn_mask;

    @ViewInject(R.id.vc_edit)
    EditText vc_edit;
    private PhotoPresenters photoPresenters;
    /**
     * Path of the last picked photo, set in success; GetSTS encodes it and ImgBase64Upload reads
     * it for the MIME prefix and the preview.
     */
    String filepath;
    private String moblie;
    /**
     * Sent to SendEms; 10 shows the text-message toast and any other value the voice-call toast.
     * click() sets it before every send.
     */
    private int SmsStyle = 10;
    private CountDownTimer countDownTimer;
    private TsValue tsValue;
    /**
     * Holds the full data-URI string only after a recognition reply was parsed; an empty value
     * blocks requesting a code.
     */
    private String base264;
    /**
     * realname, idcard, birthday, address and Sex come from the first recognition result and are
     * resent on confirm.
     */
    private String realname;
    private String idcard;
    private String birthday;
    private String address;
    private String Sex;

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public FragmentManager getFramentManager() {
        return getFragmentManager();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Like UserInfoFragment, the arguments hold the TsValue under "bean"; its name is
        // submitted as the game id.
        tsValue = (TsValue) getArguments().getSerializable("bean");
        // The bound mobile is both displayed here and used later as the SMS target; an empty value
        // stops the code request.
        moblie = GradeUtils.getBindMobile();
        loginph_text.setText(Util.setMoblie(moblie));
        // The code button uses multiClickListener rather than the @Event method.
        getvc_text.setOnClickListener(multiClickListener);
        // Passing this as IPhotoView lets the presenter call back success with the chosen file.
        photoPresenters = new PhotoPresenters(this);
    }


    @Event(value = {R.id.btn_confirm, R.id.iv_img})
    private void authentication(View v) {

        switch (v.getId()) {
            case R.id.btn_confirm://身份认证
                // Only the code is checked; base264 and the recognized fields are passed as they
                // stand, so they are null if no recognition has completed.
                if (TextUtils.isEmpty(vc_edit.getText().toString().trim())) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                // Concatenating with "" turns a null name into the string "null" instead of
                // passing null.
                addidcard(base264,realname,idcard,vc_edit.getText().toString().trim(), GradeUtils.getUserID(),
                        tsValue.getName()+"","5",birthday,address);
                break;

            case R.id.iv_img://上传证件
                if (photoPresenters != null) {
                    // The picked image comes back through onActivityResult, which the presenter
                    // turns into a success call.
                    photoPresenters.startPhoto();
                }
                break;


        }
    }
    @Override
    public void click(int index, int tag) {
        // Index 0 of the choice dialog selects 10 and any other index 11; e.g. index 1 gives 11
        // and the voice toast. The tag is ignored, so the dialogs opened with 1 and with -1 both
        // end in the same send.
        SmsStyle = (index == 0) ? 10 : 11;
        sendsms(moblie);
    }

    /**
     * 获取验证码
     */
    private OnMultiClickListener multiClickListener = new OnMultiClickListener(700) {
        @Override
        public void onMultiClick(View v) {

            if (TextUtils.isEmpty(base264)) {
                ToastUtils.showLong("请上传身份证后再获取验证码");
                return;
            }
            // This value is replaced in click() before sendsms runs, so it only matters if the
            // dialog is not answered.
            SmsStyle = v.getId() == R.id.tv_get_ems ? 10 : 11;
            if (TextUtils.isEmpty(moblie)) {
                ToastUtils.showShort("手机号异常!");
                return;
            }

            FragmentImgDialog.create(1, getResources().getStringArray(R.array.ems_choose))
                    .setmChooseListener(ProThreeFragment.this)
                    .show(getFragmentManager(), "pics");

        }
    };

    /**
     * Enables or disables confirm and layers the mask: "#00ffffff" is fully transparent white,
     * "#50ffffff" white at alpha 0x50 (80 of 255, about 31%). Corners are 20dp converted to
     * pixels.
     */
    private void setConfirm(boolean isTrue) {
        btn_confirm.setEnabled(isTrue);
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(Util.floatDip2px(getContext(), 20))
                .setSolidColor(Color.parseColor(isTrue ? "#00ffffff" : "#50ffffff"))
                .build();
        btn_mask.setBackground(drawable);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (photoPresenters != null) {
            // Forwarding is required, since the presenter only learns the pick result here and
            // then calls success.
            photoPresenters.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void success(String filepath) {
        // The path must be stored before GetSTS, which reads the field rather than taking a
        // parameter.
        this.filepath = filepath;
        GetSTS();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from writing to the button after the fragment is gone.
        if (countDownTimer != null) countDownTimer.cancel();
        if (photoPresenters != null) {
            photoPresenters.onDestroy();
        }
    }

    /**
     * 验证码倒计时
     */
    public void timer(int totaltime, final TextView view, int SmsStyle) {
        view.setEnabled(false);
        final int time = totaltime * 1000;
        countDownTimer = new CountDownTimer(time, 1000) {
            public void onTick(long millisUntilFinished) {
                long CountDown = millisUntilFinished / 1000;
                view.setText("重新获取(" + CountDown + "s)");
            }

            public void onFinish() {
                view.setText("重新获取");
                view.setEnabled(true);
                view.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_blue));

            }
        }.start();
    }

    /**
     * 图片转 base64 后上传识别
     */
    private void GetSTS() {
        // The loading dialog stays up until the encoding error path here or ImgBase64Upload's
        // completion or error dismisses it.
        Util.showDialog(getFragmentManager());
        Observable.just(filepath)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // Encoding runs on the io thread because subscribeOn applies to the
                        // just/map source.
                        return ImageUtils.imageToBase64(s);
                    }
                })
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String bean) {

                        LogUtil.e("bean:" + bean);

                        // The extension after the last dot becomes the MIME subtype: "/x/card.jpg"
                        // gives "data:image/jpg;base64,". A path without a dot yields index -1 + 1
                        // = 0, so the whole path is used as the subtype.
                        String fileType = filepath.substring(filepath.lastIndexOf(".") + 1, filepath.length());
                        String fileFirst = "data:image/" + fileType + ";base64,";
                        ImgBase64Upload(fileFirst + bean);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On encoding failure confirm is enabled and the loading dialog closed, so
                        // nothing further is uploaded.
                        setConfirm(true);
                        Util.dismissLoading();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void ImgBase64Upload(String bean) {
        com.fenvovio.yuanlian.http.Observable.getInstance().ImgBase64Uploadnew(bean)
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {

                try {
                    LogUtil.e(s + "");
                    JSONObject jsonObject = new JSONObject(s);
                    // ReturnCode 1 with a non-empty Result fills the form; ReturnCode 1 with an
                    // empty array changes nothing; any other code shows the server's Message.
                    if (jsonObject.getInt("ReturnCode") == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Result");
                        if(jsonArray.length()>0){
                           // Only the first result is read. getString throws JSONException for a
                           // missing key, caught below; fields assigned before that key keep their
                           // new values while base264 stays unchanged.
                           JSONObject object= jsonArray.getJSONObject(0);
                            realname = object.getString("RealName");
                            idcard = object.getString("IDCard");
                            birthday= object.getString("BirthDay");
                            address= object.getString("Address");
                            Sex = object.getString("Sex");
                            ImageLoadUtils.loadImage_fragment_file(ProThreeFragment.this, new File(filepath), iv_img);
                            et_name.setText(realname);
                            et_sex.setText(Sex);
                            // The ID-type box shows the reply's top-level Message, not a field of
                            // the result.
                            et_idtyoe.setText(jsonObject.getString("Message"));
                            et_identity.setText(idcard);
                            // Assigned last, so base264 is only set when every key above was read;
                            // it stores the data-URI string that was uploaded.
                            base264=bean;
                        }


                    } else {
                        ToastUtils.showLong(""+jsonObject.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpException) {
                    ToastUtils.showShort("网络异常，请检查后重试");
                } else if (e instanceof SocketTimeoutException) {
                    ToastUtils.showShort("网络请求超时，请检查后重试");
                }
                // Only HttpException and SocketTimeoutException get a toast; any error enables
                // confirm and closes the loading dialog.
                setConfirm(true);
                Util.dismissLoading();

            }

            @Override
            public void onComplete() {

                // A successful reply closes the loading dialog without calling setConfirm.
                Util.dismissLoading();

            }
        });

    }

    /**
     * 发送验证码
     */
    private void sendsms(String moblie) {
        com.fenvovio.yuanlian.http.Observable.getInstance()
                .SendEms(getActivity(), true, moblie, 10, SmsStyle, "0")
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        // The grey colour is applied on any reply, before the result is checked.
                        getvc_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999));

                        // A reply of "-1" reopens the delivery choice with tag -1 so the user can
                        // retry; anything else counts as sent and starts a 60-second lockout.
                        if (!s.equals("-1")) {
                            ToastUtils.showShort(SmsStyle == 10 ? "验证码发送成功" : "语音验证码发送成功\n请注意接听电话");

                            timer(60, getvc_text, SmsStyle);
                        } else {
                            FragmentImgDialog.create(-1, getResources().getStringArray(R.array.ems_choose))
                                    .setmChooseListener(ProThreeFragment.this)
                                    .show(getFragmentManager(), "pics");

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            ToastUtils.showShort("网络异常，请检查后重试");
                        } else if (e instanceof SocketTimeoutException) {
                            ToastUtils.showShort("网络请求超时，请检查后重试");
                        }
                        Util.dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        Util.dismissLoading();
                    }
                })
        ;
    }

    /**
     * Keys and values are paired by position: UserID, ChangeType "0" and TimeStamp, the current
     * time converted to seconds, sent to "share/ChangeReadStatus".
     */
    private void ChangeReadStatus() {
        String ChangeReadStatus = "ChangeReadStatus";
        String uri = "share/" + ChangeReadStatus;
        String[] key = {"UserID", "ChangeType", "TimeStamp"};
        List<String> value = new ArrayList<>();
        value.add(GradeUtils.getUserID());
        value.add("0");
        value.add(TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()) + "");
        GetHttp(1, uri, key, value);

    }

    /**
     * Posts the key/value pairs as JSON to the given path; the reply body is not used, and errors
     * only close the loading dialog.
     */
    public void GetHttp(final int t, String ChangeReadStatus, String[] key, List<String> value) {
        com.fenvovio.yuanlian.http.Observable Observable = com.fenvovio.yuanlian.http.Observable.getInstance();
        Observable.PostJsonHttp(ChangeReadStatus, key, value)
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        if (s != null) {
                            if (!TextUtils.isEmpty(s)) {

                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.dismissLoading();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Handles only t == 1: Tag 1 marks the status read, posts an empty event with tag "finsh",
     * finishes the host activity and opens PlrzEndActivity.
     */
    public void PostHttp1(final int t, String Url, String[] key, List<String> value) {
        final com.fenvovio.yuanlian.http.Observable Observable = com.fenvovio.yuanlian.http.Observable.getInstance();
        Observable.NewPost(Url, key, value).
                compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {


                        // The loading dialog is closed as soon as any reply arrives, before
                        // parsing.
                        Util.dismissLoading();
                        if (s != null) {
                            if (!TextUtils.isEmpty(s)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (t == 1) {
                                        if (jsonObject.getInt("Tag") == 1) {
                                            ChangeReadStatus();
                                            org.simple.eventbus.EventBus.getDefault().post("", "finsh");
                                            // requireNonNull throws if the fragment is detached;
                                            // the broad catch below swallows that, so nothing is
                                            // finished or started.
                                            Objects.requireNonNull(getActivity()).finish();
                                            getActivity().startActivity(new Intent(getActivity(), PlrzEndActivity.class));

                                        } else {
                                            // isNull is true both for a missing key and a JSON
                                            // null, and either case falls back to the generic
                                            // failure toast.
                                            if (!jsonObject.isNull("Message")) {
                                                ToastUtils.showShort(jsonObject.getString("Message"));
                                            } else {
                                                ToastUtils.showShort("提交信息失败");
                                            }
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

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

    /**
     * Shows the loading dialog and submits the recognized data, code, user and game id along with
     * the given "5", then "add" and an empty string.
     */
    private void addidcard(String base264,String realname,String idcard, String vc_edit, String userID, String gameId, String s, String birthday, String address) {
        Util.showDialog(getFragmentManager());
        com.fenvovio.yuanlian.http.Observable observable = com.fenvovio.yuanlian.http.Observable.getInstance();
        observable.addidcard(base264,realname,idcard,vc_edit,userID,gameId,s,birthday,address,"add","")
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        LogUtil.e("result:" + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only a ReturnCode other than 1 produces feedback, the server's
                            // Message; a success reply just lets onComplete close the loading
                            // dialog.
                            if(jsonObject.getInt("ReturnCode")!=1){
                                ToastUtils.showShort(jsonObject.getString("Message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            ToastUtils.showShort("网络异常，请检查后重试");
                        } else if (e instanceof SocketTimeoutException) {
                            ToastUtils.showShort("网络请求超时，请检查后重试");
                        }
                        Util.dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        Util.dismissLoading();
                    }
                });

    }
}
