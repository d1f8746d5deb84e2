/*
 * Collects an order request in a dialog anchored to the bottom of the screen and submits it
 * through BossRequestPresenter. The request covers game, zone/server, tier, gender preference,
 * quantity, price range and remarks. Clicks ask the presenter for data, and results come back
 * through the IBossRquestView callbacks, which open pickers and write the picks into fields and
 * views. A game must be chosen first: that sets gameid and gameModel, resets zone, tier and price
 * state, and requests the game's price units, while the zone and tier pickers refuse to open
 * without a gameid. Zone and tier picks are also appended to the remarks box, whose text is sent
 * with the order.
 */
package com.fenvovio.yuanlian.view.myorder;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.dlt.release.releasepopup.Entity.AreaEntity;
import com.fenvovio.yuanlian.interfaces.IBossRquestView;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.GameTierBean;
import com.fenvovio.yuanlian.models.GameZoneServerListBean;
import com.fenvovio.yuanlian.models.PriceRangeModel;
import com.fenvovio.yuanlian.plrz.dialog.CheckGamDialog;
import com.fenvovio.yuanlian.presenter.BossRequestPresenter;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.BaseRxDialogFragment;
import com.fenvovio.yuanlian.view.GamePopup;
import com.fenvovio.yuanlian.view.ReleaseScreenPopup;
import com.fenvovio.yuanlian.view.adapters.RMPriceRangeAdapter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.rm_boss_request_dialog)
public class RMBossRequestDialog extends BaseRxDialogFragment implements IBossRquestView {

    /**
     * Root view returned by the xUtils injection and handed back from onCreateView.
     */
    private View view;
    @ViewInject(R.id.p_type)
    TextView p_type;

    /**
     * clickpup ignores every click, including close and submit, while this is null, so callers
     * must call setmChooseListener before the dialog is used.
     */
    private ChooseClickListener chooseClickListener;
    private BossRequestPresenter bossRequestPresenter;
    /**
     * Empty means no game has been picked; the zone and tier clicks and checkData all test for it
     * before doing anything.
     */
    private String gameid = "";

    @ViewInject(R.id.linear_layout1)
    LinearLayout linear_layout1;
    @ViewInject(R.id.linear_layout2)
    LinearLayout linear_layout2;
    @ViewInject(R.id.linear_layout3)
    LinearLayout linear_layout3;

    @ViewInject(R.id.selectgame_text)
    TextView selectgame_text;

    @ViewInject(R.id.gameZoneServer_text)
    TextView gameZoneServer_text;

    @ViewInject(R.id.currentDuan_text)
    TextView currentDuan_text;

    @ViewInject(R.id.price_edi_1)
    EditText price_edi_1;

    @ViewInject(R.id.price_edi_2)
    EditText price_edi_2;

    @ViewInject(R.id.set_0)
    TextView set_0;

    @ViewInject(R.id.set_1)
    TextView set_1;

    @ViewInject(R.id.set_2)
    TextView set_2;

    @ViewInject(R.id.recycler_p)
    RecyclerView recycler_p;

    /**
     * Gender preference text written by selectSet; sumdata turns it into the numeric code that is
     * sent and copies the text itself into the remarks.
     */
    private String set = "不限";

    private RMPriceRangeAdapter adapter1;
    /**
     * Selected price range: its price and maxPrice bound the two price entries and its unit labels
     * the title and remarks. It is null until ranges arrive or after a new game is picked, and
     * checkData blocks submission while it is null.
     */
    private PriceRangeModel creaPriceRangeModel;


    @ViewInject(R.id.num_1)
    TextView num_1;
    @ViewInject(R.id.num_2)
    TextView num_2;
    @ViewInject(R.id.num_3)
    TextView num_3;
    @ViewInject(R.id.num_4)
    TextView num_4;
    @ViewInject(R.id.num_5)
    TextView num_5;

    @ViewInject(R.id.mynum_edit)
    EditText mynum_edit;
    /**
     * Requested quantity, set by the preset buttons or parsed from mynum_edit by textWatcher; 0 or
     * below marks unusable typed input and is rejected by checkData.
     */
    private int num = 1;

    @ViewInject(R.id.bz_edit)
    EditText bz_edit;
    @ViewInject(R.id.maxnum_text)
    TextView maxnum_text;

    /**
     * Both ids are read from the arguments in initview and must be non-empty for checkData to
     * pass.
     */
    private String roomid = "";
    private String lbId = "";


    public RMBossRequestDialog() {
        super();
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }

    /**
     * Factory that packs the ids into arguments, which initview requires. The "" + lbId
     * concatenation turns a null lbId into the text "null", so it is stored as non-empty.
     */
    public static RMBossRequestDialog create(String roomid, String lbId) {
        RMBossRequestDialog dialog = new RMBossRequestDialog();
        Bundle args = new Bundle();
        args.putString("roomid", roomid);
        args.putString("lbId", "" + lbId);
        dialog.setArguments(args);
        return dialog;
    }

    @Event({R.id.can_image, R.id.linear_layout1, R.id.linear_layout2, R.id.linear_layout3
            , R.id.set_0, R.id.set_1, R.id.set_2, R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4, R.id.num_5, R.id.sub_data})
    private void clickpup(View view) {
        final int id = view.getId();
        // With no listener set, the method returns here before any branch runs, so nothing on the
        // dialog responds.
        if (chooseClickListener == null) return;
        if (id == R.id.can_image) {//关闭窗口
            dismiss();
        } else if (id == R.id.linear_layout1) {//选择游戏
            bossRequestPresenter.getGameList();
        } else if (id == R.id.linear_layout2) {//选择区服
            if (!TextUtils.isEmpty(gameid)) {
                bossRequestPresenter.getGameZoneServerList(gameid);
            } else {
                ToastUtils.showLong("请先选择游戏");
            }

        } else if (id == R.id.linear_layout3) {//选择当前段位
            if (!TextUtils.isEmpty(gameid)) {
                getCurrentDuanTierList2();
            } else {
                ToastUtils.showLong("请先选择游戏");
            }
        } else if (id == R.id.set_0) {//女生
            selectSet(0);
        } else if (id == R.id.set_1) {//男生
            selectSet(1);
        } else if (id == R.id.set_2) {//不限
            selectSet(2);
        } else if (id == R.id.num_1) {
            selectNum(1);
        } else if (id == R.id.num_2) {
            selectNum(2);
        } else if (id == R.id.num_3) {
            selectNum(3);
        } else if (id == R.id.num_4) {
            // The last two preset buttons map to quantities 5 and 10, not 4 and 5; selectNum
            // highlights them by those values.
            selectNum(5);
        } else if (id == R.id.num_5) {
            selectNum(10);
        } else if (id == R.id.sub_data) {
            sumdata();
        }
    }

    /**
     * Builds and sends the order only after checkData passes, showing the loading dialog first;
     * sumorderOK or error ends it.
     */
    private void sumdata() {
        boolean check = checkData();
        if (!check) return;
        Util.showDialog(getChildFragmentManager());
        // Title is quantity, slash, unit: with num 3 and unit U this gives "3/U".
        String title = num + "/" + creaPriceRangeModel.getUnit();
        // Code -1 covers the no-preference case; the two gender texts set by selectSet(1) and
        // selectSet(0) map to "1" and "0".
        String set1 = "-1";
        if ("男".equals(set)) set1 = "1";
        else if ("女".equals(set)) set1 = "0";
        // This parse has no try because checkData has already parsed the same trimmed text
        // successfully.
        int minPrice1 = Integer.parseInt(price_edi_1.getText().toString().trim());
        // Entered prices are integer-divided by 10 before sending, so 155 becomes 15 and the
        // remainder is dropped.
        int minPrice11 = minPrice1 / 10;

        int maxPrice1 = Integer.parseInt(price_edi_2.getText().toString().trim());
        int maxPrice11 = maxPrice1 / 10;
        // Remarks join game name, gender text, divided price span per unit, quantity with unit,
        // then the remarks box. With prices 150 and 300 the span reads "15-30".
        StringBuffer remarks = new StringBuffer();
        remarks.append(selectgame_text.getText().toString());
        remarks.append(" ");
        remarks.append(set);
        remarks.append(" ");
        remarks.append(minPrice11 + "-" + maxPrice11 + "每" + creaPriceRangeModel.getUnit());
        remarks.append(" ");
        remarks.append(num + creaPriceRangeModel.getUnit());
        remarks.append(" ");
        remarks.append(bz_edit.getText().toString());


        // Arguments are positional and must stay in the order the presenter's subDataOrder
        // expects. The zone travels as its displayed text, and the prices go as the divided
        // values.
        bossRequestPresenter.subDataOrder(title, "3"
                , set1 //性别
                , gameid //游戏id
                , gameZoneServer_text.getText().toString().trim()
                , roomid
                , "" + minPrice11, "" + maxPrice11//价格区间
                , "0"
                , GradeUtils.getUserID(), lbId, "1"//下单用户
                , remarks.toString(), "" + num//陪玩数量
                , "" + creaPriceRangeModel.getUnit()//陪玩单位
                , Util.getVersionName(getContext()));
    }

    /**
     * Checks run in a fixed order and the first failure shows one toast and returns false, so the
     * user sees only the earliest problem.
     */
    public boolean checkData() {
        if (TextUtils.isEmpty(roomid) || TextUtils.isEmpty(lbId)) {
            ToastUtils.showLong("数据错误！");
            return false;
        }
        if (TextUtils.isEmpty(gameid)) {
            ToastUtils.showLong("请选择游戏");
            return false;
        }
        // Zone and tier count as unselected while their labels still show the placeholder text
        // that getGameSuccess writes, so those strings must match that method exactly.
        if ("请选择区服".equals(gameZoneServer_text.getText().toString().trim())) {
            ToastUtils.showLong("请选择区服");
            return false;
        }
        if ("请选择段位".equals(currentDuan_text.getText().toString().trim())) {
            ToastUtils.showLong("请选择段位");
            return false;
        }
        if (creaPriceRangeModel == null) {
            ToastUtils.showLong("请选择单价");
            return false;
        }
        if (num <= 0) {
            ToastUtils.showLong("请选择或输入数量");
            return false;
        }

        if ("".equals(price_edi_1.getText().toString().trim())) {
            ToastUtils.showLong("请填入老板能接收的最低价格");
            return false;
        }

        if ("".equals(price_edi_2.getText().toString().trim())) {
            ToastUtils.showLong("请填入老板能接收的最高价格");
            return false;
        }


        // Each entry must lie inside the model's inclusive range and the minimum must not exceed
        // the maximum. For a range 100–500, entries 120 and 90 fail on the maximum, while 120 and
        // 400 pass.
        try {
            int minPrice = Integer.parseInt(creaPriceRangeModel.getPrice());
            int minPrice1 = Integer.parseInt(price_edi_1.getText().toString().trim());

            int maxPrice = Integer.parseInt(creaPriceRangeModel.getMaxPrice());
            int maxPrice1 = Integer.parseInt(price_edi_2.getText().toString().trim());

            if (minPrice1 >= minPrice && minPrice1 <= maxPrice) {
                if (maxPrice1 >= minPrice && maxPrice1 <= maxPrice) {
                    if (minPrice1 <= maxPrice1) {
                        return true;
                    } else {
                        ToastUtils.showLong("老板能接收的最高价格必须大于等于最低价格");
                        return false;
                    }
                } else {
                    ToastUtils.showLong("老板能接收的价格最高价格范围必须在 " + minPrice + "-" + maxPrice);
                    return false;
                }
            } else {
                ToastUtils.showLong("老板能接收的价格最低价格范围必须在 " + minPrice + "-" + maxPrice);
                return false;
            }

        } catch (Exception e) {
            // Reached when the model prices or the entries are not integers, including values too
            // large for int.
            e.printStackTrace();
            ToastUtils.showLong("系统价格错误");
        }


        // Only reached after an exception, because every branch of the try returns.
        return false;
    }


    /**
     * Stores the gender text for 0, 1 or 2 and highlights only that button; any other value
     * changes nothing.
     */
    public void selectSet(int seti) {
        if (seti == 0) {
            set = "女";
            set_0.setBackgroundResource(R.drawable.rm_boss_requst_set_bg1);
            set_1.setBackgroundResource(R.drawable.rm_boss_requst_set_bg0);
            set_2.setBackgroundResource(R.drawable.rm_boss_requst_set_bg0);
        } else if (seti == 1) {
            set = "男";
            set_0.setBackgroundResource(R.drawable.rm_boss_requst_set_bg0);
            set_1.setBackgroundResource(R.drawable.rm_boss_requst_set_bg1);
            set_2.setBackgroundResource(R.drawable.rm_boss_requst_set_bg0);
        } else if (seti == 2) {
            set = "不限";
            set_0.setBackgroundResource(R.drawable.rm_boss_requst_set_bg0);
            set_1.setBackgroundResource(R.drawable.rm_boss_requst_set_bg0);
            set_2.setBackgroundResource(R.drawable.rm_boss_requst_set_bg1);
        }
    }


    /**
     * Does nothing while no range is selected. Otherwise it clears both price entries so values
     * checked against an earlier range are not kept, and shows the new range's bounds as hints.
     */
    public void selectPaymentType() {
        if (creaPriceRangeModel != null) {
            //选择付款方式
            p_type.setText("/" + creaPriceRangeModel.getUnit());
            price_edi_1.setText("");
            price_edi_2.setText("");

            price_edi_1.setHint("最低价" + creaPriceRangeModel.getPrice());
            price_edi_2.setHint("最高价" + creaPriceRangeModel.getMaxPrice());
        }
    }

    /**
     * num is set even for values without a matching button, in which case the highlights stay as
     * they were.
     */
    public void selectNum(int type) {
        num = type;
        if (type == 1) {
            num_1.setBackgroundResource(R.drawable.rm_boss_requst_bg1);
            num_2.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_3.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_4.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_5.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
        } else if (type == 2) {
            num_1.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_2.setBackgroundResource(R.drawable.rm_boss_requst_bg1);
            num_3.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_4.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_5.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
        } else if (type == 3) {
            num_1.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_2.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_3.setBackgroundResource(R.drawable.rm_boss_requst_bg1);
            num_4.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_5.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
        } else if (type == 5) {
            num_1.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_2.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_3.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_4.setBackgroundResource(R.drawable.rm_boss_requst_bg1);
            num_5.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
        } else if (type == 10) {
            num_1.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_2.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_3.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_4.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_5.setBackgroundResource(R.drawable.rm_boss_requst_bg1);
        }
        // The watcher is detached while clearing so the empty text does not trigger its reset of
        // num to 1 and undo the quantity just chosen.
        mynum_edit.removeTextChangedListener(textWatcher);
        mynum_edit.setText("");
        mynum_edit.addTextChangedListener(textWatcher);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must run before initview, which uses the injected views.
        view = x.view().inject(this, inflater, container);

        initview();

        return view;
    }

    private void initview() {
        // getArguments is only filled when the dialog comes from create; the ids are read from it
        // without a null check.
        Bundle bundle = getArguments();
        roomid = bundle.getString("roomid");
        lbId = bundle.getString("lbId");

        bossRequestPresenter = new BossRequestPresenter(this);
        // textWatcher is a field initialised at construction, so it already exists here.
        mynum_edit.addTextChangedListener(textWatcher);

        adapter1 = new RMPriceRangeAdapter(this);
        recycler_p.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recycler_p.setHasFixedSize(true);
        recycler_p.setAdapter(adapter1);
        // Tapping a range selects it, marks its position in the adapter and resets the price
        // entries and hints through selectPaymentType.
        adapter1.setmOnRvItemClickListener(new MySimpleStateRvAdapter.OnRvItemClickListener<PriceRangeModel>() {
            @Override
            public void onItemClick(int position, PriceRangeModel data) {
                creaPriceRangeModel = data;
                adapter1.setCre_inde(position);
                selectPaymentType();
            }
        });


        bz_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 100 after every edit, including the text appended
                // by the zone and tier pickers.
                maxnum_text.setText(bz_edit.getText().toString().length() + "/100");
            }
        });

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //获取当前Activity所在的窗体
        Window window = getDialog().getWindow();
        //设置Dialog从窗体底部弹出
        WindowManager.LayoutParams wl = window.getAttributes();
        // Setting y to the full screen height pushes the window to the bottom edge, and width
        // MATCH_PARENT spans the screen.
        wl.x = 0;
        wl.y = getResources().getDisplayMetrics().heightPixels;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = 0.6f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // The edited attributes only take effect once they are handed back to the dialog here.
        getDialog().onWindowAttributesChanged(wl);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }


    @Override
    public void error(String message, int type) {
        // Closes the loading dialog that sumdata may have opened and shows the presenter's
        // message.
        Util.dismissLoading();
        ToastUtils.showLong(message);
    }


    @Override
    public void getAreaZoneListSuccess(List<String> bean, int message) {
        // Hides the keyboard so the picker is not covered by it.
        Util.closeKeyBoard(getContext(), mynum_edit);
        GamePopup pop = GamePopup.creat();
        pop.setList(bean);
        pop.setOnClick(new MyClickListener<String>() {
            @Override
            public void onClick(String bean, int index) {
                gameZoneServer_text.setText(bean);

                // Appends rather than replaces, so choosing a zone twice leaves both names in the
                // remarks.
                bz_edit.getText().append(" "+bean);
            }
        });
        pop.show(getChildFragmentManager(), "");
    }

    private ReleaseScreenPopup areaReleaseScreenPopup;

    @Override
    public void getCurrentDuanTierList(List<GameTierBean.TierListBean> bean, int message) {
        Util.closeKeyBoard(getContext(), mynum_edit);
        // The popup is created once and reused for later calls; its data and click listener are
        // replaced on each call.
        if (null == duanCurrentReleaseScreenPopup) {
            duanCurrentReleaseScreenPopup = ReleaseScreenPopup.creat();
        }
        duanCurrentReleaseScreenPopup.setDuanPopData(3, gameid, bean, 0, 0, 0, "", 0, 0);
        duanCurrentReleaseScreenPopup.setAreaOnClick(new ReleaseScreenPopup.MyAreaClickListener<AreaEntity>() {
            @Override
            public void onClick(AreaEntity bean, String v, int pos1, int pos2, int pos3) {

                // Slashes in the picked tier are replaced with spaces before the text is mapped
                // and shown.
                v = v.contains("/") ? v.replace("/", " ") : v;//替换掉段位中的斜杠
                String txt = "";
                // Certain game ids collapse any tier text containing a keyword down to that
                // keyword. Id 133 uses the entity's server name instead, id 101 strips a word, and
                // all other ids keep the text as is.
                if (gameid.equals("124") && (v.contains("王牌") || v.contains("战神"))) {
                    txt = "王牌";
                } else if (gameid.equals("100") && v.contains("大师")) {
                    txt = "大师";
                } else if (gameid.equals("138")) {
                    if (v.contains("大师")) {
                        txt = "大师";
                    } else {
                        txt = v;
                    }
                } else if (gameid.equals("239")) {
                    if (v.contains("大师")) {
                        txt = "大师";
                    } else {
                        txt = v;
                    }

                } else if (gameid.equals("121")) {
                    if (v.contains("车神")) {
                        txt = "车神";
                    } else {
                        txt = v;
                    }
                } else if (gameid.equals("133")) {
                    v = bean.getServerName();
                    txt = v;
                } else if (gameid.equals("101")) {
                    if (v.contains("等级")) {
                        txt = v.replace("等级", "");
                    } else {
                        txt = v;
                    }
                } else if (gameid.equals("110")) {
                    if (v.contains("超影")) {
                        txt = "超影";
                    } else {
                        txt = v;
                    }
                } else if (gameid.equals("156")) {
                    txt = v;
                } else {
                    txt = v;
                }
                currentDuan_text.setText(txt);
                bz_edit.getText().append(" "+ txt);

            }
        });
        duanCurrentReleaseScreenPopup.show(getChildFragmentManager(), "");
    }

    private ReleaseScreenPopup duanCurrentReleaseScreenPopup;

    public void getCurrentDuanTierList2() {
        Util.closeKeyBoard(getContext(), mynum_edit);
        // Returns silently, without a toast, when no game model is held or it lists no levels.
        if (null == gameModel) return;
        if (TextUtils.isEmpty(gameModel.getGameLevel())) return;
        // Levels are a comma-separated list, so "a,b,c" yields three choices.
        String[] my_g_levels = gameModel.getGameLevel().split(",");
        GamePopup pop = GamePopup.creat();
        pop.setList(Arrays.asList(my_g_levels));
        pop.setOnClick(new MyClickListener<String>() {
            @Override
            public void onClick(String bean, int index) {
                currentDuan_text.setText(bean);
                bz_edit.getText().append(" "+bean);
            }
        });
        pop.show(getChildFragmentManager(), "");
    }

    private GameZoneServerListBean gameModel;

    @Override
    public void onpricRange(List<PriceRangeModel> model) {
        // The adapter receives the list even when it is null or empty. Only a non-empty list
        // preselects its first range, so after a game change an empty list leaves the price
        // unselected.
        adapter1.setLists(model, null);
        if (model != null && model.size() > 0) {
            creaPriceRangeModel = model.get(0);
            selectPaymentType();
        }
    }

    @Override
    public void sumorderOK(String mes) {
        // Status 100 tells the listener that submission succeeded before the dialog closes.
        if (chooseClickListener != null) chooseClickListener.click(100);
        dismiss();
    }


    @Override
    public void getGameSuccess(ArrayList<GameZoneServerListBean> bean, int message) {
        // The game picker is shown on the parent fragment manager, not the child one.
        new CheckGamDialog().bulid(bean).setOnclickListener(new MyClickListener<GameZoneServerListBean>() {
            @Override
            public void onClick(GameZoneServerListBean bean, int index) {
                // The price model is nulled first, so selectPaymentType below does nothing and the
                // price fields are reset by hand further down.
                creaPriceRangeModel = null;
                adapter1.setLists(null, null);
                selectPaymentType();

                selectgame_text.setText(bean.getGameName());
                gameModel = bean;
                gameid = "" + bean.getGameID();
                // Restoring the placeholders makes checkData demand new zone and tier picks for
                // the new game. The remarks box is not cleared.
                gameZoneServer_text.setText("请选择区服");
                currentDuan_text.setText("请选择段位");


                p_type.setText("/");
                price_edi_1.setText("");
                price_edi_2.setText("");
                price_edi_1.setHint("请填写最低");
                price_edi_2.setHint("请填写最高");


                // Requests the new game's price units; only the gameid is passed.
                bossRequestPresenter.getGetSkillUnit(gameid);
            }
        }).show(getFragmentManager(), "");
    }

    @Override
    public ObservableTransformer getObservableTransformer() {
        // Ties the presenter's Rx streams to this fragment so they stop at DESTROY.
        return bindUntilEvent(FragmentEvent.DESTROY);
    }

    /**
     * Returns this so the call can be chained after create.
     */
    public RMBossRequestDialog setmChooseListener(ChooseClickListener mChooseListener) {
        this.chooseClickListener = mChooseListener;
        return this;
    }

    /**
     * Keeps num in step with the typed quantity and clears the preset highlights whenever the text
     * changes.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String te = editable.toString();
            // Empty text falls back to quantity 1 and highlights its button, matching the field's
            // default.
            if (TextUtils.isEmpty(te)) {
                num = 1;
                num_1.setBackgroundResource(R.drawable.rm_boss_requst_bg1);
            } else {
                try {
                    num = Integer.parseInt(te);
                } catch (NumberFormatException e) {
                    // Non-numeric or overflowing input sets num to 0, which checkData rejects.
                    num = 0;
                }
                num_1.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            }
            num_2.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_3.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_4.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
            num_5.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter when the view is torn down and drops the reference.
        if (null != bossRequestPresenter) {
            bossRequestPresenter.release();
            bossRequestPresenter = null;
        }
    }

    /**
     * Callback for the dialog's owner; the only status sent here is 100 after a successful submit.
     */
    public interface ChooseClickListener {
        void click(int status);
    }
}
