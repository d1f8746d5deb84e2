/*
 * Holds a room authentication view and a dialog listener: confirming the dialog with id 1232 opens
 * PlIntroductionAc from the view's fragment, and release drops the view.
 */
package com.fenvovio.yuanlian.presenter;

import android.content.Intent;

import com.fenvovio.yuanlian.interfaces.IBasePresenter;
import com.fenvovio.yuanlian.interfaces.IRoomAnthView;
import com.fenvovio.yuanlian.plrz.PlIntroductionAc;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;

public class RoomAnthPresenter implements IBasePresenter {
    private IRoomAnthView view;

    public RoomAnthPresenter(IRoomAnthView Iview) {
        this.view = Iview;
    }


    /**
     * Other ids and cancel do nothing. view is read when the dialog is confirmed, so confirmation
     * must come before release.
     */
    private MyDialogHint.MyDialogHintOnclickListener myDialogHintOnclickListener = new MyDialogHint.MyDialogHintOnclickListener() {
        @Override
        public void dialogconfirm(int id, Object data) {
            if (id==1232){

                view.getFragment().startActivity(new Intent(view.getFragment().getActivity(), PlIntroductionAc.class));

            }
        }

        @Override
        public void dialogCancel(int id, Object data) {

        }
    };

    @Override
    public void release() {
        this.view=null;
    }
}
