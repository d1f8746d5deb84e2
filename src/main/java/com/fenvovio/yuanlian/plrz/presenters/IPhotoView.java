/*
 * Contract a host screen implements so PhotoPresenters can reach its context, activity, fragments,
 * and receive the compressed image path.
 */
package com.fenvovio.yuanlian.plrz.presenters;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public interface IPhotoView {
    Context getContext();
    Activity getActivity();
    FragmentManager getFramentManager();
    Fragment getFragment();
    void success(String url);
}
