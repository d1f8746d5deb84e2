/*
 * Collects a four-character code through four one-character fields and, once all four are filled,
 * sends it to a server endpoint chosen by the "type" intent extra: "6" verifies the current code,
 * "3" turns teen mode off, "5" changes the code, and any other value sets it for the first time.
 * initView reads the extras and sets the titles, setListener links the fields to each other,
 * testingText joins their text and startRequest picks the request. Every request goes through
 * PostHttp1, whose integer tag tells the one response handler which outcome to apply. The screen
 * closes itself whenever a JuvenileMessageModel is posted on EventBus, between registration in
 * initView and unregistration in onDestroy.
 */
package com.fenvovio.yuanlian.activitys.juvenile;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.action.DemoCache;
import com.fenvovio.yuanlian.activitys.ActivityManager;
import com.fenvovio.yuanlian.activitys.BaseActivity;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.models.JuvenileMessageModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.ImRoomUtils;
import com.fenvovio.yuanlian.utils.JcLog;
import com.fenvovio.yuanlian.utils.Md5EncryptionHelper;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.WiseEditText;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_juvenile_set_passwork2)
public class JuvenileSetPassworkAcivity2 extends BaseActivity {
    /**
     * Four fields, read left to right as edit_1 to edit_4, each meant to hold one character; the
     * watchers below move focus along them and pass overflow to the right.
     */
    @ViewInject(R.id.edit_1)
    WiseEditText edit_1;
    @ViewInject(R.id.edit_2)
    WiseEditText edit_2;
    @ViewInject(R.id.edit_3)
    WiseEditText edit_3;
    @ViewInject(R.id.edit_4)
    WiseEditText edit_4;

    /**
     * Code typed on the previous screen, checked against the one typed here for every type except
     * "3" and "6"; null when the extra is absent.
     */
    private String passwork;
    @ViewInject(R.id.title)
    TextView title;
    @ViewInject(R.id.title2)
    TextView title2;
    @ViewInject(R.id.title3)
    TextView title3;
    /**
     * Overwritten in initView by getStringExtra, so it becomes null when no "type" extra is sent;
     * null matches no branch and takes the first-time set path.
     */
    private String type = "1";
    /**
     * Read from the intent and used only by the type "5" branch, where it becomes the OldPass of
     * the change request.
     */
    private String oldPass = "";
    /**
     * Set in verifyUserTeenagePass and read in the tag 5 success branch, because the code string
     * is no longer in scope when the response arrives.
     */
    private String verifiedOldPass = "";


    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; between the two, meesgae can finish this
        // screen.
        EventBus.getDefault().register(this);
        passwork = getIntent().getStringExtra("passwork");
        type = getIntent().getStringExtra("type");

        oldPass = getIntent().getStringExtra("oldPass");

        // The title follows the type; title3 is the forgotten-password link handled in clickView,
        // hidden for "5" and the default case, shown for "6", and left as the layout sets it for
        // "3".
        if ("3".equals(type)) {
            title.setText("关闭青少年模式");
        } else if ("5".equals(type)) {
            title.setText("确认新密码");
            title3.setVisibility(View.GONE);
        } else if ("6".equals(type)) {
            title.setText("修改密码");
            title3.setVisibility(View.VISIBLE);
            title2.setText("请输入原始密码");
        } else {
            title.setText("确认密码");
            title3.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this).statusBarColor(R.color.color_181526).statusBarDarkFont(false)
                .fitsSystemWindows(true).init();
    }

    @Override
    protected void setListener() {
        // Focus starts on the first field with the keyboard forced open, so the user can type the
        // code straight away.
        edit_1.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        edit_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                JcLog.d("onKey1", "edit_1 afterTextChanged " + editable.length());
                // One character moves focus on. With more than one, as after a paste, the first is
                // kept and the rest goes to the first empty later field. Example: pasting "1234"
                // here keeps "1" and puts "234" into edit_2, whose watcher keeps "2" and passes
                // "34" to edit_3, which keeps "3" and sets "4" into edit_4, whose watcher then
                // sees all four filled.
                if (editable.length() == 1) {
                    edit_2.requestFocus();
                } else if (editable.length() > 1) {
                    String info = editable.toString();
                    // Changing the Editable re-triggers this watcher with length 1, and that
                    // nested call moves focus and runs testingText.
                    editable.delete(1, editable.length());
                    info = info.substring(1);
                    if (TextUtils.isEmpty(edit_2.getText().toString())) {
                        edit_2.setText(info);
                    } else if (TextUtils.isEmpty(edit_3.getText().toString())) {
                        edit_3.setText(info);
                    } else if (TextUtils.isEmpty(edit_4.getText().toString())) {
                        edit_4.setText(info);
                    }
                    // Skipping testingText is fine, because the watchers of the fields that
                    // received the overflow run it themselves.
                    return;
                }
                testingText();
            }
        });

        edit_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The "<= 1" branch is reached only at length 0, since length 1 is caught first:
                // clearing this field sends focus back to edit_1 with the cursor at its end.
                if (editable.length() == 1) {
                    edit_3.requestFocus();
                } else if (editable.length() <= 1) {
                    edit_1.requestFocus();
                    edit_1.setSelection(edit_1.getText().toString().length());
                } else {
                    String info = editable.toString();
                    editable.delete(1, editable.length());
                    info = info.substring(1);

                    // Overflow goes to edit_3, or to edit_4 if edit_3 is already filled; if both
                    // are filled it is dropped.
                    if (TextUtils.isEmpty(edit_3.getText().toString())) {
                        edit_3.setText(info);
                    } else if (TextUtils.isEmpty(edit_4.getText().toString())) {
                        edit_4.setText(info);
                    }
                    return;
                }
                testingText();
            }
        });

        edit_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                JcLog.d("onKey", "edit_3 afterTextChanged " + editable.length());
                // Same pattern as edit_2, one position further: empty goes back to edit_2, one
                // character goes on to edit_4, and the excess is handed only to an empty edit_4.
                if (editable.length() == 1) {
                    edit_4.requestFocus();
                } else if (editable.length() <= 1) {
                    edit_2.requestFocus();
                    edit_2.setSelection(edit_2.getText().toString().length());
                } else {
                    String info = editable.toString();
                    editable.delete(1, editable.length());
                    info = info.substring(1);

                    if (TextUtils.isEmpty(edit_4.getText().toString())) {
                        edit_4.setText(info);
                    }

                    return;
                }
                testingText();
            }
        });


        edit_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                JcLog.d("onKey", "edit_4 afterTextChanged " + editable.length());
                // As the last field, edit_4 only steps back when emptied and passes nothing on; it
                // always calls testingText, so filling it usually completes the code.
                if (editable.length() <= 0) {
                    edit_3.requestFocus();
                    edit_3.setSelection(edit_3.getText().toString().length());
                }
                testingText();
            }
        });

        // The text watchers fire only when text changes, so backspace on an already empty field
        // would leave focus stuck there. This key listener moves focus back instead. It acts on
        // ACTION_DOWN only, so a key's down and up events cannot step back twice, and returning
        // true consumes the key.
        edit_2.setSoftKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                JcLog.d("onKey", "edit_3 " + i);
                if (KeyEvent.KEYCODE_DEL == i && TextUtils.isEmpty(edit_2.getText().toString()) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    edit_1.requestFocus();
                    edit_1.setSelection(edit_1.getText().toString().length());
                    return true;
                }
                return false;
            }
        });

        edit_3.setSoftKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                JcLog.d("onKey", "edit_3 " + i);
                if (KeyEvent.KEYCODE_DEL == i && TextUtils.isEmpty(edit_3.getText().toString()) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    edit_2.requestFocus();
                    edit_2.setSelection(edit_2.getText().toString().length());
                    return true;
                }
                return false;
            }
        });

        edit_4.setSoftKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                JcLog.d("onKey", "edit_4 " + i);
                if (KeyEvent.KEYCODE_DEL == i && TextUtils.isEmpty(edit_4.getText().toString()) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    edit_3.requestFocus();
                    edit_3.setSelection(edit_3.getText().toString().length());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Does nothing until all four fields are non-empty, then concatenates them in order; for
     * example "1", "2", "3" and "4" become "1234" for startRequest.
     */
    private void testingText() {
        String text1 = edit_1.getText().toString();
        String text2 = edit_2.getText().toString();
        String text3 = edit_3.getText().toString();
        String text4 = edit_4.getText().toString();
        if (TextUtils.isEmpty(text1) || TextUtils.isEmpty(text2) || TextUtils.isEmpty(text3) || TextUtils
                .isEmpty(text4)) {

        } else {
            JcLog.d("testingText", "all digits entered");
            startRequest(text1 + text2 + text3 + text4);
        }

    }

    /**
     * Types "6" and "3" go straight to the server, since they check the code against the stored
     * one and have nothing to compare locally. All other types must first match passwork.
     */
    private void startRequest(String repasswork) {
        if ("6".equals(type)) {
            verifyUserTeenagePass(repasswork);
            return;
        }

        if ("3".equals(type)) {
            requestData(repasswork);
            return;
        }

        // Objects.equals also covers a null passwork, which never equals the joined string, so a
        // missing extra always ends in the mismatch toast.
        if (!(Objects.equals(passwork, repasswork))) {
            ToastUtils.showLong("两次密码不一致");
            // Clearing each field fires its watcher, which moves focus back along the row; the
            // explicit requestFocus afterwards leaves the cursor on edit_1 whatever order that
            // produced.
            edit_1.setText("");
            edit_2.setText("");
            edit_3.setText("");
            edit_4.setText("");
            edit_1.requestFocus();
            return;
        }

        if ("5".equals(type)) {
            requestData3(oldPass, passwork, repasswork);
            return;
        }

        // Reached for type "1" or any other value not handled above, after the two entries have
        // matched.
        setData(passwork, repasswork);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only logs the key code and keeps the default back and key handling.
        JcLog.d("onKey", "onKeyDown " + keyCode);
        return super.onKeyDown(keyCode, event);
    }
    /*
     *  关闭青少年
     * */

    private void requestData(String passwork) {
        // The loading dialog opened here is dismissed in PostHttp1, in onNext or onError.
        Util.showDialog(getSupportFragmentManager());

        String uri = "User/UserTeenControl";
        String[] keys = new String[]{"UserId", "Type", "Pass"};
        List<String> values = new ArrayList<>();

        values.add(String.valueOf(GradeUtils.getUserID()));
        // "2" is the Type value for closing teen mode. requestData2 sends "1" to turn it on.
        values.add("2");
        // The code is sent as an MD5 hash, as in every request that carries a code.
        values.add(Md5EncryptionHelper.getMD5(passwork));
        PostHttp1(2, uri, keys, values);
    }

    /*
     *  修改密码
     * */
    private void requestData3(String oldPass, String newPass, String confirmPass) {
        // Sent with tag 4. The old code comes from the intent while the new one and its
        // confirmation come from the fields, and all three are hashed.
        Util.showDialog(getSupportFragmentManager());

        String uri = "User/UptUserTeenagePass";
        String[] keys = new String[]{"UserId", "OldPass", "Pass", "ConfirmPass"};
        List<String> values = new ArrayList<>();

        values.add(String.valueOf(GradeUtils.getUserID()));
        values.add(Md5EncryptionHelper.getMD5(oldPass));
        values.add(Md5EncryptionHelper.getMD5(newPass));
        values.add(Md5EncryptionHelper.getMD5(confirmPass));

        PostHttp1(4, uri, keys, values);
    }

    /*
     *  开启青少年模式
     * */
    private void requestData2() {
        // Opens no loading dialog, unlike the other requests. Its tag 3 response finishes the
        // screen whether or not the server reports success.
        String uri = "User/UserTeenControl";
        String[] keys = new String[]{"UserId", "Type", "Pass"};
        List<String> values = new ArrayList<>();

        values.add(String.valueOf(GradeUtils.getUserID()));
        values.add("1");
        values.add("");

        PostHttp1(3, uri, keys, values);
    }

    /*
     *  校验密码
     * */
    private void verifyUserTeenagePass(String OldPass) {
        Util.showDialog(getSupportFragmentManager());
        // Kept unhashed so the tag 5 success branch can pass it on as the "oldPass" extra.
        verifiedOldPass = OldPass;
        String uri = "User/VerifyUserTeenagePass";
        String[] keys = new String[]{"UserId", "OldPass"};
        List<String> values = new ArrayList<>();

        values.add(String.valueOf(GradeUtils.getUserID()));
        values.add(Md5EncryptionHelper.getMD5(OldPass));

        PostHttp1(5, uri, keys, values);
    }

    /*
     *  设置密码
     * */
    private void setData(String pas1, String pas2) {
        Util.showDialog(getSupportFragmentManager());

        // Sent with tag 1. By this point pas1 and pas2 are known to be equal, and both are hashed.
        String uri = "User/SetUserTeenagePass";
        String[] keys = new String[]{"UserId", "Pass", "ConfirmPass"};
        List<String> values = new ArrayList<>();

        values.add(String.valueOf(GradeUtils.getUserID()));
        values.add(Md5EncryptionHelper.getMD5(pas1));
        values.add(Md5EncryptionHelper.getMD5(pas2));


        PostHttp1(1, uri, keys, values);
    }

    /**
     * The type parameter here is the response tag 1 to 5 and hides the type field, so the handler
     * branches on the tag and not on the screen mode.
     */
    public void PostHttp1(final int type, String uri, String[] keys, List<String> values) {

        // bindUntilEvent(DESTROY) drops the result once the activity is destroyed; the request
        // runs on the io scheduler and the handler runs on the main thread, where it can change
        // views.
        Observable.getInstance()
                .NewPost(uri, keys, values)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        // The dialog is dismissed before anything else, so an empty reply or a
                        // parse failure never leaves it showing.
                        Util.dismissLoading();
                        // An empty reply shows nothing and leaves the screen open with the fields
                        // still filled.
                        if (result == null || TextUtils.isEmpty(result)) {
                            return;
                        }
                        try {
                            // In every branch a Tag of 1 means success; a reply without Tag makes
                            // getInt throw, which the catch turns into an error toast and closes
                            // the screen.
                            JSONObject jsonObject = new JSONObject(result);
                            if (type == 1) {
                                //设置密码 1
                                if (jsonObject.getInt("Tag") == 1) {
                                    ToastUtils.showLong("设置成功!");
                                    // Success marks the status as "1" in the cache and posts a
                                    // model, which also reaches meesgae in any registered screen;
                                    // finish() follows anyway.
                                    DemoCache.setTeenageStatus("1");
                                    EventBus.getDefault().post(new JuvenileMessageModel("1"));
                                    finish();
                                } else {
                                    if (jsonObject.has("Message")) {
                                        ToastUtils.showShort(jsonObject.getString("Message"));
                                    } else {
                                        ToastUtils.showShort("设置失败");
                                    }
                                }
                            } else if (type == 2) {
                                //关闭 2
                                if (jsonObject.getInt("Tag") == 1) {
                                    ToastUtils.showShort("关闭成功");
                                    // Closing sets the cached status to "0", sends the broadcast,
                                    // opens RoomMainActivity and then clears the activities
                                    // tracked by ActivityManager, in that order, so the new main
                                    // screen is started before the others are removed.
                                    DemoCache.setTeenageStatus("0");
                                    ImRoomUtils.sopJuvenileBrodcast();

                                    startActivity(new Intent(JuvenileSetPassworkAcivity2.this, RoomMainActivity.class));
                                    ActivityManager.getInstance().removeALLRM();
                                    finish();
                                } else {
                                    if (jsonObject.has("Message")) {
                                        ToastUtils.showShort(jsonObject.getString("Message"));
                                    } else {
                                        ToastUtils.showShort("关闭失败");
                                    }

                                    // A rejected code clears the fields so the user can try again
                                    // on the same screen.
                                    edit_1.setText("");
                                    edit_2.setText("");
                                    edit_3.setText("");
                                    edit_4.setText("");
                                    edit_1.requestFocus();
                                }
                            } else if (type == 3) {
                                //开启 3
                                if (jsonObject.getInt("Tag") == 1) {
                                    ToastUtils.showLong("设置成功!");
                                    DemoCache.setTeenageStatus("1");
                                    EventBus.getDefault().post(new JuvenileMessageModel("1"));
                                } else {
                                    if (jsonObject.has("Message")) {
                                        ToastUtils.showShort(jsonObject.getString("Message"));
                                    }
                                }
                                // Reached on both success and failure, so the screen closes either
                                // way.
                                finish();
                            } else if (type == 4) {
                                //修改密码 4
                                if (jsonObject.getInt("Tag") == 1) {
                                    ToastUtils.showLong("修改密码成功!");
                                    // Posts "3" instead of "1" and leaves the cached status
                                    // unchanged, since the mode stays on and only the code
                                    // changes.
                                    EventBus.getDefault().post(new JuvenileMessageModel("3"));

                                    finish();
                                } else {
                                    if (jsonObject.has("Message")) {
                                        ToastUtils.showShort(jsonObject.getString("Message"));
                                    } else {
                                        ToastUtils.showLong("修改密码失败!");
                                    }

                                }
                            } else if (type == 5) {
                                //校验密码 5
                                if (jsonObject.getInt("Tag") == 1) {
                                    // After a successful check, JuvenileSetPassworkAcivity1 opens
                                    // with type "2" and the checked code, and this screen closes.
                                    Intent intent = new Intent(JuvenileSetPassworkAcivity2.this, JuvenileSetPassworkAcivity1.class);
                                    intent.putExtra("type", "2");
                                    intent.putExtra("oldPass", "" + verifiedOldPass);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    if (jsonObject.has("Message")) {
                                        ToastUtils.showShort(jsonObject.getString("Message"));
                                    } else {
                                        ToastUtils.showShort("验证原密码错误");
                                    }
                                    edit_1.setText("");
                                    edit_2.setText("");
                                    edit_3.setText("");
                                    edit_4.setText("");
                                    edit_1.requestFocus();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("数据错误，请重试");
                            // Any exception in parsing or in a branch closes the screen after the
                            // toast, so the user must open the flow again.
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showLong("网络错误，请重试");
                        Util.dismissLoading();
                        // A network failure closes the screen too, so no retry happens here.
                        finish();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Subscriber
    public void meesgae(JuvenileMessageModel model) {
        finish();
    }

    @Event({R.id.btn_left, R.id.title3})
    private void clickView(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            // The forgotten-password link opens JuvenilePhAcivity and closes this screen, so going
            // back from there does not return to this code entry.
            case R.id.title3:
                //跳转忘记密码
                startActivity(new Intent(this, JuvenilePhAcivity.class));
                finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the screen stays subscribed until its own teardown is
        // done.
        EventBus.getDefault().unregister(this);
    }
}
