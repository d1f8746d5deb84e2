package com.fenvovio.yuanlian.view;

import com.trello.rxlifecycle2.components.support.RxDialogFragment;

/**
 * Common base of the dialog fragments that bind requests to their lifecycle
 * (bindUntilEvent(FragmentEvent...)); each subclass builds its own view and window.
 */
public class BaseRxDialogFragment extends RxDialogFragment {
}
