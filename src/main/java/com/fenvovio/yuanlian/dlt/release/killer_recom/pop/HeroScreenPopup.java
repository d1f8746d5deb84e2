/*
 * Shows a bottom dialog where the user picks up to maxCheckHero heroes from an A–Z indexed list or
 * a search list, with the picks shown in a horizontal strip. Callers hand over data through
 * setItemEntitys and a result listener through setOnClick before the view is created, because
 * onCreateView injects the views and builds three adapters over those lists. Clicks from the main
 * list, the search results and the strip all go through setHeroItemClick or removeHeroCheck, which
 * edit checkHeroList and push it back into the list and search adapters. Confirming joins the
 * picks with commas, reports them and closes the dialog.
 */
package com.fenvovio.yuanlian.dlt.release.killer_recom.pop;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.dlt.release.killer_recom.adapter.HeroItemAdapter;
import com.fenvovio.yuanlian.dlt.release.killer_recom.adapter.HeroListAdapter;
import com.fenvovio.yuanlian.dlt.release.killer_recom.adapter.HeroSearchAdapter;
import com.fenvovio.yuanlian.dlt.release.killer_recom.entity.HeroEntity;
import com.fenvovio.yuanlian.dlt.release.killer_recom.entity.ItemHeroEntity;
import com.fenvovio.yuanlian.dlt.release.releasepopup.azlist.AZTitleDecoration;
import com.fenvovio.yuanlian.dlt.release.releasepopup.azlist.AZWaveSideBarView;
import com.fenvovio.yuanlian.dlt.release.releasepopup.azlist.LettersComparator;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.BaseDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 英雄筛选
 */
@ContentView(R.layout.activity_hero_pop)
public class HeroScreenPopup extends BaseDialogFragment {
    //已选择的英雄
    @ViewInject(R.id.recyclerview)
    RecyclerView checkRcyclerView;
    @ViewInject(R.id.rl_game_page)
    RelativeLayout gameItem;
    @ViewInject(R.id.game_recycleview)
    RecyclerView gameRecyclerView;
    @ViewInject(R.id.search_recyclerview)
    RecyclerView searchRecycleview;
    @ViewInject(R.id.tv_pop_title)
    TextView title;
    @ViewInject(R.id.iv_search)
    ImageView iv_search;
    @ViewInject(R.id.ll_search_delete)
    LinearLayout ll_search_delete;
    @ViewInject(R.id.et_search)
    EditText mEditSearchInput;
    @ViewInject(R.id.bar_list)
    AZWaveSideBarView mSideBarView;
    @ViewInject(R.id.tv_other)
    TextView tv_other;
    @ViewInject(R.id.rl_search)
    RelativeLayout rl_search;

    /**
     * Names of the chosen heroes in click order; setHeroItemClick keeps duplicates out and stops
     * adding at maxCheckHero.
     */
    private List<String> checkHeroList =new ArrayList<>();
    /**
     * Read on each new pick; setMaxCheckHero can change it, and picks already above a lowered cap
     * stay until removed.
     */
    int maxCheckHero = 3;//最大允许选择英雄数
    private HeroItemAdapter checkAdapter;
    /**
     * Rows for the main list, rebuilt by setItemEntitys with the letter-index row first; null
     * until that call, yet initHeroScreenView hands it to the list adapter.
     */
    private List<ItemHeroEntity> heroItemEntities;//英雄索引数据
    private HeroListAdapter mAdapter;
    private MyClickListener<ItemHeroEntity> mGameOnClick;
    private HeroMyClickListener mOnClick;
    private List<ItemHeroEntity> searchItemEntitys;
    private List<HeroEntity> letterList;
    private HeroSearchAdapter searchAdapter;
    private List<String> letters;

    public static HeroScreenPopup creat() {
        return new HeroScreenPopup();
    }

    public interface HeroMyClickListener {
        void onClick(String jobValue, String heroValue);
    }

    public void setMaxCheckHero(int maxCheckHero){
        this.maxCheckHero = maxCheckHero;
    }

    /**
     * Must run before onCreateView, since the init methods wrap these lists in adapters.
     * searchItemEntitys is sorted in place with LettersComparator, so the caller's list is
     * reordered and must not be null. entitys is copied into a new list after one leading row of
     * type 1 that carries letters as its letter list; three entitys give a four-row main list.
     */
    public void setItemEntitys(List<ItemHeroEntity> entitys, List<HeroEntity> letters, List<ItemHeroEntity> searchItemEntitys) {
        this.heroItemEntities = new ArrayList<>();
        this.searchItemEntitys = searchItemEntitys;
        letterList = letters;
        heroItemEntities.add(new ItemHeroEntity("", false, new ArrayList<>(), "字母索引", null, null, 1, letterList, null));
        Collections.sort(this.searchItemEntitys, new LettersComparator());
        heroItemEntities.addAll(entitys);
    }

    public HeroScreenPopup() {
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are injected first; every init call below touches injected fields and would hit
        // null before this.
        View view = x.view().inject(this, inflater, container);
        initSearchView();
        initHeroScreenView();
        initCheckListView();
        // Side bar letters come from a string-array resource, not from the data, so a letter with
        // no rows is left to LetterClick's -1 check.
        mSideBarView.setLetters(Arrays.asList(getContext().getResources().getStringArray(R.array.slide_bar_screen_hero_list)));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * The keyboard follows focus; losing focus also hides the search panel rl_search, which is how
     * the clearFocus calls elsewhere close the search.
     */
    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                new Util().showKeyBoard(getActivity(), mEditSearchInput);
            } else {
                Util.closeKeyBoard(getActivity(), mEditSearchInput);
                rl_search.setVisibility(View.GONE);
            }
        }
    };
    /**
     * 搜索内容监听
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Shows the search panel as soon as an edit inserts characters; pure deletions, where
            // after is 0, leave it as it is.
            if (after > 0)
                rl_search.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // An emptied field drops focus, which through focusChangeListener closes the keyboard
            // and hides the search panel, and the delete button swaps back to the search icon; the
            // filter is not rerun for empty text.
            if (text.length() == 0) {
                mEditSearchInput.clearFocus();
                ll_search_delete.setVisibility(View.GONE);
                iv_search.setVisibility(View.VISIBLE);
            } else {
                iv_search.setVisibility(View.GONE);
                ll_search_delete.setVisibility(View.VISIBLE);
                // Each non-empty change refilters the search rows; the setFilterRuslt callback
                // below then learns whether nothing matched.
                searchAdapter.getFilter().filter(text);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void initSearchView() {
        //搜索框状态监听
        mEditSearchInput.setOnFocusChangeListener(focusChangeListener);
        //添加文字变化监听
        mEditSearchInput.addTextChangedListener(textWatcher);
        searchRecycleview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        searchAdapter = new HeroSearchAdapter(searchItemEntitys);
        searchRecycleview.setAdapter(searchAdapter);
        // Clicking a search row toggles that hero just like a click in the main list, keyed by its
        // display value.
        searchAdapter.setItemClick((bean, index) -> {
            //添加处理
            setHeroItemClick(bean.getmValue());
        });
        searchAdapter.setFilterRuslt(isNull -> {
            //无搜索结果时显示其它
            if (isNull) tv_other.setVisibility(View.VISIBLE);
            else tv_other.setVisibility(View.GONE);
        });
    }

    private void initHeroScreenView() {
        title.setText("选择擅长英雄");
        Util.setTextColor(tv_other, "其它", "#5190FF");
        gameItem.setVisibility(View.VISIBLE);
        // The main list shows heroItemEntities, so setItemEntitys must already have run;
        // AZTitleDecoration draws the letter section headers.
        mAdapter = new HeroListAdapter(heroItemEntities, getActivity());
        gameRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        gameRecyclerView.addItemDecoration(new AZTitleDecoration(new AZTitleDecoration.TitleAttributes(getContext())));
        gameRecyclerView.setAdapter(mAdapter);
        // 适配器的item点击
        mAdapter.setMultiTypeClickListener(new HeroListAdapter.MultiTypeClickListener<HeroEntity>() {
            @Override
            public void onClick(HeroEntity s) {
                setHeroItemClick(s.getName());
            }
        });
        // Clicks in the letter-index row reuse the same scrolling as the side bar.
        mAdapter.setLetterItemClick((s, index) -> {
            LetterClick(s);
        });
        //滑动sideBar控件时定位列表
        mSideBarView.setOnLetterChangeListener(letterChangeListener);
        // 其它 only closes the dialog and reports no selection.
        tv_other.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismissAllowingStateLoss();
            }
        });

    }
    private void initCheckListView() {
        checkRcyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        checkAdapter = new HeroItemAdapter(getContext());
        // The strip gets the shared checkHeroList, and each add or remove calls
        // notifyDataSetChanged on it right after editing the list.
        checkAdapter.setLists(checkHeroList,null);
        checkRcyclerView.setAdapter(checkAdapter);
        checkAdapter.setItemClick((bean, index) -> {
            removeHeroCheck(bean);
        });

    }

    // 移除已选英雄
    private void removeHeroCheck(String checkName){
        // Names not in the list are ignored; since adds skip duplicates, remove deletes the only
        // copy.
        if(checkHeroList.contains(checkName)){
            checkHeroList.remove(checkName);
            checkAdapter.notifyDataSetChanged();
            // 刷新适配
            mAdapter.setCheckHero(checkHeroList);
            searchAdapter.setCheckItemValue(checkHeroList);
        }
    }

    // 设置点击英雄item
    private void setHeroItemClick(String checkName){
        if(checkHeroList.contains(checkName)){// 已存在则移除
            removeHeroCheck(checkName);
        }else{
            // The limit applies only to new names: with maxCheckHero 3 and three picks, a fourth
            // name shows the toast and returns, while clicking one of the three still removes it.
            if(checkHeroList.size()>=maxCheckHero){//已达到最大可选数
                ToastUtils.showShort("最多只能选择"+maxCheckHero+"位英雄");
                return;
            }
            checkHeroList.add(checkName);
            checkAdapter.notifyDataSetChanged();
            // 刷新适配
            searchAdapter.setCheckItemValue(checkHeroList);
            mAdapter.setCheckHero(checkHeroList);
        }
    }

    public void setHeroPopOnClick(MyClickListener<ItemHeroEntity> mPayClick) {
        mGameOnClick = mPayClick;
    }

    // 字母点击事件
    AZWaveSideBarView.OnLetterChangeListener letterChangeListener = (s) -> {
        LetterClick(s);
    };

    private void LetterClick(String s) {
        // -1 means no row carries that letter, and the list then stays where it is.
        int position = mAdapter.getSortLettersFirstPosition(s);
        if (position != -1) {
            if (gameRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) gameRecyclerView.getLayoutManager();
                // Offset 0 puts the first row for that letter at the very top, whereas
                // scrollToPosition would only bring it into view.
                linearLayoutManager.scrollToPositionWithOffset(position, 0);
            } else {
                gameRecyclerView.getLayoutManager().scrollToPosition(position);
            }
        }
    }

    public void setOnClick(HeroMyClickListener mPayClick) {
        mOnClick = mPayClick;
    }

    /**
     * xUtils binds this handler to the four ids, so those views need no listeners of their own.
     */
    @Event(value = {R.id.item, R.id.txt_define, R.id.ll_delete, R.id.ll_search_delete},
            type = View.OnClickListener.class)
    private void popOnlick(View view) {
        switch (view.getId()) {
            case R.id.item:
                dismissAllowingStateLoss();
                break;
            case R.id.ll_delete:
                // With the search panel open, this first clears the text, and the emptied field
                // then hides the panel; only a later press with the panel hidden closes the
                // dialog.
                if (rl_search.isShown()) {
                    mEditSearchInput.setText("");
                    mEditSearchInput.clearFocus();
                } else
                    dismissAllowingStateLoss();
                break;
            case R.id.ll_search_delete:
                mEditSearchInput.setText("");
                mEditSearchInput.clearFocus();
                tv_other.setVisibility(View.GONE);
                ll_search_delete.setVisibility(View.GONE);
                break;
            // Without a listener from setOnClick, confirm does nothing and the dialog stays open.
            case R.id.txt_define:
                if (mOnClick != null) {
                    String value ="";
                    // 拼接选择的英雄值为一个字符串
                    if(checkHeroList.size()>0){
                        for (String s:checkHeroList){
                            if(TextUtils.isEmpty(value)){
                                value = s;
                            }else{
                                value+=","+s;
                            }
                        }
                    }
                    // Picks A then B give "A,B", and no picks give an empty string, which is still
                    // reported; the joined heroes go in the first argument and the second is
                    // always empty.
                    mOnClick.onClick(value, "");
                    dismissAllowingStateLoss();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // A y of the full screen height together with WRAP_CONTENT height pushes the dialog to the
        // bottom edge, and the dim flag with 0.6 darkens what lies behind it.
        wl.y = getResources().getDisplayMetrics().heightPixels;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = 0.6f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(wl);
        // Touching outside closes the dialog without reporting the picks.
        getDialog().setCanceledOnTouchOutside(true);
    }

}
