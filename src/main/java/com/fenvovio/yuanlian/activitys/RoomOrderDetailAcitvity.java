/*
 * Shows one room order, named by the "orderId" intent extra, and lets the current user act on it
 * according to whether they placed it and its numeric status. initView sends two presenter
 * requests, one for the order details and one for the status record list. Results come back
 * through the IRoomOrderDetailView callbacks: updateOrderDetail fills the header and calls
 * updateBtn, which sets the bottom buttons through setConText and the overflow menu rows through
 * setPupText. Clicks lead through sumdata or the popup rows to confirmation dialogs, then to a
 * presenter action whose callback reloads both requests. Paying runs a separate chain through
 * RMBasePlayPresenter and the IBasePlayView callbacks, sharing orderModel with the rest.
 */
package com.fenvovio.yuanlian.activitys;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.user.OrderStateListAdapter;
import com.fenvovio.yuanlian.interfaces.IBasePlayView;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.interfaces.IRoomOrderDetailView;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.GuildModel;
import com.fenvovio.yuanlian.models.OrderInfoRevokeModel;
import com.fenvovio.yuanlian.models.RoomOrderModel;
import com.fenvovio.yuanlian.models.RoomOrderRecordModel;
import com.fenvovio.yuanlian.presenter.RMBasePlayPresenter;
import com.fenvovio.yuanlian.presenter.RmMyOrderDetailPresenter;
import com.fenvovio.yuanlian.user.RmSetPayPsActivity;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.ImRoomUtils;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.utils.TimeUtil;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import com.fenvovio.yuanlian.view.myorder.RMSelectXOrderDialog;
import com.fenvovio.yuanlian.wight.CircleImageView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 开黑订单
 */
@ContentView(R.layout.activity_room_order_detail)
public class RoomOrderDetailAcitvity extends BaseActivity implements IRcClickListener<GuildModel>, IRoomOrderDetailView, IBasePlayView, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Sends the order queries and order actions. It is created only after orderId passes its
     * check, and onDestroy releases it and sets it to null, which is why some callers test it for
     * null first.
     */
    private RmMyOrderDetailPresenter rmMyOrderDetailPresenter;
    /**
     * Handles the payment steps: the balance lookup, the password setting status and the pay
     * request itself.
     */
    private RMBasePlayPresenter rmBasePlayPresenter;

    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.btn_right)
    ImageView btn_right;
    @ViewInject(R.id.rv_view)
    RecyclerView rv_view;
    @ViewInject(R.id.bgarl_view)
    BGARefreshLayout mRefreshLayout;//刷新

    private BGANormalRefreshViewHolder refreshViewHolder;//刷新
    private OrderStateListAdapter adapter;
    /**
     * Order key read from the "orderId" extra and passed to the order queries and actions below.
     */
    private String orderId;
    /**
     * Latest order delivered to updateOrderDetail. It is null until the first result and is
     * replaced, possibly by null, on every reload, so the click handlers return early or show a
     * toast while it is null.
     */
    private RoomOrderModel orderModel;
    @ViewInject(R.id.tv_state)
    TextView tv_state;
    @ViewInject(R.id.tv_game)
    TextView tv_game;
    @ViewInject(R.id.tv_number)
    TextView tv_number;
    @ViewInject(R.id.tv_type)
    TextView tv_type;
    @ViewInject(R.id.tv_time)
    TextView tv_time;
    @ViewInject(R.id.tv_unitprice)
    TextView tv_unitprice;
    @ViewInject(R.id.tv_size)
    TextView tv_size;
    @ViewInject(R.id.tv_total)
    TextView tv_total;
    @ViewInject(R.id.tv_count)
    TextView tv_count;
    @ViewInject(R.id.tv_yh_count)
    TextView tv_yh_count;


    @ViewInject(R.id.tv_nick)
    TextView tv_nick;
    @ViewInject(R.id.iv_pic)
    CircleImageView iv_pic;
    @Override
    protected void setListener() {

    }

    /**
     * Main bottom button. setConText sets its label, and a click goes to sumdata, which checks the
     * status again instead of trusting the label.
     */
    @ViewInject(R.id.tv_commit)
    TextView tv_commit;
    /**
     * Second bottom button. Only setConText type 4 makes it visible, and updateBtn uses that type
     * only for the order owner at status 14; a click confirms through requstysNo.
     */
    @ViewInject(R.id.tv_commit2)
    TextView tv_commit2;
    /**
     * Auto-settlement countdown banner. Each updateOrderRecord hides it first and shows it again
     * only while time remains.
     */
    @ViewInject(R.id.ll_zdjs)
    LinearLayout ll_zdjs;
    @ViewInject(R.id.tv_zdjs)
    TextView tv_zdjs;

    @ViewInject(R.id.tv_ljgt)
    TextView tv_ljgt;
    @ViewInject(R.id.btn_left)
    ImageView btn_left;

    @ViewInject(R.id.text_cx1)
    TextView text_cx1;
    @ViewInject(R.id.text_cx2)
    TextView text_cx2;
    /**
     * Revoke banner, filled by the orderInfoRevokeModel callback and hidden again by updateBtn on
     * every detail reload.
     */
    @ViewInject(R.id.linear_cx)
    LinearLayout linear_cx;

    /**
     * Holds both bottom buttons. updateBtn hides it first, and only setConText types 1, 2 and 4
     * show it again.
     */
    @ViewInject(R.id.bottom_linear)
    LinearLayout bottom_linear;
    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_title.setText("订单详情");

        // Record list in a plain vertical layout. The adapter reports item clicks to this
        // activity, whose onItemClick does nothing.
        LinearLayoutManager shopLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new OrderStateListAdapter(this);
        adapter.setItemOnclick(this);
        rv_view.setLayoutManager(shopLinearLayoutManager);
        rv_view.setAdapter(adapter);
        // Pull-to-refresh only: the load-more view is switched off here and
        // onBGARefreshLayoutBeginLoadingMore returns false.
        refreshViewHolder = new BGANormalRefreshViewHolder(this, false);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setPullDownRefreshText("游戏爱好者的社交元宇宙");
        mRefreshLayout.setIsShowLoadingMoreView(false);

        // A missing or empty order id closes the screen before any presenter or popup exists, so
        // the rest of the class can assume orderId is set.
        orderId=getIntent().getStringExtra("orderId");
        if (orderId==null||Objects.equals("",orderId)){
            ToastUtils.showShort("订单数据不存在");
            finish();
            return;
        }
        // The loading indicator shown here is closed by updateOrderDetail or error. Details and
        // records are requested separately, so their results can arrive in either order.
        rmBasePlayPresenter=new RMBasePlayPresenter(this);
        rmMyOrderDetailPresenter=new RmMyOrderDetailPresenter(this);
        Util.showDialog(getSupportFragmentManager());
        rmMyOrderDetailPresenter.getOrderInfo(orderId);
        rmMyOrderDetailPresenter.getOrderRecordInfo(orderId);
        // Both buttons ignore clicks until the first order detail has been stored.
        tv_commit.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (orderModel==null){
                    return;
                }
                sumdata();

            }
        });
        tv_commit2.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (orderModel==null){
                    return;
                }
                requstysNo();
            }
        });
        // setPupText changes rows of the popup built here, so the popup must exist before the
        // first detail result reaches updateBtn.
        initPup();
    }
    /**
     * Picks the main button's action from two facts: whether the current user id equals the
     * order's userId (both compared as strings) and the order status. The owner can re-order, pay,
     * settle, answer a revoke or open the showkfjr dialog. Any other user can accept, request
     * acceptance, answer a revoke or open the same dialog. A status with no branch makes the click
     * do nothing.
     */
    public void sumdata(){
        String currrentUserId = GradeUtils.getUserID();
        boolean equals = Objects.equals(currrentUserId, orderModel.getUserId() + "");

        if (equals) {
            // Statuses 7, 8, 19 and 20 are the group that updateBtn labels with the re-order text.
            // Chooser answers 1 and 2 call getadatar for the acceptor with that mode. Answer 3
            // opens a chat screen for the acceptor with request code 100, which onActivityResult
            // does not handle.
            if (19 == orderModel.getStatus() || 20 == orderModel.getStatus() || 7 == orderModel.getStatus() || 8 == orderModel.getStatus()) {
                RMSelectXOrderDialog.create().setmChooseListener(new RMSelectXOrderDialog.ChooseClickListener() {
                    @Override
                    public void click(int giveGift) {
                        // Checked again because the chooser can be answered after a reload has set
                        // orderModel to null.
                        if (orderModel==null){
                            ToastUtils.showLong("数据错误");
                            return;
                        }
                        if (giveGift == 1) {
                            Util.showDialog(getSupportFragmentManager());
                            rmMyOrderDetailPresenter.getadatar("0","0",String.valueOf(orderModel.getAcceptUserID()),1);
                        } else if (giveGift == 2) {
                            Util.showDialog(getSupportFragmentManager());
                            rmMyOrderDetailPresenter.getadatar("0","0",String.valueOf(orderModel.getAcceptUserID()),2);
                        } else if (giveGift == 3) {
                            Intent intent2p2p = new Intent(RoomOrderDetailAcitvity.this, ChartP2PXOrderActivity.class);
                            intent2p2p.putExtra("userId", String.valueOf(orderModel.getAcceptUserID()));
                            intent2p2p.putExtra("set", orderModel.getSex());
                            startActivityForResult(intent2p2p, 100);
                        }


                    }
                }).show(getSupportFragmentManager(), "");
            }
            else    if (Objects.equals(9, orderModel.getStatus())) {
                if (orderModel==null){
                    ToastUtils.showLong("数据异常");
                    return;
                }
                // Status 9 starts payment by fetching the diamond balance; the loading indicator
                // stays up, and the balance is checked in onusermFuccess.
                Util.showDialog(getSupportFragmentManager());
                rmBasePlayPresenter.getuserMadata();
            } else if (Objects.equals(11, orderModel.getStatus())||Objects.equals(14, orderModel.getStatus())) {
                // The owner at status 11 or 14 settles the order after a confirmation dialog.
                orderFinish();
            } else if (Objects.equals(12, orderModel.getStatus())) {
                // revokeModel needs orderInfoRevokeModel, which is fetched only when updateBtn
                // sees status 12; until it arrives the method shows an error toast.
                revokeModel();
            } else if (13 == orderModel.getStatus()) {
                showkfjr();
            }

        }else{
            // This branch covers every user whose id differs from the order's userId, not only the
            // acceptor.
            if (Objects.equals(10, orderModel.getStatus())) {
                Util.showDialog(getSupportFragmentManager());
                // Accept request; the orderAccept callback then reloads both the details and the
                // record list.
                rmMyOrderDetailPresenter.orderAccept(orderId);
            } else if (Objects.equals(11, orderModel.getStatus())) {
                // Submits acceptance with action "1"; requstysNo sends "2" through the same
                // presenter call.
                requstJs();
            } else if (Objects.equals(12, orderModel.getStatus())) {
                revokeModel();
            }else if (13 == orderModel.getStatus()) {
                showkfjr();
            }
        }
    }
    /**
     * Confirms, then asks the presenter to settle. The result comes back in the overload
     * orderFinish(String, int), which reloads the order.
     */
    private void orderFinish(){
        if (orderModel==null){
            ToastUtils.showLong("数据异常！");
            return;
        }
        new MyDialogHint<>().create(1, 1, "您确定要结算订单吗？", "提示", "确认", "取消")
                .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                    @Override
                    public void dialogconfirm(int confirmType, Object InputContent) {
                        // Checked again at confirm time, because a reload between showing and
                        // confirming the dialog can set orderModel to null.
                        if (orderModel==null){
                            ToastUtils.showLong("数据异常");
                            return;
                        }
                        Util.showDialog(getSupportFragmentManager());
                        rmMyOrderDetailPresenter.orderFinish(orderId);


                    }

                    @Override
                    public void dialogCancel(int confirmType, Object InputContent) {

                    }
                }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
    }
    /**
     * Used by the non-owner at status 11. Confirming shows loading and calls orderSubmit with "1";
     * the orderSubmit and noOrderSubmit callbacks both show a toast and reload.
     */
    private void requstJs(){
        if (orderModel==null){
            ToastUtils.showLong("数据异常！");
            return;
        }
        new MyDialogHint<>().create(1, 1, "您确定要申请验收吗？", "提示", "确认", "取消")
                .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                    @Override
                    public void dialogconfirm(int confirmType, Object InputContent) {
                        Util.showDialog(getSupportFragmentManager());
                        rmMyOrderDetailPresenter.orderSubmit(orderId,"1");

                    }

                    @Override
                    public void dialogCancel(int confirmType, Object InputContent) {

                    }
                }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
    }
    /**
     * Reached only from tv_commit2. It sends the same request as requstJs, but with action "2".
     */
    private void requstysNo(){
        if (orderModel==null){
            ToastUtils.showLong("数据异常！");
            return;
        }
        new MyDialogHint<>().create(1, 1, "您确定要取消验收吗？", "提示", "确认", "取消")
                .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                    @Override
                    public void dialogconfirm(int confirmType, Object InputContent) {
                        Util.showDialog(getSupportFragmentManager());
                        rmMyOrderDetailPresenter.orderSubmit(orderId,"2");

                    }

                    @Override
                    public void dialogCancel(int confirmType, Object InputContent) {

                    }
                }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
    }
    /**
     * Revoke request details from the last orderInfoRevokeModel callback. They are kept across
     * reloads and replaced only when that callback runs again.
     */
    private OrderInfoRevokeModel orderInfoRevokeModel;
    /**
     * The side that filed the revoke request, whose userId equals the current user, gets the
     * cancel wording and action "3". The other side gets the agree wording and action "2".
     */
    private void revokeModel(){
        if (orderInfoRevokeModel==null){
            ToastUtils.showLong("数据异常！");
            return;
        }
        String currrentUserId = GradeUtils.getUserID();
        String title = "同意撤销";
        if (Objects.equals(currrentUserId, orderInfoRevokeModel.getUserId() + ""))
            title = "取消撤销";

        new MyDialogHint<>().create(1, 1, "您确定要" + title + "吗？", "提示", "确认", "取消")
                .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                    @Override
                    public void dialogconfirm(int confirmType, Object InputContent) {
                        Util.showDialog(getSupportFragmentManager());


                        // The same comparison is made again at confirm time, against whatever
                        // orderInfoRevokeModel holds by then.
                        if (Objects.equals(GradeUtils.getUserID(), orderInfoRevokeModel.getUserId() + "" )) {
                            rmMyOrderDetailPresenter.orderRevoke(orderId, "3");
                        } else {
                            rmMyOrderDetailPresenter.orderRevoke(orderId, "2");
                        }

                    }

                    @Override
                    public void dialogCancel(int confirmType, Object InputContent) {

                    }
                }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
    }
    /**
     * Information dialog. Its confirm button opens RoomOrderKfjrAcitvity with the whole order
     * under "order" and code REQ_KFJR, so a RESULT_OK return reloads this screen.
     */
    private void showkfjr(){
        new MyDialogHint<>().create(1, 1, "点击右上角“客服介入”进入查看\n并上传相关信息。", "客服介入中", "进入查看", "知道了")
                .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                    @Override
                    public void dialogconfirm(int confirmType, Object InputContent) {
                        if (orderModel != null) {
                            Intent intent = new Intent(RoomOrderDetailAcitvity.this, RoomOrderKfjrAcitvity.class);
                            intent.putExtra("order", orderModel);
                            startActivityForResult(intent, REQ_KFJR);
                        } else {
                            ToastUtils.showShort("订单信息不存在");
                        }



                    }

                    @Override
                    public void dialogCancel(int confirmType, Object InputContent) {

                    }
                }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
    }
    /**
     * Record rows report clicks here and nothing happens.
     */
    @Override
    public void onItemClick(View itemView, GuildModel data, int postion, int type) {

    }

    /**
     * Request codes matched in onActivityResult. Any other code, such as the 100 used for the
     * re-order chat, is ignored there.
     */
    private final int REQ_REVOKE=2001;
    private final int REQ_KFJR=2002;
    /**
     * Shows the bottom bar with the main button and the given label. Types 1 and 4 use one
     * background and type 2 uses the other; type 4 also shows tv_commit2. Any other type, such as
     * the 3 passed by updateBtn, changes nothing, so the bar stays hidden as updateBtn left it.
     */
    public void setConText(int type,String string) {
        if (type == 1) {
            bottom_linear.setVisibility(View.VISIBLE);
            tv_commit2.setVisibility(View.GONE);
            tv_commit.setVisibility(View.VISIBLE);
            tv_commit.setText("" + string);
            tv_commit.setBackgroundResource(R.drawable.cr_user_info_chat_bg);
        } else if (type == 2) {
            bottom_linear.setVisibility(View.VISIBLE);
            tv_commit2.setVisibility(View.GONE);
            tv_commit.setVisibility(View.VISIBLE);
            tv_commit.setText("" + string);
            tv_commit.setBackgroundResource(R.drawable.cr_user_info_chat_bg0);
        } else if (type == 4) {
            bottom_linear.setVisibility(View.VISIBLE);
            tv_commit2.setVisibility(View.VISIBLE);
            tv_commit.setVisibility(View.VISIBLE);
            tv_commit.setText("" + string);
            tv_commit.setBackgroundResource(R.drawable.cr_user_info_chat_bg);
        }
    }
    /**
     * Hides every popup row, then shows the rows for the given type. Types 1 to 5 show one row
     * inside pu_linear, with 4 and 5 sharing rl_cancel under different labels, and 7 shows
     * pu_linear2. Any other value, including the 6 passed by updateBtn, hides the menu button
     * itself, so the popup cannot be opened.
     */
    public void setPupText(int type){
        btn_right.setVisibility(View.VISIBLE);
        rl_revoke.setVisibility(View.GONE);
        rl_kfjr.setVisibility(View.GONE);
        rl_delete.setVisibility(View.GONE);
        rl_cancel.setVisibility(View.GONE);
        pu_linear.setVisibility(View.GONE);
        pu_linear2.setVisibility(View.GONE);
        if (type == 1) {
            rl_revoke.setVisibility(View.VISIBLE);
            pu_linear.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            rl_kfjr.setVisibility(View.VISIBLE);
            pu_linear.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            rl_delete.setVisibility(View.VISIBLE);
            pu_linear.setVisibility(View.VISIBLE);
        } else if (type == 4) {
            rl_cancel.setVisibility(View.VISIBLE);
            // rl_cancel's click handler reads this label back to build its confirmation question.
            text_cancel.setText("取消订单");
            pu_linear.setVisibility(View.VISIBLE);
        } else if (type == 5) {
            rl_cancel.setVisibility(View.VISIBLE);
            text_cancel.setText("退回订单");
            pu_linear.setVisibility(View.VISIBLE);
        } else  if (type == 7) {
            pu_linear2.setVisibility(View.VISIBLE);
        } else {
            btn_right.setVisibility(View.GONE);
        }
    }
    /**
     * Shared failure path: stops the loading indicator and the refresh animation and shows the
     * message, leaving orderModel unchanged.
     */
    @Override
    public void error(String msg, int type) {
        Util.dismissLoading();
        mRefreshLayout.endRefreshing();
        ToastUtils.showLong(msg);
    }

    /**
     * Stores the model even when it is null, so later clicks then see no order. The avatar and
     * nickname show the other party: the owner's when the current user is the acceptor, the
     * acceptor's when the current user is the owner. For any other user they are left unchanged.
     */
    @Override
    public void updateOrderDetail(RoomOrderModel model, int msg) {
        Util.dismissLoading();
        mRefreshLayout.endRefreshing();
        orderModel = model;
        if (model != null) {
            String currrentUserId=GradeUtils.getUserID();
            if (Objects.equals(currrentUserId,model.getAcceptUserID()+"")) {
               LoadLocalImageUtil.setUrlImg_Activity_erro(RoomOrderDetailAcitvity.this,iv_pic,model.getUserIcon(), R.mipmap.cm_default_icon );
                tv_nick.setText(model.getUserNickname());
            }else if (Objects.equals(currrentUserId,model.getUserId()+"")){
                LoadLocalImageUtil.setUrlImg_Activity_erro(RoomOrderDetailAcitvity.this,iv_pic,model.getAcceptIcon(), R.mipmap.cm_default_icon );
                tv_nick.setText(model.getAcceptNickname());
            }
            // Only types 1, 2 and 3 have a label; any other value leaves the previous text.
            if (model.getType() == 1) {
                tv_type.setText("代练服务");
            } else if (model.getType() == 2) {
                tv_type.setText("陪练服务");
            }else if (model.getType() == 3) {
                tv_type.setText("娱乐陪玩服务");
            }
            tv_number.setText(model.getSerialNo());
            tv_state.setText(ImRoomUtils.getOrderState(model.getStatus()));
            tv_game.setText(model.getGame());
            tv_time.setText(model.getCreateDate());
            tv_unitprice.setText(model.getUnitPrice()+"钻石");
            tv_size.setText(model.getNumber()+model.getUnit());
            // The three price fields all show the same getPrice() value followed by the diamond
            // text.
            tv_count.setText(model.getPrice()+"钻石");
            tv_total.setText(model.getPrice()+"钻石");
            tv_yh_count.setText(model.getPrice()+"钻石");
            // Buttons and menu rows depend on orderModel, so they are recomputed only for a
            // non-null model.
            updateBtn();

        }
    }

    /**
     * The revoke screen and the showkfjr screen both trigger a reload of both requests on
     * RESULT_OK, without a loading indicator.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==REQ_REVOKE&&resultCode==RESULT_OK){
            rmMyOrderDetailPresenter.getOrderInfo(orderId);
            rmMyOrderDetailPresenter.getOrderRecordInfo(orderId);
        } else if (requestCode==REQ_KFJR&&resultCode==RESULT_OK){
            rmMyOrderDetailPresenter.getOrderInfo(orderId);
            rmMyOrderDetailPresenter.getOrderRecordInfo(orderId);
        }
    }

    /**
     * Cancellation result: a toast, then a reload of both requests behind a loading indicator,
     * which updateOrderDetail or error later closes.
     */
    @Override
    public void cancelOrder(String msg, int type) {
        ToastUtils.showShort("订单已取消");
        Util.showDialog(getSupportFragmentManager());
        rmMyOrderDetailPresenter.getOrderInfo(orderId);
        rmMyOrderDetailPresenter.getOrderRecordInfo(orderId);
    }

    /**
     * The order no longer exists, so the screen closes instead of reloading.
     */
    @Override
    public void deleteOrder(String msg, int type) {
        Util.dismissLoading();
        ToastUtils.showShort(msg+"");
        finish();
    }

    /**
     * Only the first record is examined. When its status is 14, the banner shows the time left
     * before automatic settlement, counted as 72 hours from that record's creation time to the
     * Date string passed in. Example: created at 10:00 and Date at 08:30 three days later leaves
     * 90 minutes, shown as 1 hour 30 minutes. The list goes to the adapter in every case.
     */
    @Override
    public void updateOrderRecord(List<RoomOrderRecordModel> mLists, String Date,int msg) {
        ll_zdjs.setVisibility(View.GONE);
        if (mLists.size()>0){

            RoomOrderRecordModel roomOrderRecordModel = mLists.get(0);
            if (roomOrderRecordModel.getStatus()  == 14) {

                long hours1 = TimeUtil.getTimeMill(Date);//当前时间
                long hours= TimeUtil.getTimeMill(roomOrderRecordModel.getCreateDate());
                // If getTimeMill returns -1 for either time, the banner is skipped.
                if (hours1 != -1&& hours != -1) {
                    // 72 * 60 * 60 * 1000 is 259,200,000 ms, which fits in an int, and is added to
                    // a long.
                    long hours3 = hours + 72 * 60 * 60 * 1000;
                    if (hours3 > hours1) {
                        // Remaining whole minutes, rounded down. Less than one minute gives 0 and
                        // no banner; a passed deadline already failed the check above.
                        long minute = (hours3 - hours1)/ 1000 / 60;

                        if (minute > 0) {
                            long hour = minute / 60;
                            long min = minute % 60;


                            // Html.fromHtml applies the font colours. hour and min are the
                            // quotient and remainder of the minutes divided by 60, e.g. 90 gives 1
                            // and 30.
                            String addr = "<font color = '#ffffff'>接单者正在申请结算，如未操作，将在</font>"+ "<font color = '#FF3B3B'>"+ hour + "时" + min + "分</font>" +"<font color = '#ffffff'>后自动结算</font>";
                            ll_zdjs.setVisibility(View.VISIBLE);
                            tv_zdjs.setText(Html.fromHtml(addr));
                        }
                    }


                }

            }
        }
        adapter.setLists(mLists, null);

    }

    /**
     * Accept succeeded: a toast, then a reload of both requests behind a loading indicator.
     */
    @Override
    public void orderAccept(String msg, int type) {
        ToastUtils.showShort(msg+"");
        Util.showDialog(getSupportFragmentManager());
        rmMyOrderDetailPresenter.getOrderInfo(orderId);
        rmMyOrderDetailPresenter.getOrderRecordInfo(orderId);
    }

    /**
     * Fills the revoke banner that updateBtn requested at status 12. Both branches show the main
     * button with setConText type 1, replacing the hidden state updateBtn left, and set menu type
     * 2. A null model hides the banner and leaves the buttons hidden.
     */
    @Override
    public void orderInfoRevokeModel(OrderInfoRevokeModel model, int type) {
        orderInfoRevokeModel = model;
        if (model != null) {
            linear_cx.setVisibility(View.VISIBLE);
            if (Objects.equals(GradeUtils.getUserID(), model.getUserId() + "")) { //申请撤单
                text_cx1.setText("申请撤销中...");
                setConText(1,"取消撤销");
                setPupText(2);
            } else {
                text_cx1.setText("对方申请撤销");
                setConText(1,"同意撤销");
                setPupText(2);
            }
            text_cx2.setText("理由：" + model.getComment());
        } else {
                linear_cx.setVisibility(View.GONE);



        }
    }

    /**
     * Compares the order price with the diamond balance. Example: price 50 with balance 30 stops
     * with a recharge toast and closes loading. Price 30 with balance 50 keeps the indicator up
     * and calls getSettingStatus.
     */
    @Override
    public void onusermFuccess(Long diamondBalance) {
        if (orderModel.getPrice() > diamondBalance) {
            ToastUtils.showLong("钻石不足请充值!");
            Util.dismissLoading();
        } else {
            rmBasePlayPresenter.getSettingStatus();
        }
    }

    /**
     * Payment done: the reload updates the status, and updateBtn then redraws the buttons.
     */
    @Override
    public void playSuccess() {
        Util.dismissLoading();
        ToastUtils.showLong("支付成功!");
        rmMyOrderDetailPresenter.getOrderInfo(orderId);
        rmMyOrderDetailPresenter.getOrderRecordInfo(orderId);
    }

    /**
     * Shows a dialog with confirm type 1018, which the shared listener turns into opening
     * RmSetPayPsActivity.
     */
    @Override
    public void noplaym() {
        Util.dismissLoading();
        new MyDialogHint().create(1, -1, 1018, "您还没有设置支付密码，请先设置支付密码后再进行操作!",
                        "取消","去设置")
                .setMyDialogHintOnclickListener(listener).show(getSupportFragmentManager(), MyDialogHint.class.getName());
    }

    /**
     * Password dialog built by showplaym, kept so the listener can close it before paying.
     */
    MyDialogHint myDialogHint;
    /**
     * Shared by both payment dialogs, which it tells apart by confirmType: 1007 comes from
     * showplaym and 1018 from noplaym.
     */
    private MyDialogHint.MyDialogHintOnclickListener listener = new MyDialogHint.MyDialogHintOnclickListener<String>() {
        @Override
        public void dialogconfirm(int confirmType, String InputContent) {
            Log.e("~~", "~~~~~~~~~~~~~" + "   s:" + confirmType);

            if (confirmType == 1007) {
                // Input equal to "coupon" sends nothing. Any other input is passed to orderPay
                // with the order id and the current user id.
                if (!InputContent.equals("coupon")) {
                    if (myDialogHint != null) {
                        myDialogHint.dismissAllowingStateLoss();
                    }
                    Util.showDialog(getSupportFragmentManager());
                    rmBasePlayPresenter.orderPay(orderId, GradeUtils.getUserID(), InputContent);
                }
            } else if (confirmType == 1018) {
                Intent intent = new Intent(RoomOrderDetailAcitvity.this, RmSetPayPsActivity.class);
                startActivity(intent);
            }


        }

        @Override
        public void dialogCancel(int confirmType, String InputContent) {

        }
    };

    /**
     * Shows the password dialog, putting the price in its prompt and in the key list;
     * noDigitalPass is passed on unchanged.
     */
    @Override
    public void showplaym(int noDigitalPass) {
        Util.dismissLoading();
        String ph = "请输入聊天室支付密码,订单需要支付" + orderModel.getPrice() + "钻石";
        final List<String> keys = new ArrayList<>();
        keys.add(orderModel.getPrice() + "钻石");
        myDialogHint = new MyDialogHint()
                .create(2, orderModel.getPrice(), 1007
                        , -1, -1, ph, 8, false, "#E86161", keys, noDigitalPass, true);
        myDialogHint.setMyDialogHintOnclickListener(listener).show(getSupportFragmentManager(), MyDialogHint.class.getName());
    }

    /**
     * Result of getadatar from sumdata's chooser; closes the loading indicator opened before that
     * call.
     */
    @Override
    public void getadatarSuccess(String dltuserid, String dltuserName, JSONObject datajson, int dlt_type) {
        Util.dismissLoading();
        if (orderModel!=null){
            String cpp = dltuserid + "|-|" + dltuserName + "|-|" + 107 + "|-|" + false;
        }
    }


    private LinearLayout pu_linear,pu_linear2;
    private RelativeLayout rl_revoke, rl_kfjr, rl_delete, rl_cancel, rl_kfjr2, rl_revoke2;
    private TextView text_cancel;

    private PopupWindow popupWindow;
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Event(value = {R.id.btn_right, R.id.btn_left, R.id.tv_ljgt})
    private void clickpup(View view) {
        if (view.getId() == R.id.btn_right) {
            showDialog();
        }else if (R.id.btn_left==view.getId()){
            finish();

        }else if (R.id.tv_ljgt==view.getId()){
            if (orderModel!=null){
                Intent intent=new Intent(this, ChartP2PActivity.class);
                String currrentUserId=GradeUtils.getUserID();
                if (Objects.equals(currrentUserId,orderModel.getAcceptUserID()+"")){
                    intent.putExtra("userid",orderModel.getUserId()+"");
                }else if (Objects.equals(currrentUserId,orderModel.getUserId()+"")){
                    intent.putExtra("userid",orderModel.getAcceptUserID()+"");
                }
                startActivity(intent);

            }else{
                ToastUtils.showShort("订单信息不存在");
            }
        }
    }

    /**
     * Opens the popup below the menu button; popupWindow exists once initView has passed its
     * orderId check.
     */
    private void showDialog() {
        popupWindow.showAsDropDown(btn_right);
    }



    /**
     * The presenters are released and set to null, so the refresh and popup handlers that check
     * for null stop calling them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
        if (rmMyOrderDetailPresenter!=null){
            rmMyOrderDetailPresenter.release();
            rmMyOrderDetailPresenter=null;
        }
        if (rmBasePlayPresenter!=null){
            rmBasePlayPresenter.release();
            rmBasePlayPresenter=null;
        }
    }

    /**
     * This and the three callbacks after it share one pattern: close loading, show the message,
     * and reload both requests without a new indicator, so updateBtn redraws for the new status.
     */
    @Override
    public void orderFinish(String msg, int type) {
        Util.dismissLoading();
        ToastUtils.showLong(msg+"");
        rmMyOrderDetailPresenter.getOrderInfo(orderId);
        rmMyOrderDetailPresenter.getOrderRecordInfo(orderId);
    }

    @Override
    public void orderRevoke(String msg, int type) {
        Util.dismissLoading();
        ToastUtils.showLong(msg+"");
        rmMyOrderDetailPresenter.getOrderInfo(orderId);
        rmMyOrderDetailPresenter.getOrderRecordInfo(orderId);
    }

    @Override
    public void orderSubmit(String msg, int type) {
        Util.dismissLoading();
        ToastUtils.showLong(msg+"");
        rmMyOrderDetailPresenter.getOrderInfo(orderId);
        rmMyOrderDetailPresenter.getOrderRecordInfo(orderId);
    }

    @Override
    public void noOrderSubmit(String msg, int type) {
        Util.dismissLoading();
        ToastUtils.showLong(msg+"");
        rmMyOrderDetailPresenter.getOrderInfo(orderId);
        rmMyOrderDetailPresenter.getOrderRecordInfo(orderId);
    }

    /**
     * Hides the bar, both buttons and the revoke banner, then picks labels by owner versus anyone
     * else and by status. A status with no branch leaves everything hidden, and the menu keeps its
     * previous rows because setPupText is not called.
     */
    private void updateBtn() {
        String currrentUserId = GradeUtils.getUserID();
        bottom_linear.setVisibility(View.GONE);
        tv_commit2.setVisibility(View.GONE);
        tv_commit.setVisibility(View.GONE);
        linear_cx.setVisibility(View.GONE);
        if (Objects.equals(currrentUserId,orderModel.getUserId()+"")){
            if (19 == orderModel.getStatus() || 20 == orderModel.getStatus() || 7 == orderModel.getStatus() || 8 == orderModel.getStatus()) {

                // setPupText(6) reaches its default branch and hides the menu button.
                setConText(1,"再来一单");
                setPupText(6);
            } else if (9 == orderModel.getStatus()) { //待支付
                setConText(1,"立即支付");
                setPupText(3);
            } else if (10 == orderModel.getStatus()) { //等待接手
                // Type 2 shows the waiting label with the other background. The button still
                // reacts, but sumdata has no owner branch for status 10, so a click does nothing.
                setConText(2,"等待接单");
                setPupText(4);

            } else if (11 == orderModel.getStatus()) { //申请验收
                setConText(1,"立即结算");
                setPupText(1);
            } else if (14 == orderModel.getStatus()) {

                // The owner at status 14 gets two buttons: tv_commit settles through orderFinish
                // and tv_commit2 sends action "2" through requstysNo. order_dys may also show its
                // one-time notice.
                setConText(4,"同意结算");
                setPupText(1);
                order_dys();
            } else if (12 == orderModel.getStatus()) { //申请撤销
                // Type 3 keeps the bar hidden until orderInfoRevokeModel supplies the right label.
                setConText(3,"");
                setPupText(2);
                rmMyOrderDetailPresenter.getOrderInfoRevoke(orderId);
            } else if (13 == orderModel.getStatus()) { //客服介入
                setConText(1,"客服介入中...");
                setPupText(2);
            }
        }else {
            if (19 == orderModel.getStatus() || 20 == orderModel.getStatus() || 7 == orderModel.getStatus() || 8 == orderModel.getStatus()) {

                setConText(3,"");
                setPupText(6);
            } else if (9 == orderModel.getStatus()) { //待支付
                setConText(2,"等待支付");
                setPupText(6);
            } else if (10 == orderModel.getStatus()) { //等待接手
                setConText(1,"接手订单");
                setPupText(4);
            } else if (11 == orderModel.getStatus()) { //申请验收
                setConText(1,"申请验收");
                // Menu type 7 shows pu_linear2 instead of a single row.
                setPupText(7);
            } else if (14 == orderModel.getStatus()) {
                setConText(1,"等待验证中...");
                setPupText(2);
            } else if (12 == orderModel.getStatus()) { //申请撤销
                setConText(3,"");
                setPupText(2);
                rmMyOrderDetailPresenter.getOrderInfoRevoke(orderId);
            } else if (13 == orderModel.getStatus()) { //客服介入
                setConText(1,"客服介入中...");
                setPupText(2);
            }



        }


    }

    /**
     * Streams composed with this transformer end when the activity reaches ActivityEvent.DESTROY.
     */
    @Override
    public ObservableTransformer getObservableTransformer() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * Pull-down reloads both requests; after onDestroy the presenter is null and nothing is sent.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (rmMyOrderDetailPresenter!=null){
            rmMyOrderDetailPresenter.getOrderInfo(orderId);
            rmMyOrderDetailPresenter.getOrderRecordInfo(orderId);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }



    /**
     * Shows the notice once per order. ImRoomUtils keeps a flag keyed by orderId, and only the
     * confirm button sets it, so closing the dialog any other way lets it appear again on the next
     * reload at status 14.
     */
    public void order_dys(){
        if (TextUtils.isEmpty(orderId))return;
        boolean iszd=ImRoomUtils.getisclick(orderId);
        if (iszd)return;
        new MyDialogHint().create(1, 1, "对方发起申请结算", "提示", "确认", "-1")
                .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                    @Override
                    public void dialogconfirm(int confirmType, Object InputContent) {
                        ImRoomUtils.setisclick(orderId);

                    }
                    @Override
                    public void dialogCancel(int confirmType, Object InputContent) {

                    }
                }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
    }
    /**
     * Builds the overflow menu once. Setting a background drawable together with focusable and
     * outside-touchable lets a tap outside close the popup. Each row handler below closes the
     * popup before acting.
     */
    private void initPup() {
        popupWindow = new PopupWindow(this);

        View view = LayoutInflater.from(this).inflate(R.layout.pup_order_opration, null);
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        rl_revoke = view.findViewById(R.id.rl_revoke);
        rl_kfjr = view.findViewById(R.id.rl_kfjr);
        rl_delete = view.findViewById(R.id.rl_delete);
        rl_cancel = view.findViewById(R.id.rl_cancel);
        rl_kfjr2 = view.findViewById(R.id.rl_kfjr2);
        rl_revoke2 = view.findViewById(R.id.rl_revoke2);
        pu_linear=view.findViewById(R.id.pu_linear1);
        pu_linear2=view.findViewById(R.id.pu_linear2);
        text_cancel = view.findViewById(R.id.text_cancel);


        // rl_revoke and rl_revoke2 do the same thing, as do rl_kfjr and rl_kfjr2; their results
        // return through onActivityResult.
        rl_revoke.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (popupWindow != null && popupWindow.isShowing())
                    popupWindow.dismiss();
                if (orderModel != null) {
                    Intent intent = new Intent(RoomOrderDetailAcitvity.this, RoomOrderRevokeAcitvity.class);
                    intent.putExtra("order", orderModel);
                    startActivityForResult(intent, REQ_REVOKE);
                } else {
                    ToastUtils.showShort("订单信息不存在");
                }
            }
        });
        rl_kfjr.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (popupWindow != null && popupWindow.isShowing())
                    popupWindow.dismiss();
                if (orderModel != null) {
                    Intent intent = new Intent(RoomOrderDetailAcitvity.this, RoomOrderKfjrAcitvity.class);
                    intent.putExtra("order", orderModel);
                    startActivityForResult(intent, REQ_KFJR);
                } else {
                    ToastUtils.showShort("订单信息不存在");
                }
            }
        });
        rl_delete.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (popupWindow != null && popupWindow.isShowing())
                    popupWindow.dismiss();
                // Deletion ends in the deleteOrder callback, which closes this screen.
                new MyDialogHint().create(1, 1, "您确定要删除订单吗？", "提示", "确认", "取消")
                        .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                            @Override
                            public void dialogconfirm(int confirmType, Object InputContent) {
                                if (rmMyOrderDetailPresenter!=null) {
                                    Util.showDialog(getSupportFragmentManager());
                                    rmMyOrderDetailPresenter.deleteOrder(orderId);
                                }
                            }

                            @Override
                            public void dialogCancel(int confirmType, Object InputContent) {

                            }
                        }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
            }
        });
        rl_cancel.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (popupWindow != null && popupWindow.isShowing())
                    popupWindow.dismiss();
                // The question reuses text_cancel's label, set by setPupText type 4 or 5, so one
                // handler serves both wordings.
                new MyDialogHint().create(1, 1, "您确定要" + text_cancel.getText() + "吗？", "提示", "确认", "取消")
                        .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                            @Override
                            public void dialogconfirm(int confirmType, Object InputContent) {
                                if (rmMyOrderDetailPresenter!=null) {
                                    Util.showDialog(getSupportFragmentManager());
                                    // The result arrives in cancelOrder, which reloads the order.
                                    rmMyOrderDetailPresenter.cancelOrder(orderId);
                                }
                            }

                            @Override
                            public void dialogCancel(int confirmType, Object InputContent) {

                            }
                        }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
            }
        });

        rl_revoke2.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (popupWindow != null && popupWindow.isShowing())
                    popupWindow.dismiss();
                if (orderModel != null) {
                    Intent intent = new Intent(RoomOrderDetailAcitvity.this, RoomOrderRevokeAcitvity.class);
                    intent.putExtra("order", orderModel);
                    startActivityForResult(intent, REQ_REVOKE);
                } else {
                    ToastUtils.showShort("订单信息不存在");
                }
            }
        });
        rl_kfjr2.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (popupWindow != null && popupWindow.isShowing())
                    popupWindow.dismiss();
                if (orderModel != null) {
                    Intent intent = new Intent(RoomOrderDetailAcitvity.this, RoomOrderKfjrAcitvity.class);
                    intent.putExtra("order", orderModel);
                    startActivityForResult(intent, REQ_KFJR);
                } else {
                    ToastUtils.showShort("订单信息不存在");
                }
            }
        });


    }


}
