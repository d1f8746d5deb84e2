/*
 * Loads a cached JSON list of game zone entries when constructed and keeps only the games listed
 * in gameIdList. The JSON is read from SPHelper under Constants.T_GameZoneServerList and parsed on
 * an IO thread. initGameName filters and orders the entries, and the resulting list goes on the
 * main thread to an observer. The subscription is bound to the fragment's lifecycle until DESTROY.
 */
package com.fenvovio.yuanlian.plrz.presenters;

import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.models.GameZoneServerListBean;
import com.fenvovio.yuanlian.plrz.fragment.ProTwoFragment;
import com.fenvovio.yuanlian.utils.Constants;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.SPHelper;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProTwoPresenters {
    private ProTwoFragment view;
    /**
     * Game IDs to keep, as strings; their order sets the order of the output list.
     */
    private List<String> gameIdList = Arrays.asList("107", "100", "124", "138", "101", "139");

    public ProTwoPresenters(ProTwoFragment view) {
        this.view = view;
        // The load starts during construction, so the fragment must already support bindUntilEvent
        // when it creates this presenter.
        getGameZoneServerList();
    }

    /**
     * Walks gameIdList in order and appends every cached entry whose ID, turned to text, matches.
     * Cached IDs [100, 107, 999] give the 107 entry, then the 100 entry, and 999 is dropped. Null
     * or empty input gives an empty list.
     */
    private List<GameZoneServerListBean> initGameName(List<GameZoneServerListBean> gameZoneServerList) {
        List<GameZoneServerListBean> gameNameList = new ArrayList<>();
        if (gameZoneServerList != null && gameZoneServerList.size() > 0) {
            for (String gameid : gameIdList) {
                for (GameZoneServerListBean gameZoneServerListBean : gameZoneServerList) {
                    if (gameid.equals("" + gameZoneServerListBean.getGameID())) {
                        gameNameList.add(gameZoneServerListBean);
                    }
                }
            }
        }
        return gameNameList;
    }

    /**
     * 获取游戏分组数据
     */
    private void getGameZoneServerList() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Emits the cached string once, using "" as the default when nothing is stored.
                emitter.onNext(SPHelper.getFixedString(MyApplication.getInstance(),
                        Constants.T_GameZoneServerList, ""));
            }
        }).map(new Function<String, List<GameZoneServerListBean>>() {
            @Override
            public List<GameZoneServerListBean> apply(String json) throws Exception {
                return initGameName(GsonTools.fromJsonArray(json, GameZoneServerListBean.class));
            }
        }).compose(view.bindUntilEvent(FragmentEvent.DESTROY))//用户绑定生命周期
                .subscribeOn(Schedulers.io())//用于指定事件产生的线程
                .observeOn(AndroidSchedulers.mainThread())//用于指定事件消费的线程
                .subscribe(new Observer<List<GameZoneServerListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<GameZoneServerListBean> bean) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
