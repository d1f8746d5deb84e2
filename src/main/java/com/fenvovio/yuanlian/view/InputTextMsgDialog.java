package com.fenvovio.yuanlian.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;

/**
 * Text input for the room chat and moment comments. "发送" hands the typed text to the
 * OnTextSendListener; the listener calls clearDialog once the text is sent.
 */
public class InputTextMsgDialog extends Dialog {
    private EditText et_input_message;
    private OnTextSendListener mOnTextSendListener;

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }

    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_input_text_msg);
        getWindow().setGravity(Gravity.BOTTOM);
        et_input_message = findViewById(R.id.et_input_message);
        TextView tv_send = findViewById(R.id.tv_send);
        tv_send.setOnClickListener(v -> {
            if (mOnTextSendListener != null) {
                mOnTextSendListener.onTextSend(et_input_message.getText().toString());
            }
        });
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }

    public void setText(String text) {
        et_input_message.setText(text);
        if (text != null) {
            et_input_message.setSelection(text.length());
        }
    }

    /**
     * Empties the input and closes the dialog.
     */
    public void clearDialog() {
        et_input_message.setText("");
        dismiss();
    }
}
