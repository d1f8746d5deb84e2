/* Stand-in for Android-PickerView (not served): shows the options as a single-choice list in a dialog
   and reports the tapped index to the listener. */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Shows each option's String.valueOf text as a single-choice row. A preset index past the end
 * leaves nothing checked.
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private int selected;
    private List<T> options;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int selected) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.selected = selected;
    }

    public void setPicker(List<T> options) {
        this.options = options;
    }

    public void show() {
        CharSequence[] items = new CharSequence[options == null ? 0 : options.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(options.get(i));
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(items, selected < items.length ? selected : -1, (dialog, which) -> {
                    selected = which;
                    dialog.dismiss();
                    if (listener != null) {
                        // The library reports the choice from its confirm button. Here a tap
                        // reports it at once, with 0 for the second and third options and null as
                        // the view.
                        listener.onOptionsSelect(which, 0, 0, null);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
