/*
 * Runs a report form where the user picks one reason from a list, types optional text, and
 * attaches up to five pictures, then hands everything to RoomReportCenterPresenter. The intent
 * extras decide both which reason list is shown and which presenter call submits the report. The
 * picture grid and the presenter's upRecordPhotos list are kept in step by index: both get new
 * items at the front, and the grid keeps one empty placeholder entry at the end. The presenter
 * must exist before any click, because the grid's listener and the submit handler use it directly.
 */
package com.fenvovio.yuanlian.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.ReportCenterCheckAdapter;
import com.fenvovio.yuanlian.adapters.ReportCenterImageAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.models.UpRecordPhoto;
import com.fenvovio.yuanlian.presenter.RoomReportCenterPresenter;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.view.dialog.FragmentImgDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.actiivty_report_center)
public class RoomReportCenterActivity extends BaseActivity {


    @ViewInject(R.id.ll_left)
    LinearLayout ll_left;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @ViewInject(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @ViewInject(R.id.sim_center_edit)
    EditText sim_center_edit;
    @ViewInject(R.id.text_num)
    TextView text_num;
    @ViewInject(R.id.sub_text)
    TextView sub_text;
    @ViewInject(R.id.check_image)
    ImageView check_image;
    @ViewInject(R.id.text6)
    TextView text6;
    @ViewInject(R.id.text7)
    TextView text7;
    private ReportCenterCheckAdapter reportCenterCheckAdapter;
    private ReportCenterImageAdapter reportCenterImageAdapter;
    List<Map<String, String>> list1 = new ArrayList<Map<String, String>>();
    /**
     * Holds the index of the chosen reason. It starts at -1, meaning nothing is chosen, and the
     * submit handler checks for that value.
     */
    private State optState;
    private RoomReportCenterPresenter presenter;
    /**
     * Holds the grid's data: picture URLs followed by one trailing "" placeholder, so its size is
     * always one more than the number of pictures.
     */
    private List<String> imaglist;
    private String roomid;
    private boolean isblock = false;
    String[] listdata1;
    private String userid;
    private String topicId;

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extras are read before initdata, because initdata picks the reason list from roomid
        // and topicId.
        userid = getIntent().getStringExtra("userid");
        roomid = getIntent().getStringExtra("roomid");
        topicId = getIntent().getStringExtra("topicId");
        initdata();
        imaglist = new ArrayList<>();
        // Adds the placeholder that stays last, since addimageUrlok inserts at index 0.
        imaglist.add("");
        tv_title.setText("举报中心");
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        optState = new State<>("-1");
        optState.setPos(-1);
        reportCenterCheckAdapter = new ReportCenterCheckAdapter(RoomReportCenterActivity.this);
        recyclerView1.setLayoutManager(new LinearLayoutManager(RoomReportCenterActivity.this, RecyclerView.VERTICAL, false));
        recyclerView1.setHasFixedSize(true);
        recyclerView1.setAdapter(reportCenterCheckAdapter);
        reportCenterCheckAdapter.setLists(list1, optState);
        reportCenterImageAdapter = new ReportCenterImageAdapter(RoomReportCenterActivity.this);
        recyclerView2.setLayoutManager(new GridLayoutManager(RoomReportCenterActivity.this, 3));
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setAdapter(reportCenterImageAdapter);
        reportCenterImageAdapter.setLists(imaglist, null);
        reportCenterImageAdapter.setMyClick(new MyClickListener<String>() {
            @Override
            public void onClick(String s, int pos) {
                if ("add".equals(s)) {
                    // The size counts the placeholder, so five pictures plus the placeholder gives
                    // 6 > 5 and blocks a sixth picture.
                    if (imaglist.size() > 5) {
                        ToastUtils.showLong("最多上传5张");
                        return;
                    }
                    FragmentImgDialog.create(1,
                            getResources()
                                    .getStringArray(R.array.pics_choose))
                            .setmChooseListener(myclick).show(getSupportFragmentManager(), "pics");


                } else {
                    // Indexes match between the two lists because both insert at the front.
                    // Tapping the placeholder gives pos equal to upRecordPhotos.size(), which
                    // fails this check, so the placeholder is never removed.
                    if (presenter.upRecordPhotos.size() > pos) {
                        presenter.upRecordPhotos.remove(pos);
                        imaglist.remove(pos);
                        reportCenterImageAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Inserts the URL at the front of both the presenter's upload list and the grid list, keeping
     * their indexes aligned and the placeholder last. room_pic_id is not used here.
     */
    public void addimageUrlok(String url, String room_pic_id) {
        presenter.upRecordPhotos.add(0, new UpRecordPhoto(url, "", false, false));
        imaglist.add(0, url);
        reportCenterImageAdapter.notifyDataSetChanged();
    }

    /**
     * Passes the chooser dialog's choice (position and flag) straight to the presenter.
     */
    FragmentImgDialog.ChooseClickListener myclick = new FragmentImgDialog.ChooseClickListener() {
        @Override
        public void click(int position, int flag) {
            presenter.imageClick(position, flag);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the presenter, which handles whatever screens its imageClick
        // opened.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    private void initdata() {
        presenter = new RoomReportCenterPresenter(RoomReportCenterActivity.this);
        // A roomid with no topicId selects the room-report reason list. Any other combination,
        // including both extras missing, selects the second list.
        if (!TextUtils.isEmpty(roomid) && TextUtils.isEmpty(topicId)) {

            listdata1 = new String[]{"宣传出售脚本、外挂", "买卖账号", "广告拉人", "虚假订单", "转单", "solo单", "换钱单", "游戏代抽", "双金远高于订单价格", "其它非正常订单"};
            check_image.setVisibility(View.GONE);
            text6.setVisibility(View.GONE);
            text7.setVisibility(View.GONE);
        } else {
            check_image.setVisibility(View.GONE);
            text6.setVisibility(View.GONE);
            text7.setVisibility(View.GONE);
            listdata1 = new String[]{"私下要红包", "要求私下转账交易", "邀请私下转账续单", "朋友圈、qq空间发布私下交易信息",
                    "辱骂、中伤、诽谤", "头像昵称涉嫌违规", "外挂自动接单", "使用脚本、外挂代练", "其它违规行为"};
        }
        // Wraps each reason as a one-key map under "title", the shape passed to the check adapter.
        for (String s : listdata1) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("title", s);
            list1.add(map);
        }
        sim_center_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the characters left out of 150. For example, 20 typed characters shows
                // "130".
                text_num.setText((150 - sim_center_edit.getText().toString().length()) + "");
            }
        });

    }

    @Event({R.id.sub_text, R.id.check_image, R.id.text6})
    private void clicks(View view) {
        switch (view.getId()) {
            case R.id.sub_text:
                if (optState.getPos() == -1) {
                    ToastUtils.showLong("请选择举报原因!");
                    return;
                }
                // the last entry is the "add" placeholder, not a picture
                List<String> list = imaglist.subList(0, imaglist.size() - 1);
                String t = listdata1[optState.getPos()];
                // With no pictures, the report goes straight to the presenter with an empty string
                // as the third argument. A topicId sends a topic report with fixed "0" and "2". No
                // roomid and no topicId sends a user report carrying the block flag. A roomid
                // alone sends a room report.
                if (list.size() == 0) {
                    if (TextUtils.isEmpty(roomid) || !TextUtils.isEmpty(topicId))
                        if (!TextUtils.isEmpty(topicId)) {
                            presenter.feedBackAdd(t, sim_center_edit.getText().toString().trim(), "", userid, "0", "2", topicId);
                        } else {
                            presenter.feedBackAdd(t, sim_center_edit.getText().toString().trim(), "", userid, isblock ? "1" : "0");
                        }
                    else
                        presenter.feedroomBackAdd(t, sim_center_edit.getText().toString().trim(), "", roomid);
                } else {
                    // With pictures, all identifiers go to GetSTS, which takes over the rest of
                    // the submission.
                    presenter.GetSTS(t, sim_center_edit.getText().toString().trim(), userid, isblock ? "1" : "0", roomid, topicId);
                }
                break;
            case R.id.check_image:
            case R.id.text6:
                // The check image and its label share one toggle, and the icon is swapped to
                // match. initdata hides both views in every case.
                isblock = !isblock;
                if (isblock) {
                    check_image.setImageResource(R.mipmap.icon_check_task);
                } else {
                    check_image.setImageResource(R.mipmap.icon_gray_uncheck);
                }
                break;


        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }


    /**
     * Shows the presenter's message and closes the screen.
     */
    public void suseMessg(String s) {
        ToastUtils.showShort(s);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released and then cleared, so nothing can use it after destroy.
        presenter.onDestroy();
        presenter = null;
    }
}
