/*
 * A dialog fragment with two number pickers that are filled from the current date when the view is
 * created. xUtils injects the layout and the pickers and sends both buttons' clicks to a single
 * handler. The listener set through the chained setter gets the picked values only on confirm;
 * either button dismisses the dialog.
 */
package com.fenvovio.yuanlian.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.fenvovio.yuanlian.R;

import java.util.Calendar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Year and month picker. "确定" reports the year and the month (1 to 12) to the listener and
 * closes the dialog.
 */
@ContentView(R.layout.dialog_select_time)
public class SelectTitmeDialog extends BaseRxDialogFragment {
    @ViewInject(R.id.np_year)
    NumberPicker np_year;
    @ViewInject(R.id.np_month)
    NumberPicker np_month;

    private ChooseClickListener mChooseListener;

    public static SelectTitmeDialog create() {
        return new SelectTitmeDialog();
    }

    public SelectTitmeDialog() {
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = x.view().inject(this, inflater, container);
        initview();
        return view;
    }

    private void initview() {
        // Opens on the current month; the last five years can be chosen.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // The range includes both ends, so the current year is the largest value and the earliest
        // is four years before it.
        np_year.setMinValue(year - 4);
        np_year.setMaxValue(year);
        np_year.setValue(year);
        np_month.setMinValue(1);
        np_month.setMaxValue(12);
        // Calendar counts months from 0, so adding 1 gives the 1 to 12 shown by the picker.
        np_month.setValue(calendar.get(Calendar.MONTH) + 1);
    }

    @Event({R.id.tv_cancel, R.id.tv_confirm})
    private void clickpup(View view) {
        // Cancel skips the listener, and so does a confirm with no listener set; both still close
        // the dialog.
        if (view.getId() == R.id.tv_confirm && mChooseListener != null) {
            mChooseListener.click(np_year.getValue(), np_month.getValue());
        }
        dismiss();
    }

    /**
     * Returns this, so the listener can be set in the same chain as create before the dialog is
     * shown.
     */
    public SelectTitmeDialog setmChooseListener(ChooseClickListener mChooseListener) {
        this.mChooseListener = mChooseListener;
        return this;
    }

    public interface ChooseClickListener {
        void click(int year, int monthOfYear);
    }
}
