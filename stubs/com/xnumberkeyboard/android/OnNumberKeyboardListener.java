/* Stand-in for XNumberKeyboard (not served): receives the pressed key; insert is the digit, or "" for delete. */
package com.xnumberkeyboard.android;

public interface OnNumberKeyboardListener {
    void onNumberKey(int keyCode, String insert);
}
