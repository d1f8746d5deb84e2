/*
 * Bottom-anchored dialog that loads the game list from the server and lets the user pick one game.
 * initview wires the RecyclerView and adapter, then starts the request at once behind a loading
 * indicator. The response arrives on the main thread; if its Tag is 1, its Data array becomes the
 * adapter's rows. Tapping a row closes the dialog and passes that row's bean and the adapter's
 * index to the ChooseClickListener, while the arrow icon only closes the dialog.
 */
package com.fenvovio.yuanlian.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.room.CrLocalAcoountManagerGameListAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.RmGameModel;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.Util;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.dialog_cr_local_account_manager_game)
public class RMLocalAccountManagerGameDialog extends BaseRxDialogFragment implements View.OnClickListener, MyClickListener<RmGameModel> {


    @ViewInject(R.id.rv_view)
    RecyclerView recyclerView;
    @ViewInject(R.id.iv_arrow)
    ImageView iv_arrow;

    private CrLocalAcoountManagerGameListAdapter adapter;
    private View view;
    private List<String> list = new ArrayList<>();

    public RMLocalAccountManagerGameDialog() {
        setStyle(BaseRxDialogFragment.STYLE_NO_TITLE, R.style.MyCustomTheme); // 加载样式
    }

    public static RMLocalAccountManagerGameDialog create() {
        RMLocalAccountManagerGameDialog dialog = new RMLocalAccountManagerGameDialog();
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);
        initview();
        return view;
    }

    private void initview() {
        LinearLayoutManager shopLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new CrLocalAcoountManagerGameListAdapter(getActivity());
        adapter.setItemClick(this);
        recyclerView.setLayoutManager(shopLinearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);

        getGameList();
    }

    /**
     * Last game list parsed from a successful response; each load replaces it rather than merging,
     * and it is null until one arrives.
     */
    private List<RmGameModel> GameZoneServerList;

    //获取所有游戏数据列表
    private void getGameList() {
        // The indicator shown here is closed in onNext or onError.
        Util.showDialog(getChildFragmentManager());
        String uri = "Game/GetList";
        // The request carries no parameters: key and title are both empty.
        String key[] = new String[]{};
        List<String> title = new ArrayList<>();
        newGetHttp(1, uri, key, title);
    }


    /**
     * type selects how the response is handled. Only 1 (game list) is parsed; other values just
     * close the loading indicator.
     */
    public void newGetHttp(final int type, String uri, String key[], List<String> title) {
        // The call runs on an io thread and delivers on the main thread, so the adapter can be
        // updated directly. bindUntilEvent(DESTROY) ends the subscription when the fragment is
        // destroyed.
        Observable.getInstance().NewGet(uri, key, title).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String result) {
                        Util.dismissLoading();
                        // A null or empty body stops here after the indicator is closed, leaving
                        // the list unchanged.
                        if (null == result || TextUtils.isEmpty(result)) {
                            return;
                        }
                        try {
                            if (type == 1) {
                                //游戏列表
                                JSONObject jsonObject = new JSONObject(result);
                                // The body must be a JSON object with an int Tag. A missing field
                                // or a non-object body throws, and the catch below only logs it.
                                int tag = jsonObject.getInt("Tag");
                                if (tag == 1) {
                                    String data = jsonObject.getString("Data");
                                    // Data is itself a JSON array string, parsed into RmGameModel
                                    // entries.
                                    GameZoneServerList = GsonTools.fromJsonArray(data, RmGameModel.class);
                                    adapter.setLists(GameZoneServerList, null);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only close the indicator; the list keeps what it showed before.
                        Util.dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Event(value = {R.id.iv_arrow})
    private void clickpup(View view) {
        if (view.getId() == R.id.iv_arrow) {
            dismiss();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Same window setup as the account dialog: full width, content height, offset by the
        // screen height, 0.6 dim behind, and cancellable by an outside tap or back.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getResources().getDisplayMetrics().heightPixels;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = 0.6f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(wl);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onClick(RmGameModel bean, int index) {
        // Dismisses first, then passes the tapped bean and the adapter's index through unchanged
        // as type. With no listener set, a tap only closes the dialog.
        dismiss();
        if (chooseClickListener != null) {
            chooseClickListener.click(bean, index);
        }
    }

    public interface ChooseClickListener {
        void click(RmGameModel bean, int type);
    }

    private ChooseClickListener chooseClickListener;

    /**
     * Returns this for chaining after create(); a later call replaces the listener.
     */
    public RMLocalAccountManagerGameDialog setmChooseListener(ChooseClickListener mChooseListener) {
        this.chooseClickListener = mChooseListener;
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
