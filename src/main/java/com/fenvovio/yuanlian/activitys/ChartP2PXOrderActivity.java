/*
 * Order screen for booking one user's paid skill. The launching intent passes the target userId
 * and a set value, and the screen loads that user's skills, the game list and the viewer's diamond
 * balance through P2pXOrderPresenter, which answers through the ICharP2pXOrderView callbacks
 * below. The user picks a game (only games the target has skill entries for are offered), then a
 * price tier from the horizontal list, then a quantity from five preset buttons or the edit field,
 * and text_num shows price times quantity. Submitting first validates locally, then asks for the
 * payment-password setting; the resulting dialog either sends the user to set a password or
 * collects it and posts the order. On success the activity finishes with result code 2000.
 */
package com.fenvovio.yuanlian.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.adapters.charrm.RMP2pXOrderAdapter;
import com.fenvovio.yuanlian.interfaces.ICharP2pXOrderView;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.GameZoneServerListBean;
import com.fenvovio.yuanlian.plrz.dialog.CheckGamDialog;
import com.fenvovio.yuanlian.plrz.entity.PlrzEntity;
import com.fenvovio.yuanlian.presenter.P2pXOrderPresenter;
import com.fenvovio.yuanlian.user.RmSetPayPsActivity;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 单排私聊开黑下单
 */

@ContentView(R.layout.actiivty_p2p_x_order)
public class ChartP2PXOrderActivity extends BaseActivity implements ICharP2pXOrderView {


    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.select_gamelayout)
    LinearLayout select_gamelayout;
    @ViewInject(R.id.recycler_p)
    RecyclerView recycler_p;
    @ViewInject(R.id.num_1)
    TextView num_1;
    @ViewInject(R.id.num_2)
    TextView num_2;
    @ViewInject(R.id.num_3)
    TextView num_3;
    @ViewInject(R.id.num_4)
    TextView num_4;
    @ViewInject(R.id.num_5)
    TextView num_5;

    @ViewInject(R.id.mynum_edit)
    EditText mynum_edit;

    @ViewInject(R.id.text_num)
    TextView text_num;
    @ViewInject(R.id.selectgame_text)
    TextView selectgame_text;
    @ViewInject(R.id.text_sy)
    TextView text_sy;






    private P2pXOrderPresenter p2pXOrderPresenter;
    private RMP2pXOrderAdapter adapter1;
    /**
     * gameid stays empty until a game is picked in the dialog, and checkData treats empty as not
     * chosen.
     */
    private String userId,gameid="";

    /**
     * The target user's skill entries per game, filled by getOrderInProgressListSuccess; while
     * this is null or empty the game picker refuses to open.
     */
    private List<PlrzEntity.ResultBean> message;
    /**
     * Price tiers of the currently chosen game; creaPriceRangeModel is the selected tier, and its
     * price times num gives the order total.
     */
    private List<PlrzEntity.PriceBean> messgelist;
    private PlrzEntity.PriceBean creaPriceRangeModel;

    /**
     * Order quantity: 1 by default, set by the preset buttons or the edit field, and 0 when typed
     * text does not parse, which checkData rejects.
     */
    private int num = 1;
    /**
     * Diamonds the viewer holds, set by onusermFuccess; checkData blocks any order that costs more
     * than this.
     */
    private long  diamondBalance  = 0;

    /**
     * Read from the launching intent (-1 when the extra is absent) and sent as a string in the
     * order request.
     */
    private int set=-1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("userId");
        set = getIntent().getIntExtra("set",-1);

        tv_title.setText("确认订单");
        p2pXOrderPresenter = new P2pXOrderPresenter(this);

        adapter1 = new RMP2pXOrderAdapter(this);
        recycler_p.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recycler_p.setHasFixedSize(true);
        recycler_p.setAdapter(adapter1);

        mynum_edit.addTextChangedListener(textWatcher);


        // Tapping a tier selects it, marks its index in the adapter and recalculates the shown
        // total at once.
        adapter1.setmOnRvItemClickListener(new MySimpleStateRvAdapter.OnRvItemClickListener<PlrzEntity.PriceBean>() {
            @Override
            public void onItemClick(int index, PlrzEntity.PriceBean bean) {

                creaPriceRangeModel = bean;
                adapter1.setCre_inde(index);
                selectPaymentType();

            }
        });

        // The target's skill list is requested first, because the game picker filters the game
        // list against it.
        p2pXOrderPresenter.getOrderInProgressList(userId);



    }


    /**
     * Lets a typed quantity override the preset buttons: empty text falls back to 1 and
     * re-highlights the 1 button, while any other text unhighlights all five so no preset looks
     * chosen.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String te = editable.toString();
            if (TextUtils.isEmpty(te)){
                num = 1;
                num_1.setBackgroundResource(R.drawable.rm_boss_requst_bg1);
                num_1.setTextColor(ContextCompat.getColor(ChartP2PXOrderActivity.this,R.color.white));
            }else {
                try {
                    // Text that does not fit an int, such as a value past 2147483647, lands in the
                    // catch and sets 0, so submission is refused.
                    num = Integer.parseInt(te);
                } catch (NumberFormatException e) {
                    num = 0;
                }


                num_1.setTextColor(ContextCompat.getColor(ChartP2PXOrderActivity.this,  R.color.color_8B3BFC));
                num_1.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            }

            num_2.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_3.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_4.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_5.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_2.setTextColor(ContextCompat.getColor(ChartP2PXOrderActivity.this,R.color.color_8B3BFC));
            num_3.setTextColor(ContextCompat.getColor(ChartP2PXOrderActivity.this,R.color.color_8B3BFC));
            num_4.setTextColor(ContextCompat.getColor(ChartP2PXOrderActivity.this,R.color.color_8B3BFC));
            num_5.setTextColor(ContextCompat.getColor(ChartP2PXOrderActivity.this,R.color.color_8B3BFC));
            selectPaymentType();
        }
    };

    /**
     * Shows price times quantity in text_num, or 0 until a tier is chosen; for example price 20
     * with quantity 5 gives a total of 100.
     */
    public void selectPaymentType(){

        if (creaPriceRangeModel!=null){

            text_num.setText(""+(creaPriceRangeModel.getPrice()*(num)));

        }else {
            text_num.setText("0");
        }


    }

    @Override
    protected void setListener() {

    }

    /**
     * The preset buttons num_1 to num_5 map to quantities 1, 2, 3, 5 and 10, not 1 to 5; ll_left
     * closes the screen and text_recharge opens the recharge screen.
     */
    @Event(value = {R.id.ll_left, R.id.select_gamelayout, R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4, R.id.num_5, R.id.text_sum,
    R.id.text_recharge}, type = View.OnClickListener.class)
    private void clickpup(View v)
    {
        int id = v.getId();
        if (id == R.id.can_image) {
            onBackPressed();

        } else if (id == R.id.select_gamelayout) {
            // Without the target's skill list there is nothing to filter the games against, so the
            // picker is not opened.
            if (message==null||message.size()==0){
                ToastUtils.showLong("数据异常");
                return;
            }

            // The loading dialog shown here is closed in getGameSuccess or in error.
            Util.showDialog(getSupportFragmentManager());
            p2pXOrderPresenter.getGameList();

        } else if (id == R.id.num_1) {
            selectNum(1);

        } else if (id == R.id.num_2) {
            selectNum(2);
        } else if (id == R.id.num_3) {
            selectNum(3);
        } else if (id == R.id.num_4) {
            selectNum(5);
        } else if (id == R.id.num_5) {
            selectNum(10);
        } else if (id == R.id.text_sum) {
            sumdata();
        } else if (id == R.id.text_recharge) {
            startActivity(new Intent(this, RootRechargeActivity.class));
        } else if (id == R.id.ll_left) {
            finish();
        }

    }

    /***
     * 下单
     */
    private void sumdata(){

        // The payment-password status is requested only after the local checks pass; this view
        // handles the two outcomes in noplaym and showplaym.
        if (checkData()){
            Util.showDialog(getSupportFragmentManager());
            //返回设置状态
            p2pXOrderPresenter.getSettingStatus();
        }


    }

    /**
     * Checks run in order and stop at the first failure with a toast: target id, chosen game,
     * chosen tier, positive quantity, then cost against balance; for example price 30 times 3 is
     * 90, which fails with a balance of 50.
     */
    public boolean checkData(){

        if (TextUtils.isEmpty(userId)){
            ToastUtils.showLong("数据错误！");
            return false;
        }
        if (TextUtils.isEmpty(gameid)){
            ToastUtils.showLong("请选择游戏");
            return false;
        }

        if (creaPriceRangeModel==null){
            ToastUtils.showLong("请选择单价");
            return false;
        }

        if (num<=0){
            ToastUtils.showLong("请选择或输入数量");
            return false;
        }

        if (creaPriceRangeModel.getPrice()*num >diamondBalance){
            ToastUtils.showLong("钻石不足请充值!");
            return false;

        }


        return true;
    }

    /**
     * Sets the quantity from a preset button and highlights the matching one; the highlight
     * branches cover 1, 2, 3, 5 and 10, the values clickpup passes.
     */
    public void selectNum(int type){

        num = type;

        if (type==1){
            num_1.setBackgroundResource(R.drawable.rm_boss_requst_bg1);
            num_2.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_3.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_4.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_5.setBackgroundResource(R.drawable.rm_boss_requst_bg0);

            num_1.setTextColor(ContextCompat.getColor(this,R.color.white));
            num_2.setTextColor(ContextCompat.getColor(this,R.color.color_8B3BFC));
            num_3.setTextColor(ContextCompat.getColor(this,R.color.color_8B3BFC));
            num_4.setTextColor(ContextCompat.getColor(this,R.color.color_8B3BFC));
            num_5.setTextColor(ContextCompat.getColor(this,R.color.color_8B3BFC));


        }else if (type==2){
            num_1.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_2.setBackgroundResource(R.drawable.rm_boss_requst_bg1);
            num_3.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_4.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_5.setBackgroundResource(R.drawable.rm_boss_requst_bg0);


            num_1.setTextColor(ContextCompat.getColor(this,R.color.color_8B3BFC));
            num_2.setTextColor(ContextCompat.getColor(this,R.color.white));
            num_3.setTextColor(ContextCompat.getColor(this,R.color.color_8B3BFC));
            num_4.setTextColor(ContextCompat.getColor(this,R.color.color_8B3BFC));
            num_5.setTextColor(ContextCompat.getColor(this,R.color.color_8B3BFC));


        }else if (type==3){
            num_1.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_2.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_3.setBackgroundResource(R.drawable.rm_boss_requst_bg1);
            num_4.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_5.setBackgroundResource(R.drawable.rm_boss_requst_bg0);


            num_1.setTextColor(ContextCompat.getColor(this,R.color.color_8B3BFC));
            num_2.setTextColor(ContextCompat.getColor(this,R.color.color_8B3BFC));
            num_3.setTextColor(ContextCompat.getColor(this,R.color.white));
            num_4.setTextColor(ContextCompat.getColor(this,R.color.color_8B3BFC));
            num_5.setTextColor(ContextCompat.getColor(this,R.color.color_8B3BFC));


        }else if (type==5){
            num_1.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_2.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_3.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_4.setBackgroundResource(R.drawable.rm_boss_requst_bg1);
            num_5.setBackgroundResource(R.drawable.rm_boss_requst_bg0);


            num_1.setTextColor(ContextCompat.getColor(this,R.color.color_8B3BFC));
            num_2.setTextColor(ContextCompat.getColor(this,R.color.color_8B3BFC));
            num_3.setTextColor(ContextCompat.getColor(this,R.color.color_8B3BFC));
            num_4.setTextColor(ContextCompat.getColor(this,R.color.white));
            num_5.setTextColor(ContextCompat.getColor(this,R.color.color_8B3BFC));




        }else if (type==10){
            num_1.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_2.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_3.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_4.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_5.setBackgroundResource(R.drawable.rm_boss_requst_bg1);


            num_1.setTextColor(ContextCompat.getColor(this,R.color.color_8B3BFC));
            num_2.setTextColor(ContextCompat.getColor(this,R.color.color_8B3BFC));
            num_3.setTextColor(ContextCompat.getColor(this,R.color.color_8B3BFC));
            num_4.setTextColor(ContextCompat.getColor(this,R.color.color_8B3BFC));
            num_5.setTextColor(ContextCompat.getColor(this,R.color.white));

        }

        // The watcher is detached while the field is cleared, since afterTextChanged on empty text
        // would reset num to 1 and re-highlight the 1 button, undoing this choice.
        mynum_edit.removeTextChangedListener(textWatcher);
        mynum_edit.setText("");
        mynum_edit.addTextChangedListener(textWatcher);

        selectPaymentType();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }




    @Override
    public void onResume() {
        super.onResume();

           // The balance is requested on every resume, so coming back from the recharge screen
           // fetches it again.
           if (p2pXOrderPresenter!=null)
            p2pXOrderPresenter.getuserMadata();




    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releasing and nulling the presenter lets the null check in onResume skip it afterwards.
        if(p2pXOrderPresenter!=null) {
            p2pXOrderPresenter.release();
            p2pXOrderPresenter = null;
        }
    }

    @Override
    public void error(String msg,int result) {
        // Closes any loading dialog opened before a request, so a failed request does not leave it
        // showing.
        Util.dismissLoading();
        ToastUtils.showLong(msg);
    }


    @Override
    public void getGameSuccess(ArrayList<GameZoneServerListBean> list,int set) {
        Util.dismissLoading();
        // Keeps a game only if some skill entry has the same game ID, removing the rest in place
        // through the iterator so the dialog lists only orderable games.
        if (list!=null&&message!=null){
            Iterator<GameZoneServerListBean> iterator = list.iterator();
            while (iterator.hasNext()){
                GameZoneServerListBean gameZoneServerListBean =iterator.next();
                boolean isr = false;
                for (int i = 0; i < message.size(); i++) {

                    PlrzEntity.ResultBean item = message.get(i);
                    if (gameZoneServerListBean.getGameID()==
                    item.getGameID()){
                        isr= true;
                    }
                }

                if (!isr){
                    iterator.remove();
                }
            }

            // Choosing a game clears the previous tier, loads that game's tiers into the adapter
            // and preselects the first so the total updates at once; if the game has no tiers,
            // creaPriceRangeModel stays null and checkData blocks the order.
            new CheckGamDialog().bulid(list).setOnclickListener((MyClickListener<GameZoneServerListBean>) (game, s) -> {
                messgelist = null;
                creaPriceRangeModel = null;
                for (int i = 0; i < message.size(); i++) {
                    PlrzEntity.ResultBean item = message.get(i);
                    if (game.getGameID()==
                            item.getGameID()){
                        messgelist = item.getUserSkillUnit();
                        break;
                    }
                }
                adapter1.setLists(messgelist,null);
                adapter1.setCre_inde(0);
                if (messgelist!=null&&messgelist.size()>0){
                    creaPriceRangeModel = messgelist.get(0);
                }
                gameid=""+game.getGameID();
                selectPaymentType();
                selectgame_text.setText(game.getGameName());
            }).show(getSupportFragmentManager(),"");

        }


    }
    //下单成功
    @Override
    public void sumorderOK(String msg) {
        Util.dismissLoading();
        ToastUtils.showLong("下单成功!");
        // Result code 2000 tells the launching screen that the order went through.
        setResult(2000);
        finish();
    }
    MyDialogHint myDialogHint;

    @Override
    public void noplaym() {
        // Dialog code 1018 makes the confirm button in listener open the password-setting screen.
        new MyDialogHint<>()
                .create(1, -1, 1018, "您还没有设置聊天室支付密码，请先设置支付密码后再进行操作!", "取消","去设置")
                .setMyDialogHintOnclickListener(listener)
                .show(getSupportFragmentManager(), MyDialogHint.class.getName());
    }

    @Override
    public void showplaym(int noDigitalPass) {


        // Relies on creaPriceRangeModel being set, which checkData ensured before the status
        // request; the total is shown in the hint, repeated in keys and passed as the amount, and
        // 1007 marks this dialog for the listener.
        String hint = "请输入聊天室密码,订单需要支付"+(creaPriceRangeModel.getPrice()*(num))+"钻石";
        List<String> keys=new ArrayList<>();
        keys.add((creaPriceRangeModel.getPrice()*(num))+"钻石");
         myDialogHint = new MyDialogHint<>()
                .create(2, creaPriceRangeModel.getPrice()*(num),
                        1007,-1,-1, hint, 8, false, "#E86161", keys, noDigitalPass, true);
        myDialogHint.setMyDialogHintOnclickListener(listener).show(getSupportFragmentManager(), MyDialogHint.class.getName());


    }

    @Override
    public void inituserSet(int set) {

    }

    /**
     * Dispatches on the dialog code: for 1007 the input becomes the order password unless it
     * equals coupon, in which case nothing happens; 1018 opens the password-setting screen.
     */
    private MyDialogHint.MyDialogHintOnclickListener listener = new MyDialogHint.MyDialogHintOnclickListener<String>() {
        @Override
        public void dialogconfirm(int s, String InputContent) {
            Log.e("~~","~~~~~~~~~~~~~   s:"+s);
            if (s == 1007) {
                if (InputContent.equals("coupon")) {

                }else {
                    // The password dialog is closed before the loading dialog opens and the order
                    // is sent.
                    if (myDialogHint != null)
                        myDialogHint.dismissAllowingStateLoss();
                    Util.showDialog(getSupportFragmentManager());
                    subDataOrder(InputContent);

                }





            } else if (s == 1018) {
            startActivity(new Intent(ChartP2PXOrderActivity.this, RmSetPayPsActivity.class));

            }



        }

        @Override
        public void dialogCancel(int s, String GiftNum) {

        }
    };

    /**
     * Builds the order request from current state: quantity joined to the tier's unit, set,
     * gameid, total price, the viewer's id from GradeUtils, the target userId, the bare quantity,
     * the unit, the app version name and the entered password; for example quantity 2 at price 15
     * sends 30 as the amount.
     */
    public void subDataOrder(String inputcontent){

        p2pXOrderPresenter.subDataOrder("",
                (num)+creaPriceRangeModel.getUnit(), "3",set+"",
                gameid, "0", (creaPriceRangeModel.getPrice()*(num))+"", "0", GradeUtils.getUserID(), userId,"1"
        , "",((num))+"",
                creaPriceRangeModel.getUnit(),
                Util.getVersionName(this)
                , inputcontent);



    }

    @Override
    public void getOrderInProgressListSuccess(String msg, List<PlrzEntity.ResultBean> list) {
        // The list is stored even when empty; an empty list only triggers a notice, and the game
        // picker then refuses to open.
        message = list;

        if (list==null||list.size()==0){
            ToastUtils.showLong("对方暂未开启技能，可私聊沟通");

        }

    }

    @Override
    public ObservableTransformer getObservableTransformer() {
        // Supplies an RxLifecycle transformer that ends any stream it is applied to when the
        // activity reaches DESTROY.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }
//钻石余额
    @Override
    public void onusermFuccess(Long money) {
        // Stores the balance that checkData compares against, shows it in text_sy, then closes any
        // loading dialog.
        diamondBalance = money;

        text_sy.setText(""+money);

        Util.dismissLoading();
    }
}
