/*
 * Lists the device's audio files from the system media store and lets the user pick some to add to
 * a per-user local music list kept as JSON through SPHelper. Each load queries the media store,
 * drops entries that fail checkIsMusic, removes those whose id is already in the stored list, and
 * hands the rest to the adapter. The select-all toggle and the add button both work on the shared
 * data list. Adding moves checked songs out of that list and into the front of the stored list, so
 * a later reload does not show them again.
 */
package com.fenvovio.yuanlian.fragments;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.user.RoomMusicAddAdapter;
import com.fenvovio.yuanlian.models.MusicModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.SPHelper;
import com.fenvovio.yuanlian.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.rm_music_add_fragment)
public class RoomMusicAddListFragment extends BaseFragment implements
        BGARefreshLayout.BGARefreshLayoutDelegate {

    @ViewInject(R.id.bgarefreshlayout)
    BGARefreshLayout mRefreshLayout;
    @ViewInject(R.id.recycleview)
    RecyclerView recyclerView;
    @ViewInject(R.id.cb_check)
    ImageView cb_check;
    /**
     * Set up in initView; it must run before any load, because initData writes to the adapter.
     */
    private BGANormalRefreshViewHolder refreshViewHolder;
    private RoomMusicAddAdapter adapter;
    private TextView tv_empty;
    /**
     * Select-all state, mirrored by the cb_check icon; it is reset to false after each successful
     * add.
     */
    private boolean isCheck = false;
    private Map<String, Boolean> onlinMap = new HashMap<>();

    /**
     * Only constructs the fragment; no arguments are passed in a Bundle.
     */
    public static RoomMusicAddListFragment create() {
        RoomMusicAddListFragment dialog = new RoomMusicAddListFragment();
        return dialog;
    }


    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initData();
    }

    /**
     * Songs shown in the list; initData replaces it, and addMusic and the select-all toggle change
     * it in place.
     */
    private List<MusicModel> data = new ArrayList<>();

    /**
     * Passing an empty selection reads every audio row. The removal goes through the iterator
     * because deleting from an ArrayList inside a for-each loop would throw
     * ConcurrentModificationException.
     */
    private void initData() {
        data = getAllMediaList(getContext(), "");
        Iterator<MusicModel> it = data.iterator();
        Set<Integer> localset = getLocalMusicSet();
        while (it.hasNext()) {
            MusicModel model = it.next();
            if (localset.contains(model.getId())) {
                it.remove();
            }
        }
        adapter.setLists(data, null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first load comes from processLogic, so a visibility change only reloads once the
        // fragment is resumed.
        if (isResumed()) {
            initData();
        }
    }

    /**
     * Reads the stored JSON list and collects its song ids. If parsing throws or yields null, the
     * set is empty, so no device song is filtered out.
     */
    public Set<Integer> getLocalMusicSet() {
        String histroy = SPHelper.getLocalMusic(getContext(), GradeUtils.getUserID(), "");
        List<MusicModel> history = null;
        try {
            history = GsonTools.fromJsonArray(histroy, MusicModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Set<Integer> localset = new HashSet<>();
        if (history != null) {
            for (MusicModel model : history) {
                localset.add(model.getId());
            }
        }
        return localset;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //初始适配器
        adapter = new RoomMusicAddAdapter(this);
        // The refresh layout delegates to this fragment, and loading-more is switched off, so only
        // pull-down refresh does any work.
        LinearLayoutManager shopLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(shopLinearLayoutManager);
        // 为mRefreshLayout设置代理
        refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mRefreshLayout.setDelegate(this);
        //设置下拉刷新和上拉加载更多的风格
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setPullDownRefreshText("游戏爱好者的社交元宇宙");
        //设置是否加载更多
        mRefreshLayout.setIsShowLoadingMoreView(false);
        recyclerView.setAdapter(adapter);
        initFootView();
    }

    /**
     * Rows come newest-first by DATE_ADDED. Any exception is swallowed, and the songs read before
     * the failure are still returned. The finally block closes the cursor on every path.
     */
    public List<MusicModel> getAllMediaList(Context pContext, String section) {
        Cursor mCursor = null;
        List<MusicModel> mList = new ArrayList<>();
        try {
            mCursor = pContext.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Audio.Media._ID,
                            MediaStore.Audio.Media.TITLE,
                            MediaStore.Audio.Media.DISPLAY_NAME,
                            MediaStore.Audio.Media.DURATION,
                            MediaStore.Audio.Media.ARTIST,
                            MediaStore.Audio.Media.DATA,
                            MediaStore.Audio.Media.SIZE},
                    section,
                    null,
                    MediaStore.Audio.Media.DATE_ADDED + " DESC");// 排序：按添加时间排序
            if (mCursor != null) {
                // 系统媒体库不为空
                int nCount = mCursor.getCount();
                if (nCount > 0) {
                    // 系统媒体库有歌曲
                    mList = new ArrayList<MusicModel>();
                    while (mCursor.moveToNext()) {
                        MusicModel mediaEntity = new MusicModel();
                        mediaEntity.setId(
                                mCursor.getInt(mCursor.getColumnIndex(MediaStore.Audio.Media._ID)));

                        mediaEntity.setTitle(mCursor.getString(mCursor
                                .getColumnIndex(MediaStore.Audio.Media.TITLE)));
                        mediaEntity
                                .setDisplay_name(mCursor.getString(mCursor
                                        .getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)));
                        mediaEntity.setDuration(mCursor.getInt(mCursor
                                .getColumnIndex(MediaStore.Audio.Media.DURATION)));
                        mediaEntity.setSize(mCursor.getLong(mCursor
                                .getColumnIndex(MediaStore.Audio.Media.SIZE)));
                        // Artist and path are read only for rows that pass the duration and size
                        // filter.
                        if (!checkIsMusic(mediaEntity.getDuration(), mediaEntity.getSize())) {
                            continue;
                        }
                        mediaEntity.setArtist(mCursor.getString(mCursor
                                .getColumnIndex(MediaStore.Audio.Media.ARTIST)));

                        mediaEntity.setPath(mCursor.getString(mCursor
                                .getColumnIndex(MediaStore.Audio.Media.DATA)));

                        mList.add(mediaEntity);
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }
        return mList;
    }

    /**
     * 判断是否音乐
     *
     * @param duration 播放时长
     * @param size     文件大小
     */
    public static boolean checkIsMusic(int duration, long size) {
        // Duration is in milliseconds. A zero or negative duration or size always rejects the
        // file.
        if (duration <= 0 || size <= 0) {
            return false;
        }
        int time = duration / 1000;
        int min = time / 60;
        int second = time % 60;
        min %= 60;
        // Together with time / 60 <= 0, this rejects clips of 30 seconds or less. For example,
        // 25000 ms gives time 25 and is rejected, while 45000 ms (45 s) and 90000 ms (time / 60 =
        // 1) go on to the size check.
        if (time / 60 <= 0 && second <= 30) {
            return false;
        }

        // The file must be larger than 1 MiB (1048576 bytes); a file of exactly that size is
        // rejected.
        if (size > 1024 * 1024) {
            return true;
        } else {
            return false;
        }
    }

    @Event({R.id.cb_check, R.id.tv_add})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.cb_check:
                // Flips every listed song to the new state, then resends the list so the adapter
                // redraws the check marks.
                isCheck = !isCheck;
                if (isCheck) {
                    cb_check.setImageResource(R.mipmap.ic_cr_music_check);
                } else {
                    cb_check.setImageResource(R.mipmap.ic_cr_music_uncheck);
                }
                if (data != null) {
                    for (MusicModel entry : data) {
                        entry.setCheck(isCheck);
                    }
                    adapter.setLists(data, null);
                }
                break;
            case R.id.tv_add:
                addMusic();


                break;
        }
    }

    /**
     * Checked songs are removed from data and gathered in list order. With nothing checked, the
     * method stops before touching storage.
     */
    private void addMusic() {
        List<MusicModel> adddList = new ArrayList<>();
        Iterator<MusicModel> it = data.iterator();
        while (it.hasNext()) {
            MusicModel model = it.next();
            if (model.isCheck()) {
                it.remove();
                adddList.add(model);
            }
        }
        if (adddList.size() > 0) {
            adapter.setLists(data, null);
        } else {
            ToastUtils.showShort("请先选择歌曲");
            return;
        }

        // The stored list is read again here instead of using getLocalMusicSet, because the full
        // models are needed, not just their ids.
        String histroy = SPHelper.getLocalMusic(getContext(), GradeUtils.getUserID(), "");
        List<MusicModel> history = null;
        try {
            history = GsonTools.fromJsonArray(histroy, MusicModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If parsing failed or returned null, the new selection becomes the whole stored list.
        if (history == null) {
            history = adddList;

        } else {
            // Inserting at index 0 puts the newly added songs ahead of the older entries, keeping
            // their order from the screen.
            history.addAll(0, adddList);
        }
        // Check flags are cleared on every entry before saving, so stored songs are never saved as
        // selected.
        for (MusicModel model : history) {
            model.setCheck(false);
        }
        String json = GsonTools.createGsonString(history);
        SPHelper.putLocalMusic(
                getContext(), GradeUtils.getUserID(), json);
        // Resets the select-all toggle so the next tap on it selects everything again.
        isCheck = false;
        cb_check.setImageResource(R.mipmap.ic_cr_music_uncheck);
    }

    /**
     * The footer is inflated once and attached to the adapter. It shows a fixed end-of-list text
     * whose visibility onBGARefreshLayoutBeginLoadingMore sets.
     */
    private void initFootView() {
        View view = View.inflate(getActivity(), R.layout.layout_foot, null);
        tv_empty = view.findViewById(R.id.tv_empty);
        LinearLayout.LayoutParams layoutparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutparam);
        tv_empty.setText("没有更多了");
        adapter.addfooter(view);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The reload is synchronous, so the refresh can end straight after it.
        initData();
        mRefreshLayout.endRefreshing();

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Makes the end-of-list footer visible, ends loading-more at once and returns false, so no
        // page load is started.
        tv_empty.setVisibility(View.VISIBLE);
        refreshLayout.endLoadingMore();
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the adapter reference when the fragment is destroyed; any initData call after this
        // point would fail on the null adapter.
        adapter = null;
    }
}
