/*
 * Android screen that either sets a first payment password or changes an existing one. initView
 * requests User/GetSettingStatus (request code 1), and setData turns the reply into the type mode
 * and shows or hides the verification rows. Text watchers call setBtn after each edit, so the
 * confirm button is enabled only when the entries are complete. On confirm, the two new entries
 * must match before User/DoSettingPayPass (request code 2) is posted. Both requests go through
 * PostHttp1, which branches on the request code, and confirm does nothing until settingStatusModel
 * has been loaded.
 */
package com.fenvovio.yuanlian.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.BaseActivity;
import com.fenvovio.yuanlian.http.Http;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.models.SettingStatusModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_set_payps)
public class RmSetPayPsActivity extends BaseActivity implements TextWatcher{
    @ViewInject(R.id.tv_title)
    TextView title;
    @ViewInject(R.id.et_verifystr)
    EditText et_verifystr;
    @ViewInject(R.id.et_newps)
    EditText et_newps;
    @ViewInject(R.id.tv_confirm)
    TextView tv_confirm;
    @ViewInject(R.id.tv_hit1)
    TextView tv_hit1;
    @ViewInject(R.id.et_vpps)
    EditText et_vpps;
    @ViewInject(R.id.ll_old_ps)
    LinearLayout ll_old_ps;
    @ViewInject(R.id.tv_hit2)
    TextView tv_hit2;
    @ViewInject(R.id.ll_top)
    LinearLayout ll_top;
    /**
     * Stays 0 until the status reply arrives, so setBtn applies the first-time rule before then;
     * setData sets it from PayPassStatus.
     */
    private int type = 0;//0-第一次设置 1-修改设置
    /**
     * Null until the status request succeeds; the confirm handler refuses with a toast while it is
     * null.
     */
    private SettingStatusModel settingStatusModel;

    /**
     * Closes this screen when an event tagged "finsh" arrives through the event bus.
     */
    @Subscriber(tag = "finsh")
    private void finsh(String s){
        finish();
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        title.setText(R.string.set_payps_title);
        // The reply to this request decides which fields are visible, so the form's layout is
        // settled only after it returns.
        getSettingStatus();
    }

    private void getSettingStatus(){

        String uri = "User/GetSettingStatus";
        String[] keys = {"MyUserId"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        PostHttp1(1, uri, keys, values);
    }

    @Override
    protected void setListener() {
        // setMaxEms limits the field's width in ems, not its character count; the six-character
        // rule comes only from setBtn.
        et_newps.setMaxEms(6);
        et_vpps.setMaxEms(6);

        // The verify field gets its watcher only in change mode, inside setData, because its
        // length doesn't count in first-time mode.
        et_newps.addTextChangedListener(this);
        et_vpps.addTextChangedListener(this);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {
        setBtn();

    }

    /**
     * Removes every space by splitting on " " and joining the pieces, then moves the cursor to
     * start; for example "12 34" becomes "1234".
     */
    private void limitSpace(CharSequence s,EditText editText,int start){
        if (s.toString().contains(" ")) {
            String[] str = s.toString().split(" ");
            String str1 = "";
            for (int i = 0; i < str.length; i++) {
                str1 += str[i];
            }
            editText.setText(str1);
            editText.setSelection(start);
        }
    }

    /**
     * Enables and colours the button from field lengths only; in change mode with verify "x", new
     * "123456" and repeat "12345" the button stays disabled and gray because the repeat is not 6
     * long.
     */
    private void setBtn(){
        int vfLen = et_verifystr.getText().length();
        int newpsLen = et_newps.getText().length();
        int vppsLen = et_vpps.getText().length();
        if (type != 0){

            tv_confirm.setEnabled(vfLen > 0 && vppsLen == 6 && newpsLen == 6);
            tv_confirm.setBackgroundResource(vfLen > 0 && vppsLen== 6 && newpsLen == 6 ?
                    R.drawable.btn_cricle_blue:R.drawable.btn_cricle_gray);
        }else {
            tv_confirm.setEnabled(vppsLen == 6 && newpsLen == 6);
            tv_confirm.setBackgroundResource(vppsLen == 6 && newpsLen == 6 ?
                    R.drawable.btn_cricle_blue:R.drawable.btn_cricle_gray);
        }

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Event(value = {R.id.ll_left,R.id.tv_to_fogetps,R.id.tv_confirm})
    private void setPayPsOnclick(View view){
        if (view.getId() == R.id.ll_left){
            onBackPressed();
        }
        if (view.getId() == R.id.tv_to_fogetps){
            Intent intent2 = new Intent(this,RmForgetPayPsActivity.class);
            startActivity(intent2);
            // Finishes this screen so that returning from the forgot-password flow doesn't land
            // back here.
            this.finish();
        }
        if (view.getId() == R.id.tv_confirm){
            if (settingStatusModel == null){
                ToastUtils.showShort("用户信息加载失败");
                return;
            }
            String VerifyStr = et_verifystr.getText().toString();
            String NewPassword = et_newps.getText().toString();
            String VPassword = et_vpps.getText().toString();
            //进行验证
            if (!NewPassword.equals(VPassword)){
                ToastUtils.showShort("两次填写的密码不一致");
                return;
            }
            // ChangeType is always "0" from here, and in first-time mode an empty verify string is
            // passed instead of the field's text.
            UserChangePayPassword("0",(type == 0?"":VerifyStr),NewPassword);

        }
    }

    private void UserChangePayPassword(String ChangeType,String VerifyStr,String NewPassword){

        // The loading dialog shown here is dismissed by PostHttp1's onNext or onError.
        Util.showDialog(getSupportFragmentManager());
        String uri = "User/DoSettingPayPass";
        // Keys pair with values by position, so the order of the adds below must follow this
        // array.
        String[] keys = {"MyUserId","PayPass","OldPayPass" ,"Type"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        values.add(NewPassword);
        // With ChangeType "0" the trimmed verify text is passed through Http.encryptionPs together
        // with the user id; any other type would send the trimmed text unchanged, while the new
        // password is always sent as typed.
        values.add(ChangeType.equals("0")?Http.encryptionPs(VerifyStr.trim(), GradeUtils.getUserID()):VerifyStr.trim());
        values.add(ChangeType);
        PostHttp1(2, uri, keys, values);
    }

    /**
     * Drops an insertion only when it is exactly one space; returning null keeps the input, so
     * pasted text such as "a b" passes unchanged.
     */
    public class SpaceFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.equals(" ")){
                return "";
            }
            return null;
        }
    }

    /**
     * The type parameter is a request code that shadows the field: 1 handles the status reply and
     * 2 the password change. The request runs on the io scheduler, callbacks run on the main
     * thread, and the subscription ends when the activity is destroyed.
     */
    public void PostHttp1(final int type,String url, String[] params, List<String> values) {
        Observable.getInstance()
                .NewPost(url,params,values)
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(String s) {
                        // A null or empty reply is ignored without a toast.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (type == 1){
                                    Util.dismissLoading();
                                    // Tag 1 means success; otherwise the server Message or a
                                    // fallback text is shown and the screen closes, since it
                                    // cannot work without the status.
                                    if (jsonObject.getInt("Tag") == 1){
                                        setData(s);
                                    }else {
                                        if (jsonObject.has("Message")){
                                            ToastUtils.showShort(jsonObject.getString("Message"));
                                        }else {
                                            ToastUtils.showShort("加载用户信息失败");
                                        }
                                        finish();
                                    }
                                }else if (type == 2){
                                    Util.dismissLoading();
                                    // On success the screen closes after a toast; on failure it
                                    // stays open so the user can retry.
                                    if (jsonObject.getInt("Tag") == 1){
                                        ToastUtils.showShort("修改成功");
                                        onBackPressed();
                                    }else {
                                        if (jsonObject.has("Message")){
                                            ToastUtils.showShort(jsonObject.getString("Message"));
                                        }else {
                                            ToastUtils.showShort("修改失败");
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                // Parse errors are only printed, and the user gets no message.
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures show a retry toast and dismiss any loading dialog.
                        ToastUtils.showLong("网络错误，请重试");
                        Util.dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reads Data from the reply and maps it with Gson onto SettingStatusModel; PayPassStatus 0
     * gives type 0 and any other value, for example 2, gives type 1.
     */
    private void setData(String s) throws JSONException {

        JSONObject jsonObject = new JSONObject(s);
        String data = jsonObject.getString("Data");
        if (data != null){
            SettingStatusModel user = GsonTools.changeGsonToBean(data, SettingStatusModel.class);
            settingStatusModel = user;
            if (settingStatusModel != null) {
                type = settingStatusModel.getPayPassStatus() == 0 ? 0:1;
                if (type == 0) {//第一次设置

                    // First-time mode hides the top area, the old-password row and the first hint,
                    // then focuses the new-password field with the keyboard.
                    ll_top.setVisibility(View.GONE);
                    ll_old_ps.setVisibility(View.GONE);
                    tv_hit1.setVisibility(View.GONE);
                    new Util().showKeyBoard(this, et_newps);

                } else {//修改支付密码
                    // Change mode adds the space filter and a watcher to the verify field, so its
                    // text now takes part in enabling the button.
                    et_verifystr.setFilters(new InputFilter[]{new SpaceFilter()});
                    et_verifystr.addTextChangedListener(this);
                    new Util().showKeyBoard(this, et_verifystr);
                }
            }
        }
    }
}
