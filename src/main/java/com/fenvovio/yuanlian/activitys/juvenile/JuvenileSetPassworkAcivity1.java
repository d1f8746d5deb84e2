/*
 * Collects a four-character code through four one-character boxes and passes it to
 * JuvenileSetPassworkAcivity2. Each box's TextWatcher moves focus forward when it holds one
 * character. It pushes any extra characters into later empty boxes and moves focus back when the
 * box is emptied. Key listeners on boxes 2 to 4 handle backspace in a box that is already empty,
 * where no text change fires. After each handled change, testingText checks all four boxes and,
 * once every one is filled, starts the next screen. The incoming type decides the outgoing type
 * and whether oldPass is forwarded, and a JuvenileMessageModel event closes this screen.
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
import com.fenvovio.yuanlian.activitys.BaseActivity;
import com.fenvovio.yuanlian.models.JuvenileMessageModel;
import com.fenvovio.yuanlian.utils.JcLog;
import com.fenvovio.yuanlian.view.WiseEditText;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_juvenile_set_passwork1)
public class JuvenileSetPassworkAcivity1 extends BaseActivity {
    @ViewInject(R.id.edit_1)
    WiseEditText edit_1;
    @ViewInject(R.id.edit_2)
    WiseEditText edit_2;
    @ViewInject(R.id.edit_3)
    WiseEditText edit_3;
    @ViewInject(R.id.edit_4)
    WiseEditText edit_4;
    @ViewInject(R.id.title)
    TextView title;

    /**
     * Both are overwritten from intent extras in initView, and getStringExtra yields null when an
     * extra is absent.
     */
    private String type  = "", oldPass ="";
    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        type = getIntent().getStringExtra("type");
        oldPass  = getIntent().getStringExtra("oldPass");
        // Putting the constant first keeps this false rather than throwing when type is null.
        if ("2".equals(type)){
            title.setText("输入新密码");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_181526)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void setListener() {

        // Starts typing in the first box and asks for the soft keyboard to be shown at once.
        edit_1.requestFocus();
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        edit_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                JcLog.d("onKey1", "edit_1 afterTextChanged");
                if (s.length() == 1){
                    edit_2.requestFocus();
                }else if (s.length()>1){
                    String s1 = s.toString();
                    s.delete(1, s.length()); // 删除内容String
                    s1 = s1.substring(1);
                    if (TextUtils.isEmpty(edit_2.getText().toString())){
                        edit_2.setText(s1);
                    }else if(TextUtils.isEmpty(edit_3.getText().toString())){
                        edit_3.setText(s1);
                    }else if(TextUtils.isEmpty(edit_4.getText().toString())){
                        edit_4.setText(s1);
                    }
                    // testingText is skipped here because the re-entered call and the later boxes'
                    // watchers already run it.
                    return;
                }
                testingText();
            }
        });

        edit_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1){
                    edit_3.requestFocus();
                }else if (s.length()>1){
                    String s1 = s.toString();
                    s.delete(1, s.length()); // 删除内容String
                    s1 = s1.substring(1);
                    if (TextUtils.isEmpty(edit_3.getText().toString())){
                        edit_3.setText(s1);
                    }else if(TextUtils.isEmpty(edit_4.getText().toString())){
                        edit_4.setText(s1);
                    }
                    return;
                }else {
                    edit_1.requestFocus();
                    edit_1.setSelection(edit_1.getText().toString().length());
                }
                testingText();
            }
        });

        edit_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                JcLog.d("onKey", "edit_3 afterTextChanged");
                if (s.length() == 1){
                    edit_4.requestFocus();
                }else if (s.length()>1){
                    String s1 = s.toString();
                    s.delete(1, s.length()); // 删除内容String
                    s1 = s1.substring(1);
                    if (TextUtils.isEmpty(edit_4.getText().toString())){
                        edit_4.setText(s1);
                    }
                    return;
                }else {
                    edit_2.requestFocus();
                    edit_2.setSelection(edit_2.getText().toString().length());
                }
                testingText();
            }
        });

        edit_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                JcLog.d("onKey", "edit_4 afterTextChanged");
                // Extra characters in the last box are dropped. Emptying it moves focus back to edit_3.
                if (s.length() > 1){
                    // The watcher is detached around the trim so that shortening the text does not
                    // re-enter it; the other boxes rely on that re-entry instead.
                    edit_4.removeTextChangedListener(this);
                    s.delete(1, s.length());
                    edit_4.addTextChangedListener(this);
                    return;
                }
                if (s.length() <= 0){
                    edit_3.requestFocus();
                    edit_3.setSelection(edit_3.getText().toString().length());
                }
                testingText();
            }
        });



        // Backspace in an empty box changes no text, so the TextWatcher never fires; this listener
        // moves focus back instead. Only ACTION_DOWN is acted on, so one press steps back exactly
        // one box.
        edit_2.setSoftKeyListener(new View.OnKeyListener(){
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                JcLog.d("onKey", "edit_3 " + keyCode);

                if (KeyEvent.KEYCODE_DEL == keyCode ) {
                    if (TextUtils.isEmpty(edit_2.getText().toString()) && event.getAction() == KeyEvent.ACTION_DOWN){
                        edit_1.requestFocus();
                        edit_1.setSelection(edit_1.getText().toString().length());
                        return true; //返回true代表消耗掉按键，代表事件A执行,
                    }
                }
                return false;
            }
        });

        edit_3.setSoftKeyListener(new View.OnKeyListener(){
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                JcLog.d("onKey", "edit_3 " + keyCode);

                if (KeyEvent.KEYCODE_DEL == keyCode ) {
                    if (TextUtils.isEmpty(edit_3.getText().toString()) && event.getAction() == KeyEvent.ACTION_DOWN){
                        edit_2.requestFocus();
                        edit_2.setSelection(edit_2.getText().toString().length());
                        return true; //返回true代表消耗掉按键，代表事件A执行,
                    }
                }

                return false;
            }
        });

        edit_4.setSoftKeyListener(new View.OnKeyListener(){
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                JcLog.d("onKey", "edit_4 " + keyCode);

                if (KeyEvent.KEYCODE_DEL == keyCode ) {
                    if (TextUtils.isEmpty(edit_4.getText().toString()) && event.getAction() == KeyEvent.ACTION_DOWN){
                        edit_3.requestFocus();
                        edit_3.setSelection(edit_3.getText().toString().length());
                        return true; //返回true代表消耗掉按键，代表事件A执行,
                    }
                }

                return false;
            }
        });
    }

    /**
     * Runs after each handled box change and launches the next screen whenever all four boxes are
     * non-empty; for example, boxes 1, 2, 3 and 4 give the extra "1234". Nothing here clears the
     * boxes after launching.
     */
    private void testingText() {

        String text1 = edit_1.getText().toString();
        String text2 = edit_2.getText().toString();
        String text3 = edit_3.getText().toString();
        String text4 = edit_4.getText().toString();

        if (!TextUtils.isEmpty(text1) && !TextUtils.isEmpty(text2) && !TextUtils.isEmpty(text3) && !TextUtils.isEmpty(text4)){
            Intent intent = new Intent(JuvenileSetPassworkAcivity1.this,JuvenileSetPassworkAcivity2.class);
            intent.putExtra("passwork",text1 + text2 + text3 + text4);
            // Incoming type "2" becomes outgoing type "5" and forwards oldPass; any other type,
            // including null, becomes "1". Because of the + "", a null oldPass is sent as the text
            // "null".
            if ("2".equals(type)){
                intent.putExtra("type", "5");
                intent.putExtra("oldPass", oldPass + "");
            }else {
                intent.putExtra("type", "1");
            }
            startActivity(intent);
        }

    }

    @Subscriber
    public void meesgae(JuvenileMessageModel model){
        finish();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * Only the back button is bound here, and it simply closes the screen.
     */
    @Event(R.id.btn_left)
    private void clickView(View view) {
        switch (view.getId()){
            case R.id.btn_left:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView so the destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }
}
