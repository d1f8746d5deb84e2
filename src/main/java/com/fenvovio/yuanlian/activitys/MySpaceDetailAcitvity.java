/*
 * Shows one personal-space post by its id together with its paged comments, and lets the viewer
 * like the post or a comment, add a comment, delete their own post or comment, or follow and
 * unfollow the author. initView reads the topicId extra and calls getDetail. The detail reply
 * fills the header view, requests the first comment page and, when someone else wrote the post,
 * fetches the author's follow state. Every server call goes through PostHttp1, PostHttp2 or
 * GetHttp1, each taking an integer request code that picks the branch of onNext that handles the
 * JSON reply, so a code only has meaning together with the method it is passed to. Shared state
 * lives in fields: model holds the post, userModel the author, datalist the comments loaded so
 * far, and pageIndex with RecordCount the paging position, while the label on tv_opt decides what
 * a click on it does.
 */
package com.fenvovio.yuanlian.activitys;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.UserMyspaceCommentAdapter;
import com.fenvovio.yuanlian.adapters.UserMyspaceDetailGridPicAdapter;
import com.fenvovio.yuanlian.adapters.user.GridItemdecoration;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.MyspaceCommentModel;
import com.fenvovio.yuanlian.models.MyspaceDetailModel;
import com.fenvovio.yuanlian.models.OtherSideUserInfoModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.utils.TimeUtil;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.InputTextMsgDialog;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout is bound by the xUtils ContentView annotation and the ViewInject fields below. The
 * activity is its own pull-to-refresh delegate and the send listener of the comment input dialog.
 */
@ContentView(R.layout.activity_myspace_detail)
public class MySpaceDetailAcitvity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, InputTextMsgDialog.OnTextSendListener {

    /**
     * Post id taken from the launching intent; -1 means none was given, and both initView and the
     * comment button stop on that value.
     */
    private int topicId = -1;

    /**
     * Spacing decorations built in initView for 2 and 3 columns. updateDetail removes both before
     * adding the one that fits the chosen grid, so refreshing the detail never stacks decorations
     * on the picture list.
     */
    private GridItemdecoration d1 = null;//九宫格设置
    private GridItemdecoration d2 = null;//九宫格设置

    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};//所需权限

    @ViewInject(R.id.bgarl_view)
    BGARefreshLayout mRefreshLayout;
    @ViewInject(R.id.rv_view)
    RecyclerView recyclerView;
    @ViewInject(R.id.tv_nickname)
    TextView tv_nickname;

    /**
     * Its label is read back in clickpup to choose between delete, follow and unfollow, so the
     * strings set in updateDetail, updateOtherSideUser and PostHttp1 must match the ones compared
     * there exactly.
     */
    @ViewInject(R.id.tv_opt)
    TextView  tv_opt;

    /**
     * 动态头像
     */
    @ViewInject(R.id.iv_img)
    ImageView iv_img;

    /**
     * Comment list adapter; it also holds the header view from initHeadView, so the post body
     * scrolls together with the comments.
     */
    private UserMyspaceCommentAdapter adapter;
    private ImageView iv_dz;
    private LinearLayout ll_dz;
    private TextView tv_dz;
    private TextView tv_pl;
    private BGANormalRefreshViewHolder refreshViewHolder = null;
    private View headerView;
    private TextView tv_time;
    private TextView tv_content;
    private RecyclerView rv_pic_view;
    private InputTextMsgDialog inputTextMsgDialog;

    /**
     * Post detail parsed from the last GetTopicOne reply. It is null until the first reply arrives
     * and is replaced on every refresh, and PostHttp2 codes 1 and 2 change it in place.
     */
    private MyspaceDetailModel model;
    /**
     * Author info from GetUserChatInfo. It is only requested for posts by other users, so it stays
     * null on one's own post, and the follow branches check it before use.
     */
    private OtherSideUserInfoModel userModel;
    /**
     * Comments loaded so far. updateMyComment replaces the list on page 1 and appends to it on
     * later pages, and the item click uses group as an index into it.
     */
    private List<MyspaceCommentModel> datalist;
    private OnMultiClickListener clickListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            clickpup(v);
        }
    };
    @Override
    protected void initView(Bundle savedInstanceState) {
        // -1 is both the default when the extra is missing and the sentinel tested right after.
        topicId = getIntent().getIntExtra("topicId",-1);
        // Without an id nothing can be fetched, so the screen closes at once, and returning skips
        // building the adapter and header.
        if(topicId == -1){
            ToastUtils.showShort("动态信息不存在");
            finish();
            return;
        }
        // Both decorations use a 4 mm gap converted to pixels for the current screen.
        d1 = new GridItemdecoration(2, AutoSizeUtils.mm2px(this,4),AutoSizeUtils.mm2px(this,4));
        d2 = new GridItemdecoration(3, AutoSizeUtils.mm2px(this,4),AutoSizeUtils.mm2px(this,4));
        LinearLayoutManager shopLinearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        adapter = new UserMyspaceCommentAdapter(this);
        // Type 1 from the adapter toggles the like on the comment at index group; type 2 asks for
        // confirmation and then deletes that comment.
        adapter.setItemClick(new IRcClickListener<String>() {
            @Override
            public void onItemClick(View view, String bean, int group, int type) {
                if(type == 1){
                    //做点赞操作
                    if(datalist != null && datalist.size() > group){
                        // The comment's current flag picks the action: flag 1 (already liked)
                        // sends action 2 to unlike, and any other value sends action 1 to like.
                        if(datalist.get(group).getMyPriseFlag() == 1){
                            //点过的需要取消
                            doPriseComment(datalist.get(group),2);
                        }else{
                            doPriseComment(datalist.get(group),1);
                        }
                    }
                }else if(type == 2){
                    //删除评论
                    new MyDialogHint().create(1,2020,"确定删除该评论吗","取消","确定").setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener<Object>() {
                        @Override
                        public void dialogconfirm(int confirmType, Object InputContent) {
                            // Deletion replies come back under PostHttp1 code 5, which reloads the
                            // comments and the detail.
                            deleteMyspaceComment(datalist.get(group));
                        }

                        @Override
                        public void dialogCancel(int cancelType, Object data) {

                        }
                    }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
                }
            }
        });
        recyclerView.setLayoutManager(shopLinearLayoutManager);
        recyclerView.setAdapter(adapter);
        refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setPullDownRefreshText("游戏爱好者的社交元宇宙");
        mRefreshLayout.setIsShowLoadingMoreView(false);
        // initHeadView has to run after the adapter exists because it hands the header to it, and
        // getDetail comes last so the header's views are found before the reply fills them.
        initHeadView();
        getDetail(topicId);
    }

    private void initHeadView(){
        // The header is inflated with no parent; the adapter places it above the comment rows.
        headerView = View.inflate(this, R.layout.item_cr_myspace_detail_head, null);
        tv_content = (TextView) headerView.findViewById(R.id.tv_content);
        rv_pic_view = (RecyclerView) headerView.findViewById(R.id.rv_view);
        tv_dz = (TextView)headerView.findViewById(R.id.tv_dz);
        tv_pl = (TextView)headerView.findViewById(R.id.tv_pl);
        iv_dz = (ImageView)headerView.findViewById(R.id.iv_dz);
        ll_dz = (LinearLayout)headerView.findViewById(R.id.ll_dz);
        tv_time = (TextView)headerView.findViewById(R.id.tv_time);
        adapter.setHeaderView(headerView);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Event(value = {R.id.tv_opt,R.id.btn_left,R.id.rl_bottom},type = View.OnClickListener.class)
    private void clickpup(View view){
        // The action depends on the label currently shown, which the latest detail or follow reply
        // has set.
        if(R.id.tv_opt == view.getId()){
            //删除或者关注取消关注
            if(Objects.equals(tv_opt.getText(),"删除动态")){
                new MyDialogHint().create(1,2020,"确定删除该动态吗","取消","确定").setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener<Object>() {
                    @Override
                    public void dialogconfirm(int confirmType, Object InputContent) {
                        deleteMyspace();
                    }

                    @Override
                    public void dialogCancel(int cancelType, Object data) {

                    }
                }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
            }else if(Objects.equals(tv_opt.getText(),"关注")){
                if(userModel != null){
                    // Request code 1 makes the PostHttp1 reply switch the label to followed.
                    UserOperation(1,String.valueOf(userModel.getUserId()));
                }else{
                    ToastUtils.showShort("获取用户信息失败");
                }
            }else if(Objects.equals(tv_opt.getText(),"已关注")){
                if(userModel != null){
                    new MyDialogHint().create(1,2020,"请确定是否取消关注该用户","取消","确定").setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener<Object>() {
                        @Override
                        public void dialogconfirm(int confirmType, Object InputContent) {
                            // Request code 2 makes the PostHttp1 reply switch the label back to
                            // follow.
                            UserOperation(2,String.valueOf(userModel.getUserId()));
                        }

                        @Override
                        public void dialogCancel(int cancelType, Object data) {

                        }
                    }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
                }else{
                    ToastUtils.showShort("获取用户信息失败");
                }
            }
        }else if(R.id.rl_bottom==view.getId()){
            //弹出键盘评论区
            if(topicId == -1){
                return;
            }

            // A new input dialog is built on every tap; the activity receives the typed text
            // through onTextSend.
            inputTextMsgDialog = new InputTextMsgDialog(MySpaceDetailAcitvity.this, R.style.TRTCVoiceRoomInputDialog);
            inputTextMsgDialog.setmOnTextSendListener(MySpaceDetailAcitvity.this);


            WindowManager m = getWindowManager();
            Display d = m.getDefaultDisplay();  //为获取屏幕宽、高

            WindowManager.LayoutParams p = inputTextMsgDialog.getWindow().getAttributes();  //获取对话框当前的参数值

            // The dialog is stretched to the full screen width with a height that wraps its
            // content, and these window attributes must be set before show to apply on first
            // display.
            p.width = d.getWidth();    //宽度设置为屏幕宽度
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;    //高度自适应内容
            inputTextMsgDialog.getWindow().setAttributes(p);     //设置生效
            inputTextMsgDialog.setCancelable(true);

            // Asking for a visible soft input state opens the keyboard together with the dialog.
            inputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            inputTextMsgDialog.show();
        }else if(R.id.btn_left == view.getId()){
            finish();
        }
    }


    /**
     * 删除我的发布
     */
    private void deleteMyspace(){
        // The loading dialog is dismissed in the code 4 branch of PostHttp1 or in its onError. On
        // success the reply closes this screen with RESULT_OK so the caller can refresh.
        Util.showDialog(getSupportFragmentManager());
        String uri = "PersonalSpace/DeleteTopic";
        String keys[] = {"MyUserId","KeyId"};
        List<String> values = new ArrayList<>();
        values.add(String.valueOf(GradeUtils.getUserID()));
        values.add(String.valueOf(topicId));
        PostHttp1(4, uri, keys, values);
    }
    /**
     * 删除我的评论
     */
    private void deleteMyspaceComment(MyspaceCommentModel commentModel){
        // The comment's own id is sent as KeyId, while the user id identifies who is deleting.
        Util.showDialog(getSupportFragmentManager());
        String uri = "PersonalSpace/DeleteTopicComment";
        String keys[] = {"MyUserId","KeyId"};
        List<String> values = new ArrayList<>();
        values.add(String.valueOf(GradeUtils.getUserID()));
        values.add(String.valueOf(commentModel.getId()));
        PostHttp1(5, uri, keys, values);
    }
    @Override
    public void onResume() {
        super.onResume();
        // The status bar is reset on every resume and given light icons.
        ImmersionBar.with(this)
                .reset()
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from ActivityManager's list of activities once it is destroyed.
        ActivityManager.getInstance().removeActivity(this);
    }

    /**
     * 获取文章详情
     */
    private void getDetail(int id){
        // Code 3 routes the reply to updateDetail. This same call also serves pull-to-refresh and
        // the reload after a comment is posted or deleted.
        String uri = "PersonalSpace/GetTopicOne";
        String keys[] = {"TopicId","MyUserId"};
        List<String> values = new ArrayList<>();
        values.add(id+"");
        values.add(String.valueOf(GradeUtils.getUserID()));
        PostHttp1(3, uri, keys, values);
    }

    /**
     * 点赞
     * @param type   1--点赞   2-取消点赞
     */
    private void doPrise(MyspaceDetailModel model,int type){
        // Type 1 marks the target as a post, while doPriseComment sends 2 for a comment. Action 1
        // likes and action 2 unlikes, and the request codes 1 and 2 tell PostHttp2 how to update
        // model and the header. No loading dialog is shown for likes.
        String uri = "PersonalSpace/DoPrise";
        String keys[] = {"UserId","KeyId","Type","Action"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID()+"");
        values.add(model.getId()+"");
        values.add(1+"");
        if(type == 1){
            //点赞
            values.add(1+"");
            PostHttp2(1, uri, keys, values,null);
        }else{
            //取消点赞
            values.add(2+"");
            PostHttp2(2, uri, keys, values,null);
        }
    }

    /**
     * 点赞评论
     * @param type   1--点赞   2-取消点赞
     */
    private void doPriseComment(MyspaceCommentModel model,int type){
        // The comment object itself is passed along so the reply can change its flag and count in
        // place before the list is redrawn. Codes 3 and 4 keep these replies apart from the
        // post-like codes 1 and 2.
        String uri = "PersonalSpace/DoPrise";
        String keys[] = {"UserId","KeyId","Type","Action"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID()+"");
        values.add(model.getId()+"");
        values.add(2+"");
        if(type == 1){
            //点赞
            values.add(1+"");
            PostHttp2(3, uri, keys, values,model);
        }else{
            //取消点赞
            values.add(2+"");
            PostHttp2(4, uri, keys, values,model);
        }
    }

    /**
     * 关注或取消跟注
     * @param type   1--关注  2--取消关注
     */
    private void UserOperation(int type,String focusUserID){
        // type serves both as the Type field sent to the server (1 follow, 2 unfollow) and as the
        // PostHttp1 request code, and those two codes are the follow branches there.
        Util.showDialog(getSupportFragmentManager());
        String uri = "User/FocusOnUser";
        String keys[] = {"UserID","FocusUserID","Type"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID()+"");
        values.add(focusUserID+"");
        values.add(type+"");
        PostHttp1(type, uri, keys, values);
    }

    /**
     * Posts the form to uri and hands the reply string to the branch for type on the main thread.
     * bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so no branch
     * runs on a finished screen.
     */
    public void PostHttp1(int type, String uri, String keys[], final List<String> values) {
        Observable.getInstance().NewPost(uri, keys, values)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        // An empty reply is dropped without touching any view.
                        if (result == null || TextUtils.isEmpty(result)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Request codes: 1 follow, 2 unfollow, 3 post detail, 4 delete post, 5
                            // delete comment, 6 comment page, 7 send comment. A Tag of 1 is what
                            // each branch treats as success.
                            if(type == 1){
                                Util.dismissLoading();
                                if (jsonObject.getInt("Tag") == 1) {
                                    ToastUtils.showLong("关注成功!");
                                    // userModel is not null here because the follow branches in
                                    // clickpup only send the request when it is set.
                                    userModel.setIsFocus(1);
                                    tv_opt.setText("已关注");
                                } else {
                                    ToastUtils.showLong("关注失败!");
                                }
                            }else if (type == 2){
                                Util.dismissLoading();
                                if (jsonObject.getInt("Tag") == 1) {
                                    ToastUtils.showLong("取消关注成功!");
                                    tv_opt.setText("关注");
                                    userModel.setIsFocus(0);
                                } else {
                                    ToastUtils.showLong("取消关注失败!");
                                }
                            }else if(type == 3){
                                Util.dismissLoading();
                                // Code 3 also answers pull-to-refresh, so the refresh spinner is
                                // stopped whatever the Tag says.
                                mRefreshLayout.endRefreshing();
                                if(jsonObject.getInt("Tag") == 1){
                                    // The reply is parsed again, and updateDetail reads its Data
                                    // field as the post detail.
                                    JSONObject jsonObjectData = new JSONObject(result);
                                    updateDetail(jsonObjectData);
                                }
                            }else if(type == 4){
                                Util.dismissLoading();
                                if(jsonObject.getInt("Tag") == 1){
                                    ToastUtils.showShort("删除成功");
                                    Intent intent = new Intent();
                                    // Finishing with RESULT_OK tells the caller that the post no
                                    // longer exists.
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }else{
                                    // optString with a null fallback returns null only when
                                    // Message is absent, so the server's text is shown when it is
                                    // present and a fixed message otherwise.
                                    if(jsonObject.optString("Message", null) != null){
                                        ToastUtils.showShort(jsonObject.getString("Message"));
                                    }else{
                                        ToastUtils.showShort("删除失败");
                                    }
                                }
                            }else if(type == 5){
                                Util.dismissLoading();
                                if(jsonObject.getInt("Tag") == 1){
                                    ToastUtils.showShort("删除成功");
                                    // Both calls reload the lists because the comment count in the
                                    // header changes along with the list.
                                    getComment();
                                    getDetail(topicId);
                                }else{
                                    if(jsonObject.optString("Message", null) != null){
                                        ToastUtils.showShort(jsonObject.getString("Message"));
                                    }else{
                                        ToastUtils.showShort("删除失败");
                                    }
                                }
                            } else if(type == 6){
                                // Code 6 does not dismiss the loading dialog itself; the timer in
                                // onBGARefreshLayoutBeginLoadingMore does that.
                                if (jsonObject.getInt("Tag") == 1) {
                                    JSONObject jsonObjectData = new JSONObject(result);
                                    updateMyComment(jsonObjectData);
                                } else if (pageIndex > 1) {
                                    pageIndex--;
                                }
                            }else if(type == 7){
                                Util.dismissLoading();
                                if (jsonObject.getInt("Tag") == 1) {
                                    getComment();
                                    getDetail(topicId);
                                } else {
                                    if(jsonObject.optString("Message", null) != null){
                                        ToastUtils.showShort(jsonObject.getString("Message"));
                                    }else{
                                        ToastUtils.showShort("评论失败");
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showLong("网络错误，请重试");
                        Util.dismissLoading();
                        mRefreshLayout.endRefreshing();
                        // This undoes the pageIndex++ made before a failed append so the same page
                        // can be requested again.
                        if (type == 6 && pageIndex > 1) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 查询用户信息
     */
    private void getUserInfo(String OtherSideUserId){
        // Code 3 of GetHttp1 routes the reply to updateOtherSideUser; GetHttp1 codes are separate
        // from the PostHttp1 ones.
        String uri = "User/GetUserChatInfo";
        String keys[] = {"UserId","OtherSideUserId"};
        List<String> values = new ArrayList<>();
        values.add(String.valueOf(GradeUtils.getUserID()));
        values.add(String.valueOf(OtherSideUserId));
        GetHttp1(3, uri, keys, values);
    }

    /**
     * Same pattern as PostHttp1 but for GET requests. Its only branch is code 3, author info, and
     * the refresh spinner is also stopped on a parse failure or a network error.
     */
    public void GetHttp1(int type, String uri, String keys[], final List<String> values) {
        Observable.getInstance().NewGet(uri, keys, values)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        if (result == null || TextUtils.isEmpty(result)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (type == 3) {
                                if(jsonObject.getInt("Tag") == 1){
                                    updateOtherSideUser(jsonObject);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            if (type == 3) {
                                mRefreshLayout.endRefreshing();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (type == 3) {
                            mRefreshLayout.endRefreshing();
                        }
                        Util.dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 更新用户信息
     * @throws JSONException
     */
    private void updateOtherSideUser(JSONObject jsonObject)throws JSONException{
        // Data is mapped onto OtherSideUserInfoModel, and an IsFocus of 1 shows the followed label
        // while any other value shows follow.
        String data = jsonObject.getString("Data");
        OtherSideUserInfoModel model = GsonTools.changeGsonToBean(data, OtherSideUserInfoModel.class);
        userModel = model;
        if(userModel != null){
            if(model.getIsFocus() == 1){
                //显示已关注按钮
                tv_opt.setText("已关注");
            }else{
                //显示关注
                tv_opt.setText("关注");
            }
        }
    }
    /**
     * 更新详情
     */
    private void updateDetail(JSONObject jsonObject) throws JSONException {
        // model must be assigned before getComment runs, because the comment reply later reads
        // model.getUserId to mark the post owner's comments.
        String data = jsonObject.getString("Data");
        model = GsonTools.changeGsonToBean(data, MyspaceDetailModel.class);
        if (model == null) {
            return;
        }
        getComment();
        if (model.getCreateDate() != null) {
            // Month and day are zero-padded to two digits; for example, the pair [3, 7] is shown
            // as 03-07.
            int dateArr[] = TimeUtil.getMMDDArr(model.getCreateDate());
            if (dateArr != null) {
                String month ;
                if(dateArr[0] < 10){
                    month = "0"+dateArr[0];
                }else{
                    month = dateArr[0]+"";
                }
                String day;
                if(dateArr[1] < 10){
                    day = "0"+dateArr[1];
                }else{
                    day = dateArr[1]+"";
                }
                tv_time.setText(month + "-" + day);
            }
        }
        // The signed-in id is turned into a string to match the string user id of the post; only a
        // different author triggers the follow-state lookup.
        if (Objects.equals(String.valueOf(GradeUtils.getUserID()), model.getUserId())) {
            tv_opt.setText("删除动态");
        } else {
            //不是自己的动态
            getUserInfo(model.getUserId());
        }
        if (model.getMyPriseFlag() == 1) {
            //已点赞
            iv_dz.setImageResource(R.mipmap.ic_cr_myspace_ydz);
        } else {
            iv_dz.setImageResource(R.mipmap.ic_cr_myspace_dz);
        }
        tv_content.setText(model.getContent());
        // Counts above 10000 are shown in units of ten thousand by integer division, so 25300
        // becomes 2w+, while exactly 10000 is still shown in full.
        if (model.getPriseCnt() > 10000) {
            int w = model.getPriseCnt() / 10000;
            tv_dz.setText(w + "w+");
        } else {
            tv_dz.setText(model.getPriseCnt() + "");
        }
        if (model.getCommentCnt() > 10000) {
            int w = model.getCommentCnt() / 10000;
            tv_pl.setText(w + "w+");
        } else {
            tv_pl.setText(model.getCommentCnt() + "");
        }
        if (model.getNickname() != null) {
            tv_nickname.setText(model.getNickname());
        }else{
            tv_nickname.setText("");
        }
        LoadLocalImageUtil.setUrlImg_Activity_erro(this, iv_img, model.getIconUrl(),R.mipmap.cm_default_icon);

        // The listener is set again on every detail load and reads the field model when clicked,
        // so it always toggles from the latest flag.
        ll_dz.setOnClickListener( new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                //做点赞
                if (model != null) {
                    if (model.getMyPriseFlag() == 1) {
                        //点过赞的要取消点赞
                        doPrise(model,2);
                    } else {
                        //没点赞的点赞
                        doPrise(model,1);
                    }
                }
            }
        });

        // A null or empty attachment list hides the picture grid completely.
        if (model.getAttachmentList() == null || model.getAttachmentList().size() == 0) {
            rv_pic_view.setVisibility(View.GONE);
        } else {
            rv_pic_view.setVisibility(View.VISIBLE);
            int piccount = model.getAttachmentList().size();
            GridLayoutManager gridLayoutManager;
            rv_pic_view.removeItemDecoration(d1);
            rv_pic_view.removeItemDecoration(d2);
            // One picture uses one column, two or four pictures use two columns with d1 spacing,
            // and any other count, such as 3 or 5, uses three columns with d2 spacing.
            if (piccount == 1) {
                gridLayoutManager = new GridLayoutManager(this, 1);
            } else if(piccount == 4 || piccount ==2){
                gridLayoutManager = new GridLayoutManager(this, 2);
                rv_pic_view.addItemDecoration(d1);
            }else{
                gridLayoutManager = new GridLayoutManager(this, 3);
                rv_pic_view.addItemDecoration(d2);
            }


            rv_pic_view.setLayoutManager(gridLayoutManager);
            UserMyspaceDetailGridPicAdapter userMyspaceGridPicAdapter = new UserMyspaceDetailGridPicAdapter(MySpaceDetailAcitvity.this);
            userMyspaceGridPicAdapter.setItemClick(new IRcClickListener<String>() {
                @Override
                public void onItemClick(View view, String bean, int group, int type) {
                    // The photo viewer gets a copy of the adapter's URL list and the tapped index
                    // as its starting position.
                    Intent intent = new Intent(MySpaceDetailAcitvity.this, SeePhotoActivity.class);
                    ArrayList<String> imgs = new ArrayList<>();
                    imgs.addAll(userMyspaceGridPicAdapter.getLists());
                    intent.putExtra("list",imgs);
                    intent.putExtra("index",group);
                    startActivity(intent);
                }
            });
            rv_pic_view.setAdapter(userMyspaceGridPicAdapter);
            // This null fallback mirrors the check above, so setLists always receives a list.
            List<String> picList = model.getAttachmentList();
            if (picList == null) {
                picList = new ArrayList<>();
            }
            userMyspaceGridPicAdapter.setLists(picList,null);
        }
    }

    /**
     * Sends like and unlike requests. Codes 1 and 2 update the post held in the field model, while
     * codes 3 and 4 update the comment passed in as model, and no loading dialog is involved apart
     * from the dismiss in onError.
     */
    public void PostHttp2(int type, String uri, String keys[], final List<String> values, MyspaceCommentModel model) {
        Observable.getInstance().NewPost(uri, keys, values)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        if (result == null || TextUtils.isEmpty(result)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if(type == 1){
                                if (jsonObject.getInt("Tag") == 1) {
                                    // The explicit MySpaceDetailAcitvity.this is needed here
                                    // because the parameter model, a comment, hides the activity's
                                    // post field of the same name.
                                    MySpaceDetailAcitvity.this.model.setMyPriseFlag(1);
                                    MySpaceDetailAcitvity.this.model.setPriseCnt(MySpaceDetailAcitvity.this.model.getPriseCnt() + 1);
                                    if (MySpaceDetailAcitvity.this.model.getMyPriseFlag() == 1) {
                                        //已点赞
                                        iv_dz.setImageResource(R.mipmap.ic_cr_myspace_ydz);
                                    } else {
                                        iv_dz.setImageResource(R.mipmap.ic_cr_myspace_dz);
                                    }
                                    if(MySpaceDetailAcitvity.this.model.getPriseCnt() > 10000){
                                        int w = MySpaceDetailAcitvity.this.model.getPriseCnt() / 10000;
                                        tv_dz.setText(w+"w+");
                                    }else{
                                        tv_dz.setText(MySpaceDetailAcitvity.this.model.getPriseCnt()+"");
                                    }
                                } else {
                                    ToastUtils.showLong("点赞失败!");
                                }
                            } else if(type == 2){
                                if (jsonObject.getInt("Tag") == 1) {
                                    MySpaceDetailAcitvity.this.model.setMyPriseFlag(0);
                                    // The count is only lowered when it is above zero, so it never
                                    // drops below 0.
                                    if (MySpaceDetailAcitvity.this.model.getPriseCnt() > 0) {
                                        MySpaceDetailAcitvity.this.model.setPriseCnt(MySpaceDetailAcitvity.this.model.getPriseCnt() - 1);
                                    }
                                    if (MySpaceDetailAcitvity.this.model.getMyPriseFlag() == 1) {
                                        //已点赞
                                        iv_dz.setImageResource(R.mipmap.ic_cr_myspace_ydz);
                                    } else {
                                        iv_dz.setImageResource(R.mipmap.ic_cr_myspace_dz);
                                    }
                                    if(MySpaceDetailAcitvity.this.model.getPriseCnt() > 10000){
                                        int w = MySpaceDetailAcitvity.this.model.getPriseCnt() / 10000;
                                        tv_dz.setText(w+"w+");
                                    }else{
                                        tv_dz.setText(MySpaceDetailAcitvity.this.model.getPriseCnt()+"");
                                    }
                                } else {
                                    ToastUtils.showLong("取消点赞失败!");
                                }
                            } else if(type == 3){
                                //点赞评论
                                if (jsonObject.getInt("Tag") == 1) {
                                    // The parameter is the same object held in datalist, so
                                    // changing it and notifying the adapter redraws that row with
                                    // the new state.
                                    model.setMyPriseFlag(1);
                                    model.setPriseCnt(model.getPriseCnt() + 1);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    ToastUtils.showLong("点赞失败!");
                                }
                            } else if(type == 4){
                                //取消点赞评论
                                if (jsonObject.getInt("Tag") == 1) {
                                    model.setMyPriseFlag(0);
                                    if (model.getPriseCnt() > 0) {
                                        model.setPriseCnt(model.getPriseCnt() - 1);
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    ToastUtils.showLong("取消点赞失败!");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No toast is shown on a failed like other than this network message, and
                        // the flag and count are left unchanged.
                        ToastUtils.showLong("网络错误，请重试");
                        Util.dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Always restarts from page 1, so updateMyComment replaces datalist instead of appending to
     * it.
     */
    private void getComment(){
        pageIndex = 1;
        String uri = "PersonalSpace/GetTopicOneCommentPage";
        String keys[] = {"TopicId","MyUserId","PageIndex"};
        List<String> values = new ArrayList<>();
        values.add(topicId+"");
        values.add(GradeUtils.getUserID()+"");
        values.add(pageIndex+"");
        PostHttp1(6, uri, keys, values);
    }

    /**
     * Requests whatever page pageIndex currently holds; the load-more handler raises it before
     * calling this.
     */
    private void getCommentAppend(){
        String uri = "PersonalSpace/GetTopicOneCommentPage";
        String keys[] = {"TopicId","MyUserId","PageIndex"};
        List<String> values = new ArrayList<>();
        values.add(topicId+"");
        values.add(GradeUtils.getUserID()+"");
        values.add(pageIndex+"");
        PostHttp1(6, uri, keys, values);
    }

    /**
     * Total is stored as RecordCount for the load-more check. A null parse result leaves the
     * current list and the spinner as they are.
     */
    private void updateMyComment(JSONObject jsonObject) throws Exception {
        String data = jsonObject.getString("Data");
        RecordCount = jsonObject.getInt("Total");
        List<MyspaceCommentModel> datalistc = GsonTools.fromJsonArray(data, MyspaceCommentModel.class);
        if (datalistc == null) {
            return;
        }
        if(pageIndex == 1){
            datalist = datalistc;
        }else{
            if(datalist == null){
                datalist = new ArrayList<>(0);
            }
            datalist.addAll(datalistc);
        }
        adapter.setData(datalist);
        // The post owner's id lets the adapter treat that author's comments differently; model is
        // already set because only updateDetail starts page 1.
        adapter.setTopicCreateUserId(model.getUserId());
        adapter.notifyDataSetChanged();
        mRefreshLayout.endRefreshing();
    }
    /**
     * Paging state: the server pages comments 10 at a time, and RecordCount is the total it last
     * reported.
     */
    private int pageSize = 10;
    private int pageIndex = 1;
    private int RecordCount = 0;
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull refresh reloads the detail, and that reply in turn reloads comment page 1.
        getDetail(topicId);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(final BGARefreshLayout refreshLayout) {
        // For example, with 23 comments a load on page 2 (2 × 10 = 20 < 23) fetches page 3, while
        // on page 3 (30 ≥ 23) it stops and returns false.
        if (RecordCount == 0 || pageIndex * pageSize >= RecordCount) {
            //根据返回的总条数判断是否有更多数据 recordcount为空或页面上的记录超过总记录数
            refreshLayout.endLoadingMore();
            return false;
        }
        Util.showDialog(getSupportFragmentManager());
        //延时加载下一页，稍后结束加载更多状态
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                getCommentAppend();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Util.dismissLoading();
                        refreshLayout.endLoadingMore();
                    }
                }, 1000);
            }
        }, 200);
        // Returning true tells the refresh layout that loading more is under way until
        // endLoadingMore is called.
        return true;
    }

    @Override
    public void onTextSend(String msg) {
        // Empty text is ignored; anything else is sent, and the dialog's input is cleared.
        if(msg.length() == 0){
            return;
        }
        if (msg.length() > 0) {
            sendComment(msg);
            inputTextMsgDialog.clearDialog();
        } else {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 发表评论
     */
    private void sendComment(String msg){
        // Code 7 reloads the comments and the detail on success and shows the server's message or
        // a fixed one on failure.
        Util.showDialog(getSupportFragmentManager());
        String uri = "PersonalSpace/DoComment";
        String keys[] = { "UserId" ,"KeyId","Content"};
        List<String>  values = new ArrayList<>();
        values.add(String.valueOf(GradeUtils.getUserID()));
        values.add(String.valueOf(topicId));
        values.add(msg);
        PostHttp1(7, uri, keys, values);

    }
}
