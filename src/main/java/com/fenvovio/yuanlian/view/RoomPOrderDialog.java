/*
 * Lists the orders that Order/GetSpecifyOrderList returns for one user, and can close the current
 * order. create stores the current place model, the user id and a recall flag in the arguments.
 * onCreateView injects the views, registers with EventBus, reads the arguments, sets up the
 * adapter and requests the list through GetHttp2. analysisRoomList then hands the parsed rows and
 * the position of the current order to the adapter. If a current order exists, title_manage2 asks
 * for confirmation and posts Order/CloseOrder through GetHttp1. Item taps and a successful close
 * go to the optional ChooseClickListener as click types 0, 2 and 1.
 */
package com.fenvovio.yuanlian.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.room.RoomPOrderListAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.RoomPlaceModel;
import com.fenvovio.yuanlian.models.RoomROrderModel;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 房间内当前派单列表
 */
@ContentView(R.layout.rm_p_order_dialog)
public class RoomPOrderDialog extends BaseRxDialogFragment {
    private View view;
    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    @ViewInject(R.id.title_manage2)
    TextView title_manage2;
    private RoomPOrderListAdapter adapter;
    /**
     * Stays null until analysisRoomList replaces it with the parsed list, so the adapter is first
     * given null.
     */
    private List<RoomROrderModel> model;
    /**
     * Forwarded to the adapter through setRecall; this class does not otherwise act on it.
     */
    private boolean isRecall = false;
    /**
     * May be null. When present, its serial number marks which listed order is current, and it
     * makes the close button visible.
     */
    private RoomPlaceModel roomPlaceModel;
    private String userId;

    public RoomPOrderDialog() {
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }

    public static RoomPOrderDialog create(RoomPlaceModel roomPlaceModel, String userId, boolean isRecall) {
        RoomPOrderDialog roompDialog = new RoomPOrderDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("roomPlaceModel", roomPlaceModel);
        bundle.putString("userId", userId);
        bundle.putBoolean("isRecall", isRecall);
        roompDialog.setArguments(bundle);
        return roompDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);
        // This registration is paired with the unregister in onDestroyView, so the two must stay
        // together.
        EventBus.getDefault().register(this);
        initview();
        return view;
    }

    private void initview() {
        roomPlaceModel = (RoomPlaceModel) getArguments().getSerializable("roomPlaceModel");
        userId = getArguments().getString("userId");
        isRecall = getArguments().getBoolean("isRecall");
        initdataview();
    }

    private void initdataview() {
        adapter = new RoomPOrderListAdapter();
        adapter.setRecall(isRecall);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        // The list has not been loaded yet, so the adapter starts with null. Real rows arrive once
        // the response to getroomlist reaches analysisRoomList.
        adapter.setLists(model, null);
        recyclerView.setAdapter(adapter);
        adapter.setMyClick(new IRcClickListener<RoomROrderModel>() {
            @Override
            public void onItemClick(View view, RoomROrderModel bean, int group, int type) {
                if (mChooseListener != null) {
                    // Adapter type 0 maps to click type 0 and any other type maps to 2. Click type
                    // 1 is reserved for a successful close in GetHttp1, so the listener can tell
                    // the three cases apart.
                    if (type == 0) {
                        mChooseListener.click(RoomPOrderDialog.this, bean, 0);
                    } else {
                        mChooseListener.click(RoomPOrderDialog.this, bean, 2);
                    }

                }
            }
        });
        // The close button appears only when a current order exists. Because a GONE view takes no
        // clicks, its handler never reads a null roomPlaceModel.
        if (roomPlaceModel != null) {
            title_manage2.setVisibility(View.VISIBLE);
        } else {
            title_manage2.setVisibility(View.GONE);
        }

        getroomlist();
        title_manage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MyDialogHint<>()
                        .create(1, 1,
                                "您确定要结束当前派单?",
                                "提示", "确认", "取消").
                        setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                            @Override
                            public void dialogconfirm(int confirmType, Object obj) {
                                // Only confirming closes the order. Cancelling does nothing and
                                // leaves this dialog and its list as they were.
                                clearPlaceOrder(roomPlaceModel.getSerialNo());
                            }

                            @Override
                            public void dialogCancel(int cancelType, Object obj) {

                            }
                        })
                        .show(getChildFragmentManager(), MyDialogHint.class.getSimpleName());

            }
        });
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Same window setup as the room info dialog: full width, content height, y set to the
        // screen height in pixels, and the background dimmed to 0.6. Touching outside or pressing
        // back closes it.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getResources().getDisplayMetrics().heightPixels;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = 0.6f;// 背景黑色深度
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(wl);
        getDialog().setCanceledOnTouchOutside(true);// 点击边缘消失
        getDialog().setCancelable(true); // 点击返回键消失
    }

    private ChooseClickListener mChooseListener;

    public RoomPOrderDialog setmChooseListener(ChooseClickListener chooseListener) {
        mChooseListener = chooseListener;
        return this;
    }

    public interface ChooseClickListener {
        /**
         * bean is null for click type 1, because closing an order is not tied to a tapped row.
         */
        void click(BaseRxDialogFragment dialogFragment, RoomROrderModel bean, int clickType);

    }


    private void getroomlist() {
        String uri = "Order/GetSpecifyOrderList";
        String[] keys = new String[]{"UserId"};
        List<String> values = new ArrayList<String>();
        // The only key is UserId, paired by position with this value.
        values.add(userId + "");

        GetHttp2(2, uri, keys, values);
    }

    private void clearPlaceOrder(String serialno) {
        // GetHttp1 closes this loading indicator in its onNext or onError.
        Util.showDialog(getChildFragmentManager());
        String uri = "Order/CloseOrder";
        String[] keys = new String[]{"SerialNo"};
        List<String> values = new ArrayList<String>();
        values.add(serialno + "");

        GetHttp1(3, uri, keys, values);
    }

    public void GetHttp2(final int type, String uri, String[] keys, List<String> values) {
        // A GET, unlike the POST in GetHttp1. It runs on io, is handled on the main thread, and is
        // dropped at the fragment's DESTROY event.
        Observable.getInstance().NewGet(uri, keys, values).compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String result) {
                        Util.dismissLoading();
                        if (result == null || TextUtils.isEmpty(result)) {
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(result);

                                // If the body is empty or Tag is not 1, the list stays as it was
                                // and no message is shown. Parse and mapping errors, including any
                                // thrown from analysisRoomList, reach the catch below and show
                                // 网络错误.
                                if (type == 2) {
                                    if (jsonObject.getInt("Tag") == 1) {
                                        analysisRoomList(jsonObject);
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showLong("网络错误");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showLong("网络错误");
                        Util.dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void GetHttp1(final int type, String uri, String[] keys, List<String> values) {
        Observable.getInstance().NewPost(uri, keys, values).compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String result) {
                        Util.dismissLoading();
                        if (result == null || TextUtils.isEmpty(result)) {
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // On success, the listener gets click type 1 with a null bean
                                // before the dialog closes. On failure, the server's Message text
                                // is shown and the dialog stays open.
                                if (type == 3) {
                                    if (jsonObject.getInt("Tag") == 1) {
                                        if (mChooseListener != null) {
                                            mChooseListener.click(RoomPOrderDialog.this, null, 1);
                                        }
                                        dismiss();
                                        ToastUtils.showLong("结束派单");
                                    } else {
                                        // If Message is missing, getString throws, and the catch
                                        // shows 网络错误 instead.
                                        String mas = jsonObject.getString("Message");
                                        ToastUtils.showLong("" + mas);
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showLong("网络错误");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showLong("网络错误");
                        Util.dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    public void analysisRoomList(JSONObject jsonObject) throws Exception {
        // Data holds a JSON array as a string, which GsonTools maps to RoomROrderModel items.
        String data = jsonObject.getString("Data");
        List<RoomROrderModel> datalistc = GsonTools.fromJsonArray(data, RoomROrderModel.class);
        model = datalistc;
        // isindex stays -1 when there is no current order or no row matches. The loop does not
        // stop at a match, so the last match wins: serial numbers [A, B, C] with current B give 1.
        // A row whose serial number is null throws here, and GetHttp2's catch reports it.
        int isindex = -1;
        if (roomPlaceModel != null) {
            for (int i = 0; i < datalistc.size(); i++) {
                if (datalistc.get(i).getSerialNo().equals(roomPlaceModel.getSerialNo())){
                    isindex = i;
                }
            }
        }
        adapter.setIsindex(isindex);
        adapter.setLists(model, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the EventBus registration made in onCreateView once the view is gone.
        EventBus.getDefault().unregister(this);
    }
}
