/* Stand-in for AndroidPicker's WheelPicker (not served): receives the picked option. */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
