/*
 * Shows a centered dialog that loads its own item list and displays it in a three-column grid. As
 * soon as the view is built, it posts Id "10" to Props/GetSysBaseSetUpPropsList. The reply is
 * parsed into datalistc, and updateGoods splits out the first "jc-" item for the label and SVGA
 * animation. The enter button runs the same User/GetIsSpecialPackage check as the cancel dialog.
 * Closing hands the loaded list to RMFirstRechargeActivityCancelDialog. Both requests go through
 * PostHttp1, and the type argument picks how each reply is handled.
 */
package com.fenvovio.yuanlian.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.RootRechargeActivity;
import com.fenvovio.yuanlian.adapters.FirstRechargeGoodsAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.models.YqmModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 首充礼包
 */
@ContentView(R.layout.rm_cr_first_recharge_activity)
public class RMFirstRechargeActivityDialog extends BaseRxDialogFragment implements View.OnClickListener {
    private View view;
    @ViewInject(R.id.rv_view)
    RecyclerView rv_view; //列表
    @ViewInject(R.id.svg_dress)
    SVGAImageView svg_dress;
    @ViewInject(R.id.tv_dress)
    TextView tv_dress;

    private FirstRechargeGoodsAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Stays null until a successful type 3 reply arrives. The close button uses it to decide
     * whether to open the cancel dialog.
     */
    private List<YqmModel> datalistc;
    /**
     * Set while a package check is pending, so extra taps on enter are ignored. PostHttp1's
     * callbacks clear it.
     */
    private boolean isClick = false;

    public RMFirstRechargeActivityDialog() {
        setStyle(STYLE_NO_TITLE, R.style.DiaScaleAnimationTheme);
    }

    public static RMFirstRechargeActivityDialog create() {
        RMFirstRechargeActivityDialog rmFirstRechargeActivityDialog = new RMFirstRechargeActivityDialog();
        return rmFirstRechargeActivityDialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);
        initview();
        return view;
    }

    @Event(value = {
            R.id.iv_close, R.id.tv_enter
    })
    private void click(View v) {
        // If the list has loaded, closing opens the cancel dialog with that same list before
        // dismissing this one. Before the list loads, closing simply dismisses.
        if (v.getId() == R.id.iv_close) {
            if (datalistc!=null) {
                RMFirstRechargeActivityCancelDialog.create().setList(datalistc).show(getActivity().getSupportFragmentManager(), null);
            }
            dismiss();
        } else if (v.getId() == R.id.tv_enter) {
            if (!isClick) {
                isClick = true;
                GetIsSpecialPackage();
            }
        }
    }

    private void initview() {
        // The list request starts only after the adapter is attached, so a reply always finds the
        // grid ready.
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rv_view.setLayoutManager(gridLayoutManager);
        adapter = new FirstRechargeGoodsAdapter(this);
        rv_view.setAdapter(adapter);
        GetSysBaseSetUpPropsList();
    }

    private void GetSysBaseSetUpPropsList() {
        String url = "Props/GetSysBaseSetUpPropsList";
        String[] str = {"Id"};
        List<String> values = new ArrayList<>();
        // Sent as request type 3, so the reply is parsed as the item list.
        values.add("10");
        PostHttp1(3, url, str, values);
    }

    private void GetIsSpecialPackage() {
        String url = "User/GetIsSpecialPackage";
        String[] str = {"UserId"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        // Request type 4 sends the reply to the package-check branch.
        PostHttp1(4, url, str, values);
    }

    public void PostHttp1(int type, String url, String[] key, List<String> value) {
        // Bound to the fragment's DESTROY event, the request runs on an I/O thread. Its callbacks
        // run on the main thread, where updateGoods and dismiss may touch views.
        Observable.getInstance().NewPost(url, key, value).compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                if (s == null || TextUtils.isEmpty(s)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    switch (type) {
                        case 3:
                            // On Tag 1, the Data string is parsed as a JSON array of YqmModel and
                            // replaces datalistc before the grid is refreshed. Any other Tag keeps
                            // the earlier list.
                            if (jsonObject.getInt("Tag") == 1) {
                                String data = jsonObject.getString("Data");
                                datalistc = GsonTools.fromJsonArray(data, YqmModel.class);
                                updateGoods();
                            }
                            break;
                        case 4:
                            // Cleared before Tag is checked, so any reply that parses re-enables
                            // the enter button.
                            isClick = false;
                            if (jsonObject.getInt("Tag") == 1) {
                                int data = jsonObject.getInt("Data");
                                // A Data of 1 shows a toast and closes the dialog. Any other value
                                // opens RootRechargeActivity and closes it.
                                if (data == 1) {
                                    ToastUtils.showShort("您已经参与了该活动");
                                    dismiss();
                                } else {
                                    //跳转到支付页面
                                    Intent intent = new Intent(getContext(), RootRechargeActivity.class);
                                    startActivity(intent);
                                    dismiss();
                                }
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On any failure it shows a retry toast and hides the shared loading indicator.
                // isClick is cleared only for the package check.
                ToastUtils.showLong("网络错误，请重试");
                Util.dismissLoading();
                if (type == 4) {
                    isClick = false;
                }
            }

            @Override
            public void onComplete() {
                if (type == 4) {
                    isClick = false;
                }
            }
        });
    }

    /**
     * Splits a copy of the list. Items whose value starts with "jc-" leave the grid, and the first
     * of them drives the label and animation. Example: ["jc-a", "b", "c"] puts b and c in the grid
     * and animates jc-a. Null entries stay in the grid list.
     */
    private void updateGoods() {
        if (datalistc != null) {
            List<YqmModel> chat = new ArrayList<>();
            List<YqmModel> list = new ArrayList<>();
            list.addAll(datalistc);
            for (Iterator<YqmModel> iterator = list.iterator(); iterator.hasNext(); ) {
                YqmModel stringIntegerMap = iterator.next();
                if (stringIntegerMap != null) {
                    if (stringIntegerMap.getValue().startsWith("jc-")) {
                        chat.add(stringIntegerMap);
                        iterator.remove();
                    }
                }
            }
            adapter.setLists(list, null);
            if (chat.size() > 0) {
                YqmModel rmModciags = chat.get(0);
                // The label joins name, "x", available days and the day unit. For example, name
                // "Car" with 7 days gives "Carx7天".
                tv_dress.setText(rmModciags.getName() + "x" + rmModciags.getAvailableDays() + "天");
                try {
                    SVGAParser p = new SVGAParser(getContext());
                    // Decoding finishes asynchronously through the callback. Parse errors are
                    // ignored, and a malformed URL is only logged, so either case leaves the
                    // animation empty.
                    p.decodeFromURL(new URL(rmModciags.getFileUrl()), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            if (svg_dress != null) {
                                svg_dress.setVideoItem(svgaVideoEntity);
                                svg_dress.startAnimation();
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    }, new SVGAParser.PlayCallback() {
                        @Override
                        public void onPlay(List<? extends File> list) {

                        }
                    });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the dialog exists. The window wraps its content, is centered with a 0.6 dim
        // behind it, and can be dismissed by the back key or a touch outside.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = 0.6f;
        wl.gravity = Gravity.CENTER;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        getDialog().onWindowAttributesChanged(wl);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
