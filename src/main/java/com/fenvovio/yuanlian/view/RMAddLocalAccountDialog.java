/*
 * Bottom dialog for adding or editing one locally stored game account. initview fills the form
 * from the LocalGameModel in the arguments, and clickpup handles the game picker, the zone and
 * platform toggles, cancel and save. saveGame writes the entry into a JSON list kept in SPHelper
 * under the current user id. The pt and dq fields hold the toggle state between clicks and are
 * turned into stored labels only at save time. Game id 100 swaps the WeChat/QQ and iOS/Android
 * toggles for a free-text zone field, both when a game is picked and when an entry is reopened.
 */
package com.fenvovio.yuanlian.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.LocalGameModel;
import com.fenvovio.yuanlian.models.RmGameModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.utils.SPHelper;
import com.fenvovio.yuanlian.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.dialog_cr_add_local_account)
public class RMAddLocalAccountDialog extends BaseRxDialogFragment implements View.OnClickListener, MyClickListener<LocalGameModel> {

    private View view;
    @ViewInject(R.id.tv_cancel)
    TextView tv_cancel;
    @ViewInject(R.id.tv_lb)
    TextView tv_lb;
    @ViewInject(R.id.rl_lb)
    RelativeLayout rl_lb;
    @ViewInject(R.id.et_account)
    EditText et_account;
    @ViewInject(R.id.tv_save)
    TextView tv_save;
    @ViewInject(R.id.iv_game)
    ImageView iv_game;
    @ViewInject(R.id.et_zone)
    EditText et_zone;
    @ViewInject(R.id.tv_wx)
    TextView tv_wx;
    @ViewInject(R.id.tv_qq)
    TextView tv_qq;
    @ViewInject(R.id.tv_ios)
    TextView tv_ios;
    @ViewInject(R.id.tv_android)
    TextView tv_android;
    @ViewInject(R.id.rl_dq)
    RelativeLayout rl_dq;
    @ViewInject(R.id.rl_pt)
    RelativeLayout rl_pt;
    @ViewInject(R.id.rl_dq_ed)
    RelativeLayout rl_dq_ed;
    /**
     * Called with a null bean and index 1 after a successful save, and with the bean and index
     * passed to onClick(LocalGameModel, int); when it is null, nobody is notified.
     */
    private ChooseClickListener chooseClickListener;

    /**
     * saveGame maps 1 to the label "IOS", 2 to "安卓" and anything else to null, and initview maps
     * those labels back to codes.
     */
    private int pt = 0;//0无1ios2安卓
    /**
     * saveGame maps 1 to "微信区", 2 to "QQ区" and anything else to null; for game id 100 the typed
     * zone is stored instead and this code is ignored.
     */
    private int dq = 0;//0无1微信区2QQ区

    /**
     * Set only when a game is picked in this session; while it stays null, saveGame keeps the game
     * id and image already in model.
     */
    private RmGameModel gameBean;
    /**
     * Entry being edited, read from the arguments; when it is null, saveGame creates a new one
     * with a timestamp id.
     */
    private LocalGameModel model;

    /**
     * Fragments are recreated through the public no-argument constructor, so the style is set here
     * and the one-argument constructor chains to it.
     */
    public RMAddLocalAccountDialog() {
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }

    public RMAddLocalAccountDialog(LocalGameModel model) {
        this();
        Bundle args = new Bundle();
        // The model travels in the arguments, where initview reads it back; a null model means a
        // new entry.
        args.putSerializable("model", model);
        setArguments(args);
    }

    public static RMAddLocalAccountDialog create(LocalGameModel model) {
        RMAddLocalAccountDialog dialog = new RMAddLocalAccountDialog(model);
        return dialog;
    }

    /**
     * xUtils binds clicks on each listed id to this method.
     */
    @Event({R.id.rl_lb, R.id.tv_cancel, R.id.tv_save, R.id.tv_wx, R.id.tv_qq, R.id.tv_ios, R.id.tv_android})
    private void clickpup(View view) {
        if (view.getId() == R.id.rl_lb) {// 选择游戏
            // Opens the game picker over this dialog; its callback stores the bean in gameBean for
            // saveGame, shows the game image and name, and switches the zone rows.
            RMLocalAccountManagerGameDialog.create().setmChooseListener(new RMLocalAccountManagerGameDialog.ChooseClickListener() {
                @Override
                public void click(RmGameModel bean, int type) {
                    iv_game.setVisibility(View.VISIBLE);
                    gameBean = bean;
                    LoadLocalImageUtil.setUrlImg_Activity_erro(getActivity(), iv_game, bean.getImg(), R.mipmap.ic_game_lol);
                    tv_lb.setText(bean.getName());
                    // Game id 100 hides the WeChat/QQ and platform toggles and shows the free-text
                    // zone row; any other id reverses that.
                    if (Objects.equals(bean.getId(), 100)) {// 手动填写区服
                        rl_dq_ed.setVisibility(View.VISIBLE);
                        rl_dq.setVisibility(View.GONE);
                        rl_pt.setVisibility(View.GONE);
                    } else {
                        rl_dq_ed.setVisibility(View.GONE);
                        rl_dq.setVisibility(View.VISIBLE);
                        rl_pt.setVisibility(View.VISIBLE);
                    }
                }
            }).show(getFragmentManager(), "");
        } else if (view.getId() == R.id.tv_cancel) {// 取消
            dismiss();
        } else if (view.getId() == R.id.tv_save) {// 保存
            saveGame();
        } else if (view.getId() == R.id.tv_wx) {//微信区
            // Each toggle pair is exclusive: choosing one side sets the code and swaps the checked
            // and unchecked backgrounds of both views.
            dq = 1;
            tv_wx.setBackgroundResource(R.drawable.bg_cm_game_zone_check);
            tv_qq.setBackgroundResource(R.drawable.bg_cm_game_zone_uncheck);
        } else if (view.getId() == R.id.tv_qq) {//QQ区
            dq = 2;
            tv_qq.setBackgroundResource(R.drawable.bg_cm_game_zone_check);
            tv_wx.setBackgroundResource(R.drawable.bg_cm_game_zone_uncheck);
        } else if (view.getId() == R.id.tv_ios) {//ios
            pt = 1;
            tv_ios.setBackgroundResource(R.drawable.bg_cm_game_zone_check);
            tv_android.setBackgroundResource(R.drawable.bg_cm_game_zone_uncheck);
        } else if (view.getId() == R.id.tv_android) {//安卓
            pt = 2;
            tv_android.setBackgroundResource(R.drawable.bg_cm_game_zone_check);
            tv_ios.setBackgroundResource(R.drawable.bg_cm_game_zone_uncheck);
        } else if (view.getId() == R.id.tv_cancel) {//取消
            dismiss();
        }
    }

    private void saveGame() {
        // The game name label acts as the "game chosen" check, because initview leaves it blank
        // for a stored game id of 0 and the picker fills it.
        if (tv_lb.getText().toString().length() == 0) {
            ToastUtils.showShort("请选择游戏");
            return;
        }

        if (et_account.getText().toString().length() == 0) {
            ToastUtils.showShort("请输入账号");
            return;
        }

        // A new entry gets the current time in milliseconds as its id, which the update loop below
        // matches on; an edited model keeps its original id.
        if (model == null) {
            model = new LocalGameModel();
            model.setId(System.currentTimeMillis());
        }
        if (gameBean != null) {
            model.setGameId(gameBean.getId());
            model.setGameImage(gameBean.getImg());
        }

        model.setAccount(et_account.getText().toString());
        model.setGame(tv_lb.getText().toString());

        // Uses the model's game id, either the newly picked game or the stored one; for id 100 the
        // typed zone is saved and the platform is cleared.
        if (Objects.equals(model.getGameId(), 100)) {
            model.setZone(et_zone.getText().toString());
            model.setPt(null);
        } else {
            if (pt == 1) {
                model.setPt("IOS");
            } else if (pt == 2) {
                model.setPt("安卓");
            } else {
                model.setPt(null);
            }
            if (dq == 1) {
                model.setZone("微信区");
            } else if (dq == 2) {
                model.setZone("QQ区");
            } else {
                model.setZone(null);
            }
        }
        // Accounts are kept as one JSON array string per user id, and an empty string means
        // nothing has been saved yet.
        String histroy = SPHelper.getLocalGameAccount(getContext(), GradeUtils.getUserID(), "");
        if (Objects.equals(histroy, "")) {
            List<LocalGameModel> list = new ArrayList<>();
            list.add(model);
            String json = GsonTools.createGsonString(list);
            SPHelper.putLocalGameAccount(getContext(), GradeUtils.getUserID(), json);
        } else {
            List<LocalGameModel> list = null;
            // A parse failure or a null result falls back to an empty list, so the stored history
            // is then replaced by a list holding only this entry.
            try {
                list = GsonTools.fromJsonArray(histroy, LocalGameModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list == null) {
                list = new ArrayList<>();
            }
            boolean isUpdate = false;
            // Matches on id and copies each field across. With history [id 5, id 7], saving a
            // model with id 7 rewrites the second entry and leaves two items, while a new model
            // with a fresh timestamp id is appended, giving three.
            for (LocalGameModel m : list) {
                if (Objects.equals(m.getId(), model.getId())) {
                    isUpdate = true;
                    m.setAccount(model.getAccount());
                    m.setGameId(model.getGameId());
                    m.setGameImage(model.getGameImage());
                    m.setGame(model.getGame());
                    m.setZone(model.getZone());
                    m.setPt(model.getPt());
                    m.setUserId(model.getUserId());
                }
            }
            if (!isUpdate) {
                list.add(model);
            }
            String json = GsonTools.createGsonString(list);
            SPHelper.putLocalGameAccount(getContext(), GradeUtils.getUserID(), json);
        }
        // Notifies the caller with a null bean and index 1 before closing.
        if (chooseClickListener != null) {
            chooseClickListener.click(null, 1);
        }
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the @ContentView layout and fills the @ViewInject fields, which initview
        // needs before it touches any view.
        view = x.view().inject(this, inflater, container);
        initview();
        return view;
    }

    private void initview() {
        // Depends on the arguments bundle set by the one-argument constructor.
        model = (LocalGameModel) getArguments().getSerializable("model");
        if (model != null) {
            // A stored game id of 0 leaves the label empty, so saveGame refuses to save until a
            // game is picked.
            if (model.getGameId() == 0) {
                tv_lb.setText("");
            } else {
                tv_lb.setText(model.getGame());
            }
            // The zone rows follow the same game id 100 rule as the picker callback, and only in
            // that case is the stored zone put back into the text field.
            if (model.getGame() != null && Objects.equals(model.getGameId(), 100)) {
                rl_dq_ed.setVisibility(View.VISIBLE);
                rl_dq.setVisibility(View.GONE);
                rl_pt.setVisibility(View.GONE);
                et_zone.setText(model.getZone());
            } else {
                rl_dq_ed.setVisibility(View.GONE);
                rl_dq.setVisibility(View.VISIBLE);
                rl_pt.setVisibility(View.VISIBLE);
            }
            et_account.setText(model.getAccount());
            // Restores the toggle codes from the stored labels; an unknown or null label leaves
            // the code at 0, which saveGame turns back into null.
            if (model.getPt() != null && Objects.equals("IOS", model.getPt())) {
                pt = 1;
                tv_ios.setBackgroundResource(R.drawable.bg_cm_game_zone_check);
                tv_android.setBackgroundResource(R.drawable.bg_cm_game_zone_uncheck);
            }
            if (model.getPt() != null && Objects.equals("安卓", model.getPt())) {
                pt = 2;
                tv_android.setBackgroundResource(R.drawable.bg_cm_game_zone_check);
                tv_ios.setBackgroundResource(R.drawable.bg_cm_game_zone_uncheck);
            }
            if (model.getZone() != null && Objects.equals("微信区", model.getZone())) {
                dq = 1;
                tv_wx.setBackgroundResource(R.drawable.bg_cm_game_zone_check);
                tv_qq.setBackgroundResource(R.drawable.bg_cm_game_zone_uncheck);
            }
            if (model.getZone() != null && Objects.equals("QQ区", model.getZone())) {
                dq = 2;
                tv_qq.setBackgroundResource(R.drawable.bg_cm_game_zone_check);
                tv_wx.setBackgroundResource(R.drawable.bg_cm_game_zone_uncheck);
            }
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Full-width window whose y offset equals the screen height, pushing it to the bottom
        // edge, with the background dimmed to 0.6.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getResources().getDisplayMetrics().heightPixels;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = 0.6f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(wl);
        //设置点击外围解散
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Dismisses first, then passes the bean and index to the listener unchanged.
     */
    @Override
    public void onClick(LocalGameModel bean, int index) {
        dismiss();
        if (chooseClickListener != null) {
            chooseClickListener.click(bean, index);
        }
    }


    /**
     * Returns this so the listener can be chained onto create(...) before show.
     */
    public RMAddLocalAccountDialog setmChooseListener(ChooseClickListener mChooseListener) {
        this.chooseClickListener = mChooseListener;
        return this;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Callback for the dialog's owner; after a save it receives a null bean and index 1.
     */
    public interface ChooseClickListener {
        void click(LocalGameModel bean, int index);
    }

}
