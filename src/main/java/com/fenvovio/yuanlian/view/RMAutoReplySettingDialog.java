/*
 * Bottom dialog that edits the current user's auto-reply setting, stored in SPHelper as one
 * AutoReplyModel JSON string per user id. initview loads it into the switch and the text field.
 * The switch listener writes the on/off flag at once, and the save button writes the content. Both
 * writers read the stored model first and change only their own field, so saving content keeps the
 * switch state and toggling keeps the content.
 */
package com.fenvovio.yuanlian.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.models.AutoReplyModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.SPHelper;
import com.fenvovio.yuanlian.utils.ToastUtils;

import java.util.Objects;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.rm_auto_reply_dialog)
public class RMAutoReplySettingDialog extends BaseRxDialogFragment implements View.OnClickListener {
    private View view;
    @ViewInject(R.id.tb_reply)
    private Switch tb_reply;
    @ViewInject(R.id.et_content)
    private EditText et_content;
    @ViewInject(R.id.tv_save)
    private TextView tv_save;
    private ChooseClickListener chooseClickListener;

    public static RMAutoReplySettingDialog create() {
        RMAutoReplySettingDialog dialog = new RMAutoReplySettingDialog();
        return dialog;
    }

    /**
     * xUtils binds the save button's click to this method.
     */
    @Event(R.id.tv_save)
    private void clickpup(View view) {
        if (view.getId() == R.id.tv_save) {
            String content = et_content.getText().toString();
            // Empty text is rejected with a toast, and the dialog stays open.
            if (Objects.equals("", content)) {
                ToastUtils.showShort("请输入自动回复的内容");
                return;
            }
            // The dialog is dismissed before the preference write; the content was already copied
            // out of the field.
            dismiss();
            String histroy = SPHelper.getAutoReply(getContext(), GradeUtils.getUserID(), "");
            AutoReplyModel autoReplyModel = null;
            // With no stored JSON a fresh model is created. Otherwise the stored model is parsed
            // and only its content is replaced, so a model stored with the switch on stays on
            // after new text is saved.
            if (Objects.equals("", histroy)) {
                autoReplyModel = new AutoReplyModel();
                autoReplyModel.setContent(content);
            } else {
                try {
                    autoReplyModel = GsonTools.changeGsonToBean(histroy, AutoReplyModel.class);
                    if (autoReplyModel == null) {
                        autoReplyModel = new AutoReplyModel();
                    }
                    autoReplyModel.setContent(content);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String json = GsonTools.createGsonString(autoReplyModel);
            SPHelper.putAutoReply(getContext(), GradeUtils.getUserID(), json);
            ToastUtils.showShort("保存成功");
        }
    }

    public RMAutoReplySettingDialog() {
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);
        initview();
        return view;
    }

    private void initview() {
        String histroy = SPHelper.getAutoReply(getContext(), GradeUtils.getUserID(), "");
        // Only a non-empty stored string is parsed; a null content leaves the field empty, while
        // the stored flag still sets the switch.
        if (!Objects.equals("", histroy)) {
            try {
                AutoReplyModel autoReplyModel = GsonTools.changeGsonToBean(histroy, AutoReplyModel.class);
                if (autoReplyModel != null) {
                    if (autoReplyModel.getContent() != null) {
                        et_content.setText(autoReplyModel.getContent());
                    }
                    tb_reply.setChecked(autoReplyModel.isAutoReply());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The listener is attached after the setChecked call above, so restoring the stored state
        // does not trigger a write; only later toggles reach it.
        tb_reply.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Re-reads the stored JSON on each toggle, so content written meanwhile by the
                // save button is kept.
                String histroy = SPHelper.getAutoReply(getContext(), GradeUtils.getUserID(), "");
                AutoReplyModel autoReplyModel = null;
                if (Objects.equals("", histroy)) {
                    autoReplyModel = new AutoReplyModel();
                    autoReplyModel.setAutoReply(isChecked);
                } else {
                    try {
                        autoReplyModel = GsonTools.changeGsonToBean(histroy, AutoReplyModel.class);
                        if (autoReplyModel == null) {
                            autoReplyModel = new AutoReplyModel();
                        }
                        autoReplyModel.setAutoReply(isChecked);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String json = GsonTools.createGsonString(autoReplyModel);
                SPHelper.putAutoReply(getContext(), GradeUtils.getUserID(), json);
            }
        });
    }


    /**
     * Full-width window pushed to the bottom edge by a y offset equal to the screen height, with
     * the background dimmed to 0.6.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getResources().getDisplayMetrics().heightPixels;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = 0.6f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(wl);
        // Makes the window resize when the soft keyboard opens instead of being covered by it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置点击外围解散
        getDialog().setCanceledOnTouchOutside(true);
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
     * Returns this so the listener can be chained onto create().
     */
    public RMAutoReplySettingDialog setmChooseListener(ChooseClickListener mChooseListener) {
        this.chooseClickListener = mChooseListener;
        return this;
    }


    /**
     * Callback with no arguments for the dialog's owner.
     */
    public interface ChooseClickListener {
        void click();
    }
}
