/*
 * Settings screen for taking orders: it sets its title, closes on back, and asks for confirmation
 * when either of two setting rows is tapped.
 */
package com.fenvovio.yuanlian.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_rm_order_set)
public class RmOrderSetAcitvity extends BaseActivity {
 @ViewInject(R.id.tv_title)
 TextView tv_title;
    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_title.setText("接单设置");
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
    /**
     * The first row passes type 1 and the second passes type 2 to showdialog.
     */
    @Event(value = {R.id.ll_left,R.id.constraint_layout,R.id.constraint_layout2})
    private void onmclick(View v){
       switch (v.getId()){
           case R.id.ll_left:
               finish();
               break;
           case R.id.constraint_layout:
               showdialog(1);
               break;
           case R.id.constraint_layout2:
               showdialog(2);
               break;
       }
    }

    /**
     * Builds a hint dialog with message, title, confirm and cancel labels, shown under the class's
     * simple name as its fragment tag.
     */
    public void showdialog(int type) {
        MyDialogHint<Object> dialogUtilHit = new MyDialogHint<>();
        dialogUtilHit.create(1, 1, "您确定要修改状态", "提示", "确认", "取消").setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
            @Override
            public void dialogconfirm(int Tag, Object Data) {

            }
            @Override
            public void dialogCancel(int Tag, Object Data) {

            }
        }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
    }



    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from the ActivityManager registry when it is destroyed.
        ActivityManager.getInstance().removeActivity(this);
    }

}
