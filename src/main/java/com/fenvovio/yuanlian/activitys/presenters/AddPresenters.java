/*
 * Turns a tapped ad entry into navigation. Both DistinguishIntent overloads read the entry's type
 * and value, and only type 0 is handled. Its value is split on "&&" and the first token picks the
 * target: "1" opens PlIntroductionAc, and "1001" opens a room through ImRoomUtils using the second
 * token. Any other token, an empty value or an exception while routing shows a toast asking the
 * user to update the app. The Context given to the constructor is used for every launch.
 */
package com.fenvovio.yuanlian.activitys.presenters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.fenvovio.yuanlian.activitys.interfaces.AddPresemter;
import com.fenvovio.yuanlian.models.InsAddEntity;
import com.fenvovio.yuanlian.models.ShopAdBean;
import com.fenvovio.yuanlian.plrz.PlIntroductionAc;
import com.fenvovio.yuanlian.presenter.ImLoginPresenter;
import com.fenvovio.yuanlian.utils.ImRoomUtils;
import com.fenvovio.yuanlian.utils.ToastUtils;

public class AddPresenters implements AddPresemter {
    private FragmentManager manager;
    private Context context;

    public AddPresenters(Context context, ImLoginPresenter imLoginPresenter,FragmentManager fragmentManager) {
        this.context=context;
        this.imLoginPresenter=imLoginPresenter;
        this.manager=fragmentManager;
    }

    @Override
    public void clickIntent() {

    }

    private ImLoginPresenter imLoginPresenter;


    /**
     * Entries of any type other than 0 fall through with no toast. For example, the value
     * "1001&&88" splits to ["1001", "88"] and calls openRoomActivity with "88" and 4.
     */
    public void DistinguishIntent(ShopAdBean.ResultBean urlInfo) {
        int type = urlInfo.getType();
        String value = urlInfo.getValue();
        if (type == 0) {
            String pc = value;
            try {
                if (!TextUtils.isEmpty(pc)) {
                    String[] pclist = pc.split("&&");
                    if ("1".equals(pclist[0])) {
                        context.startActivity(new Intent(context, PlIntroductionAc.class));
                    }else if ("1001".equals(pclist[0])){
                        // A "1001" value with no second token throws
                        // ArrayIndexOutOfBoundsException here, and the catch below turns that into
                        // the update toast.
                        ImRoomUtils.openRoomActivity(context, pclist[1], 4);
                    } else {
                        ToastUtils.showShort("请更新到最新版本后再使用此功能");
                    }
                } else {
                    ToastUtils.showShort("请更新到最新版本后再使用此功能");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort("请更新到最新版本后再使用此功能");
            }
        }
    }

    /**
     * Applies the same routing as the ShopAdBean overload, but to InsAddEntity entries. Change the
     * two bodies together so both ad sources behave the same way.
     */
    public void DistinguishIntent(InsAddEntity.ResultBean urlInfo) {
        int type = urlInfo.getType();
        String value = urlInfo.getValue();
        if (type == 0) {
            String pc = value;
            try {
                if (!TextUtils.isEmpty(pc)) {
                    String[] pclist = pc.split("&&");
                    if ("1".equals(pclist[0])) {
                        context.startActivity(new Intent(context, PlIntroductionAc.class));
                    }else if ("1001".equals(pclist[0])){
                        ImRoomUtils.openRoomActivity(context, pclist[1], 4);
                    } else {
                        ToastUtils.showShort("请更新到最新版本后再使用此功能");
                    }
                } else {
                    ToastUtils.showShort("请更新到最新版本后再使用此功能");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort("请更新到最新版本后再使用此功能");
            }
        }
    }
}
