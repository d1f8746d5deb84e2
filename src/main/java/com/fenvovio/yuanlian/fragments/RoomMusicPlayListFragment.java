/*
 * Shows the user's locally saved music playlist for a voice room and drives the room's audio
 * mixing player from it. The list is stored as JSON in per-user preferences. It is read into
 * `data`, pushed to the player as an ordered path array by setPlayList, and rendered by the
 * adapter, so a player index is also a position in `data`. Player callbacks arrive through
 * DispatchMusicCallback and update the play icon, title, times and seek bar. A second per-user
 * JSON list of played tracks, trimmed to 20 entries, lets the previous button step back.
 */
package com.fenvovio.yuanlian.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.netease.yunxin.nertc.nertcvoiceroom.model.AudioPlay;
import com.netease.yunxin.nertc.nertcvoiceroom.model.NERtcVoiceRoom;
import com.netease.yunxin.nertc.nertcvoiceroom.model.impl.AudioPlayImpl;
import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.user.RoomMusicPlayAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.MusicModel;
import com.fenvovio.yuanlian.utils.DispatchMusicCallback;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.SPHelper;
import com.fenvovio.yuanlian.utils.TimeUtil;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.rm_music_play_fragment)
public class RoomMusicPlayListFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, IRcClickListener<MusicModel>, AudioPlay.Callback, SeekBar.OnSeekBarChangeListener {


    @ViewInject(R.id.bgarefreshlayout)
    BGARefreshLayout mRefreshLayout;
    @ViewInject(R.id.iv_previous)
    ImageView iv_previous;
    @ViewInject(R.id.iv_play)
    ImageView iv_play;
    @ViewInject(R.id.iv_next)
    ImageView iv_next;
    @ViewInject(R.id.iv_type)
    ImageView iv_type;
    @ViewInject(R.id.recycleview)
    RecyclerView recyclerView;
    @ViewInject(R.id.cb_check)
    ImageView cb_check;
    /**
     * Pull-down header for mRefreshLayout, created in initView and given its own prompt text.
     */
    private BGANormalRefreshViewHolder refreshViewHolder;
    private TextView tv_empty;
    private RoomMusicPlayAdapter adapter;
    /**
     * True while removal mode is on, that is, while the select-all row is visible and the adapter
     * shows remove controls. It is toggled by tv_remove_list and reset to false after a removal or
     * a reload on becoming visible.
     */
    private boolean isShow = false;
    /**
     * Last index reported by onAudioMixingPlayState. It is only read inside that callback.
     */
    private int playIndex = 0;
    @ViewInject(R.id.rl_type)
    RelativeLayout rl_type;


    @ViewInject(R.id.tv_gs)
    TextView tv_gs;
    @ViewInject(R.id.tv_name)
    TextView tv_name;
    @ViewInject(R.id.tv_duration)
    TextView tv_duration;
    @ViewInject(R.id.tv_progress)
    TextView tv_progress;
    @ViewInject(R.id.sb_progress)
    SeekBar sb_progress;
    @ViewInject(R.id.sb_yl)
    SeekBar sb_yl;

    /**
     * Select-all state for removal mode. Toggling it sets the check flag of every row to the same
     * value.
     */
    private boolean isCheck = false;
    /**
     * Shared by both seek bars; see onProgressChanged for how it is filled.
     */
    private int progress = 0;
    private Map<String, Boolean> onlinMap = new HashMap<>();


    /**
     * Builds the fragment with no arguments. All of its state comes from preferences and the
     * shared voice room.
     */
    public static RoomMusicPlayListFragment create() {
        RoomMusicPlayListFragment dialog = new RoomMusicPlayListFragment();
        return dialog;
    }


    /**
     * Fetches the shared voice room before anything else, because setPlayList and every button use
     * it. It then registers this fragment for player callbacks and wires the list, refresh layout
     * and seek bars.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        voiceRoom = NERtcVoiceRoom.sharedInstance(getSpContext());
        DispatchMusicCallback.getSingleton(getSpContext()).register(this);
        adapter = new RoomMusicPlayAdapter(this);
        LinearLayoutManager shopLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(shopLinearLayoutManager);
        refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setPullDownRefreshText("游戏爱好者的社交元宇宙");
        mRefreshLayout.setIsShowLoadingMoreView(false);
        recyclerView.setAdapter(adapter);
        adapter.setItemOnclick(this);
        sb_progress.setOnSeekBarChangeListener(this);
        sb_yl.setOnSeekBarChangeListener(this);
        // A programmatic setProgress reports fromUser as false and never calls
        // onStopTrackingTouch. So this only moves the thumb: it neither changes `progress` nor
        // sets the player volume.
        sb_yl.setProgress(25);
        initFootView();
        // Mode icon comes from the stored play type, defaulting to loop. A stored value matching
        // none of the three types leaves the icon from the layout.
        int type = SPHelper.getLocalMusicPlayType(getSpContext(), GradeUtils.getUserID(), AudioPlayImpl.TYPE_LOOP);
        if (type == AudioPlayImpl.TYPE_LOOP) {
            iv_type.setImageResource(R.mipmap.ic_cr_music_loop);
        } else if (type == AudioPlayImpl.TYPE_SIMPLE) {
            iv_type.setImageResource(R.mipmap.ic_cr_music_simple);
        } else if (type == AudioPlayImpl.TYPE_RANDOM) {
            iv_type.setImageResource(R.mipmap.ic_cr_music_random);
        }
        // State 1 means playing, the same code onAudioMixingPlayState uses. Other states keep the
        // layout's default icon.
        if (voiceRoom.getAudioPlay().getCurrentState() == 1) {
            iv_play.setImageResource(R.mipmap.ic_cr_music_state_playing);
        }

    }

    @Override
    protected void setListener() {

    }

    /**
     * Assigned in initView; every player call in this fragment goes through getAudioPlay on it.
     */
    private NERtcVoiceRoom voiceRoom = null;

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        String histroy = SPHelper.getLocalMusic(getSpContext(), GradeUtils.getUserID(), "");
        try {
            data = GsonTools.fromJsonArray(histroy, MusicModel.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (data == null) {
            data = new ArrayList<>();
        }
        setPlayList(data);
        adapter.setLists(data, null);

    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }


    /**
     * Adds a footer row with end-of-list text below the tracks. onBGARefreshLayoutBeginLoadingMore
     * makes its text view visible.
     */
    private void initFootView() {
        View view = View.inflate(getActivity(), R.layout.layout_foot, null);
        tv_empty = view.findViewById(R.id.tv_empty);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        tv_empty.setText("没有更多了");
        adapter.addfooter(view);
    }

    /**
     * Runs only once the fragment is resumed, so the views and voiceRoom exist. Each time it
     * becomes visible it reloads the saved list, clears select-all and turns off remove controls
     * in the adapter.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            String histroy = SPHelper.getLocalMusic(getSpContext(), GradeUtils.getUserID(), "");
            try {
                data = GsonTools.fromJsonArray(histroy, MusicModel.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (data == null) {
                data = new ArrayList<>();
            }
            isShow = false;
            isCheck = false;
            cb_check.setImageResource(R.mipmap.ic_cr_music_uncheck);
            adapter.setShowRemove(isShow);
            setPlayList(data);
            adapter.setLists(data, null);

        }
    }

    /**
     * The list is local, so the reload is synchronous and refreshing can end at once.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        String histroy = SPHelper.getLocalMusic(getSpContext(), GradeUtils.getUserID(), "");
        try {
            data = GsonTools.fromJsonArray(histroy, MusicModel.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (data == null) {
            data = new ArrayList<>();
        }
        setPlayList(data);
        adapter.setLists(data, null);
        refreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Load-more shows the end-of-list footer text and stops straight away; nothing more is
        // fetched.
        tv_empty.setVisibility(View.VISIBLE);
        refreshLayout.endLoadingMore();
        return false;
    }


    /**
     * Shared by the adapter, the player's path array and every handler. Index i here matches index
     * i in the player. It is replaced on reloads but cleared and refilled in place when one track
     * is removed.
     */
    private List<MusicModel> data = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the dispatcher from calling back into this fragment after it is
        // gone.
        DispatchMusicCallback.getSingleton(getSpContext()).unregister(this);
        adapter=null;

    }


    /**
     * `type` 1 plays the tapped row and `type` 2 asks to remove it. `group` is the row index, used
     * directly as the player index because the player list mirrors `data`.
     */
    @Override
    public void onItemClick(View view, final MusicModel bean, int group, int type) {
        if (type == 1) {
            // Tapping the track already playing does nothing, so it does not restart.
            if (voiceRoom.getAudioPlay().getPlayingMixIndex() == group) {
                return;
            }
            // History and playing flags change only when the player accepts the index.
            if (voiceRoom.getAudioPlay().playMixing(group)) {
                addHistory(group);
                updateAdapter(voiceRoom.getAudioPlay().getPlayingMixIndex(), null);
            }
        } else if (type == 2) {

            MyDialogHint<String> myDialogHint = new MyDialogHint<>();
            myDialogHint.create(1, 1, "您确定将该音乐移出播放列表吗", "提示", "确认", "取消");

            myDialogHint
                    .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                        @Override
                        public void dialogconfirm(int confirmType, Object data) {
                            // Works on a fresh copy from preferences, not on `data`. Every stored
                            // entry with the same id is removed, so duplicates go together.
                            String histroy = SPHelper.getLocalMusic(getSpContext(), GradeUtils.getUserID(), "");
                            List<MusicModel> list = null;
                            try {
                                list = GsonTools.fromJsonArray(histroy, MusicModel.class);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            for (Iterator<MusicModel> iterator = list.iterator(); iterator.hasNext(); ) {
                                MusicModel model1 = iterator.next();
                                if (Objects.equals(bean.getId(), model1.getId())) {
                                    iterator.remove();
                                }
                            }
                            String json=GsonTools.createGsonString(list);
                            SPHelper.putLocalMusic(getSpContext(), GradeUtils.getUserID(), json);
                            // `data` is refilled in place, so other references to the same list
                            // object see the new contents.
                            RoomMusicPlayListFragment.this.data.clear();
                            RoomMusicPlayListFragment.this.data.addAll(list);
                            setPlayList(RoomMusicPlayListFragment.this.data);
                            adapter.setLists(RoomMusicPlayListFragment.this.data, null);

                        }


                        @Override
                        public void dialogCancel(int cancelType, Object data) {

                        }
                    });
            myDialogHint.show(getChildFragmentManager(), MyDialogHint.class.getSimpleName());
        }
    }


    @Event(value = {R.id.iv_previous, R.id.iv_play, R.id.iv_next, R.id.cb_check, R.id.iv_type, R.id.tv_remove_list, R.id.tv_remove})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.tv_remove_list:
                // Entering removal mode clears all row checks so an earlier selection is not
                // carried over.
                isShow = !isShow;
                if (isShow) {
                    rl_type.setVisibility(View.VISIBLE);
                    if (data != null) {
                        for (MusicModel model : data
                        ) {
                            model.setCheck(false);
                        }
                    }
                } else {
                    rl_type.setVisibility(View.GONE);

                }
                adapter.setShowRemove(isShow);
                setPlayList(data);
                adapter.setLists(data, null);
                break;
            case R.id.tv_remove:
                removeMusic();
                break;
            case R.id.cb_check:
                isCheck = !isCheck;
                if (isCheck) {
                    cb_check.setImageResource(R.mipmap.ic_cr_music_check);
                } else {
                    cb_check.setImageResource(R.mipmap.ic_cr_music_uncheck);
                }
                if (data != null) {
                    for (MusicModel model : data
                    ) {
                        model.setCheck(isCheck);
                    }
                    setPlayList(data);
                    adapter.setLists(data, null);
                }
                break;


            // Advances using the stored play mode, then records whatever index the player ended on
            // as the newest history entry.
            case R.id.iv_next:
                if (data == null || data.size() == 0) {
                    ToastUtils.showShort("请先添加歌曲");
                } else {
                    int type = SPHelper.getLocalMusicPlayType(getSpContext(), GradeUtils.getUserID(), AudioPlayImpl.TYPE_LOOP);
                    voiceRoom.getAudioPlay().playNextMixing(type);
                    addHistory(voiceRoom.getAudioPlay().getPlayingMixIndex());
                    updateAdapter(voiceRoom.getAudioPlay().getPlayingMixIndex(), null);
                }
                break;

            case R.id.iv_play:
                if (data == null || data.size() == 0) {
                    ToastUtils.showShort("请先添加歌曲");
                } else {
                    // If the player's file at its current index is still the same path as that row
                    // of `data`, playback is toggled. Otherwise the list changed under it, or
                    // nothing was selected, and a random track starts. Example: if the playing
                    // track at index 2 was removed, index 2 now holds another path, so the random
                    // branch runs.
                    String curPath = voiceRoom.getAudioPlay().getMixingFile(voiceRoom.getAudioPlay().getPlayingMixIndex());
                    if (voiceRoom.getAudioPlay().getPlayingMixIndex() >= 0 && data.size() > voiceRoom.getAudioPlay().getPlayingMixIndex() && Objects.equals(curPath, data.get(voiceRoom.getAudioPlay().getPlayingMixIndex()).getPath())) {
                        if (!voiceRoom.getAudioPlay().playOrPauseMixing()) {
                            ToastUtils.showShort("请先选择歌曲");
                        }
                    } else {
                        voiceRoom.getAudioPlay().playNextMixing(AudioPlayImpl.TYPE_RANDOM);
                        updateAdapter(voiceRoom.getAudioPlay().getPlayingMixIndex(), null);
                    }

                }
                break;
            case R.id.iv_previous:
                if (data == null || data.size() == 0) {
                    ToastUtils.showShort("请先添加歌曲");
                } else {
                    // getHistory gives null when there is no earlier track. Playback then falls
                    // back to a random one.
                    String path = getHistory();
                    if (path == null) {
                        voiceRoom.getAudioPlay().playNextMixing(AudioPlayImpl.TYPE_RANDOM);
                        updateAdapter(voiceRoom.getAudioPlay().getPlayingMixIndex(), null);
                    } else {
                        // Plays by path and marks rows by path, since the remembered track may now
                        // sit at a different index.
                        voiceRoom.getAudioPlay().playNextMixing(path);
                        updateAdapter(-1, path);
                    }
                }
                break;
            case R.id.iv_type:
                // Cycles loop → simple → random → loop. A stored value matching none of these
                // leaves newType at 0, and that value is saved.
                int type = SPHelper.getLocalMusicPlayType(getSpContext(), GradeUtils.getUserID(), AudioPlayImpl.TYPE_LOOP);
                int newType = 0;
                if (type == AudioPlayImpl.TYPE_LOOP) {
                    newType = AudioPlayImpl.TYPE_SIMPLE;
                    iv_type.setImageResource(R.mipmap.ic_cr_music_simple);
                    ToastUtils.showShort("已切换到单曲循环");
                } else if (type == AudioPlayImpl.TYPE_SIMPLE) {
                    newType = AudioPlayImpl.TYPE_RANDOM;
                    ToastUtils.showShort("已切换到随机播放");
                    iv_type.setImageResource(R.mipmap.ic_cr_music_random);

                } else if (type == AudioPlayImpl.TYPE_RANDOM) {
                    newType = AudioPlayImpl.TYPE_LOOP;
                    ToastUtils.showShort("已切换到顺序播放");

                    iv_type.setImageResource(R.mipmap.ic_cr_music_loop);
                }
                SPHelper.putLocalMusicPlayType(getSpContext(), GradeUtils.getUserID(), newType);
                break;

        }
    }

    /**
     * Builds the player's path array in list order so player index i plays `data.get(i)`; a null
     * or empty list gives an empty array. The playing flags are then recomputed on the field
     * `data`, not on the argument.
     */
    private void setPlayList(List<MusicModel> data) {
        if (data != null && data.size() != 0) {
            String[] paths = new String[data.size()];
            for (int i = 0; i < data.size(); i++) {
                paths[i] = data.get(i).getPath();
            }
            voiceRoom.getAudioPlay().updateMixingFile(paths);
        } else {
            voiceRoom.getAudioPlay().updateMixingFile(new String[0]);
        }
        if (this.data != null) {
            updatePlayState(voiceRoom.getAudioPlay().getPlayingMixIndex(), null);
        }
    }


    /**
     * 移除音乐
     */
    private void removeMusic() {
        MyDialogHint<String> myDialogHint = new MyDialogHint<>();
        myDialogHint.create(1, 1, "您确定将音乐移出播放列表吗", "提示", "确认", "取消");

        myDialogHint
                .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                    @Override
                    public void dialogconfirm(int confirmType, Object data) {
                        for (Iterator<MusicModel> iterator = RoomMusicPlayListFragment.this.data.iterator(); iterator.hasNext(); ) {
                            MusicModel model1 = iterator.next();
                            if (model1.isCheck()) {
                                iterator.remove();
                            }
                        }
                        setPlayList(RoomMusicPlayListFragment.this.data);
                        adapter.setLists(RoomMusicPlayListFragment.this.data, null);
                        String json=GsonTools.createGsonString(RoomMusicPlayListFragment.this.data);
                        SPHelper.putLocalMusic(getSpContext(), GradeUtils.getUserID(), json);
                        isShow=false;
                        isCheck = false;
                        cb_check.setImageResource(R.mipmap.ic_cr_music_uncheck);
                        adapter.setShowRemove(isShow);
                        adapter.setLists(RoomMusicPlayListFragment.this.data, null);
                        if (isShow) {
                            rl_type.setVisibility(View.VISIBLE);
                            if (RoomMusicPlayListFragment.this.data != null) {
                                for (MusicModel model : RoomMusicPlayListFragment.this.data) {
                                    model.setCheck(false);
                                }
                            }
                        } else {
                            rl_type.setVisibility(View.GONE);

                        }

                    }


                    @Override
                    public void dialogCancel(int cancelType, Object data) {

                    }
                });
        myDialogHint.show(getChildFragmentManager(), MyDialogHint.class.getSimpleName());

    }

    /**
     * Recomputes the playing flags on `data`, then hands the list to the adapter so the rows
     * redraw.
     */
    private void updateAdapter(int index, String path) {
        updatePlayState(index, path);
        adapter.setLists(data, null);
    }

    /**
     * A non-null path wins: every row with that path is marked playing and the rest are cleared.
     * Otherwise only row `index` is marked. Example: index 2 over four rows flags row 2 alone,
     * while an index past the end clears all four. An index of -1 with a null path leaves the
     * flags untouched.
     */
    private void updatePlayState(int index, String path) {
        if (path != null) {
            for (MusicModel model : data) {
                if (Objects.equals(model.getPath(), path)) {
                    model.setPlaying(true);
                } else {
                    model.setPlaying(false);

                }
            }
        } else {
            if (index != -1) {
                for (int i = 0; i < data.size(); i++) {
                    if (i == index) {
                        data.get(i).setPlaying(true);
                    } else {
                        data.get(i).setPlaying(false);
                    }
                }
            }

        }
    }


    @Override
    public void onAudioMixingPlayState(int state, int index) {
        playIndex = index;
        // States 0 and 2 show the paused icon and state 1 the playing icon; any other state keeps
        // the current icon.
        if (state == 0 || state == 2) {
            iv_play.setImageResource(R.mipmap.ic_cr_music_state_pause);
        } else if (state == 1) {
            iv_play.setImageResource(R.mipmap.ic_cr_music_state_playing);
        }
        // The bounds check keeps a stale index from a shortened list away from data.get. Duration
        // is divided by 1000 to match the seconds passed for the elapsed time.
        if (playIndex >= 0 && data != null && data.size() > playIndex) {
            MusicModel model = data.get(index);
            tv_name.setText(model.getTitle());
            tv_gs.setText(model.getArtist());
            tv_duration.setText(TimeUtil.getMMSSTime(model.getDuration() / 1000));

        }
    }


    @Override
    public void onError(String status) {
    }

    @Override
    public void onAudioMixingPlayError() {
        // Re-marks rows from the player's current index so the list matches what the player holds
        // after the error.
        updateAdapter(voiceRoom.getAudioPlay().getPlayingMixIndex(), null);
        ToastUtils.showShort("播放异常");
    }

    /**
     * Percent played is elapsed times 100 over duration; for example, 90000 ms of a 180000
     * duration gives 50. A zero duration gives 0 instead of dividing by zero. Title and artist are
     * filled here if no state callback has set them yet.
     */
    @Override
    public void onAudioMixingTimestampUpdate(long timestampMs) {
        if (voiceRoom.getAudioPlay().getPlayingMixIndex() >= 0 && data != null && data.size() > voiceRoom.getAudioPlay().getPlayingMixIndex()) {
            MusicModel model = data.get(voiceRoom.getAudioPlay().getPlayingMixIndex());
            tv_progress.setText(TimeUtil.getMMSSTime((int) (timestampMs / 1000)));
            int pro = model.getDuration() > 0 ? (int) (timestampMs * 100 / model.getDuration()) : 0;
            sb_progress.setProgress(pro);
            if (Objects.equals("", tv_name.getText().toString())) {
                tv_name.setText(model.getTitle());
                tv_gs.setText(model.getArtist());
                tv_duration.setText(TimeUtil.getMMSSTime(model.getDuration() / 1000));
            }
        }
    }

    @Override
    public void onAudioEffectPlayFinished(int effectId) {

    }

    @Override
    public void onAudioReset() {

    }

    @Override
    public void onAudioPlayFinished() {
        // Re-marks the playing row from the player's current index when a track ends.
        updateAdapter(voiceRoom.getAudioPlay().getPlayingMixIndex(), null);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // One field serves both bars. It holds the value of the bar being dragged, taken at the
        // start of the drag and updated only by user changes. onStopTrackingTouch reads it.
        if (b) {
            progress = i;
        }
    }

    /**
     * Seeds `progress` with the current value, so a tap that ends without a drag applies the value
     * already shown.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        progress = seekBar.getProgress();
    }

    /**
     * The volume bar passes its raw value to the player. The progress bar turns its percentage
     * back into a position: at 50 on a duration of 180000 it seeks to 90000. Multiplying before
     * dividing keeps small percentages from rounding to zero.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (Objects.equals(seekBar, sb_yl)) {
            voiceRoom.getAudioPlay().setMixingVolume(progress, false);
        } else if (Objects.equals(seekBar, sb_progress)) {
            if (voiceRoom.getAudioPlay().getPlayingMixIndex() >= 0 && data != null && data.size() > voiceRoom.getAudioPlay().getPlayingMixIndex()) {
                MusicModel model = data.get(voiceRoom.getAudioPlay().getPlayingMixIndex());
                long time = model.getDuration() * progress / 100;
                voiceRoom.getAudioPlay().setAudioMixingPosition(time);

            }

        }

    }


    /**
     * Appends the track at `position` to the stored history unless it has the same path as the
     * last entry, so repeats are not stacked. Past 20 entries the oldest is dropped; for example,
     * the 21st add removes index 0, leaving 20.
     */
    private void addHistory(int position) {
        if (position >= 0 && data.size() > position) {
            MusicModel musicModel = data.get(position);
            String histroy = SPHelper.getLocalMusicPlayPrevious(getSpContext(), GradeUtils.getUserID(), "");
            List<MusicModel> list = null;
            try {
                list = GsonTools.fromJsonArray(histroy, MusicModel.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (list == null) {
                list = new ArrayList<>();
            }
            if (list.size() == 0 || (list.size() > 0 && !Objects.equals(list.get(list.size() - 1).getPath(), musicModel.getPath()))) {
                list.add(musicModel);
            }
            if (list.size() > 20) {
                list.remove(0);
            }
            String json = GsonTools.createGsonString(list);
            SPHelper.putLocalMusicPlayPrevious(getSpContext(), GradeUtils.getUserID(), json);
        }

    }

    // Pops the previous track from the stored history, skipping the one that is playing now.
    private String getHistory() {
        String histroy = SPHelper.getLocalMusicPlayPrevious(getSpContext(), GradeUtils.getUserID(), "");
        List<MusicModel> list = null;
        try {
            list = GsonTools.fromJsonArray(histroy, MusicModel.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        MusicModel model = null;
        if (list.size() > 0) {
            // The newest entry is usually the current track, because play actions record it. In
            // that case it is discarded and the one before it is taken. Example: history [A, B]
            // with B playing returns A and stores an empty list.
            model = list.remove(list.size() - 1);
            if (voiceRoom.getAudioPlay().getPlayingMixIndex() >= 0 && data != null && data.size() > voiceRoom.getAudioPlay().getPlayingMixIndex()) {

                if (Objects.equals(model.getPath(), data.get(voiceRoom.getAudioPlay().getPlayingMixIndex()).getPath())) {
                    model = list.isEmpty() ? null : list.remove(list.size() - 1);
                }
            }
            // The popped entries are saved back, so repeated presses walk further back each time.
            String json = GsonTools.createGsonString(list);
            SPHelper.putLocalMusicPlayPrevious(getSpContext(), GradeUtils.getUserID(), json);
        }
        return model == null ? null : model.getPath();
    }

    /**
     * Falls back to the application context when the fragment is detached. Preference reads and
     * singleton lookups made from player callbacks then still get a context.
     */
    private Context getSpContext(){
        Context context = getContext();
        if (context != null) {
            return context;
        } else {
            return MyApplication.getContext();
        }

    }
}
