/*
 * Shows the state of one draw in a centered dialog. A pending draw shows a countdown, a finished
 * draw shows win or miss, and a winners list can be fetched. create() packs the models and time
 * into the arguments. onCreateView injects the views and then runs initview, which reads those
 * arguments once and calls showlayout to pick one of four panels. A click on a list button posts
 * the serial number through GetHttp1. A successful reply goes to initroomlist, which switches to
 * the list panel. Callers may push new countdown values through setTimeText once the view exists.
 */
package com.fenvovio.yuanlian.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.room.RoomFdAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.models.RoomFDModel;
import com.fenvovio.yuanlian.models.RoomFDinfoModel;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.TimeUtil;
import com.fenvovio.yuanlian.utils.ToastUtils;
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

/**
 * xUtils reads this layout id when onCreateView calls x.view().inject, so the layout is never set
 * anywhere else.
 */
@ContentView(R.layout.room_fd_stutas_dialog)
public class RoomFDStutasDialog extends BaseRxDialogFragment {
    private View view;
    @ViewInject(R.id.text)
    TextView text;
    @ViewInject(R.id.text1)
    TextView text1;
    @ViewInject(R.id.layout_l_1)
    LinearLayout layout_l_1;
    @ViewInject(R.id.layout_l_2)
    LinearLayout layout_l_2;
    @ViewInject(R.id.layout_l_3)
    LinearLayout layout_l_3;
    @ViewInject(R.id.titme_text)
    TextView titme_text;
    @ViewInject(R.id.textb2)
    TextView textb2;
    @ViewInject(R.id.textb3)
    TextView textb3;
    @ViewInject(R.id.recycler)
    RecyclerView recycler;
    private ChooseClickListener mChooseListener;
    private RoomFDinfoModel fDinfoModel;
    private RoomFDModel roomFDModel;
    private RoomFdAdapter adapter;
    private List<RoomFDModel> list;
    /**
     * Countdown source read from the arguments; the value is handed to TimeUtil.getResidueTime
     * unchanged.
     */
    private long time=0;
    private String tag="";


    /**
     * The no-argument constructor only sets the style, so a re-created fragment gets its data from
     * the arguments bundle and not from constructor parameters.
     */
    public RoomFDStutasDialog() {

        setStyle(STYLE_NO_FRAME, R.style.DiaScaleAnimationTheme);
    }


    /**
     * A null model is left out of the bundle, so getSerializable returns null for that key later,
     * and initview relies on this to choose a panel; time is always stored, including 0.
     */
    public static RoomFDStutasDialog create(RoomFDinfoModel fDinfoModel,RoomFDModel roomFDModel,long time){
        RoomFDStutasDialog  dialog = new RoomFDStutasDialog();
        Bundle bundle = new Bundle();
        if(fDinfoModel!=null) {
            bundle.putSerializable("fDinfoModel",fDinfoModel);
        }
        if(roomFDModel!=null) {
            bundle.putSerializable("roomFDModel",roomFDModel);
        }
        bundle.putLong("time",time);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The injector fills the annotated fields, so initview must run after it or the setText
        // calls would hit null views.
        view = x.view().inject(this, inflater, container);
        initview();
        return view;
    }

    /**
     * fDinfoModel takes precedence. If it is present, the countdown panel shows even when
     * roomFDModel is also given. If both are absent, no panel is chosen and the layout keeps its
     * XML visibility.
     */
    private void initview() {
        fDinfoModel=(RoomFDinfoModel)getArguments().getSerializable("fDinfoModel");
        roomFDModel=(RoomFDModel)getArguments().getSerializable("roomFDModel");
        time=getArguments().getLong("time",0);
        if(fDinfoModel!=null){
            showlayout(1);
            // The coin total shown is getDiamond() divided by 10, so a diamond value of 250 is
            // shown as 25.
            text.setText("总"+fDinfoModel.getDiamond()/10+"个金币");
            text1.setText(fDinfoModel.getNumberWinners()+" 个福袋 | "+fDinfoModel.getParticipateNumber()+"人已参与");
            titme_text.setText("倒计时 "+ TimeUtil.getResidueTime(time));
        }else{

            if(roomFDModel!=null){

                // Comparing from the literal side means a null getWinLottery() falls to the miss
                // panel instead of throwing; any value other than "1" counts as a miss.
                if("1".equals(roomFDModel.getWinLottery())){
                    showlayout(3);
                    text.setText("恭喜你中奖");
                    text1.setText("恭喜你获得"+roomFDModel.getGoldNumber()+"金币~");
                }else{
                    showlayout(2);
                    text.setText("没抽中福袋");
                    text1.setText("送你一个好运气~");
                }
            }
        }
    }

    /**
     * Only has an effect in countdown mode, and it must not be called before onCreateView, because
     * titme_text is null until injection.
     */
    public void setTimeText(long time){
        if(fDinfoModel!=null){
            titme_text.setText("倒计时 "+TimeUtil.getResidueTime(time));

        }
    }


    /**
     * Mode 1 is the countdown panel, 2 is a miss, 3 is a win, and 4 is the winners list. textb2 is
     * visible only in mode 1 and textb3 only in modes 2 to 4, and any other value leaves every
     * view as it was.
     */
    public void showlayout(int type){
        if(type==1){
            layout_l_1.setVisibility(View.VISIBLE);
            layout_l_2.setVisibility(View.GONE);
            layout_l_3.setVisibility(View.GONE);
            recycler.setVisibility(View.GONE);

            textb2.setVisibility(View.VISIBLE);
            textb3.setVisibility(View.GONE);
        }else if(type==2){
            layout_l_1.setVisibility(View.GONE);
            layout_l_2.setVisibility(View.VISIBLE);
            layout_l_3.setVisibility(View.GONE);
            recycler.setVisibility(View.GONE);
            textb2.setVisibility(View.GONE);
            textb3.setVisibility(View.VISIBLE);

        }else if(type==3){
            layout_l_1.setVisibility(View.GONE);
            layout_l_2.setVisibility(View.GONE);
            layout_l_3.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);

            textb2.setVisibility(View.GONE);
            textb3.setVisibility(View.VISIBLE);

        }else if(type==4){
            layout_l_1.setVisibility(View.GONE);
            layout_l_2.setVisibility(View.GONE);
            layout_l_3.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
            textb2.setVisibility(View.GONE);
            textb3.setVisibility(View.VISIBLE);

        }

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog exists by this callback, so its window can be sized here. -2 is WRAP_CONTENT
        // for both width and height, and the window is centered with a 0.6 dim behind it.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.width = -2;
        wl. height = -2;

        wl.dimAmount=0.6f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wl.gravity = Gravity.CENTER;
        getDialog().onWindowAttributesChanged(wl);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    /**
     * Both list ids do the same thing. They only fetch when a result model is present, so in
     * countdown mode a tap on them does nothing. textb3 closes the dialog.
     */
    @Event(value = { R.id.listdata_text, R.id.listdata_text2,R.id.textb3})
    private void oclick(View view){

        switch (view.getId()){

            case R.id.listdata_text:
            case R.id.listdata_text2:
                if(roomFDModel!=null){
                    getListdata(roomFDModel.getLBSerialNo());
                }
                break;
            case R.id.textb3:
                dismiss();
                break;

        }
    }


    /**
     * Returns this so a caller can chain it after create(); this overload also records a tag
     * string.
     */
    public RoomFDStutasDialog setmChooseListener(ChooseClickListener mChooseListener, String tag) {
        this.mChooseListener = mChooseListener;
        this.tag=tag;
        return this;
    }


    public RoomFDStutasDialog setmChooseListener(ChooseClickListener mChooseListener) {
        this.mChooseListener = mChooseListener;
        return this;
    }


    public interface ChooseClickListener {
        void click(BaseDialogFragment dialog,String s,String value);
    }


    /**
     * Shows the loading dialog before the request, and GetHttp1's callbacks dismiss it. Request
     * tag 1 routes the reply to initroomlist.
     */
    private void getListdata(String LBSerialNo){
        Util.showDialog(getChildFragmentManager());
        String uri = "Activity/GetWinALotteryList";
        String[] keys=new String[]{"SerialNo"};
        List<String> values=new ArrayList<>();
        values.add(""+LBSerialNo);
        GetHttp1(1,uri,keys,values);
    }


    public void GetHttp1(final int tag, String Url, String[] keys, List<String> values){

        // bindUntilEvent(DESTROY) stops delivery once the fragment is destroyed. The request runs
        // on the io scheduler and the callbacks run on the main thread, where views may be
        // touched.
        Observable.getInstance().NewPost(Url,keys,values).compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String result) {

                Util.dismissLoading();
                // An empty reply is dropped silently, with no toast and no panel change.
                if (result == null || TextUtils.isEmpty(result)){

                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if(tag==1){

                        // A Tag of 1 means success. Any other value shows the server's Message
                        // text, and a missing key throws into the catch below, which shows a
                        // generic error toast.
                        if(jsonObject.getInt("Tag") == 1){
                            initroomlist(jsonObject);

                        }else{
                            String s=jsonObject.getString("Message");
                            ToastUtils.showShort(""+s);

                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.showShort("请求错误，请稍后再试");
                }
            }

            @Override
            public void onError(Throwable e) {
                Util.dismissLoading();
                ToastUtils.showShort("网络异常，请稍后再试");
            }

            @Override
            public void onComplete() {

            }
        });
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Throws to GetHttp1's catch if Total or Data is missing or malformed, before any view
     * changes. Each call builds a new adapter, so a repeated tap replaces the list instead of
     * appending to it.
     */
    public  void initroomlist (JSONObject jsonObject)throws Exception{

        int num=jsonObject.getInt("Total");
        list = GsonTools.fromJsonArray(jsonObject.getString("Data"), RoomFDModel.class);
        showlayout(4);
        text.setText("幸运玩家");
        text1.setText("中奖人数共"+num+"人");

        adapter = new RoomFdAdapter(getContext());

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);  //实例化布局类


        recycler.setLayoutManager(linearLayoutManager2);
        // Nested scrolling is turned off so the list does not pass its scroll to any scrolling
        // parent.
        recycler.setNestedScrollingEnabled(false);
        recycler.setAdapter(adapter);

        adapter.setLists(list,null);

    }




}
