/*
 * View contract exposing its BaseFragment host and an error callback that takes only a message.
 */
package com.fenvovio.yuanlian.interfaces;

import com.fenvovio.yuanlian.fragments.BaseFragment;

public interface IRoomAnthView {
    void error(String msg);

    BaseFragment getFragment();

}
