/* Stand-in for AndroidPicker's WheelPicker (not served): a dialog listing the options; tapping one
   reports its position and item to the listener and closes the dialog. */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A list dialog stands in for the library's wheel picker. The library reports the pick when its
 * confirm button is pressed, while here tapping a row reports it and closes the dialog.
 */
public class OptionPicker extends Dialog {
    private final ListView listView;
    private final List<Object> data = new ArrayList<>();
    private OnOptionPickedListener listener;

    public OptionPicker(Activity activity) {
        super(activity);
        listView = new ListView(activity);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (listener != null) {
                listener.onOptionPicked(position, data.get(position));
            }
        });
        setContentView(listView);
    }

    public void setBodyWidth(int widthDp) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, getContext().getResources().getDisplayMetrics());
        ViewGroup.LayoutParams lp = listView.getLayoutParams();
        lp.width = px;
        listView.setLayoutParams(lp);
    }

    public void setData(List<?> items) {
        data.clear();
        data.addAll(items);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, data));
    }

    public void setDefaultPosition(int position) {
        listView.setItemChecked(position, true);
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        this.listener = listener;
    }
}
