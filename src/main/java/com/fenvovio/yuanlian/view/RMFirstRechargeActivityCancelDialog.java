/*
 * Shows a centered dialog with a caller-supplied item list in a two-column grid. Items whose value
 * starts with "jc-" are taken out of the grid, and the first of them plays as an SVGA animation
 * loaded from its URL. The right button posts the user ID to User/GetIsSpecialPackage. On Tag 1, a
 * Data of 1 shows a toast and closes the dialog, and any other Data opens RootRechargeActivity and
 * closes it. setList must run before the view is built, because initview reads the list only once,
 * from onCreateView.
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
import com.fenvovio.yuanlian.adapters.FirstRechargeGoodsCancelAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.models.YqmModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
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
 *
 * 退出-首充礼包
 */
@ContentView(R.layout.rm_cr_first_recharge_activity_cancel)
public class RMFirstRechargeActivityCancelDialog extends BaseRxDialogFragment implements View.OnClickListener {
    private View view;
    @ViewInject(R.id.rv_view)
    RecyclerView rv_view;//列表
    @ViewInject(R.id.svg_dress)
    SVGAImageView svg_dress;
    @ViewInject(R.id.tv_dress)
    TextView tv_dress;

    private FirstRechargeGoodsCancelAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Holds the list reference exactly as setList passed it. When it is null, initview leaves the
     * grid empty and skips the animation.
     */
    private List<YqmModel> data;
    /**
     * Blocks repeated requests from the right button. It is set when a request starts and cleared
     * by PostHttp1's reply, error or completion callbacks.
     */
    private boolean isClick = false;


    public RMFirstRechargeActivityCancelDialog() {
        setStyle(STYLE_NO_TITLE, R.style.DiaScaleAnimationTheme);
    }

    public static RMFirstRechargeActivityCancelDialog create() {
        RMFirstRechargeActivityCancelDialog rmFirstRechargeActivityDialog = new RMFirstRechargeActivityCancelDialog();
        return rmFirstRechargeActivityDialog;
    }
    /**
     * Returns this so the call can be chained between create() and show().
     */
    public RMFirstRechargeActivityCancelDialog setList(List<YqmModel> datalistc) {
        this.data=datalistc;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);
        initview();
        return view;
    }
    @Event(value = {
            R.id.tv_left,R.id.tv_right
    })
    private void click(View v) {
        // The left button only closes the dialog. The right button starts the package check unless
        // one is already pending.
        if (v.getId()==R.id.tv_left) {
            dismiss();
        }else if (v.getId()==R.id.tv_right) {
                if (!isClick) {
                    isClick=true;
                    GetIsSpecialPackage();
                }
        }
    }
    private void initview(){
        gridLayoutManager=new GridLayoutManager(getContext(),2);
        rv_view.setLayoutManager(gridLayoutManager);
        adapter = new FirstRechargeGoodsCancelAdapter(this);
        rv_view.setAdapter(adapter);
        if (data!=null) {
            // Works on a copy so that removing matches leaves the caller's list untouched.
            // Example: values ["jc-a", "b", "c"] put b and c in the grid and jc-a into chat.
            List<YqmModel> chat = new ArrayList<>();
            List<YqmModel> list = new ArrayList<>();
            list.addAll(data);
            for (Iterator<YqmModel> iterator=list.iterator();iterator.hasNext();){
                YqmModel stringIntegerMap = iterator.next();
                if (stringIntegerMap != null) {
                    if (stringIntegerMap.getValue().startsWith("jc-")) {
                        chat.add(stringIntegerMap);
                        iterator.remove();
                    }
                }
            }
            adapter.setLists(list,null);
            // Only the first matched item is animated, and the label is fixed text. Any further
            // matches are left out of both the grid and the animation.
            if (chat.size()>0) {
                YqmModel rmModciags = chat.get(0);
                tv_dress.setText("入场特效");
                try {
                    SVGAParser p = new SVGAParser(getContext());
                    // Parsing finishes later through the callback. Parse errors are ignored, and a
                    // malformed URL is caught below and only logged, so either case leaves the
                    // animation view empty.
                    p.decodeFromURL(new URL(rmModciags.getFileUrl()), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            if (svg_dress!=null) {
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
    /**
     * Sends request type 4 so that PostHttp1 handles the reply in its package-check branch.
     */
    private void GetIsSpecialPackage() {
        String url = "User/GetIsSpecialPackage";
        String[] str = {"UserId"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        PostHttp1(4, url, str, values);
    }

    public void PostHttp1(int type, String url, String[] key, List<String> value) {
        // Bound to the fragment's DESTROY event, the request runs on an I/O thread. Results arrive
        // on the main thread, so the callbacks can update views and call dismiss.
        Observable.getInstance().NewPost(url, key, value).compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                // An empty body returns without clearing isClick. onComplete clears it afterwards.
                if (s == null || TextUtils.isEmpty(s)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    switch (type) {
                        case 4:
                            isClick=false;
                            // Only Tag 1 acts on Data. With any other Tag the dialog stays open,
                            // and isClick has already been cleared.
                            if (jsonObject.getInt("Tag") == 1) {
                                int data = jsonObject.getInt("Data");
                                if (data==1) {
                                    ToastUtils.showShort("您已经参与了该活动");
                                    dismiss();
                                }else {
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
                // On any failure it shows a retry toast, hides the shared loading indicator and
                // clears isClick so the user can tap again.
                ToastUtils.showLong("网络错误，请重试");
                Util.dismissLoading();
                if (type == 4) {
                    isClick=false;
                }
            }

            @Override
            public void onComplete() {
                if (type == 4) {
                    isClick=false;
                }
            }
        });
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
