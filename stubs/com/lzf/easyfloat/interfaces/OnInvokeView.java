/* Stand-in for EasyFloat (not served): called once with the inflated floating view. */
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
