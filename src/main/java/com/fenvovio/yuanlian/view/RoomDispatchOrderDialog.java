/*
 * Lets the user pick one game, one gender and an optional note, then hands the three back through
 * ChooseClickListener when confirmed. The game list is fetched from the "Game/GetList" endpoint
 * after the view is built, while genders are a fixed list of three codes. When created with isset
 * true, the saved gender is ticked in initData as soon as the dialog opens. The saved game is
 * ticked in updateGame, only once the fetch returns. Each grid is single-select: tapping the
 * selected entry clears it and tapping another moves the tick. Confirm refuses to close until both
 * a game and a gender are chosen.
 */
package com.fenvovio.yuanlian.view;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.GenderModel;
import com.fenvovio.yuanlian.models.RmGameModel;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.adapters.RoomGameAdapter;
import com.fenvovio.yuanlian.view.adapters.RoomGenderAdapter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomDispatchOrderDialog extends BaseRxDialogFragment {


    private View view;
    private ChooseClickListener mChooseListener;

    private RecyclerView rv_game;
    private RecyclerView rv_gender;
    private EditText et_backup;
    private RelativeLayout rl_cancel;
    private RelativeLayout rl_confirm;

    private RoomGameAdapter adapter1;
    private RoomGenderAdapter adapter2;

    private List<RmGameModel> gameZoneServerList;
    private List<GenderModel> genderList;

    /**
     * Current single selection per grid; null means nothing is chosen, which blocks confirm.
     */
    private RmGameModel curGame = null;
    private GenderModel curGender = null;
    private String selectcotent="";

    /**
     * Saved game id, gender code and note, used only when isset is true to restore an earlier
     * choice.
     */
    private int selectgameid;
    private int selectselect;
    private boolean isset=false;
    public static RoomDispatchOrderDialog create(ChooseClickListener chooseClickListener) {
        RoomDispatchOrderDialog dialog = new RoomDispatchOrderDialog();
        dialog.setmChooseListener(chooseClickListener);
        return dialog;
    }
    /**
     * Stores the earlier choice in the arguments so initview can restore it; the one-argument
     * create sets no arguments, so nothing is preselected.
     */
    public static RoomDispatchOrderDialog create(ChooseClickListener chooseClickListener,
                                                 int selectgameid,
                                                 int selectselect,
                                                 String selectcotent,boolean isset) {
        RoomDispatchOrderDialog dialog = new RoomDispatchOrderDialog();
        Bundle bundle=new Bundle();
        bundle.putInt("selectgameid",selectgameid);
        bundle.putInt("selectselect",selectselect);
        bundle.putString("selectcotent",selectcotent);
        bundle.putBoolean("isset",isset);
        dialog.setArguments(bundle);
        dialog.setmChooseListener(chooseClickListener);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A 0 ColorDrawable is fully transparent, so only the inflated layout's own background
        // shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        view = inflater.inflate(R.layout.pup_room_dispatch_order, container, false);
        initview();
        return view;
    }

    private void initview() {
        // The arguments must be read before initData, which depends on isset and selectselect.
        if(getArguments()!=null){
            selectgameid=getArguments().getInt("selectgameid",0);
            selectselect=getArguments().getInt("selectselect",0);
            selectcotent=getArguments().getString("selectcotent");
            isset=getArguments().getBoolean("isset",false);
        }
        initData();
        rv_game = (RecyclerView) view.findViewById(R.id.rv_game);
        rv_gender = (RecyclerView) view.findViewById(R.id.rv_gender);
        et_backup = (EditText) view.findViewById(R.id.et_backup);
        rl_cancel = (RelativeLayout) view.findViewById(R.id.rl_cancel);
        rl_confirm = (RelativeLayout) view.findViewById(R.id.rl_confirm);
        // Restores the saved note; an empty or null value leaves the field blank.
        if (!TextUtils.isEmpty(selectcotent)){
            et_backup.setText(selectcotent);
        }

        rl_cancel.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });
        rl_confirm.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Games are checked before genders, so with neither chosen only the "please select
                // a game" toast appears; the note may be empty.
                if (curGame==null){
                    ToastUtils.showLong("请选择游戏");
                }else if (curGender==null){
                    ToastUtils.showLong("请选择性别");
                }else{
                    dismiss();
                    if (mChooseListener != null) {
                        mChooseListener.click(curGame,curGender,et_backup.getText().toString());
                    }
                }
            }
        });

        adapter1 = new RoomGameAdapter(this);
        rv_game.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv_game.setHasFixedSize(true);
        // gameZoneServerList is still unset here; the fetched list replaces it later in
        // updateGame.
        adapter1.setLists(gameZoneServerList, null);
        rv_game.setAdapter(adapter1);
        adapter1.addOnItemClick(new RoomGameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, RmGameModel data) {
                // Tapping the selected game clears it, and tapping a different one unticks the old
                // one before ticking the new. For example, tap A to select it, tap B to move the
                // tick to B, then tap B again to leave nothing selected. Matching is by name
                // rather than by object, and notifyDataSetChanged redraws every row so both check
                // marks update.
                if (curGame != null) {
                    if (Objects.equals(data.getName(), curGame.getName())) {
                        data.setCheck(false);
                        curGame = null;
                    } else {
                        curGame.setCheck(false);

                        data.setCheck(true);
                        curGame = data;
                    }
                } else {
                    data.setCheck(true);
                    curGame = data;
                }
                adapter1.notifyDataSetChanged();
            }
        });

        adapter2 = new RoomGenderAdapter(this);
        // Three columns fit the three fixed gender options in one row.
        rv_gender.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv_gender.setAdapter(adapter2);
        adapter2.setLists(genderList, null);
        adapter2.addOnItemClick(new RoomGenderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, GenderModel data) {
                // Same toggle rule as the game grid, matched by gender name.
                if (curGender != null) {
                    if (Objects.equals(data.getGenderName(), curGender.getGenderName())) {
                        data.setCheck(false);
                        curGender = null;
                    } else {
                        curGender.setCheck(false);
                        data.setCheck(true);
                        curGender = data;
                    }
                } else {
                    data.setCheck(true);
                    curGender = data;
                }
                adapter2.notifyDataSetChanged();
            }
        });
        // Called last so the request starts only after adapter1 exists, since updateGame writes
        // into it.
        getGameList();
    }

    private void initData() {//初始化性别数据

        // Gender codes are 1, 0 and -1, and the restore step matches selectselect against them.
        // For example, selectselect 0 with isset true ticks the second entry and makes it
        // curGender.
        genderList = new ArrayList<>();
        genderList.add(new GenderModel(1, "男"));
        genderList.add(new GenderModel(0, "女"));
        genderList.add(new GenderModel(-1, "不限"));
        if(isset){
            for (GenderModel genderModel:genderList){
                if(selectselect==genderModel.getGender()){
                    genderModel.setCheck(true);
                    curGender = genderModel;
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = 0.6f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wl.gravity = Gravity.CENTER;
        getDialog().onWindowAttributesChanged(wl);
        // 设置点击外围消失
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    private void getGameList() {
        // Shows a loading indicator that newGetHttp hides in onNext or onError.
        Util.showDialog(getChildFragmentManager());
        String url = "Game/GetList";
        String [] keys = {};
        List<String> values = new ArrayList<>();
        int type = 1;
        newGetHttp(type, url, keys, values);

    }

    public  void newGetHttp(final int type, String url, String[] keys , List<String> values ) {
        // bindUntilEvent(DESTROY) drops the result once the fragment is destroyed. The request
        // runs on the io scheduler and the callbacks on the main thread, so updateGame can touch
        // the adapter directly.
        Observable.getInstance().NewGet(url, keys , values)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String data) {
                        // The loader is hidden before parsing, so an empty body, a Tag other than
                        // 1 or a parse failure closes it and leaves the game grid unchanged.
                        Util.dismissLoading();
                        if (data != null && !TextUtils.isEmpty(data)) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                int tag = jsonObject.getInt("Tag");
                                if (tag == 1){
                                    String content = jsonObject.getString("Data");
                                    // "Data" holds a JSON array string of games, which GsonTools
                                    // turns into RmGameModel objects.
                                    List<RmGameModel> gameZoneServerList = GsonTools.fromJsonArray(content, RmGameModel.class);
                                    updateGame(gameZoneServerList);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void updateGame(List<RmGameModel> gameZoneServerList) {
        this.gameZoneServerList = gameZoneServerList;
        // Every game whose id equals selectgameid is ticked, and curGame ends up as the last such
        // match; if none match, no game is preselected and confirm stays blocked until the user
        // picks one.
        if(isset){
            for (RmGameModel rmGameModel:gameZoneServerList){
                if(selectgameid==rmGameModel.getId()){
                    rmGameModel.setCheck(true);
                    curGame = rmGameModel;
                }
            }
        }
        adapter1.setLists(gameZoneServerList, null);
    }


    public void setmChooseListener(ChooseClickListener mChooseListener) {
        this.mChooseListener = mChooseListener;
    }

    /**
     * The game and gender passed to click are never null because confirm checks both first; backup
     * is the raw note text and may be empty.
     */
    public interface ChooseClickListener {
        void click(RmGameModel game, GenderModel gender, String backup);
    }



}
