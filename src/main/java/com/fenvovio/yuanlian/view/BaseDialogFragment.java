package com.fenvovio.yuanlian.view;

import androidx.fragment.app.DialogFragment;

/**
 * Common base of the app's dialog fragments; each subclass builds its own view and window.
 */
public class BaseDialogFragment extends DialogFragment {
}
