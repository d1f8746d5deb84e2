/*
 * Shows one chat room's leaderboard: a header with the entries flagged as current, a list of the
 * rest, the signed-in user's own rank row, and a countdown to the next refresh. initView builds
 * the adapter and calls getData, which sends two posts through PostHttp1: type 1 for the room list
 * and type 2 for the current user's entry. The type 1 response fills top3 and data, redraws the
 * header and restarts the countdown from the server's time. mHandler then ticks once a second
 * until the count reaches zero and getData runs again; onDestroy clears pending ticks.
 */
package com.fenvovio.yuanlian.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.room.RankingAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.RankingModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.utils.TimeUtil;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import com.fenvovio.yuanlian.wight.CircleImageView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_room_ranking)
public class RoomRankingAcitvity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.tv_index)
    TextView tv_index;//名次
    @ViewInject(R.id.iv_pic)
    ImageView iv_pic;//头像
    @ViewInject(R.id.tv_name)
    TextView tv_name;//名字
    @ViewInject(R.id.tv_hot)
    TextView tv_hot;//热度
    @ViewInject(R.id.tv_cj)
    TextView tv_cj;//差距
    @ViewInject(R.id.tv_time)
    TextView tv_time;//倒计时
    @ViewInject(R.id.tv_guild_name)
    TextView tv_guild_name;//工会
    /**
     * Unlike the fields above it, tv_time is reassigned in addHeadView to the header's view, so
     * the countdown text is drawn inside the list header.
     */
    @ViewInject(R.id.rv_view)
    RecyclerView recyclerView;
    /**
     * 榜单名字
     */
    TextView tv_bang_name;
    /**
     * 第一名：头像，名字，贡献值，公会
     */
    CircleImageView iv_top1_pic;
    TextView tv_top1_name,tv_top1_mlz, tv_top1_gh;
    LinearLayout ll_room1;
    /**
     * 第三名：头像，名字，贡献值，公会
     */
    CircleImageView iv_top3_pic;
    TextView tv_top3_name, tv_top3_mlz, tv_top3_gh;
    LinearLayout ll_room3;
    /**
     * 第二名：头像，名字，贡献值，公会
     */
    CircleImageView iv_top2_pic;
    TextView tv_top2_name, tv_top2_mlz, tv_top2_gh;
    LinearLayout ll_room2;
    TextView tv_bang_tips;

    private View release_head;
    private RankingAdapter adapter;

    @ViewInject(R.id.line)
    ImageView line;
    /**
     * Read once from the "roomId" intent extra and sent as ChatRoomId in both leaderboard
     * requests.
     */
    private String roomId;
    @Override
    protected void initView(Bundle savedInstanceState) {
        roomId=getIntent().getStringExtra("roomId");
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new RankingAdapter(RoomRankingAcitvity.this, 1);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Only action type 2 opens the tapped user's profile, with the id passed as a string
        // extra; every other action type is ignored.
        adapter.setMyClick(new IRcClickListener<RankingModel>() {
            @Override
            public void onItemClick(View v, RankingModel data, int position, int actiontype) {
                if (actiontype == 2) {
                    startActivity(new Intent(RoomRankingAcitvity.this, UserInfoAcitvity.class).putExtra("userid", data.getUserId()+""));    //用户个人信息详情
                }
            }
        });
        // The header is added after the requests are sent; the responses come back later through
        // the main-thread scheduler, so the header views already exist when they are filled.
        getData();
        addHeadView();
    }

    private void addHeadView() {
        // The header is inflated with no parent and handed to the adapter, so the header views are
        // found on it here rather than through the injected fields.
        release_head = View.inflate(this, R.layout.item_room_ranking_head, null);
        tv_bang_name = release_head.findViewById(R.id.tv_bang_name);
        iv_top1_pic = release_head.findViewById(R.id.iv_top1_pic);
        tv_top1_name = release_head.findViewById(R.id.tv_top1_name);
        ll_room1 = release_head.findViewById(R.id.ll_room1);
        tv_top1_mlz = release_head.findViewById(R.id.tv_top1_mlz);
        tv_top1_gh = release_head.findViewById(R.id.tv_top1_gh);
        iv_top2_pic = release_head.findViewById(R.id.iv_top2_pic);
        tv_top2_name = release_head.findViewById(R.id.tv_top2_name);
        ll_room2 = release_head.findViewById(R.id.ll_room2);
        tv_top2_mlz = release_head.findViewById(R.id.tv_top2_mlz);
        tv_top2_gh = release_head.findViewById(R.id.tv_top2_gh);
        iv_top3_pic = release_head.findViewById(R.id.iv_top3_pic);
        tv_top3_name = release_head.findViewById(R.id.tv_top3_name);
        ll_room3 = release_head.findViewById(R.id.ll_room3);
        tv_top3_mlz = release_head.findViewById(R.id.tv_top3_mlz);
        tv_top3_gh = release_head.findViewById(R.id.tv_top3_gh);
        tv_bang_tips = release_head.findViewById(R.id.tv_bang_tips);
        tv_time = release_head.findViewById(R.id.tv_time);
        // The header images and the tips text use this activity as their listener, and onClick
        // sends them on to clickpup.
        iv_top1_pic.setOnClickListener(this);
        iv_top2_pic.setOnClickListener(this);
        iv_top3_pic.setOnClickListener(this);
        tv_bang_tips.setOnClickListener(this);
        adapter.addHeader(release_head);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Event(value = {R.id.btn_left, R.id.iv_top1_pic, R.id.iv_top2_pic, R.id.iv_top3_pic, R.id.tv_bang_tips})
    private void clickpup(final View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.iv_top1_pic:
                // Each avatar opens a profile only when top3 has an entry at that index, so a
                // header with fewer than three entries ignores taps on its empty slots.
                if (top3 != null && top3.size() > 0)
                    startActivity(new Intent(RoomRankingAcitvity.this, UserInfoAcitvity.class).putExtra("userid", top3.get(0).getUserId()+""));    //用户个人信息详情
                break;
            case R.id.iv_top2_pic:
                if (top3 != null && top3.size() > 1)
                    startActivity(new Intent(RoomRankingAcitvity.this, UserInfoAcitvity.class).putExtra("userid", top3.get(1).getUserId()+""));    //用户个人信息详情
                break;
            case R.id.iv_top3_pic:
                if (top3 != null && top3.size() > 2)
                    startActivity(new Intent(RoomRankingAcitvity.this, UserInfoAcitvity.class).putExtra("userid", top3.get(2).getUserId()+""));    //用户个人信息详情
                break;
            case R.id.tv_bang_tips:
                //规则
                showTips();
                break;
        }
    }

    /**
     * 规则弹窗
     */
    private void showTips() {
        // The dialog is shown for reading only: both callbacks below are empty, so closing it
        // changes nothing in this screen.
        MyDialogHint m = new MyDialogHint<>().create(1,1,"1、日榜每天零点重新计算，周榜每周一零点重新计算；\n2、大神榜中贡献值等于已结算的订单金额总数，包含钻石支付的订单（值与钻石价值等比）；\n3、榜单数据统计每1分钟刷新一次。","排行榜规则","知道了","-1");
        m.setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
            @Override
            public void dialogconfirm(int type, Object customizeView) {


            }

            @Override
            public void dialogCancel(int type, Object object) {

            }
        });
        m.show(getSupportFragmentManager(),MyDialogHint.class.getSimpleName());

    }

    // 排行榜数据
    private List<RankingModel> data = null;
    /**
     * Entries flagged as current; the header shows at most the first three of them after sorting.
     */
    private List<RankingModel> top3 = null;

    private void getData() {
        // Both requests share this loading dialog; it is closed when the list request completes or
        // when either request fails.
        Util.showDialog(getSupportFragmentManager());
        String url = "Leaderboard/GetLeaderboardChatRoomList";
        String[] t = new String[]{"ChatRoomId"};
        List<String> l = new ArrayList<>();
        l.add(roomId);
        PostHttp1(1, url, t, l);

        getCurUserData();
    }

    private void getCurUserData() {
        String url = "Leaderboard/GetLeaderboardChatRoomByUserId";
        String[] t = new String[]{"ChatRoomId", "UserId"};
        List<String> l = new ArrayList<>();
        l.add(roomId);
        l.add(GradeUtils.getUserID());
        // Values are sent in key order, so the room id pairs with ChatRoomId and the user id with
        // UserId.
        PostHttp1(2, url, t, l);
    }

    /**
     * 所有接口的post
     *
     * @param type
     * @param url
     * @param keys
     * @param values
     */
    public void PostHttp1(final int type, String url, String[] keys, List<String> values) {
        // bindUntilEvent ties the request to DESTROY, so no callback updates views after the
        // activity is gone; the type argument chooses which update runs in onNext.
        Observable.getInstance().NewPost(url, keys, values)
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            // An empty body is ignored without a toast. A JSON or field error is
                            // caught below, shows a toast and closes the loading dialog.
                            if (s != null && !TextUtils.isEmpty(s)) {
                                JSONObject jobj = new JSONObject(s);
                                if (type == 1) {
                                    updateRankingList(jobj);
                                } else if (type == 2) {
                                    updateCurUserRanking(jobj);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("加载失败，请重试");
                            Util.dismissLoading();
                            if (type == 1) {
                                restartCountDownTick();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showLong("网络错误，请重试");
                        Util.dismissLoading();
                        if (type == 1) {
                            restartCountDownTick();
                        }


                    }

                    @Override
                    public void onComplete() {
                        // Only the list request closes the loading dialog on success; the user-row
                        // request finishing first leaves it open until the list arrives.
                        if (type == 1) {
                            Util.dismissLoading();
                        }


                    }
                });
    }

    private void restartCountDownTick() {
        // The hasMessages check keeps a second tick chain from starting while one is pending. The
        // delayed tick calls updateCountDown, which finds countDown at zero or below and calls
        // getData, so a failed list load is retried every minute.
        if (mHandler != null && !mHandler.hasMessages(1)) {
            mHandler.sendEmptyMessageDelayed(1, 60 * 1000);
        }
    }

    private void updateCurUserRanking(JSONObject jobj) throws JSONException {
        // Data holds a single object; if it parses to null, every text in the user row is cleared.
        String resultNote = jobj.getString("Data");
        RankingModel model = GsonTools.changeGsonToBean(resultNote, RankingModel.class);
        if (model != null) {
            tv_index.setText(model.getRanking());
            LoadLocalImageUtil.setUrlImg_Activity_erro(this, iv_pic, model.getIconUrl(), R.mipmap.cm_default_icon);
            tv_name.setText(model.getNickname());
            tv_hot.setText(model.getNumber() + "");
            // A Previous of 0 leaves the gap text blank. Otherwise the wording depends on whether
            // Ranking equals the unranked marker: the gap to get on the list, or the gap to the
            // entry ranked just above.
            if (model.getPrevious() == 0) {
                tv_cj.setText("");
            } else {
                if (Objects.equals("未上榜", model.getRanking())) {
                    tv_cj.setText("距离上榜差" + model.getPrevious());
                } else {
                    tv_cj.setText("距上一名" + model.getPrevious());
                }
            }

        } else {
            tv_index.setText("");
            tv_name.setText("");
            tv_hot.setText("");
            tv_cj.setText("");
        }
    }

    /**
     * Seconds left until the next refresh, set by initCountDown and lowered by one on each tick.
     */
    private long countDown = 0;

    /**
     * 返回距离当前日期的后一天零点的秒数
     *
     * @param cueDate
     * @return
     */
    public static long getSeconds(long cueDate) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(new Date(cueDate));
        // Adding one to the day of month relies on lenient calendar fields, so the last day of a
        // month rolls into the first of the next.
        GregorianCalendar curDate = new GregorianCalendar(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DATE) + 1, 0, 0, 0);
        // The remaining milliseconds are cut off by the integer division: 10:00:00.500 gives
        // 50399.5 seconds, returned as 50399, and 23:59:30 gives 30.
        return (curDate.getTimeInMillis() - mCalendar.getTimeInMillis()) / 1000;
    }

    /**
     * 获得本周一0点时间戳
     */
    public Date getThisWeekMonday(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int dayWeek = cal.get(Calendar.DAY_OF_WEEK);// 获得当前日期是一个星期的第几天
        // DAY_OF_WEEK is 1 for Sunday; stepping back a day to Saturday puts a Sunday in the week
        // that began on the previous Monday instead of the next one.
        if (1 == dayWeek) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        cal.setFirstDayOfWeek(Calendar.MONDAY);// 设置一个星期的第一天，按中国的习惯一个星期的第一天是星期一
        int day = cal.get(Calendar.DAY_OF_WEEK);// 获得当前日期是一个星期的第几天
        // The day constants keep their values after setFirstDayOfWeek, so this adds MONDAY (2)
        // minus the current day: Wednesday (4) moves back 2 days, and Sunday, already moved to
        // Saturday (7), moves back 5 more, 6 in all.
        cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - day);// 根据日历的规则，给当前日期减去星期几与一个星期第一天的差值
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * 获得下周一0点时间戳
     */
    public Date getNextWeekMonday(Date date) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(getThisWeekMonday(date));
        // Seven days after this week's Monday at midnight, keeping the zeroed time.
        cal.add(Calendar.DATE, +7);
        return cal.getTime();
    }

    private void initCountDown(String times) {
        // The time string comes from the response's Description, so the countdown is measured from
        // the server's clock rather than the device's.
        long time = TimeUtil.getTimeMill(times);
        countDown = getSeconds(time);
        if (mHandler != null) {
            // Removing every pending message first keeps a single tick chain, so a refresh or
            // retry never doubles the tick rate; the first tick comes after one second.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    private void updateCountDown() {
        // The value is lowered before it is shown, so a fresh count of 50400 first appears as
        // 50399.
        countDown--;
        if (countDown > 0) {
            // The cast applies to countDown before the division. Example: 90060 seconds gives 1
            // day (86400), and the remaining 3660 gives 1 hour, 1 minute and 0 seconds.
            int days = (int) countDown / (24 * 60 * 60);
            int hours = (int) (countDown % (24 * 60 * 60)) / (60 * 60);
            int minute = (int) (countDown % (60 * 60)) / 60;
            int second = (int) (countDown % 60);
            tv_time.setText("刷新倒计时：" + days + "天" + hours + "时" + minute + "分" + second + "秒");
            // Each tick schedules the next one, which keeps the chain going for as long as the
            // count stays above zero.
            mHandler.sendEmptyMessageDelayed(1, 1000);
        } else {
            // No tick is rescheduled here. The new list response calls initCountDown, which
            // restarts the chain; a failed list request retries after a minute instead.
            getData();
        }
    }

    private void updateRankingList(JSONObject jobj) throws Exception {
        String resultNote = jobj.getString("Data");
        String currentTime = jobj.getString("Description");
        // A null parse is treated as an empty list, which empties both lists and puts placeholders
        // in all three header slots.
        List<RankingModel> list = GsonTools.fromJsonArray(resultNote, RankingModel.class);
        if (list == null) {
            list = new ArrayList<>();
        }

        // The two lists are created once and then reused; clearing them before filling keeps old
        // entries from an earlier refresh out of the new results.
        if (top3 == null) {
            top3 = new ArrayList<>();
        }

        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        top3.clear();

        //前三
        for (RankingModel m : list) {
            // The IsCurrent flag alone decides where an entry goes: flagged entries go to the
            // header and the rest to the scrolling list, whatever their rank.
            if (m.getIsCurrent() == 1) {
                top3.add(m);
            } else {
                data.add(m);
            }
        }

        // Both lists use RankingModel's natural ordering, so the header slots and the list order
        // follow its compareTo.
        Collections.sort(data);
        Collections.sort(top3);
        updateTop3();
        // The countdown is restarted before the adapter gets the list; this is also what starts a
        // new tick chain after a refresh triggered by the count reaching zero.
        initCountDown(currentTime);
        adapter.setLists(data, null);
    }

    /**
     * 更新top3
     */
    private void updateTop3() {
        // The title is fixed text, and the guild labels and room layouts are hidden on every call,
        // so the guild names set below are never visible while these lines stay.
        tv_bang_name.setText("昨日TOP3");
        tv_top1_gh.setVisibility(View.GONE);
        ll_room1.setVisibility(View.GONE);
        tv_top2_gh.setVisibility(View.GONE);
        ll_room2.setVisibility(View.GONE);
        tv_top3_gh.setVisibility(View.GONE);
        ll_room3.setVisibility(View.GONE);
        //第一名
        if (top3 != null && top3.size() > 0) {
            RankingModel m = top3.get(0);
            LoadLocalImageUtil.setUrlImg_Activity_erro(this, iv_top1_pic, m.getIconUrl(), R.mipmap.cm_default_icon);
            // A null or empty nickname falls back to the numeric user id, so the name slot is
            // never blank for a real entry.
            if (m.getNickname() != null && !Objects.equals("", m.getNickname())) {
                tv_top1_name.setText("" + m.getNickname());

            } else {
                tv_top1_name.setText("" + m.getUserId());

            }
            tv_top1_mlz.setText("贡献值:" + m.getNumber());
            tv_top1_gh.setText(m.getGuildName());
        } else {
            // An empty slot gets the default icon and placeholder texts; the first slot's guild
            // placeholder differs from the other two.
            iv_top1_pic.setImageResource(R.mipmap.cm_default_icon);
            tv_top1_name.setText("暂无");
            tv_top1_mlz.setText("贡献值:暂无");
            tv_top1_gh.setText("暂无公会");
        }

        //第二名
        if (top3 != null && top3.size() > 1) {
            RankingModel m = top3.get(1);
            LoadLocalImageUtil.setUrlImg_Activity_erro(this, iv_top2_pic, m.getIconUrl(), R.mipmap.cm_default_icon);
            if (m.getNickname() != null && !Objects.equals("", m.getNickname())) {
                tv_top2_name.setText("" + m.getNickname());
            } else {
                tv_top2_name.setText("" + m.getUserId());
            }
            tv_top2_mlz.setText("贡献值:" + m.getNumber());
            tv_top2_gh.setText(m.getGuildName());
        } else {
            iv_top2_pic.setImageResource(R.mipmap.cm_default_icon);
            tv_top2_name.setText("暂无");
            tv_top2_mlz.setText("贡献值:暂无");
            tv_top2_gh.setText("暂无");
        }

        //第三名
        if (top3 != null && top3.size() > 2) {
            RankingModel m = top3.get(2);
            LoadLocalImageUtil.setUrlImg_Activity_erro(this, iv_top3_pic, m.getIconUrl(), R.mipmap.cm_default_icon);
            if (m.getNickname() != null && !Objects.equals("", m.getNickname())) {
                tv_top3_name.setText("" + m.getNickname());

            } else {
                tv_top3_name.setText("" + m.getUserId());

            }
            tv_top3_mlz.setText("贡献值:" + m.getNumber());
            tv_top3_gh.setText(m.getGuildName());
        } else {
            iv_top3_pic.setImageResource(R.mipmap.cm_default_icon);
            tv_top3_name.setText("暂无");
            tv_top3_mlz.setText("贡献值:暂无");
            tv_top3_gh.setText("暂无");
        }
    }

    /**
     * Made with no looper argument, so it runs on the thread that creates the activity. Every
     * message, whatever its what value, leads to one countdown step.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateCountDown();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Resets the immersive bar on each resume and sets light status bar icons for this screen.
        ImmersionBar.with(this)
                .reset()
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Dropping pending ticks stops updateCountDown, and the getData it may call, from
            // running after the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        ActivityManager.getInstance().removeActivity(RoomRankingAcitvity.this);
    }

    @Override
    public void onClick(View v) {
        clickpup(v);
    }
}
