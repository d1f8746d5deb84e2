/*
 * Shows a bottom dialog for sending gifts in a voice room, with three tabs chosen by cr_index:
 * paged regular gifts, treasure chests and backpack props. On creation it reads recipients, room
 * ids and free-gift state from its arguments. It then fires GET requests for the diamond balance
 * and the gift list, plus a POST for the backpack when type is not 1. Recipient selection lives as
 * an "isselect" flag inside each datalist map, shared by the recipient adapter and all three send
 * paths. Each send path is guarded by iswait and posts through GetHttp1, whose reply branch
 * notifies mChooseListener and closes the dialog on success.
 */
package com.fenvovio.yuanlian.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.netease.yunxin.nertc.nertcvoiceroom.model.RoomBxModel;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.GiveGitfMsg;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.TreasureChestMsg;
import com.opensource.svgaplayer.SVGACallback;
import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.BaseWebActivity;
import com.fenvovio.yuanlian.activitys.RootRechargeActivity;
import com.fenvovio.yuanlian.fragments.GiftFragment;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.CheckUserFreeGiftModel;
import com.fenvovio.yuanlian.models.GiftModel;
import com.fenvovio.yuanlian.models.MyBackpackModel;
import com.fenvovio.yuanlian.models.WebBean;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ImRoomUtils;
import com.fenvovio.yuanlian.utils.JcLog;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.adapters.RoomGiftDialog1Adapter;
import com.fenvovio.yuanlian.view.adapters.RoomGiftDialog3Adapter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.pup_rommgift_gird)
public class RoomGiftGridDialog extends BaseRxDialogFragment {
    private View view;
    /**
     * Recipient rows from the "data" argument; each map is read for "userId" and "nick" and
     * carries a Boolean "isselect" flag written by this dialog, where a missing key counts as
     * unselected.
     */
    private List<HashMap<String, Object>> datalist;
    private ConstraintLayout consta_layout1;
    private RoomGiftDialog1Adapter adapter1;
    private RoomGiftDialog3Adapter adapter3;
    private RecyclerView recyclerView1;
    private ViewPager viewPager;
    private LinearLayout ll_page;
    /**
     * Also decides which send method the ok button calls and the quantity cap: 100 on tab 1, 20 on
     * tabs 2 and 3.
     */
    private int cr_index = 1;//1 普通礼物，2宝箱礼物，3背包礼物
    /**
     * Argument value: 1 hides the select-all control and the chest and backpack tabs and
     * preselects the first recipient, while 0 makes the gift list request ask for Type 2 instead
     * of 0.
     */
    private int type;
    @ViewInject(R.id.bx_view1)
    View bx_view1;
    @ViewInject(R.id.bx_view2)
    View bx_view2;
    private View top_view1, top_view2, top_view3;
    private TextView top_text1, top_text2, top_text3;
    /**
     * Chosen chest, 1 or 2, set by the two chest images; sent as ActivityId by savadata2 and
     * copied into the chest message's gift type.
     */
    private int bx_index = 1;

    /**
     * Mirrors the select-all toggle; cleared by initmap and whenever a single recipient is
     * deselected on tab 1.
     */
    private boolean isallselect = false;
    @ViewInject(R.id.user_list)
    LinearLayout user_list;
    private LinearLayout all_clicklayout;
    private TextView text_color_content;

    private TextView gift_money;

    private TextView sel_sum;
    private TextView coz_text;
    private TextView ok_text;
    private ImageView gift_reduce_image, gift_reduce_image2;
    /**
     * Room values read by the keys "ChatRoomId" and "HostUserID"; replaced by an empty map when
     * absent, so the send methods can read it and fall back to "0".
     */
    private HashMap<String, String> roomInfoModel;
    @ViewInject(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @ViewInject(R.id.top_linear2)
    ConstraintLayout top_linear2;
    @ViewInject(R.id.top_linear1)
    LinearLayout top_linear1;
    @ViewInject(R.id.top_linear3)
    LinearLayout top_linear3;
    @ViewInject(R.id.selelayouat_sum)
    LinearLayout selelayouat_sum;
    @ViewInject(R.id.text_num1)
    TextView text_num1;
    @ViewInject(R.id.text_num2)
    TextView text_num2;
    @ViewInject(R.id.text_num3)
    TextView text_num3;

    @ViewInject(R.id.image_num)
    ImageView image_num;
    /**
     * Filled by the backpack reply (POST id 3); null until then, which is what adapter3 first
     * receives.
     */
    private List<MyBackpackModel> myBackpackModels;
    /**
     * Backpack item last tapped in recyclerView2; null until a tap, and savadata3 refuses to send
     * while it is null.
     */
    private MyBackpackModel myBackpackModelbean;
    /**
     * Created on the first chest opening and reused for later ones.
     */
    private SvgaDialog svgaDialog;

    /**
     * The style is set in the constructor so it is in place before the dialog is built.
     */
    public RoomGiftGridDialog() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyCustomTheme);
    }

    /**
     * Packs every value into the Bundle so they survive fragment recreation, which is why each
     * must be Serializable; the chest and backpack tabs are reachable only when type is not 1.
     */
    public static RoomGiftGridDialog create(ArrayList<HashMap<String, Object>> data, CheckUserFreeGiftModel checkUserFreeGiftModel, HashMap<String, String> datainfo, int type) {
        RoomGiftGridDialog msgDialog = new RoomGiftGridDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bundle.putSerializable("datainfo", datainfo);
        bundle.putInt("type", type);
        bundle.putSerializable("checkUserFreeGiftModel", checkUserFreeGiftModel);
        msgDialog.setArguments(bundle);
        return msgDialog;
    }

    /**
     * Recipient-only form: fixes type to 1 and leaves datainfo and the free-gift model out, so
     * onCreateView substitutes an empty room map and a type 2 gift fails the free-gift check in
     * savadata.
     */
    public static RoomGiftGridDialog create(ArrayList<HashMap<String, Object>> data) {
        RoomGiftGridDialog msgDialog = new RoomGiftGridDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bundle.putInt("type", 1);
        msgDialog.setArguments(bundle);
        return msgDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read before injection and initview because initview uses datalist, type
        // and the room map straight away.
        datalist = (List<HashMap<String, Object>>) getArguments().getSerializable("data");
        roomInfoModel = (HashMap<String, String>) getArguments().getSerializable("datainfo");
        checkUserFreeGiftModel = (CheckUserFreeGiftModel) getArguments().getSerializable("checkUserFreeGiftModel");
        if (roomInfoModel == null) {
            roomInfoModel = new HashMap<>();
        }

        // Defaults to 0 when missing; initview only distinguishes 1 from everything else, and
        // initData only 0 from everything else.
        type = getArguments().getInt("type", 0);
        // Inflates the @ContentView layout and binds the @ViewInject fields; recyclerView2,
        // user_list and the tab containers are usable only after this.
        view = x.view().inject(this, inflater, container);
        initview();
        return view;
    }

    /**
     * Free-gift quota and timing for the current user, also handed to every GiftFragment; when
     * null, any type 2 gift fails the send check.
     */
    private CheckUserFreeGiftModel checkUserFreeGiftModel;

    /**
     * Requests are started before the views their replies write to are found; this works because
     * replies are delivered on the main thread, so none can run before this method returns.
     */
    private void initview() {
        // Reset so the ok button refuses to send a regular gift until one is tapped in the pager.
        curren_index = -1;
        getdata();
        all_clicklayout = view.findViewById(R.id.all_clicklayout);
        text_color_content = view.findViewById(R.id.text_color_content);
        ll_page = view.findViewById(R.id.ll_page);
        gift_money = view.findViewById(R.id.gift_money);

        coz_text = view.findViewById(R.id.coz_text);
        ok_text = view.findViewById(R.id.ok_text);
        sel_sum = view.findViewById(R.id.sel_sum);
        gift_reduce_image = view.findViewById(R.id.gift_reduce_image);
        gift_reduce_image2 = view.findViewById(R.id.gift_reduce_image2);
        coz_text = view.findViewById(R.id.coz_text);
        consta_layout1 = view.findViewById(R.id.consta_layout1);
        top_text1 = view.findViewById(R.id.top_text1);
        top_view1 = view.findViewById(R.id.top_view1);
        top_text2 = view.findViewById(R.id.top_text2);
        top_view2 = view.findViewById(R.id.top_view2);
        top_text3 = view.findViewById(R.id.top_text3);
        top_view3 = view.findViewById(R.id.top_view3);

        // In type 1 mode the first recipient is preselected and tabs 2 and 3 are hidden, so
        // cr_index stays 1; disabling top_linear1 stops initmap from running and clearing that
        // preselection.
        if (type == 1) {
            if (datalist != null && datalist.size() > 0) {
                datalist.get(0).put("isselect", true);
            }
            all_clicklayout.setVisibility(View.GONE);
            top_linear2.setVisibility(View.GONE);
            top_linear3.setVisibility(View.GONE);
            top_linear1.setEnabled(false);
        } else {
            all_clicklayout.setVisibility(View.VISIBLE);
            // The backpack list is fetched only here, so type 1 mode never loads it.
            getUserBackpackList();
        }

        // This first set happens before the TextWatcher below is attached, so it does not trigger
        // jsMoney.
        sel_sum.setText("" + num);

        recyclerView1 = view.findViewById(R.id.recyclerView1);
        viewPager = view.findViewById(R.id.vp_gift);
        // The gift list reply later builds the pager pages, which report taps through
        // myClickListener.
        initData();
        recyclerView1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView1.setHasFixedSize(true);
        adapter1 = new RoomGiftDialog1Adapter(this);

        // adapter1 gets the same list instance, so flag changes made on datalist are what it shows
        // after setLists or setitem.
        adapter1.setLists(datalist, null);
        recyclerView1.setAdapter(adapter1);

        recyclerView2.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView2.setHasFixedSize(true);
        adapter3 = new RoomGiftDialog3Adapter(this);
        // myBackpackModels is normally still null here; the backpack reply calls setLists again
        // with the loaded list.
        adapter3.setLists(myBackpackModels, null);
        recyclerView2.setAdapter(adapter3);
        // Tapping a backpack item records it and switches the bottom bar between give and use
        // modes through initBackpackModel.
        adapter3.setMyClick(new MyClickListener<MyBackpackModel>() {
            @Override
            public void onClick(MyBackpackModel bean, int i) {
                adapter3.setCurrenIndex(i);
                myBackpackModelbean = bean;
                initBackpackModel();
            }
        });
        // Flips every recipient's flag together and swaps the button between its two backgrounds
        // and labels: 取消 while all are selected, 全选 otherwise.
        all_clicklayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isallselect = !isallselect;
                if (isallselect) {
                    text_color_content.setBackgroundResource(R.drawable.room_gift_bg5);
                    text_color_content.setText("取消");
                    for (int i = 0; i < datalist.size(); i++) {
                        datalist.get(i).put("isselect", true);
                    }
                } else {
                    text_color_content.setBackgroundResource(R.drawable.room_gift_bg6);
                    text_color_content.setText("全选");
                    for (int i = 0; i < datalist.size(); i++) {
                        datalist.get(i).put("isselect", false);
                    }
                }
                adapter1.setLists(datalist, null);
                jsMoney();
            }
        });
        // On tabs 2 and 3 selection is single: all flags are cleared and the tapped one toggled,
        // so tapping the selected row leaves nobody chosen. On tab 1 several recipients can be
        // chosen, except in type 1 mode, where taps are ignored and the preselection stays.
        adapter1.setMyClick(new MyClickListener<HashMap<String, Object>>() {
            @Override
            public void onClick(HashMap<String, Object> bean, int p) {
                if (cr_index == 2 || cr_index == 3) {
                    // A missing key counts as false; the old value is read before the loop clears
                    // it.
                    Boolean isselect = false;
                    if (datalist.get(p).get("isselect") != null) {
                        isselect = (Boolean) datalist.get(p).get("isselect");
                    }
                    for (int i = 0; i < datalist.size(); i++) {
                        datalist.get(i).put("isselect", false);
                    }
                    if (isselect) {
                        datalist.get(p).put("isselect", false);
                    } else {
                        datalist.get(p).put("isselect", true);
                    }
                    adapter1.setLists(datalist, null);
                    return;
                }
                if (type == 1) {
                    return;
                }
                Boolean isselect = false;
                if (datalist.get(p).get("isselect") != null) {
                    isselect = (Boolean) datalist.get(p).get("isselect");
                }
                // Deselecting any row on tab 1 also resets the select-all button, because the list
                // is no longer fully selected.
                if (isselect) {
                    text_color_content.setBackgroundResource(R.drawable.room_gift_bg6);
                    text_color_content.setText("全选");
                    isallselect = false;
                    datalist.get(p).put("isselect", false);
                } else {
                    datalist.get(p).put("isselect", true);
                }
                // setitem refreshes only the tapped row instead of resetting the whole list.
                adapter1.setitem(datalist.get(p), p);
                jsMoney();
            }
        });
        // Besides the multi-click wrapper, each send method sets iswait, so a second tap while a
        // request is pending does nothing.
        ok_text.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Rejects a zero or negative quantity before any tab-specific check.
                if (num <= 0) {
                    ToastUtils.showLong("赠送的数量必须大于0");
                    return;
                }
                // Tab 1 also needs a gift chosen in the pager; curren_index stays -1 until a
                // GiftFragment reports a tap through myClickListener.
                if (cr_index == 1) {
                    if (curren_index == -1) {
                        ToastUtils.showLong("请先选择礼物");
                        return;
                    }
                    savadata();
                } else if (cr_index == 2) {
                    savadata2();
                } else if (cr_index == 3) {
                    savadata3();
                }

            }
        });
        coz_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), RootRechargeActivity.class));
            }
        });
        // Any change to the shown quantity, whether from the buttons or the preset picker, calls
        // jsMoney.
        sel_sum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                jsMoney();
            }
        });

        // The minus button never goes below 1, so num 1 stays 1; it also hides the preset picker.
        gift_reduce_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selelayouat_sum.setVisibility(View.GONE);
                if (num > 1) {
                    num--;
                }
                sel_sum.setText("" + num);
            }
        });

        // The plus button caps at 20 on the chest and backpack tabs and 100 on the regular tab;
        // for example num 20 stays 20 on tab 2 but becomes 21 on tab 1.
        gift_reduce_image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selelayouat_sum.setVisibility(View.GONE);
                if (cr_index == 2 || cr_index == 3) {
                    if (num < 20) {
                        num++;
                    }
                } else {
                    if (num < 100) {
                        num++;
                    }
                }

                sel_sum.setText("" + num);
            }
        });
    }

    /**
     * Props type 6 is given to a recipient, so the recipient list, the quantity controls and the
     * 赠送 label are shown. Any other type is sent without a recipient (AcceptUserID goes out
     * empty), so those views are hidden and the button reads 使用. Nothing changes until an item has
     * been tapped.
     */
    private void initBackpackModel() {


        if (myBackpackModelbean == null) {
            return;
        }
        if (myBackpackModelbean.getPropsType() == 6) {
            user_list.setVisibility(View.VISIBLE);
            ok_text.setText("赠送");
            gift_reduce_image.setVisibility(View.VISIBLE);
            sel_sum.setVisibility(View.VISIBLE);
            image_num.setVisibility(View.VISIBLE);
            gift_reduce_image2.setVisibility(View.VISIBLE);
        } else {
            user_list.setVisibility(View.INVISIBLE);
            ok_text.setText("使用");
            gift_reduce_image.setVisibility(View.INVISIBLE);
            sel_sum.setVisibility(View.INVISIBLE);
            image_num.setVisibility(View.GONE);
            gift_reduce_image2.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Gift type 2 goes through the free-gift check in savadata; hiding the quantity controls and
     * forcing num to 1 keeps such a gift at a quantity of one.
     */
    public void initclickGiftType() {
        if (curren_index == -1) {
            return;
        }
        // curren_index is used as an index into the full datagit list.
        GiftModel bean = datagit.get(curren_index);
        if (bean.getGiftType() == 2) {
            gift_reduce_image.setVisibility(View.INVISIBLE);
            sel_sum.setVisibility(View.INVISIBLE);
            image_num.setVisibility(View.GONE);
            gift_reduce_image2.setVisibility(View.INVISIBLE);
            num = 1;
            sel_sum.setText("" + num);
        } else {
            gift_reduce_image.setVisibility(View.VISIBLE);
            gift_reduce_image2.setVisibility(View.VISIBLE);
            sel_sum.setVisibility(View.VISIBLE);
            image_num.setVisibility(View.VISIBLE);
        }
    }

    /**
     * xUtils routes clicks from the listed ids here. Each of the three tab cases swaps which list
     * is visible, recolors the tab labels and calls initmap, which clears every recipient
     * selection, so each switch starts with nobody chosen.
     */
    @Event({R.id.top_linear1, R.id.top_linear2, R.id.top_linear3, R.id.bx_image_1, R.id.bx_image_2, R.id.bx_text, R.id.sel_sum, R.id.text_num1, R.id.text_num2, R.id.text_num3})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.top_linear1:
                cr_index = 1;
                viewPager.setVisibility(View.VISIBLE);
                consta_layout1.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.GONE);
                top_text1.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                top_text2.setTextColor(ContextCompat.getColor(getContext(), R.color.color_75747C));
                top_text3.setTextColor(ContextCompat.getColor(getContext(), R.color.color_75747C));
                top_view1.setVisibility(View.VISIBLE);
                top_view2.setVisibility(View.GONE);
                top_view3.setVisibility(View.GONE);
                ll_page.setVisibility(View.VISIBLE);
                // initmap hides text_color_content, and it is shown again only in this case, so
                // the select-all button appears on this tab alone.
                initmap();
                user_list.setVisibility(View.VISIBLE);
                gift_reduce_image.setVisibility(View.VISIBLE);
                sel_sum.setVisibility(View.VISIBLE);
                image_num.setVisibility(View.VISIBLE);
                gift_reduce_image2.setVisibility(View.VISIBLE);
                ok_text.setText("赠送");
                text_color_content.setVisibility(View.VISIBLE);
                // Restores the single-quantity layout if the gift chosen earlier is type 2.
                initclickGiftType();
                break;
            case R.id.top_linear2:
                cr_index = 2;
                viewPager.setVisibility(View.GONE);
                consta_layout1.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.GONE);
                top_text1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_75747C));
                top_text2.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                top_text3.setTextColor(ContextCompat.getColor(getContext(), R.color.color_75747C));
                top_view1.setVisibility(View.GONE);
                top_view2.setVisibility(View.VISIBLE);
                top_view3.setVisibility(View.GONE);
                ll_page.setVisibility(View.INVISIBLE);
                // Chest quantity is capped at 20, so a count chosen on tab 1 is clamped; for
                // example 50 becomes 20.
                if (num > 20) {
                    num = 20;
                }
                sel_sum.setText("" + num);
                user_list.setVisibility(View.VISIBLE);
                gift_reduce_image.setVisibility(View.VISIBLE);
                sel_sum.setVisibility(View.VISIBLE);
                image_num.setVisibility(View.VISIBLE);
                gift_reduce_image2.setVisibility(View.VISIBLE);
                ok_text.setText("赠送");

                initmap();
                break;
            case R.id.top_linear3:
                cr_index = 3;
                viewPager.setVisibility(View.GONE);
                consta_layout1.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.VISIBLE);
                if (num > 20) {
                    num = 20;
                }
                sel_sum.setText("" + num);
                top_text1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_75747C));
                top_text2.setTextColor(ContextCompat.getColor(getContext(), R.color.color_75747C));
                top_text3.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                top_view1.setVisibility(View.GONE);
                top_view2.setVisibility(View.GONE);
                top_view3.setVisibility(View.VISIBLE);
                ll_page.setVisibility(View.INVISIBLE);

                initmap();
                // Sets the recipient list and quantity views for the backpack item chosen earlier;
                // with no item chosen they keep whatever state the previous tab left.
                initBackpackModel();
                break;
            // The two chest images act as a radio pair: one highlight view is shown and bx_index
            // is set to match.
            case R.id.bx_image_1:
                bx_view2.setVisibility(View.GONE);
                bx_view1.setVisibility(View.VISIBLE);
                bx_index = 1;
                break;
            case R.id.bx_image_2:
                bx_view2.setVisibility(View.VISIBLE);
                bx_view1.setVisibility(View.GONE);
                bx_index = 2;
                break;
            case R.id.bx_text:
                startActivity(new Intent(getContext(), BaseWebActivity.class).putExtra("bean", new WebBean("宝箱活动详情", "http://activity.example/chestActivity/index.html")));
                break;
            // Opens the preset picker with values that fit the tab's cap: 100, 50 and 10 on tab 1,
            // and 20, 10 and 1 otherwise.
            case R.id.sel_sum:
                selelayouat_sum.setVisibility(View.VISIBLE);
                if (cr_index == 1) {
                    text_num1.setText("100");
                    text_num2.setText("50");
                    text_num3.setText("10");
                } else if (cr_index == 2) {
                    text_num1.setText("20");
                    text_num2.setText("10");
                    text_num3.setText("1");
                } else {
                    text_num1.setText("20");
                    text_num2.setText("10");
                    text_num3.setText("1");
                }
                break;
            // A preset is written to sel_sum and parsed back into num so the two agree; every
            // preset text set above is numeric.
            case R.id.text_num1:
                selelayouat_sum.setVisibility(View.GONE);
                sel_sum.setText(text_num1.getText().toString());
                num = Integer.parseInt(sel_sum.getText().toString());
                break;
            case R.id.text_num2:
                sel_sum.setText(text_num2.getText());
                selelayouat_sum.setVisibility(View.GONE);
                num = Integer.parseInt(sel_sum.getText().toString());
                break;
            case R.id.text_num3:
                sel_sum.setText(text_num3.getText());
                selelayouat_sum.setVisibility(View.GONE);
                num = Integer.parseInt(sel_sum.getText().toString());
                break;
        }
    }

    /**
     * Resets recipient selection and the select-all button, and hides the preset picker; called on
     * every tab switch.
     */
    public void initmap() {
        selelayouat_sum.setVisibility(View.GONE);
        isallselect = false;
        text_color_content.setBackgroundResource(R.drawable.room_gift_bg6);
        text_color_content.setText("全选");
        text_color_content.setVisibility(View.GONE);
        for (int i = 0; i < datalist.size(); i++) {
            datalist.get(i).put("isselect", false);
        }
        adapter1.setLists(datalist, null);
    }

    public void jsMoney() {
    }

    /**
     * Full gift list from the last gift list reply; null until it arrives, shared with each
     * GiftFragment and indexed by curren_index.
     */
    private List<GiftModel> datagit;
    private List<GiftFragment> fragments;
    /**
     * Indicator dot view for each pager page, keyed by page index; rebuilt each time a gift list
     * arrives.
     */
    private Map<Integer, View> pageViewMap = new HashMap<>();

    /**
     * Splits the gift list into pages of eight, one GiftFragment each, and adds one indicator dot
     * per page. It throws on a missing Data key or bad JSON, and the GET handler catches that.
     */
    private void updateGiftViewPager(JSONObject jsonObject) throws Exception {

        String string = jsonObject.getString("Data");
        datagit = GsonTools.fromJsonArray(string, GiftModel.class);
        //清除原有数据
        ll_page.removeAllViews();
        pageViewMap.clear();
        // An empty or unparsable list leaves no dots and attaches no new adapter.
        if (datagit == null || datagit.size() == 0) {
            return;
        }
        //生成礼物Fragment
        fragments = new ArrayList<>();
        // Ceiling division: 17 gifts give 17 / 8 = 2 pages, plus one more for the remaining gift,
        // so 3 pages; 16 gifts give exactly 2.
        int pageCount = datagit.size() / 8;
        if (datagit.size() % 8 != 0) {
            pageCount++;
        }
        for (int i = 0; i < pageCount; i++) {
            // Every fragment gets the whole list plus its page number, and the slicing is left to
            // GiftFragment.
            GiftFragment fragment = new GiftFragment(datagit, checkUserFreeGiftModel, i);
            // All pages share myClickListener, so a tap on any page sets the single curren_index.
            fragment.setMyClick(myClickListener);
            fragments.add(fragment);
            //添加指示的点
            View vLine = getLayoutInflater().inflate(R.layout.item_cr_gift_page_check, null);
            ll_page.addView(vLine);
            pageViewMap.put(i, vLine);
        }
        //设置页面指示点的状态
        setPageCheck(0);
        //设置ViewPager
        viewPager.setAdapter(new GiftViewPagerAdapter(getChildFragmentManager(), fragments));
        // Keeps every page inside the offscreen limit, so none is torn down while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Each call adds one more listener; setPageCheck gives the same result however many times
        // it runs.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setPageCheck(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Host callback: type 1 carries a GiveGitfMsg after a gift or a type 6 prop is sent, type 2
     * carries a TreasureChestMsg after a chest opens, and the other argument is then null.
     */
    public interface ChooseClickListener {
        //type 1赠送礼物  type2开启宝箱
        void click(int type, GiveGitfMsg giveGitfMsg, TreasureChestMsg treasureChestMsg);
    }

    private ChooseClickListener mChooseListener;

    /**
     * Returns this so the call can be chained after create().
     */
    public RoomGiftGridDialog setmChooseListener(ChooseClickListener mChooseListener) {
        this.mChooseListener = mChooseListener;
        return this;
    }


    private int curren_index = -1;
    /**
     * Records the tapped gift position, passes it to every page so each can redraw its selection,
     * then updates the quantity controls for that gift's type.
     */
    private MyClickListener myClickListener = new MyClickListener() {
        @Override
        public void onClick(Object bean, int p) {
            curren_index = p;
            for (GiftFragment i : fragments) {
                i.notifyDataSetChange(p);
            }
            initclickGiftType();
        }
    };

    /**
     * 礼物页的适配器
     */
    class GiftViewPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * The same list instance as the dialog's fragments field.
         */
        private List<GiftFragment> fragments;

        /**
         * Receives the child fragment manager, so the pages belong to this dialog.
         */
        public GiftViewPagerAdapter(FragmentManager fm, List<GiftFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    /**
     * Shows the checked dot for the page at position and the unchecked dot for all others; a
     * position with no entry leaves every dot unchecked.
     */
    private void setPageCheck(int position) {
        for (int key : pageViewMap.keySet()) {
            if (Objects.equals(key, position)) {
                pageViewMap.get(key).findViewById(R.id.tv_check).setVisibility(View.VISIBLE);
                pageViewMap.get(key).findViewById(R.id.tv_uncheck).setVisibility(View.GONE);
            } else {
                pageViewMap.get(key).findViewById(R.id.tv_check).setVisibility(View.GONE);
                pageViewMap.get(key).findViewById(R.id.tv_uncheck).setVisibility(View.VISIBLE);
            }
        }
    }

    // 获取礼物列表
    private void initData() {
        // Gift/GetList is sent with Type "2" when the dialog type is 0 and "0" otherwise; GET
        // branch 2 handles the reply and builds the pager.
        String methodName = "Gift/GetList";
        String[] names = new String[]{"Type"};
        List<String> values = new ArrayList<>();
        if (type == 0) {
            values.add("2");
        } else {
            values.add("0");
        }
        // This is id 2 of the GET overload; the GET and POST overloads read their ids separately,
        // so the same number means different replies in each.
        GetHttp1(2, methodName, names, values);
    }

    private void getUserBackpackList() {
        String methodName = "Props/GetUserBackpackList";
        String[] names = new String[]{"UserId"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        // POST id 3, whose success branch fills the backpack grid; no message is attached.
        GetHttp1(3, methodName, names, values, null);
    }


    /**
     * Makes the window full width and as tall as its content, sets a y offset equal to the screen
     * height, dims what is behind it to 0.6, and lets outside taps or back close it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        // 获取屏幕高度
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        params.y = screenHeight;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.6f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Applies the edited params to the dialog window.
        getDialog().onWindowAttributesChanged(params);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    /**
     * Send quantity shared by all tabs; kept in step with sel_sum and held by the buttons and
     * presets between 1 and the tab's cap (100 or 20).
     */
    private int num = 1;

    /**
     * Blocks overlapping sends; set by each savadata method and cleared on every early return and
     * by the POST reply or error.
     */
    private boolean iswait = false;

    /**
     * Sends the chosen regular gift to every selected recipient and builds the GiveGitfMsg
     * alongside the request, so the host receives it after success.
     */
    private void savadata() {
        if (iswait) {
            return;
        }
        iswait = true;
        // Loading is shown before validation, so every early return below must dismiss it and
        // clear iswait.
        Util.showDialog(getChildFragmentManager());
        if (datalist == null) {
            ToastUtils.showLong("数据异常!");
            iswait = false;
            Util.dismissLoading();
            return;
        }
        GiveGitfMsg giveGitfMsg = new GiveGitfMsg();
        String accept_userid = "";
        List<GiveGitfMsg.AcceptUserListBean> listBeans = new ArrayList<>();
        // Collects all selected recipients; for example ids 5 and 9 give "5,9,", which becomes
        // "5,9" once the trailing comma is cut.
        for (int i = 0; i < datalist.size(); i++) {
            if (datalist.get(i).get("isselect") != null) {
                if ((Boolean) datalist.get(i).get("isselect")) {
                    accept_userid = accept_userid + datalist.get(i).get("userId") + ",";

                    GiveGitfMsg.AcceptUserListBean bean = new GiveGitfMsg.AcceptUserListBean();
                    bean.setAcceptUserID("" + datalist.get(i).get("userId"));
                    bean.setAcceptUserName("" + datalist.get(i).get("nick"));
                    listBeans.add(bean);
                }
            }
        }
        giveGitfMsg.setListBeans(listBeans);
        if (accept_userid.length() > 0) {
            accept_userid = accept_userid.substring(0, accept_userid.length() - 1);
        } else {
            Util.dismissLoading();
            ToastUtils.showLong("请选择赠送的人");
            iswait = false;
            return;
        }
        String methodName = "Gift/GiveAwayGifts";
        String[] names = new String[]{"ChatRoomId", "HostUserID", "GiveUserID", "AcceptUserID", "GiftId", "Number", "Device", "Token"};
        List<String> values = new ArrayList<>();
        // Missing or empty room values are sent as "0"; names and values are matched by position,
        // so this order must follow names.
        if (TextUtils.isEmpty(roomInfoModel.get("ChatRoomId"))) {
            values.add("0");
        } else {
            values.add("" + roomInfoModel.get("ChatRoomId"));
        }
        if (TextUtils.isEmpty(roomInfoModel.get("HostUserID"))) {
            values.add("0");
        } else {
            values.add("" + roomInfoModel.get("HostUserID"));
        }

        values.add(GradeUtils.getUserID());
        values.add(accept_userid);
        // curren_index was checked by the ok handler, and it can only be set after the gift list
        // filled datagit.
        GiftModel currenBean = datagit.get(curren_index);
        if (currenBean.getGiftType() == 2) {//是否可以免费赠送
            // A type 2 gift is sent only if the free-gift record matches this gift's id and still
            // has a count left.
            if (checkUserFreeGiftModel == null || checkUserFreeGiftModel.getGiftId() != currenBean.getId() || checkUserFreeGiftModel.getGiveAwayCount() <= 0) {
                Util.dismissLoading();
                ToastUtils.showLong("今日次数已用完,无法赠送");
                iswait = false;
                return;
            }
            // Remaining wait is now minus the record's creation time minus the countdown in ms.
            // For a record created at 1,000,000 ms with a 60 s countdown, a send at 1,050,000
            // gives -10,000 and is refused, while one at 1,060,000 gives 0 and passes.
            long l = System.currentTimeMillis() - (checkUserFreeGiftModel.getCreatTime()) - (checkUserFreeGiftModel.getCountdown() * 1000);
            if (l < 0) {
                Util.dismissLoading();
                ToastUtils.showLong("免费礼物还没有到达赠送时间");
                iswait = false;
                return;
            }
        }

        String li = "" + currenBean.getId();
        values.add("" + li);
        String na = "" + currenBean.getGiftName();

        // Number, then Device fixed at "0", then Token, completing the eight values for names.
        values.add("" + num);
        values.add("0");
        values.add(GradeUtils.getUserToken());

        giveGitfMsg.setGiveUserID(GradeUtils.getUserID());
        giveGitfMsg.setGiveUserName(GradeUtils.getName() + "");
        giveGitfMsg.setGiftId("" + li);
        giveGitfMsg.setGiftName("" + na);
        giveGitfMsg.setNumber("" + num);
        giveGitfMsg.setDiamondsNumber(currenBean.getDiamondsNumber());
        giveGitfMsg.setGiveUserHeanUrl(GradeUtils.getImHeadurl() + "");
        giveGitfMsg.setSpecialEffects(currenBean.getSpecialEffects());
        giveGitfMsg.setGiftIcon(currenBean.getImgUrl());
        // The message's gift type is 1 on the regular tab and 3 for backpack props; the gift's own
        // type travels in MyType.
        giveGitfMsg.setGiftType(1);
        giveGitfMsg.setMyType(currenBean.getGiftType());
        // Checked after the message is built but before the request: a type 2 gift may have only
        // one recipient.
        if (currenBean.getGiftType() == 2 && listBeans.size() > 1) {
            Util.dismissLoading();
            ToastUtils.showShort("免费礼物只能赠送一个人");
            iswait = false;
            return;
        }
        // POST id 1: on Tag 1 the host receives giveGitfMsg and the dialog closes.
        GetHttp1(1, methodName, names, values, giveGitfMsg);
    }

    /**
     * Opens chest bx_index for one recipient; unlike savadata, the loop breaks at the first
     * selected row, so only the first selected recipient in list order is sent.
     */
    private void savadata2() {
        if (iswait) {
            return;
        }
        iswait = true;
        Util.showDialog(getChildFragmentManager());
        if (datalist == null) {
            ToastUtils.showLong("数据异常!");
            iswait = false;
            Util.dismissLoading();
            return;
        }
        String accept_userid = "";
        List<GiveGitfMsg.AcceptUserListBean> listBeans = new ArrayList<>();
        for (int i = 0; i < datalist.size(); i++) {
            if (datalist.get(i).get("isselect") != null) {
                if ((Boolean) datalist.get(i).get("isselect")) {
                    accept_userid = accept_userid + datalist.get(i).get("userId") + ",";
                    GiveGitfMsg.AcceptUserListBean bean = new GiveGitfMsg.AcceptUserListBean();
                    bean.setAcceptUserID("" + datalist.get(i).get("userId"));
                    bean.setAcceptUserName("" + datalist.get(i).get("nick"));
                    listBeans.add(bean);
                    break;
                }
            }
        }

        if (accept_userid.length() > 0) {
            accept_userid = accept_userid.substring(0, accept_userid.length() - 1);
        } else {
            Util.dismissLoading();
            ToastUtils.showLong("请选择赠送的人");
            iswait = false;
            return;
        }
        String methodName = "Gift/GivePreciousBox";
        String[] names = new String[]{"ChatRoomId", "HostUserID", "GiveUserID", "AcceptUserID", "ActivityId", "GiveNumber", "Device", "Token"};
        List<String> values = new ArrayList<>();
        if (TextUtils.isEmpty(roomInfoModel.get("ChatRoomId"))) {
            values.add("0");
        } else {
            values.add("" + roomInfoModel.get("ChatRoomId"));
        }
        if (TextUtils.isEmpty(roomInfoModel.get("HostUserID"))) {
            values.add("0");
        } else {
            values.add("" + roomInfoModel.get("HostUserID"));
        }
        values.add(GradeUtils.getUserID());
        values.add(accept_userid);

        // bx_index goes out as ActivityId.
        String bx_text = "" + bx_index;
        values.add("" + bx_text);
        values.add("" + num);
        values.add("0");
        values.add(GradeUtils.getUserToken());

        // POST id 2: on success the reply's Data array becomes the chest contents, and the opening
        // animation plays before the host is told.
        GetHttp1(2, methodName, names, values, null);
    }

    /**
     * Uses or gives the chosen backpack prop through Props/UseProps. Type 6 props need one
     * recipient and enough stock; other props send an empty AcceptUserID and no message, and the
     * reply uses that null message to pick the "used" toast instead of notifying the host.
     */
    private void savadata3() {
        if (iswait) {
            return;
        }
        iswait = true;
        Util.showDialog(getChildFragmentManager());

        if (myBackpackModelbean == null) {
            ToastUtils.showLong("数据异常!");
            Util.dismissLoading();
            iswait = false;
            return;
        }

        String accept_userid = "";
        GiveGitfMsg giveGitfMsg = null;
        if (myBackpackModelbean.getPropsType() == 6) {
            List<GiveGitfMsg.AcceptUserListBean> listBeans = new ArrayList<>();
            for (int i = 0; i < datalist.size(); i++) {
                if (datalist.get(i).get("isselect") != null) {
                    if ((Boolean) datalist.get(i).get("isselect")) {
                        accept_userid = accept_userid + datalist.get(i).get("userId") + ",";
                        GiveGitfMsg.AcceptUserListBean bean = new GiveGitfMsg.AcceptUserListBean();
                        bean.setAcceptUserID("" + datalist.get(i).get("userId"));
                        bean.setAcceptUserName("" + datalist.get(i).get("nick"));
                        listBeans.add(bean);
                        // Only the first selected recipient is taken.
                        break;
                    }
                }
            }
            if (accept_userid.length() > 0) {
                accept_userid = accept_userid.substring(0, accept_userid.length() - 1);
            } else {
                Util.dismissLoading();
                ToastUtils.showLong("请选择赠送的人");
                iswait = false;
                return;
            }

            // Stock check: asking for 5 of an item whose number is 3 is refused.
            if (num > myBackpackModelbean.getNumber()) {
                Util.dismissLoading();
                ToastUtils.showLong("背包剩余礼物数不足");
                iswait = false;
                return;
            }
            giveGitfMsg = new GiveGitfMsg();
            giveGitfMsg.setListBeans(listBeans);
            giveGitfMsg.setGiveUserID(GradeUtils.getUserID());
            giveGitfMsg.setGiveUserName(GradeUtils.getName() + "");
            // For a prop, the message uses the item's value as gift id and its file URL as the
            // effect, with 0 diamonds.
            giveGitfMsg.setGiftId("" + myBackpackModelbean.getValue());
            giveGitfMsg.setGiftName("" + myBackpackModelbean.getName());
            giveGitfMsg.setNumber("" + num);
            giveGitfMsg.setDiamondsNumber(0);
            giveGitfMsg.setGiftType(3);
            giveGitfMsg.setGiveUserHeanUrl(GradeUtils.getImHeadurl() + "");
            giveGitfMsg.setSpecialEffects(myBackpackModelbean.getFileUrl());
            giveGitfMsg.setGiftIcon(myBackpackModelbean.getImgUrl());
        }
        String methodName = "Props/UseProps";
        String[] names = new String[]{"ChatRoomId", "HostUserID", "GiveUserID", "AcceptUserID", "PropsId", "GiveNumber", "Device", "Token", "Version"};
        List<String> values = new ArrayList<>();
        if (TextUtils.isEmpty(roomInfoModel.get("ChatRoomId"))) {
            values.add("0");
        } else {
            values.add("" + roomInfoModel.get("ChatRoomId"));
        }
        if (TextUtils.isEmpty(roomInfoModel.get("HostUserID"))) {
            values.add("0");
        } else {
            values.add("" + roomInfoModel.get("HostUserID"));
        }
        values.add(GradeUtils.getUserID());
        values.add(accept_userid);
        values.add(myBackpackModelbean.getPropsId() + "");
        values.add("" + num);
        values.add("0");
        values.add(GradeUtils.getUserToken());
        // The extra Version value makes nine entries, matching the nine names.
        values.add(Util.getVersionName(MyApplication.getContext()));

        GetHttp1(4, methodName, names, values, giveGitfMsg);
    }

    /**
     * Posts the request and handles the reply on the main thread, branching on the id: 1 regular
     * gift, 2 chest, 3 backpack list, 4 prop use. The subscription ends when the fragment is
     * destroyed, and inside this method the parameter type hides the dialog's type field.
     */
    public void GetHttp1(final int type, String methodName, String[] names, List<String> values, GiveGitfMsg giveGitfMsg) {
        Observable.getInstance().NewPost(methodName, names, values)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    public void onNext(@NonNull String s) {
                        // Loading and iswait are cleared first, so every outcome, including an
                        // empty reply, frees the send button.
                        Util.dismissLoading();
                        iswait = false;
                        if (s == null || TextUtils.isEmpty(s)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Tag 1002 in any branch shows the login hint and opens the login
                            // screen instead of handling the reply.
                            if (jsonObject.getInt("Tag") == 1002) {
                                ToastUtils.showShort(getString(R.string.hint_login102));
                                ImRoomUtils.openLoginActivity(getContext());
                                return;
                            }
                            if (type == 1) {
                                if (jsonObject.getInt("Tag") == 1) {
                                    ToastUtils.showLong("赠送成功!");
                                    if (mChooseListener != null) {
                                        mChooseListener.click(1, giveGitfMsg, null);
                                    }
                                    // The dialog closes only after the host has been given the
                                    // message built in savadata.
                                    dismiss();
                                } else {
                                    String tag = jsonObject.getString("Message");
                                    ToastUtils.showShort("" + tag);
                                }
                            } else if (type == 2) {
                                if (jsonObject.getInt("Tag") == 1) {
                                    // Without a host listener a successful chest reply does
                                    // nothing, not even the animation.
                                    if (mChooseListener != null) {
                                        String s1 = jsonObject.getJSONArray("Data").toString();
                                        List<RoomBxModel> roomBxModels = GsonTools.fromJsonArray(s1, RoomBxModel.class);
                                        // A null parse result is reported as an opening failure,
                                        // and the dialog stays open.
                                        if (roomBxModels == null) {
                                            ToastUtils.showShort("开启异常");
                                            return;
                                        }
                                        TreasureChestMsg treasureChestMsg = new TreasureChestMsg();
                                        treasureChestMsg.setGiveUserID(GradeUtils.getUserID());
                                        // Number counts the items in Data, not the requested
                                        // quantity.
                                        treasureChestMsg.setNumber("" + roomBxModels.size());
                                        treasureChestMsg.setGiveUserName(GradeUtils.getName());
                                        treasureChestMsg.setGiveUserHeanUrl(GradeUtils.getImHeadurl() + "");
                                        treasureChestMsg.setGiftBeans(roomBxModels);
                                        treasureChestMsg.setGiftType(bx_index + "");
                                        starpSvga(treasureChestMsg);
                                    }
                                } else {
                                    String tag = jsonObject.getString("Message");
                                    ToastUtils.showShort("" + tag);
                                }
                            } else if (type == 3) {
                                if (jsonObject.getInt("Tag") == 1) {
                                    String data = jsonObject.getJSONArray("Data").toString();
                                    // Replaces both the list field and the grid contents; a
                                    // previously chosen myBackpackModelbean stays chosen.
                                    myBackpackModels = GsonTools.fromJsonArray(data, MyBackpackModel.class);
                                    adapter3.setLists(myBackpackModels, null);
                                } else {
                                    String tag = jsonObject.getString("Message");
                                    ToastUtils.showShort("" + tag);
                                }
                            } else if (type == 4) {
                                if (jsonObject.getInt("Tag") == 1) {
                                    // giveGitfMsg is non-null only for type 6 props, so here it
                                    // tells a given prop from a used one.
                                    if (giveGitfMsg != null) {
                                        ToastUtils.showLong("赠送成功!");
                                        if (mChooseListener != null) {
                                            mChooseListener.click(1, giveGitfMsg, null);
                                        }
                                    } else {
                                        ToastUtils.showLong("使用成功,需要重新进入聊天室才能生效");
                                    }
                                    dismiss();
                                } else {
                                    String tag = jsonObject.getString("Message");
                                    ToastUtils.showShort("" + tag);
                                }
                            }


                        } catch (JSONException e) {
                            // Parse errors are only printed; loading was already dismissed above.
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A network failure clears the guard so the user can retry.
                    public void onError(@NonNull Throwable e) {
                        iswait = false;
                        Util.dismissLoading();
                        ToastUtils.showShort("网络异常，请稍后再试");
                    }

                    public void onComplete() {
                    }
                });
    }

    /**
     * Plays the chest animation in a child SvgaDialog; when it repeats, or its own listener fires,
     * the chest is reported to the host and this dialog closes. Callbacks are attached only when
     * the SvgaDialog is first created, and later calls just show the same instance again.
     */
    public void starpSvga(TreasureChestMsg treasureChestMsg) {
        String svgaName = "1015";
        if (svgaDialog == null) {
            svgaDialog = SvgaDialog.create(svgaName, "");
            svgaDialog.setCallback(new SVGACallback() {
                @Override
                public void onPause() {

                }

                @Override
                public void onFinished() {
                    // Finishing only closes the animation; the host is notified from onRepeat or
                    // from the SvgaDialog listener.
                    svgaDialog.dismissAllowingStateLoss();
                }

                @Override
                public void onRepeat() {
                    // The first repeat, meaning one full play, counts as completion: close the
                    // animation, report type 2, then close the gift dialog.
                    svgaDialog.dismissAllowingStateLoss();
                    JcLog.d("onRepeat", "onRepeat");
                    ToastUtils.showLong("开启成功!");
                    if (mChooseListener != null) {
                        mChooseListener.click(2, null, treasureChestMsg);
                    }
                    dismiss();
                }

                @Override
                public void onStep(int i, double v) {

                }
            });

            svgaDialog.setmChooseListener(new SvgaDialog.ChooseClickListener() {
                @Override
                public void click(String str, String str1) {
                    ToastUtils.showLong("开启成功!");
                    JcLog.d("onRepeat", "setmChooseListener click");

                    if (mChooseListener != null) {
                        mChooseListener.click(2, null, treasureChestMsg);
                    }
                    dismiss();
                }
            });
        }
        // Shown with the child fragment manager, so it belongs to this dialog.
        svgaDialog.show(getChildFragmentManager(), "");
    }

    /**
     * Requests the diamond balance; GET id 1 writes Data.DiamondBal into gift_money.
     */
    private void getdata() {
        Util.showDialog(getChildFragmentManager());
        String methodName = "Diamond/GetUserDiamond";
        String[] names = new String[]{"UserId"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        GetHttp1(1, methodName, names, values);
    }

    /**
     * GET counterpart with its own ids: 1 for the balance, 2 for the gift list. It clears loading
     * but not iswait, since these requests are not sends.
     */
    public void GetHttp1(final int type, String methodName, String[] names, List<String> values) {
        Observable.getInstance().NewGet(methodName, names, values)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    public void onNext(@NonNull String s) {
                        Util.dismissLoading();
                        if (s == null || TextUtils.isEmpty(s)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (type == 1) {
                                if (jsonObject.getInt("Tag") == 1) {
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("Data");
                                    // getLong throws if the key is missing or not numeric; the
                                    // catch below absorbs that, and gift_money keeps its old text.
                                    Long msg = jsonObject1.getLong("DiamondBal");
                                    gift_money.setText(msg + "");
                                } else {
                                    ToastUtils.showShort("请求错误，请稍后再试");
                                }
                            } else if (type == 2) {
                                if (jsonObject.getInt("Tag") == 1) {
                                    // updateGiftViewPager throws when Data is missing, and the
                                    // generic catch below handles it.
                                    updateGiftViewPager(jsonObject);
                                } else {
                                    ToastUtils.showShort("请求错误，请稍后再试");
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Also dismisses the loading that getdata started.
                    public void onError(@NonNull Throwable e) {
                        Util.dismissLoading();
                        ToastUtils.showShort("网络异常，请稍后再试");
                    }

                    public void onComplete() {
                    }
                });
    }

}
