/*
 * Bottom-anchored dialog that lets the user pick a game, a zone and server, or a current or target
 * tier, from lists that can also be searched by Chinese text or pinyin. The caller first runs one
 * setter group (game, area or tier), which sets PopType and builds the list data, and then calls
 * show. onCreateView then binds the xUtils views and wires either the alphabetic game list or the
 * two-pane left/right layout, plus a FuzzySearchAdapter over the same data. A pick goes back
 * through MyClickListener or MyAreaClickListener with the chosen value and row positions, and the
 * dialog then dismisses itself.
 */
package com.fenvovio.yuanlian.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.dlt.release.adapter.ZiMuAdapter;
import com.fenvovio.yuanlian.dlt.release.entity.KillerBean;
import com.fenvovio.yuanlian.dlt.release.entity.LevelOrderCountGameBean;
import com.fenvovio.yuanlian.dlt.release.killer_recom.entity.HeroEntity;
import com.fenvovio.yuanlian.dlt.release.releasepopup.Entity.AreaEntity;
import com.fenvovio.yuanlian.dlt.release.releasepopup.Entity.AreaRightEntity;
import com.fenvovio.yuanlian.dlt.release.releasepopup.Entity.GameEntity;
import com.fenvovio.yuanlian.dlt.release.releasepopup.Entity.ItemEntity;
import com.fenvovio.yuanlian.dlt.release.releasepopup.adapter.AZListAdapter;
import com.fenvovio.yuanlian.dlt.release.releasepopup.adapter.AreaLeftPopAdapter;
import com.fenvovio.yuanlian.dlt.release.releasepopup.adapter.AreaRightPopAdapter;
import com.fenvovio.yuanlian.dlt.release.releasepopup.adapter.FuzzySearchAdapter;
import com.fenvovio.yuanlian.dlt.release.releasepopup.azlist.AZTitleDecoration;
import com.fenvovio.yuanlian.dlt.release.releasepopup.azlist.AZWaveSideBarView;
import com.fenvovio.yuanlian.dlt.release.releasepopup.azlist.LettersComparator;
import com.fenvovio.yuanlian.dlt.release.releasepopup.fuzzysearch.IFuzzySearchRuslt;
import com.fenvovio.yuanlian.dlt.release.releasepopup.fuzzysearch.PinyinUtil;
import com.fenvovio.yuanlian.dlt.release.releasepopup.wight.TopSmoothScroller;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.GameTierBean;
import com.fenvovio.yuanlian.models.GameZoneServerListBean;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.DBUtils;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 游戏筛选弹窗
 */
@ContentView(R.layout.activity_release_pop)
public class ReleaseScreenPopup extends BaseDialogFragment {
    /**
     * How many non-default servers go into one right-hand section. The area setters set it to 15
     * when GameID is "107" and to 1000 otherwise, so other games usually get one section per zone.
     */
    private int MaxSection = 15;
    @ViewInject(R.id.game_recycleview)
    RecyclerView gameRecyclerView;
    @ViewInject(R.id.bar_list)
    AZWaveSideBarView mSideBarView;
    @ViewInject(R.id.recy_zimu)
    RecyclerView recyZiMu;
    @ViewInject(R.id.tv_other)
    TextView tv_other;
    @ViewInject(R.id.tv_pop_title)
    TextView title;

    @ViewInject(R.id.tv_clean)
    TextView tvClean;

    @ViewInject(R.id.recycleview_left)
    RecyclerView AreaLeftRecyclerView;
    @ViewInject(R.id.recycleview_right)
    RecyclerView AreaRightRecyclerView;
    @ViewInject(R.id.et_search)

    EditText mEditSearchInput;
    @ViewInject(R.id.search_recyclerview)
    RecyclerView searchRecycleview;
    @ViewInject(R.id.rl_game_page)
    RelativeLayout gameItem;
    @ViewInject(R.id.ll_zimu)
    LinearLayout llZimu;
    @ViewInject(R.id.tv_zimu)
    TextView tvZiMu;

    @ViewInject(R.id.ll_search_delete)
    LinearLayout ll_search_delete;
    @ViewInject(R.id.iv_search)
    ImageView iv_search;
    @ViewInject(R.id.rl_screen)
    RelativeLayout rl_screen;
    @ViewInject(R.id.rl_search)
    RelativeLayout rl_search;
    /**
     * Selected left row, right section and item within that section. They seed the State holders
     * in initAreaScreenView and are reported back to the caller. An item position of -1 means no
     * item is chosen yet.
     */
    private int mSelectLeftPos = 0;
    private int mSelectRightPos = 0;
    private int mSelectRightItemPos = -1;
    private AZListAdapter mAdapter;
    private String gameName = "";

    private MyClickListener<ItemEntity> mGameOnClick;
    private MyAreaClickListener mAreaOnClick;

    private FuzzySearchAdapter searchAdapter;

    // PopType=1为查询游戏，PopType=2为查询区服，PopType=3为当前段位，PopType=4为目标段位
    private int PopType = 1;
    /**
     * These State holders are shared with the left and right adapters. rightItemState and
     * leftState go into the AreaRightPopAdapter constructor, and the right-click handler reads the
     * positions back from them.
     */
    private State rightState = new State<>();
    private State rightItemState = new State<>();
    private State leftState = new State<>();
    private List<ItemEntity> gameItemEntities;           // 游戏区服弹窗数据
    /**
     * Full list shown in game mode: a history header row, a hot-games header row, then the sorted
     * per-game rows held in gameItemEntities.
     */
    private List<ItemEntity> gameItemEntitys;
    private List<GameEntity> PopularList;               // 热门游戏列表
    private List<GameEntity> HisGameList;               // 历史游戏列表

    private List<GameZoneServerListBean> GameZoneServerList;          // 全部游戏区服列表
    private List<GameZoneServerListBean.ZoneListBean> AreaZoneList;   // 当前游戏区列表

    /**
     * Indexed in step with AreaLeftList: entry i holds the right-hand sections shown when left row
     * i is selected.
     */
    private List<List<AreaRightEntity>> allRightList;
    private List<AreaRightEntity> AreaRightList;
    private List<String> AreaLeftList;
    private List<GameTierBean.TierListBean> mCurrentDuanTierList;
    private List<ItemEntity> areaItemEntityList;         // 区服列表全部数据(包含区号)
    private List<ItemEntity> duanItemEntityList;         // 段位列表全部数据

    /**
     * Selects several game-specific paths: the section size, the tier layout in initDuanData,
     * default tier text and how SearchAreaClick matches left rows.
     */
    private String GameID = "107";
    /**
     * A value of 1 switches initGameScreenView to the order-count layout with a letter grid. Any
     * other value gives the plain game picker.
     */
    private int tag = -1;
    private List<HeroEntity> letters;
    private List<LevelOrderCountGameBean> orderCountGame;
    private int count2 = 0;
    /**
     * Outcome of the last zone-restriction check in the right-list click handler. A false value
     * blocks the pick and shows a toast.
     */
    private boolean isNext = true;
    private String zone;
    /**
     * tag2 chooses which restriction check applies (1 or 2), and isLimit must be 1 for either
     * check to run. Under tag2 == 1, jdGame and gameId must be equal for the check to run.
     */
    private int tag2, jdGame, gameId, isLimit;
    /**
     * zoneList2 holds the allowed zones parsed from zone. zoneList3 is scratch space that is
     * refilled for each killer in the tag2 == 2 check.
     */
    private List<String> zoneList2, zoneList3;
    private List<KillerBean> killers;

    public ReleaseScreenPopup() {
        super();
        // Sets the style here, before the dialog is created, so the window has no title bar and
        // uses the custom theme.
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }

    /**
     * Builds a new instance with no arguments bundle. All mode data lives only in fields set by
     * the setters, so it is not restored if the fragment is recreated.
     */
    public static ReleaseScreenPopup creat() {

        return new ReleaseScreenPopup();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        LogUtil.e("removeShow");
        // The fragment is removed from the manager before it is added again, so calling show a
        // second time on the same instance re-adds it instead of adding it twice.
        manager.beginTransaction().remove(this).commit();
        super.show(manager, tag);
    }

    /**
     * 设置游戏筛选数据 PopType==1
     */
    public void setGameScreenData(List<GameZoneServerListBean> gameZoneServerList, List<LevelOrderCountGameBean> OrderCountGame2, int tag0) {
        // Game-mode setter that also keeps order counts and tag0, which drive the order-count
        // layout. initGameScreenData always gets 0 here, so the history header always carries the
        // stored history list.
        PopType = 1;
        GameZoneServerList = gameZoneServerList;
        orderCountGame = OrderCountGame2;
        tag = tag0;
        initGameScreenData(0);
    }

    /**
     * 设置游戏筛选数据 PopType==1
     */
    public void setGameScreenData(List<GameZoneServerListBean> gameZoneServerList, List<GameZoneServerListBean.ZoneListBean> areaZoneList) {
        // This overload does not touch orderCountGame or tag, so unless an earlier call set tag to
        // 1, the plain "选择游戏" layout is used. fillData(3) does not read AreaZoneList.
        PopType = 1;
        GameZoneServerList = gameZoneServerList;
        this.AreaZoneList = areaZoneList;
        initGameScreenData(0);
    }

    /**
     * 设置区服筛选数据 PopType==2
     */
    public void setAreaScreenData(String gameID, List<GameZoneServerListBean.ZoneListBean> list, int selectLeftPos, int selectRihtPos, int selectRightItemPos, String txtArea) {
        // Threshold: "107" groups servers in fifteens, and any other ID uses sections of up to
        // 1000.
        GameID = gameID;
        MaxSection = this.GameID.equals("107") ? 15 : 1000;
        PopType = 2;
        AreaZoneList = list;
        // Order matters: fillData(4) reorders AreaZoneList and rebuilds AreaLeftList, and
        // setAllRightList then walks that same order, so allRightList stays in step with the left
        // rows.
        initAreaScreenData();
        setAllRightList();
        // Shown text such as "Zone/Server" is parsed into positions only when no item position was
        // passed. Otherwise the caller's three positions are used as given.
        if (!TextUtils.isEmpty(txtArea) && selectRightItemPos == -1) {
            getAreaPos(txtArea);
        } else {
            mSelectLeftPos = selectLeftPos;
            mSelectRightPos = selectRihtPos;
            mSelectRightItemPos = selectRightItemPos;
        }
    }

    /**
     * 设置区服筛选数据 PopType==2
     */
    public void setAreaScreenData(String gameID, String gameName, List<GameZoneServerListBean.ZoneListBean> list, int selectLeftPos, int selectRihtPos, int selectRightItemPos, String txtArea) {
        GameID = gameID;
        this.gameName = gameName;
        // Same flow as the overload above. The extra gameName only changes the title to
        // "选择区服(name)".
        MaxSection = this.GameID.equals("107") ? 15 : 1000;
        PopType = 2;
        AreaZoneList = list;
        initAreaScreenData();
        setAllRightList();
        if (!TextUtils.isEmpty(txtArea) && selectRightItemPos == -1) {
            getAreaPos(txtArea);
        } else {
            mSelectLeftPos = selectLeftPos;
            mSelectRightPos = selectRihtPos;
            mSelectRightItemPos = selectRightItemPos;
        }
    }

    /**
     * 设置区服筛选数据(页面有区服数据) PopType==2
     */
    public void setAreaScreenData(String gameID, List<GameZoneServerListBean.ZoneListBean> list, int selectLeftPos, int selectRihtPos, int selectRightItemPos, String txtArea, int tag1, int JDgame1, int GameId1, List<KillerBean> killers1, String zone1, int limit) {
        // Extended area setter. Besides the normal area data, it stores the restriction inputs
        // (tag1, JDgame1, GameId1, the killer list, the zone text and limit) that the right-list
        // click handler checks before it accepts a pick.
        isLimit = limit;
        zone = zone1;
        killers = killers1;
        GameID = gameID;
        MaxSection = GameID.equals("107") ? 15 : 1000;
        PopType = 2;
        AreaZoneList = list;
        tag2 = tag1;
        jdGame = JDgame1;
        gameId = GameId1;
        initAreaScreenData();
        setAllRightList();

        if (!TextUtils.isEmpty(txtArea) && selectRightItemPos == -1) {
            getAreaPos(txtArea);
        } else {
            mSelectLeftPos = selectLeftPos;
            mSelectRightPos = selectRihtPos;
            mSelectRightItemPos = selectRightItemPos;
        }

        // zoneList2 is rebuilt on every call. The zone text is split on "|" if it has one,
        // otherwise on spaces, otherwise kept whole. For example, "A|B" and "A B" both give [A,
        // B]. Empty text gives a single "" entry, so the list is never empty.
        zoneList2 = new ArrayList<>();
        zoneList3 = new ArrayList<>();

        if (!TextUtils.isEmpty(zone)) {
            if (zone.contains("|")) {
                String[] zoneList = zone.split("\\|");
                for (int i = 0; i < zoneList.length; i++) {
                    zoneList2.add(zoneList[i]);
                }
            } else if (zone.contains(" ")) {
                String[] zoneList = zone.split(" ");
                for (int i = 0; i < zoneList.length; i++) {
                    zoneList2.add(zoneList[i]);
                }
            } else {
                zoneList2.add(zone);
            }
        } else {
            zoneList2.add("");
        }
    }


    /**
     * 设置段位数据 PopType==3 当前段位，PopType==4 目标段位
     */
    public void setDuanPopData(int type, String gameID, List<GameTierBean.TierListBean> CurrentDuanTierList, int selectLeftPos, int selectRihtPos, int selectRightItemPos, String txtArea, int LeftPos, int RightItemPos) {
        // Tier-mode setter: type 3 is the current tier and type 4 the target tier.
        // duanItemEntityList feeds the search adapter, and initDuanData builds the left/right tier
        // layout from the same tier list.
        PopType = type;
        GameID = gameID;
        mCurrentDuanTierList = CurrentDuanTierList;
        duanItemEntityList = fillData(5);
        LogUtil.e("GameID:" + this.GameID);
        initDuanData();

        // Text shown earlier is matched by splitting on a space, such as "Tier Level". isNear is
        // false, so it only sets positions and neither calls back nor dismisses.
        if (!TextUtils.isEmpty(txtArea)) {
            SearchAreaClick(txtArea, " ", false);
        } else {
            // The field is checked here, not the selectRightItemPos parameter. On a new instance
            // it is still -1, so this branch runs.
            if (mSelectRightItemPos == -1) {
                // A known selection from the other tier picker shifts the left row. For the
                // current tier it moves one row up (with a floor of 0); for the target tier it
                // moves one row down, as long as a later row exists. For example, LeftPos 3 gives
                // 2 or 4, and with five rows a target LeftPos of 4 stays 4.
                if (RightItemPos != -1) {
                    if (PopType == 3) {
                        this.mSelectLeftPos = LeftPos == 0 ? LeftPos : LeftPos - 1;

                    } else {
                        this.mSelectLeftPos = LeftPos < this.allRightList.size() - 1 ? LeftPos + 1 : LeftPos;
                    }

                    this.mSelectRightItemPos = -1;

                } else {
                    // Default tier texts for each GameID end in a space. After SearchAreaClick
                    // splits on " ", the left part is the tier name and the right part is "",
                    // because String.split drops trailing empty strings.
                    String mTargetDuan = "等级 ";
                    String mCurrentDuan = "黄金 ";
                    if (GameID.equals("107")) {
                        mCurrentDuan = "钻石 ";
                    } else if (GameID.equals("121") || GameID.equals("136")) {
                        mCurrentDuan = "铂金 ";
                    } else if (GameID.equals("133")) {
                        mCurrentDuan = "专家 ";
                    } else if (GameID.equals("101")) {
                        mCurrentDuan = "等级 ";
                    } else if (GameID.equals("110")) {
                        mCurrentDuan = "中忍 ";
                    } else if (!GameID.equals("156") && !GameID.equals("239")) {
                        mCurrentDuan = "白金 ";
                    }
                    if (GameID.equals("156")) {
                        mTargetDuan = "翡翠 ";
                    } else if (GameID.equals("107")) {
                        mTargetDuan = "王者 ";
                    } else if (GameID.equals("124")) {
                        mTargetDuan = "星钻 ";
                    } else if (GameID.equals("133")) {
                        mTargetDuan = "大师 ";
                    } else if (!GameID.equals("101")) {
                        mTargetDuan = GameID.equals("110") ? "暗部 " : "钻石 ";
                    }
                    SearchAreaClick(PopType == 3 ? mCurrentDuan : mTargetDuan, " ", false);

                }
            } else {
                // Positions already chosen in this instance are kept as they are.
                this.mSelectLeftPos = selectLeftPos;
                this.mSelectRightPos = selectRihtPos;
                this.mSelectRightItemPos = selectRightItemPos;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the @ContentView layout and fills every @ViewInject field and @Event handler.
        // No bound view can be used before this line.
        View view = x.view().inject(this, inflater, container);
        initSearchView();
        // PopType 0 also gets the game layout, although no setter here assigns 0.
        if (PopType == 1||PopType==0) {
            initGameScreenView();
        } else {
            initAreaScreenView();
        }
        mEditSearchInput.setHint(PopType == 1 ? "搜索游戏中英文或拼音" : (PopType == 2 ? "搜索区服中英文或拼音" : "搜索段位中英文或拼音"));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Game mode shows only the game page, and the other modes show only the left/right screen.
        // The search results panel always starts hidden, and the text watcher reveals it later.
        gameItem.setVisibility(PopType == 1 ? View.VISIBLE : View.GONE);
        rl_screen.setVisibility(PopType == 1 ? View.GONE : View.VISIBLE);
        rl_search.setVisibility(View.GONE);
    }

    private void initSearchView() {
        mEditSearchInput.setOnFocusChangeListener(focusChangeListener);
        mEditSearchInput.addTextChangedListener(textWatcher);
        searchRecycleview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter captures the list of the current mode when it is created. That list is built
        // by the setters, so a setter must run before show or the adapter gets null.
        searchAdapter = new FuzzySearchAdapter(PopType == 1 ? gameItemEntitys : (PopType == 2 ? areaItemEntityList : duanItemEntityList));
        searchRecycleview.setAdapter(searchAdapter);
        // Clearing the text and focus hides the results panel through focusChangeListener. Area
        // and tier rows carry "Left Right" text, which SearchAreaClick splits on a space. With
        // isNear true, a matching item fires the callback and dismisses.
        searchAdapter.setItemClick((bean, index) -> {
            mEditSearchInput.setText("");
            mEditSearchInput.clearFocus();
            if (PopType == 1) {
                SearchGameOnlick(bean, index);
            } else {
                SearchAreaClick(bean.getValue(), " ", true);
            }
        });
        searchAdapter.setFilterRuslt(new IFuzzySearchRuslt() {
            @Override
            public void Ruslt(boolean ruslt) {
                LogUtil.e("havaRuslt:" + ruslt);
                // The "其它" link shows only in game mode, and only when the filter callback passes
                // true.
                tv_other.setVisibility(PopType == 1 && ruslt ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 初始化数据 1)初始化历史游戏数据 2)初始化热门游戏数据 3)初始化全部游戏区服数据
     * **/
    private void initGameScreenData(int tag) {
        // PopularList must exist before fillData(3), because that method appends hot games to it.
        // The history header has item type 1 and the hot header type 2; per-game rows come after
        // them with type 3. The history list goes on the header only when tag is 0.
        PopularList = new ArrayList<>();
        HisGameList = new ArrayList<>();
        gameItemEntitys = new ArrayList<>();
        HisGameList=getHisGameList();
        gameItemEntities = fillData(3);
        if (tag==0){
            gameItemEntitys.add(new ItemEntity(GameID, "", new ArrayList<>(), "历史", null, null, "", 1, null, HisGameList));
        }else {
            gameItemEntitys.add(new ItemEntity(GameID, "", new ArrayList<>(), "历史", null, null, "", 1, null, null));
        }
        gameItemEntitys.add(new ItemEntity(GameID, "", new ArrayList<>(), "热门游戏", null, null, "", 2, PopularList, null));
        // Sorting puts rows that share an initial next to each other, after the two fixed header
        // rows.
        Collections.sort(gameItemEntities, new LettersComparator());
        gameItemEntitys.addAll(gameItemEntities);
    }

    //初始化字母
    private void initZiMu() {
        // Shows an eight-column grid of the letters collected by fillData(3). Tapping a letter
        // scrolls to the first row whose sort letters contain that letter.
        llZimu.setVisibility(View.VISIBLE);
        recyZiMu.setVisibility(View.VISIBLE);
        tvZiMu.setVisibility(View.VISIBLE);
        recyZiMu.setLayoutManager(new GridLayoutManager(getActivity(), 8));
        ZiMuAdapter ziMuAdapter = new ZiMuAdapter(letters);
        recyZiMu.setAdapter(ziMuAdapter);
        ziMuAdapter.setOnRecycleViewListener(new ZiMuAdapter.OnRecycleViewListener() {
            @Override
            public void onItemClick(View view, int postion, List<HeroEntity> data) {
                int pos = -1;
                for (int i = 0; i < gameItemEntitys.size(); i++) {
                    if (gameItemEntitys.get(i).getSortLetters().contains(data.get(postion).getName())) {
                        pos = i;
                        break;
                    }
                }
                if (gameRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) gameRecyclerView.getLayoutManager())
                            .scrollToPositionWithOffset(pos, 0);
                }
            }
        });
    }
    /**
     * 获取所有历史游戏
     * **/
    private List<GameEntity> getHisGameList() {
        // Collections.reverse works in place on the list from the database, so the rows come out
        // in the opposite of stored order.
        List<GameEntity> list = DBUtils.getAllGameEntity();
        Collections.reverse(list);
        return list;
    }
    /**
     * 保存选中游戏
     * **/
    private void saveHisGameList(GameEntity gameEntity) {
        DBUtils.addGameEntity(gameEntity);
    }
    /**
     * 设置段位筛选数据 PopType==3 PopType==4
     */
    private void initDuanData() {
        // Builds the tier layout. For "107" and "156" the left column is a fixed list of tier
        // family names, and each left row collects one right section for every tier whose name
        // contains that family name. For any other game, each tier becomes its own left row with
        // one right section. Arrays.asList gives a fixed-size list, so AreaLeftList cannot be
        // added to in the first two branches.
        if (GameID.equals("107")) {
            allRightList = new ArrayList<>();
            AreaLeftList = Arrays.asList(new String[]{"青铜", "白银", "黄金", "铂金", "钻石", "星耀", "王者"});
            for (String leftTag : AreaLeftList) {
                List<AreaRightEntity> rightList = new ArrayList<>();
                for (GameTierBean.TierListBean duan : mCurrentDuanTierList) {
                    if (duan.getTierName().contains(leftTag)) {
                        List<AreaEntity> list = new ArrayList<>();
                        List<GameTierBean.TierListBean.LevelListBean> levels = duan.getLevelList();
                        for (GameTierBean.TierListBean.LevelListBean item : levels) {
                            AreaEntity areaEntity = new AreaEntity("", "", item.getLevelName());
                            list.add(areaEntity);
                        }
                        rightList.add(new AreaRightEntity(duan.getTierName(), GameID, list));
                    }
                }
                allRightList.add(rightList);
            }
        } else if (GameID.equals("156")) {
            allRightList = new ArrayList<>();
            AreaLeftList = Arrays.asList(new String[]{"黑铁", "青铜", "白银", "黄金", "铂金", "翡翠", "钻石", "大师"});
            for (String leftTag : AreaLeftList) {
                List<AreaRightEntity> rightList = new ArrayList<>();
                for (GameTierBean.TierListBean duan : mCurrentDuanTierList) {
                    if (duan.getTierName().contains(leftTag)) {
                        List<AreaEntity> list = new ArrayList<>();
                        List<GameTierBean.TierListBean.LevelListBean> levels = duan.getLevelList();
                        String aa = duan.getTierName();
                        for (GameTierBean.TierListBean.LevelListBean item : levels) {
                            AreaEntity areaEntity = new AreaEntity("", GameID, item.getLevelName());
                            list.add(areaEntity);
                        }
                        if (aa.equals("大师")) {
                            rightList.add(new AreaRightEntity(duan.getTierName(), GameID, list));
                        } else {
                            rightList.add(new AreaRightEntity(aa, GameID, list));
                        }
                    }
                }
                allRightList.add(rightList);
            }
        } else {
            AreaLeftList = new ArrayList<>();
            allRightList = new ArrayList<>();
            for (GameTierBean.TierListBean duan : mCurrentDuanTierList) {
                AreaLeftList.add(duan.getTierName());
                List<AreaRightEntity> rightList = new ArrayList<>();
                List<AreaEntity> list1 = new ArrayList<>();
                String aa = duan.getTierName();
                // Current-tier special cases for particular games. Some top tiers collapse into
                // one selectable item named after the tier instead of listing their levels.
                if (GameID.equals("133") && PopType == 3) {
                    List<GameTierBean.TierListBean.LevelListBean> levels = duan.getLevelList();
                    for (GameTierBean.TierListBean.LevelListBean item : levels) {
                        AreaEntity areaEntity = new AreaEntity("", GameID, item.getLevelName());
                        list1.add(areaEntity);
                    }
                    if (aa.equals("大师")) {
                        rightList.add(new AreaRightEntity(duan.getTierName(), GameID, list1));
                    } else {
                        rightList.add(new AreaRightEntity(aa, GameID, list1));
                    }
                } else if (GameID.equals("101") && PopType == 3) {

                    List<GameTierBean.TierListBean.LevelListBean> levels = duan.getLevelList();
                    for (GameTierBean.TierListBean.LevelListBean item : levels) {
                        AreaEntity areaEntity = new AreaEntity("", GameID, item.getLevelName());
                        list1.add(areaEntity);
                    }
                    rightList.add(new AreaRightEntity(aa, GameID, list1));

                } else if (GameID.equals("100") && aa.equals("大师") && PopType == 3) {

                    // list1 is added after the entity is built, but the entity holds the same list
                    // object, so the single combined item still shows in the section.
                    AreaRightEntity rightEntity = new AreaRightEntity(aa, GameID, list1);
                    rightEntity.setItemType(1);
                    AreaEntity areaEntity = new AreaEntity("", GameID, "大师（包含大师/宗师/王者）");
                    list1.add(areaEntity);
                    rightList.add(rightEntity);
                } else if (GameID.equals("121") && aa.equals("车神") && PopType == 3) {
                    AreaEntity areaEntity = new AreaEntity("", GameID, "车神");
                    list1.add(areaEntity);
                    rightList.add(new AreaRightEntity(aa, GameID, list1));
                } else if (GameID.equals("124") && aa.equals("王牌") && PopType == 3) {
                    AreaEntity areaEntity = new AreaEntity("", GameID, "王牌");
                    list1.add(areaEntity);
                    rightList.add(new AreaRightEntity(aa, GameID, list1));

                } else if ((GameID.equals("138") || GameID.equals("239")) && aa.equals("大师") && PopType == 3) {
                    AreaEntity areaEntity = new AreaEntity("", GameID, "大师");
                    list1.add(areaEntity);
                    rightList.add(new AreaRightEntity(aa, GameID, list1));
                } else if (GameID.equals("136") && aa.equals("大师") && PopType == 3) {

                    List<GameTierBean.TierListBean.LevelListBean> levels = duan.getLevelList();
                    for (GameTierBean.TierListBean.LevelListBean item : levels) {
                        AreaEntity areaEntity = new AreaEntity("", GameID, item.getLevelName());
                        list1.add(areaEntity);
                    }
                    rightList.add(new AreaRightEntity(duan.getTierName(), GameID, list1));
                }  else if (GameID.equals("110") && aa.equals("超影") && PopType == 3) {
                    AreaEntity areaEntity = new AreaEntity("", GameID, "超影");
                    list1.add(areaEntity);
                    rightList.add(new AreaRightEntity(aa, GameID, list1));
                }else {
                    List<GameTierBean.TierListBean.LevelListBean> levels = duan.getLevelList();
                    for (GameTierBean.TierListBean.LevelListBean item : levels) {
                        AreaEntity areaEntity = new AreaEntity("", GameID, item.getLevelName());
                        list1.add(areaEntity);
                    }
                    // For the target tier, the "大师" header gets the combined suffix, except for
                    // "156", "136" and "133", which keep the plain tier name.
                    if (PopType == 4 && duan.getTierName().equals("大师") && !GameID.equals("156") && !GameID.equals("136") && !GameID.equals("133")) {
                        rightList.add(new AreaRightEntity(duan.getTierName() + "（包含大师/宗师/王者）", GameID, list1));
                    } else if ((GameID.equals("156") || GameID.equals("136") || GameID.equals("133")) && aa.equals("大师") && PopType == 4) {
                        rightList.add(new AreaRightEntity(duan.getTierName(), GameID, list1));
                    } else {
                        rightList.add(new AreaRightEntity(duan.getTierName(), GameID, list1));
                    }
                }
                // One right list is added for each tier, so allRightList index i always matches
                // AreaLeftList index i.
                allRightList.add(rightList);
            }
        }
    }

    private void initAreaScreenData() {
        // Besides returning search rows, fillData(4) reorders AreaZoneList and rebuilds
        // AreaLeftList, and setAllRightList depends on both.
        areaItemEntityList = fillData(4);
    }

    /**
     * 设置游戏筛选布局 PopType==1
     */
    private void initGameScreenView() {
        Util.setTextColor(tv_other, "其它", "#5190FF");
        gameItem.setVisibility(View.VISIBLE);
        // Order-count mode sums ICount over every entry for the title. For example, counts "2" and
        // "3" give "当前5个订单". Integer.parseInt throws on text that is not a number, and count2
        // keeps the last parsed value.
        if (tag == 1) {
            int snm = 0;
            for (int i = 0; i < orderCountGame.size(); i++) {
                String count = orderCountGame.get(i).getICount();
                count2 = Integer.parseInt(count);
                snm += count2;
            }
            tvClean.setVisibility(View.VISIBLE);
            title.setText("当前" + snm + "个订单");
            mAdapter = new AZListAdapter(gameItemEntitys, orderCountGame, getActivity(), 1, letters);
            initZiMu();
        } else {
            title.setText("选择游戏");
            mAdapter = new AZListAdapter(gameItemEntitys, getActivity());
        }
        gameRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        AZTitleDecoration azTitleDecorationGray = new AZTitleDecoration(new AZTitleDecoration.TitleAttributes(getContext()));
        gameRecyclerView.addItemDecoration(azTitleDecorationGray);
        gameRecyclerView.setAdapter(mAdapter);
        // The side bar jumps through letterChangeListener, which asks the adapter for the first
        // row of the letter.
        mSideBarView.setOnLetterChangeListener(letterChangeListener);
        mAdapter.setOnClick((bean, index) -> {
            SearchGameOnlick(bean, index);
        });

        // Looks up the entry with game ID 139 in the full list; the last match wins, and zoneList1
        // stays null if there is none. It then clears the search and dismisses.
        tv_other.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                mEditSearchInput.setText("");
                mEditSearchInput.clearFocus();
                ll_search_delete.setVisibility(View.GONE);
                List<GameZoneServerListBean.ZoneListBean> zoneList1 = null;
                for (GameZoneServerListBean gameZoneServerListBean : GameZoneServerList) {
                    if (gameZoneServerListBean.getGameID() == 139) {
                        zoneList1 = gameZoneServerListBean.getZoneList();
                    }
                }

                toReleaseOthers("其它", zoneList1, 139);//其它
                dismissAllowingStateLoss();
            }
        });
        // Clears history from the adapter and deletes each history game from the database by its
        // game ID. Nothing happens when the history list is empty.
        tvClean.setOnClickListener(v -> {
            if (HisGameList.size() > 0) {
                mAdapter.cleanHis();
                mAdapter.notifyDataSetChanged();
                for (int i = 0; i < HisGameList.size(); i++) {
                    DBUtils.deleteGameEntity(HisGameList.get(i).getGameID());
                }
            }
        });
        // The clear-history button is visible only while row 0, the history header, is the first
        // visible row; further down it turns INVISIBLE, which keeps its space.
        gameRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) gameRecyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition > 0) {
                    tvClean.setVisibility(View.INVISIBLE);
                } else {
                    tvClean.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void toReleaseOthers(String zone1, List<GameZoneServerListBean.ZoneListBean> zoneList, int gameId) {

    }

    /**
     * Builds the two-pane picker for area and tier modes. allRightList.get(mSelectLeftPos) needs a
     * valid left index, so the setter must have built allRightList and set the position
     * beforehand.
     */
    private void initAreaScreenView() {
        mSideBarView.setVisibility(View.GONE);
        title.setText(PopType == 2 ? "选择区服" + (TextUtils.isEmpty(gameName) ? "" : "(" + gameName + ")") : (PopType == 3 ? "当前段位" : "目标段位"));
        AreaLeftRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        AreaRightRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        AreaLeftPopAdapter areaLeftPopAdapter = new AreaLeftPopAdapter();
        AreaLeftRecyclerView.setAdapter(areaLeftPopAdapter);
        AreaRightPopAdapter areaRightPopAdapter = new AreaRightPopAdapter(getContext(), rightItemState, leftState);
        AreaRightRecyclerView.setAdapter(areaRightPopAdapter);
        rl_screen.setVisibility(View.VISIBLE);

        // leftState keeps the left position both as an int and as its string form.
        leftState.setPos(mSelectLeftPos);
        leftState.setPostion(mSelectLeftPos + "");
        rightState.setPos(mSelectRightPos);
        rightItemState.setPos(mSelectRightItemPos);
        AreaRightList = allRightList.get(mSelectLeftPos);
        areaLeftPopAdapter.setLists(AreaLeftList, leftState);
        areaRightPopAdapter.setLists(AreaRightList, rightState);

        // Scrolls the right list so the selected section is brought into view.
        TopSmoothScroller mTopScroller = new TopSmoothScroller(getActivity());
        mTopScroller.setTargetPosition(mSelectRightPos);
        AreaRightRecyclerView.getLayoutManager().startSmoothScroll(mTopScroller);
        areaLeftPopAdapter.setOnClick(new MyClickListener<String>() {
            @Override
            public void onClick(String bean, int index) {
                leftState.setPos(index);
                // The assignment inside the call keeps the AreaRightList field pointing at the
                // visible sections, because the right-click handler reads headers from it.
                // rightState is not reset when the row changes.
                areaRightPopAdapter.setLists(AreaRightList = allRightList.get(index), rightState);
                areaLeftPopAdapter.notifyDataSetChanged();
            }
        });
        // Builds the returned value as "Left/ServerName". In the "156" and "107" tier modes the
        // left part is the header of the selected right section (the real tier name), not the
        // family name from the left row.
        areaRightPopAdapter.setOnClick((bean, index) -> {
            areaRightPopAdapter.notifyDataSetChanged();
            if (mAreaOnClick != null) {
                String value;
                if (GameID.equals("156") && (PopType == 3 || PopType == 4)) {
                    value = AreaRightList.get(rightState.getPos()).getHeadTitle() + "/";
                } else if (GameID.equals("107") && (PopType == 3 || PopType == 4)) {
                    value = AreaRightList.get(rightState.getPos()).getHeadTitle() + "/";
                } else {
                    value = AreaLeftList.get(leftState.getPos()) + "/";
                }
                value = value + bean.getServerName();
                // value2[0] is the part before the first "/". The regex removes every character
                // outside U+4E00–U+9FA5. For example, "QQ电信" reduces to "电信" before the membership
                // check.
                String[] value2 = value.split("/");
                String reg = "[^\\u4E00-\\u9FA5]"; //只保留中文
                // Restriction 1 applies only when jdGame equals gameId. "苹果微信" and "安卓微信" are
                // mapped to "苹果" and "安卓", then the Chinese-only left part must be in zoneList2.
                // The check inside the loop does not depend on the index, so the loop only builds
                // the allowed-zone text for the toast.
                if (tag2 == 1 && isLimit == 1) {
                    if (jdGame == gameId) {
                        StringBuilder sb = new StringBuilder();
                        for (int a = 0; a < zoneList2.size(); a++) {
                            sb.append(zoneList2.get(a) + " ");
                            String zoneServer = "";
                            if (value2[0].equals("苹果微信")) {
                                zoneServer = "苹果";
                            } else if (value2[0].equals("安卓微信")) {
                                zoneServer = "安卓";
                            }
                            if (!zoneServer.equals("")) {
                                value2[0] = zoneServer;//区域
                            }
                            LogUtil.e("区服选择" + zoneList2.toString() + "," + value2[0].replaceAll(reg, "") + zoneList2.contains("电信"));

                            if (zoneList2.contains(value2[0].replaceAll(reg, ""))) {
                                isNext = true;
                            } else {
                                isNext = false;
                            }
                        }
                        // A blocked pick returns before the callback and before dismiss, so the
                        // dialog stays open after the toast.
                        if (!isNext) {
                            ToastUtils.showShort("用户已设置接单区服为:" + sb);
                            return;
                        }
                    }

                } else if (tag2 == 2 && isLimit == 1) {
                    String zone;
                    StringBuilder sb = new StringBuilder();

                    for (int i = 0; i < killers.size(); i++) {
                        zone = killers.get(i).getZone();//区域
                        zoneList3.clear();
                        if (!TextUtils.isEmpty(zone)) {
                            if (zone.contains("|")) {
                                String[] zoneList = zone.split("\\|");
                                for (int a = 0; a < zoneList.length; a++) {
                                    zoneList3.add(zoneList[a]);
                                }
                            } else if (zone.contains(" ")) {
                                String[] zoneList = zone.split(" ");
                                for (int a = 0; a < zoneList.length; a++) {
                                    zoneList3.add(zoneList[a]);
                                }
                            } else {
                                zoneList3.add(zone);
                            }
                        } else {
                            zoneList3.add("");
                        }
                        int gameID1 = killers.get(i).getGameID1();
                        LogUtil.e("游戏区服:" + gameId + "," + gameID1);
                        if (gameID1 == gameId) {
                            String zoneServer = "";
                            if (!TextUtils.isEmpty(zone)) {
                                if (value2[0].equals("苹果微信")) {
                                    zoneServer = "苹果";
                                } else if (value2[0].equals("安卓微信")) {
                                    zoneServer = "安卓";
                                }
                                if (!zoneServer.equals("")) {
                                    value2[0] = zoneServer;//区域
                                }
                                if (!zoneList3.contains(value2[0].replaceAll(reg, ""))) {
                                    isNext = false;
                                    if (zone.contains("|")) {
                                        String[] zoneList = zone.split("\\|");
                                        for (int a = 0; a < zoneList.length; a++) {
                                            sb.append(zoneList[a] + " ");
                                        }
                                    } else {
                                        sb.append(zone);
                                    }

                                    break;
                                } else {
                                    isNext = true;
                                }
                            }
                        }
                    }
                    if (!isNext) {
                        ToastUtils.showShort("用户已设置接单区服为:" + sb);
                        return;
                    }

                }

                // Reports the clicked bean, the "Left/Server" text and the three positions from
                // the shared State holders, so the caller can restore the selection next time.
                mAreaOnClick.onClick(bean, value, leftState.getPos(), rightState.getPos(), rightItemState.getPos());
            }
            // The dialog dismisses even when no area listener is set.
            dismissAllowingStateLoss();
        });
    }

    /**
     * Parses "Zone/Server" into positions. Text with no "/" leaves the positions unchanged. An
     * unknown zone sets the left row to 0 and stops. Otherwise the first server with a matching
     * name sets both the section index and the item index.
     */
    private void getAreaPos(String txtArea) {
        if (txtArea.indexOf("/") == -1) return;
        String[] split = txtArea.split("/");
        String zoneName = split[0];
        String zoneServerName = split[1];
        mSelectLeftPos = AreaLeftList.indexOf(zoneName);
        if (mSelectLeftPos == -1) {
            mSelectLeftPos = 0;
            return;
        }
        for (AreaRightEntity rightEntity : AreaRightList = allRightList.get(mSelectLeftPos)) {
            for (AreaEntity areaEntity : rightEntity.getList()) {
                if (areaEntity.getServerName().equals(zoneServerName)) {
                    mSelectRightItemPos = rightEntity.getList().indexOf(areaEntity);
                    mSelectRightPos = AreaRightList.indexOf(rightEntity);
                    return;
                }
            }
        }
    }

    // 为每个区生成右侧的服务器分组列表
    private void setAllRightList() {
        // Builds one section list per zone, in the same order as AreaZoneList, which fillData(4)
        // has already reordered.
        allRightList = new ArrayList<>();
        for (int i = 0; i < AreaZoneList.size(); i++) {
            allRightList.add(setAreaRightList(i));
        }
    }

    // 将指定区的服务器按 MaxSection 个一组分组
    private List<AreaRightEntity> setAreaRightList(int pos) {
        // Splits a zone's servers into sections. Each non-default server adds one to count; when
        // count reaches MaxSection the section closes with the title "first-last" and count goes
        // back to 0. A "默认服" server joins the pending section and closes it with an empty title,
        // without changing count. The last server closes any partial section. For example, with
        // MaxSection 15, 32 servers give 1–15, 16–30 and 31–32.
        List<AreaRightEntity> AreaRightList = new ArrayList<>();
        List<AreaEntity> sectionAreaList = new ArrayList<>();
        int count = 0;
        int num = 1;
        GameZoneServerListBean.ZoneListBean zoneListBean = AreaZoneList.get(pos);
        List<GameZoneServerListBean.ZoneListBean.ServerListBean> list = zoneListBean.getServerList();
        int indexSc, lastSc;
        for (GameZoneServerListBean.ZoneListBean.ServerListBean bean : list) {
            String ZoneServerName = bean.getServerName();
            String ZoneServerID = bean.getCode();
            String ServerName = bean.getServerName();
            AreaEntity item = new AreaEntity(ZoneServerName, ZoneServerID, ServerName);
            if (bean.getServerName().equals("默认服")) {
                sectionAreaList.add(item);
                AreaRightList.add(new AreaRightEntity("", GameID, sectionAreaList));
                sectionAreaList = new ArrayList<>();
            } else {
                count++;
                if (count == MaxSection) {
                    sectionAreaList.add(item);
                    String headTitle = sectionAreaList.get(0).getServerName() + "-" + item.getServerName();
                    AreaRightList.add(new AreaRightEntity(headTitle, GameID, sectionAreaList));
                    count = 0;
                    num++;
                    sectionAreaList = new ArrayList<>();
                } else {
                    sectionAreaList.add(item);
                    String headTitle = "";
                    // The last partial section gets a "first-last" title only for "107". Other
                    // games leave it empty.
                    if (list.indexOf(bean) == list.size() - 1) {
                        if (GameID.equals("107")) {
                            headTitle = sectionAreaList.get(0).getServerName() + "-" + item.getServerName();
                        }
                        AreaRightList.add(new AreaRightEntity(headTitle, GameID, sectionAreaList));
                        sectionAreaList = new ArrayList<>();
                    }
                }
            }
        }
        return AreaRightList;
    }

    /**
     * 类型：3:游戏列表 4:区服列表 5:段位列表
     */
    private List<ItemEntity> fillData(int mItemType) {
        // Builds the search rows. Type 3 also fills PopularList and letters, and type 4 also
        // reorders AreaZoneList and rebuilds AreaLeftList. Any other type gives an empty list.
        List<ItemEntity> sortList = new ArrayList<>();
        if (mItemType == 3) {
            List<String> letterList = new ArrayList<>();
            for (GameZoneServerListBean bean : GameZoneServerList) {
                if (bean.getIsHot() == 1) {
                    PopularList.add(new GameEntity(bean.getGameName(), bean.getGameID() + "", bean.getICON()));
                }
                String name = bean.getGameName();
                String letter = "";
                List<String> quanPinYingList = new ArrayList<>();
                List<String> pinyinList = new ArrayList<>();
                List<String> aliasList = new ArrayList<>();
                // A comma in the search name gives several aliases, and each alias is searchable.
                // Without a comma the only alias is the game name. Each alias adds one full pinyin
                // string and its pinyin list.
                if (bean.getSearchName().contains(",")) {
                    String searchStr = bean.getSearchName();

                    String[] mStr = searchStr.split(",");
                    aliasList.addAll(Arrays.asList(mStr));
                } else {
                    aliasList.add(name);
                }

                if (!aliasList.isEmpty()) {
                    for (String itemStr : aliasList) {
                        quanPinYingList.add(PinyinUtil.getPinYin(itemStr));
                        pinyinList.addAll(PinyinUtil.getPinYinList(itemStr));
                    }
                }
                if (!pinyinList.isEmpty()) {
                    // The sort letter is the first character of the first pinyin entry, in upper
                    // case. Only A–Z is kept, so a name starting with a digit gets "" and adds
                    // nothing to letterList.
                    String firstLetter = pinyinList.get(0).substring(0, 1).toUpperCase();//第一个拿出来
                    if (firstLetter.matches("[A-Z]")) {
                        letter = firstLetter.toUpperCase();
                        if (!letterList.contains(letter))
                            letterList.add(letter);
                    }
                }
                Collections.sort(letterList);
                // letters is rebuilt from the sorted distinct initials on every pass. After the
                // loop it holds every initial in order, each starting unselected.
                letters = new ArrayList<>();
                Collections.sort(letterList);
                for (String zmData : letterList) {
                    letters.add(new HeroEntity(zmData, false));
                }
                sortList.add(new ItemEntity(bean.getGameID() + "", name, aliasList, letter, pinyinList, quanPinYingList, bean.getICON(), mItemType, null, null));
            }
        } else if (mItemType == 4) {
            // Zones are flattened into "Zone Server" entries, and that space lets a picked search
            // row be split back into left and right parts. A zone with a null or empty server list
            // still adds a left row but no search rows.
            List<AreaEntity> sortList1 = new ArrayList<>();
            AreaZoneList = new Util().adjustmentAreaList(AreaZoneList);
            AreaLeftList = new ArrayList<>();
            for (GameZoneServerListBean.ZoneListBean zoneListBeans : AreaZoneList) {
                String headTitle = zoneListBeans.getZoneName();
                AreaLeftList.add(headTitle);
                if (zoneListBeans.getServerList() != null && zoneListBeans.getServerList().size() > 0) {
                    for (GameZoneServerListBean.ZoneListBean.ServerListBean serverListBean : zoneListBeans.getServerList()) {
                        String ZoneServerName = headTitle + " " + serverListBean.getServerName();
                        String ZoneServerID = serverListBean.getCode();
                        String ServerName = serverListBean.getServerName();
                        AreaEntity item = new AreaEntity(ZoneServerName, ZoneServerID, ServerName);
                        sortList1.add(item);
                    }
                }
            }
            for (AreaEntity item : sortList1) {
                String letter = "";
                // Pinyin is taken from the combined zone and server text, so a search can match
                // either part. The letter follows the same A–Z rule as for games.
                List<String> pinyinList = PinyinUtil.getPinYinList(item.getZoneServerName());
                List<String> quanPinYingList = new ArrayList<>();
                List<String> aliasList = new ArrayList<>();
                aliasList.add(item.getZoneServerName());
                quanPinYingList.add(PinyinUtil.getPinYin(item.getZoneServerName()));
                if (pinyinList != null && !pinyinList.isEmpty()) {
                    String firstLetter = pinyinList.get(0).substring(0, 1).toUpperCase();//第一个拿出来
                    if (firstLetter.matches("[A-Z]")) {
                        letter = firstLetter.toUpperCase();
                    }
                }
                sortList.add(new ItemEntity(GameID, item.getZoneServerID(), item.getZoneServerName(), aliasList, letter, pinyinList, quanPinYingList, mItemType));
            }
        } else if (mItemType == 5) {
            for (GameTierBean.TierListBean bean : mCurrentDuanTierList) {
                for (GameTierBean.TierListBean.LevelListBean levelListBean : bean.getLevelList()) {
                    // Each level becomes one row named "Tier Level", which SearchAreaClick later
                    // splits on the space.
                    String name = bean.getTierName() + " " + levelListBean.getLevelName();
                    String letter = "";
                    List<String> aliasList = new ArrayList<>();
                    aliasList.add(name);
                    List<String> pinyinList = PinyinUtil.getPinYinList(name);
                    List<String> quanPinYingList = new ArrayList<>();
                    quanPinYingList.add(PinyinUtil.getPinYin(name));
                    if (pinyinList != null && !pinyinList.isEmpty()) {
                        String firstLetter = pinyinList.get(0).substring(0, 1).toUpperCase();
                        if (firstLetter.matches("[A-Z]")) {
                            letter = firstLetter.toUpperCase();
                        }
                    }
                    sortList.add(new ItemEntity(GameID, name, aliasList, letter, pinyinList, quanPinYingList, mItemType));
                }
            }
        }
        return sortList;
    }

    /**
     * Calls the game listener first, then saves the pick to history. For the history (type 1) and
     * hot (type 2) header rows, index points into that header's own sub-list. Any other row is
     * turned into a new GameEntity.
     */
    private void SearchGameOnlick(ItemEntity itemEntity, int index) {
        mGameOnClick.onClick(itemEntity, index);
        if (itemEntity.getmItemType() == 1) {
            saveHisGameList(itemEntity.getmHisList().get(index));
        } else if (itemEntity.getmItemType() == 2) {
            saveHisGameList(itemEntity.getmPopularList().get(index));
        } else {
            saveHisGameList(new GameEntity(itemEntity.getValue(), itemEntity.getmGameID(), itemEntity.getmUrl()));
        }
        dismissAllowingStateLoss();
    }

    /**
     * Maps text to left/right/item positions. The part before reg selects the left row: in the
     * "107" and "156" tier modes it is the first left name contained in the text, otherwise an
     * exact match. A missing row falls back to 0. The sections of that row are then scanned for a
     * server named after the part after reg. For example, "Zone2 S5" selects row "Zone2" and then
     * the item "S5".
     */
    private void SearchAreaClick(String value, String reg, boolean isNear) {
        if (value.contains(reg)) {
            String[] split = value.split(reg);
            String areaLeft = split[0];
            String areaRight = "";
            if (split.length == 2) {
                areaRight = split[1];
            }
            if (!TextUtils.isEmpty(areaLeft)) {
                if (GameID.equals("107") || GameID.equals("156")) {
                    if (PopType == 3 || PopType == 4) {
                        for (String str : AreaLeftList) {
                            if (areaLeft.contains(str)) {
                                mSelectLeftPos = AreaLeftList.indexOf(str);
                                break;
                            }
                        }
                    } else {
                        mSelectLeftPos = AreaLeftList.indexOf(areaLeft);
                    }
                } else {
                    mSelectLeftPos = AreaLeftList.indexOf(areaLeft);
                }
            }
            if (mSelectLeftPos == -1) {
                mSelectLeftPos = 0;
            }
            for (AreaRightEntity rightEntity : AreaRightList = allRightList.get(mSelectLeftPos)) {
                List<AreaEntity> areaEntities = rightEntity.getList();
                // In tier modes, the section whose header exactly equals the left text becomes the
                // right position, even if no item in it matches.
                if ((PopType == 3 || PopType == 4) && rightEntity.getHeadTitle().equals(areaLeft)) {
                    mSelectRightPos = AreaRightList.indexOf(rightEntity);
                }
                for (AreaEntity areaEntity : areaEntities) {
                    if (areaEntity.getServerName().equals(areaRight)) {
                        if (PopType == 2) {
                            mSelectRightPos = AreaRightList.indexOf(rightEntity);
                        }
                        mSelectRightItemPos = areaEntities.indexOf(areaEntity);
                        // Only search-row picks pass isNear true. Preset restoring from the
                        // setters only moves the positions.
                        if (isNear) {
                            mAreaOnClick.onClick(areaEntity, areaLeft + "/" + areaRight, mSelectLeftPos, mSelectRightPos, mSelectRightItemPos);
                            dismissAllowingStateLoss();
                        }
                        return;
                    }
                }
            }
        } else if (GameID.equals("133") || GameID.equals("101")) {
            mSelectLeftPos = 0;
            mSelectRightPos = 0;
            for (AreaRightEntity bean : AreaRightList = allRightList.get(0)) {
                for (AreaEntity area : bean.getList()) {
                    if (area.getServerName().equals(value)) {
                        mSelectRightItemPos = bean.getList().indexOf(area);
                        break;
                    }
                }
            }

        } else if (value.equals("大师")) {
            mSelectLeftPos = AreaLeftList.indexOf("大师");
            mSelectRightPos = 0;
            mSelectRightItemPos = 0;
        }
    }

    /**
     * 设置游戏选择事件监听
     */
    public void setGameOnClick(MyClickListener<ItemEntity> mPayClick) {
        mGameOnClick = mPayClick;
    }

    /**
     * Delegates to the game adapter, which exists only after initGameScreenView has run.
     */
    public String getGameData() {
        return mAdapter.getGameData();
    }

    /**
     * 设置区服选择事件监听
     */
    public void setAreaOnClick(MyAreaClickListener mPayClick) {
        mAreaOnClick = mPayClick;
    }

    /**
     * xUtils binds these three IDs during inject. Search-clear resets the input, the close button
     * clears an open search or else dismisses, and the item view dismisses.
     */
    @Event({R.id.ll_delete, R.id.item, R.id.ll_search_delete})
    private void popOnlick(View view) {
        switch (view.getId()) {
            case R.id.ll_search_delete:
                mEditSearchInput.setText("");
                mEditSearchInput.clearFocus();
                tv_other.setVisibility(View.GONE);
                ll_search_delete.setVisibility(View.GONE);
                break;
            case R.id.ll_delete:
                if (rl_search.isShown()) {
                    mEditSearchInput.setText("");
                    mEditSearchInput.clearFocus();
                } else {
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.item:
                dismissAllowingStateLoss();
                break;
        }
    }
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The results panel is shown before text is inserted, as soon as a change will add
            // characters.
            if (after > 0) {
                rl_search.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text clears the focus, and the focus listener then hides the results panel and
            // keyboard. Non-empty text swaps the search icon for the delete button and re-filters.
            if (s.length() == 0) {
                mEditSearchInput.clearFocus();
                ll_search_delete.setVisibility(View.GONE);
                iv_search.setVisibility(View.VISIBLE);
            } else {
                iv_search.setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);
                ll_search_delete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                searchAdapter.getFilter().filter(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    AZWaveSideBarView.OnLetterChangeListener letterChangeListener = letter -> {
        // The adapter returns -1 for a letter with no rows, and no scroll happens in that case.
        int pos = mAdapter.getSortLettersFirstPosition(letter);
        if (pos != -1) {
            if (gameRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) gameRecyclerView.getLayoutManager())
                        .scrollToPositionWithOffset(pos, 0);
            } else {
                gameRecyclerView.getLayoutManager().scrollToPosition(pos);
            }
        }
    };
    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Losing focus closes the keyboard and hides the results panel, which is why
            // clearFocus is used elsewhere to close the search.
            if (hasFocus) {
                new Util().showKeyBoard(getActivity(), mEditSearchInput);
            } else {
                Util.closeKeyBoard(getActivity(), mEditSearchInput);
                rl_search.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 设置宽度为屏宽、靠近屏幕底部。
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The y offset is set to the full screen height in pixels, and the dialog's height wraps
        // its content.
        wl.y = getResources().getDisplayMetrics().heightPixels;
        // 设置宽度
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        wl.dimAmount = 0.6f; //背景黑暗度
        // The window behind the dialog is dimmed to the amount set above.
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        getDialog().onWindowAttributesChanged(wl);
        // 设置点击外围是否可以取消
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * Callback for area and tier picks: bean is the clicked AreaEntity, value is the "Left/Server"
     * text, and the three positions can be passed back into the setters to restore the selection.
     */
    public interface MyAreaClickListener<T> {
        void onClick(T bean, String value, int mSelectLeftPos, int mSelectRightPos, int mSelectRightItemPos);
    }
}
