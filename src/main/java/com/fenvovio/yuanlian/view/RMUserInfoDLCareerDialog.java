/*
 * Shows one user's leveling careers in a dialog fragment with a full-width, dimmed window. The
 * user id is stored in the fragment arguments and read back when the view is created. That id
 * drives a single GET request, and its JSON reply fills a vertical RecyclerView adapter on the
 * main thread. Tapping a list item or the join area dismisses the dialog and then notifies the
 * optional ChooseClickListener. The request is bound to the fragment lifecycle, so its
 * subscription ends at DESTROY.
 */
package com.fenvovio.yuanlian.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.user.UserDLCareerListAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.UserLevelingCareerModel;
import com.fenvovio.yuanlian.models.UserSkillsModel;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.Util;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/*
、、骑士头衔弹窗
 */
@ContentView(R.layout.rm_user_info_dl_career_list_dialog)
public class RMUserInfoDLCareerDialog extends BaseRxDialogFragment implements View.OnClickListener {
    /**
     * Bound by xUtils inside onCreateView, so it is null before that call.
     */
    @ViewInject(R.id.rv_view)
    RecyclerView recyclerView;
    /**
     * Only the two-argument constructor sets this; an instance built through the no-argument
     * constructor keeps it null.
     */
    private Context context;
    private View view;
    private UserDLCareerListAdapter adapter;
    private String userId;
    private ChooseClickListener chooseClickListener;

    /**
     * Builds the dialog through the two-argument constructor, so the user id ends up in the
     * arguments Bundle.
     */
    public static RMUserInfoDLCareerDialog create(Context context,String userId) {
        RMUserInfoDLCareerDialog dialog = new RMUserInfoDLCareerDialog(context,userId);
        return dialog;
    }

    /**
     * xUtils wires this to clicks on rl_join. The dialog is dismissed first and the listener is
     * called afterwards, the same order the item click uses.
     */
    @Event({R.id.rl_join})
    private void clickpup(View view) {
        switch (view.getId()) {
            case R.id.rl_join:
                dismiss();
                if(chooseClickListener!=null){
                    chooseClickListener.click();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fragments are recreated through a public no-argument constructor, so the title-less style
     * and custom theme are set here, where both construction paths pass.
     */
    public RMUserInfoDLCareerDialog() {
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }

    public RMUserInfoDLCareerDialog(Context context,String userId) {
        this();
        this.context = context;
        // The id goes into the arguments rather than a field so it survives recreation of the
        // fragment.
        Bundle args = new Bundle();
        args.putString("userId", userId);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come before initview because initview uses recyclerView, which injection
        // binds.
        view = x.view().inject(this, inflater, container);
        initview();
        return view;
    }

    private void initview() {
        userId = getArguments().getString("userId");
        LinearLayoutManager shopLinearLayoutManager=new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false);
        adapter = new UserDLCareerListAdapter(getContext());
        adapter.setItemOnclick(new IRcClickListener<UserSkillsModel>() {
            @Override
            public void onItemClick(View view, UserSkillsModel bean, int group, int type) {
                dismiss();
                if(chooseClickListener!=null){
                    chooseClickListener.click();
                }
            }
        });
        recyclerView.setLayoutManager(shopLinearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The request starts only after the adapter is attached, so updateUserLevelingCareer
        // always finds a non-null adapter.
        getUserLevelingCareer(userId);
    }

    /*
        获取用户的称号
         */
    private void getUserLevelingCareer(String OtherSideUserId) {
        String uri = "Skill/GetUserLevelingCareer";
        String[] keys = new String[]{"UserId"};
        List<String> values = new ArrayList<>();
        // Keys and values are paired by index, here "UserId" with the given id; type 5 selects the
        // matching branch in onNext.
        values.add(OtherSideUserId);
        GetHttp1(5, uri, keys, values);
    }

    /**
     * type tags which reply handler runs; replies with any type other than 5 are parsed and then
     * ignored.
     */
    public void GetHttp1(final int type, String uri, String[] keys, List<String> values) {
        Observable.getInstance().NewGet(uri, keys, values)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        // Null or empty bodies are skipped without touching the list.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            try {
                                final JSONObject jsonObject = new JSONObject(s);
                                switch (type) {
                                    case 5:
                                        // A missing Tag throws JSONException, which is caught and
                                        // printed, so a malformed reply leaves the list unchanged.
                                        int Tag = jsonObject.getInt("Tag");
                                        // Only a Tag of 1 updates the list; any other value is
                                        // ignored.
                                        if (Tag == 1) {
                                            updateUserLevelingCareer(jsonObject);
                                        }
                                        break;

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only Util.dismissLoading is called; the list stays as it was.
                        Util.dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void updateUserLevelingCareer(JSONObject jsonObject) throws Exception {
        // Data holds a JSON array string that GsonTools turns into models. A null or empty result
        // leaves the adapter's current rows in place.
        String data =jsonObject.getString("Data");
        List<UserLevelingCareerModel> datalistc=GsonTools.fromJsonArray( data,UserLevelingCareerModel.class);
        if(datalistc!=null&&datalistc.size()>0){
            adapter.setLists(datalistc,null);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Set to the screen height in pixels, for example 1920 on a 1920-pixel-tall screen.
        wl.y = getResources().getDisplayMetrics().heightPixels;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = 0.6f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // The changed attributes take effect only once they are handed back to the dialog here.
        getDialog().onWindowAttributesChanged(wl);
        getDialog().setCanceledOnTouchOutside(true);
        // Both an outside touch and the back key close the dialog without calling
        // chooseClickListener.
        getDialog().setCancelable(true);//按下android回退物理键是否消失
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Returns this so the call can be chained onto create().
     */
    public RMUserInfoDLCareerDialog setmChooseListener(ChooseClickListener mChooseListener) {
        this.chooseClickListener = mChooseListener;
        return this;
    }

    /**
     * Receives no data; it fires the same way for an item tap and for a join tap.
     */
    public interface ChooseClickListener {
        void click();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
