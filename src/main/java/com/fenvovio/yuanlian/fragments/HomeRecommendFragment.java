/*
 * Shows a home page where users fetched from the server fly one at a time as avatar bubbles from a
 * fixed point toward rotating targets across the screen, while background music loops. initView
 * derives all coordinates from the screen width, starts the music and requests the user list. When
 * the reply arrives, handleAnim posts runnable on handler; each tick takes one user off the list,
 * animates it with addAnim and reposts itself with a delay that grows. When the list runs dry, the
 * runnable requests a new one, and isRequest keeps requests from overlapping. Visibility changes
 * and the "homeTab" event pause or resume the music and the loop, and onDestroy releases the
 * subscription, pending ticks and player.
 */
package com.fenvovio.yuanlian.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.opensource.svgaplayer.SVGAImageView;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.UserInfoAcitvity;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.GodUserModel;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;
import com.fenvovio.yuanlian.utils.JcLog;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.wight.CircleImageView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_home_recommend)
public class HomeRecommendFragment extends BaseFragment {
    /**
     * Holds the latest request subscription so onDestroy can dispose it; each new request
     * overwrites it.
     */
    Disposable disposable;
    @ViewInject(R.id.rl_add)
    private RelativeLayout rl_add;
    @ViewInject(R.id.iv_close)
    private ImageView iv_close;
    @ViewInject(R.id.svg_close)
    private SVGAImageView svg_close;

    /**
     * Queue of users still to show; the runnable removes from the front, and a successful reply
     * replaces the whole list.
     */
    private List<GodUserModel> godUserModels;
    private float width;
    private float toY;
    private float tox;
    private float startX = 0;
    private float startY = 0;
    private float[] toxArr1;
    private float[] toYArr1;
    private float[] toxArr2;
    private float[] toYArr2;
    /**
     * Next flight direction, 1 to 4, advanced on every tick and wrapping from 4 back to 1.
     */
    private int type = 1;
    /**
     * Counts ticks up to a cap of 100; once past 10, the tick delay and flight durations start to
     * lengthen.
     */
    private int count = 0;
    private int duration = 1000;
    private int animDuration = 10000;
    private int alphaAnimDuration = 1500;
    private MediaPlayer mediaPlayer;
    /**
     * Set only by the user pausing through the close button, so becoming visible again does not
     * restart music the user stopped.
     */
    private boolean isPause = false;
    /**
     * True while a user-list request is in flight; cleared in onNext for a list request whatever
     * its Tag, or in onError.
     */
    private boolean isRequest = false;
    /**
     * Last index received from the "homeTab" event; music resumes on visibility only while it is
     * 0.
     */
    private int tabIndex = 0;

    public static HomeRecommendFragment create() {
        HomeRecommendFragment fragment = new HomeRecommendFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Needed for homeTabUpdate to receive events; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        // All flights start here. Example with width 1080: startX = 1080 - 383.2 = 696.8, startY =
        // 313.5, toY = 313.5 + 1080 - 108 = 1285.5, tox = 10.8.
        startX = width - 110 * width / 310;
        startY = (float) (90 * width / 310);
        toY = (float) (startY + width - width * 0.1);
        tox = width * 0.01f;
        // Candidate end points: the x arrays spread along the bottom edge (left and right halves),
        // the y arrays spread along the left edge (lower and upper parts).
        toxArr1 = new float[]{width * 0.01f, width * 0.2f, width * 0.4f};
        toxArr2 = new float[]{width * 0.55f, width * 0.7f, width * 0.85f};
        toYArr1 = new float[]{toY, toY * 0.8f, toY * 0.6f};
        toYArr2 = new float[]{toY * 0.4f, toY * 0.2f, toY * 0.01f};
        loadUserList();

        // Music starts at once rather than waiting for the user list.
        play();

    }

    @Event({R.id.rl_close})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.rl_close:
                // A null player means play never produced one, so try again; otherwise toggle
                // pause and swap the animated icon for the static one.
                if (mediaPlayer == null)
                    play();
                else if (mediaPlayer.isPlaying()) {
                    isPause = true;
                    mediaPlayer.pause();
                    svg_close.setVisibility(View.GONE);
                    iv_close.setVisibility(View.VISIBLE);
                } else {
                    isPause = false;
                    mediaPlayer.start();
                    svg_close.setVisibility(View.VISIBLE);
                    iv_close.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

    }

    private void play() {
        try {
            // Each call builds a new looping player; any failure is caught and printed, leaving
            // the icons unchanged.
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.home_bgm);
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
            svg_close.setVisibility(View.VISIBLE);
            iv_close.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadUserList() {
        isRequest = true;
        // Stops the loop while a new list loads; onNext restarts it through handleAnim.
        handler.removeCallbacks(runnable);
        String uri = "Skill/GetGodUserList";
        String[] params = {};
        List<String> values = new ArrayList<>();
        // Request kind 1 selects the user-list branch in PostHttp1's callbacks.
        PostHttp1(1, uri, params, values);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        JcLog.d("act", "HomeRecommendFragment onHiddenChanged ~~~~~~~~" + hidden);

    }

    @Subscriber(tag = "homeTab")
    private void homeTabUpdate(int index) {
        tabIndex = index;
        if (index == 0) {
            onVisibleToUser();
        } else {
            onInvisibleToUser();
        }
    }

    @Override
    protected void onInvisibleToUser() {
        JcLog.d("act", "HomeRecommendFragment onInvisibleToUser ~~~~~~~~");
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // Only the pending tick is removed; flights already running finish on their own.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onVisibleToUser() {
        JcLog.d("act", "HomeRecommendFragment onVisibleToUser ~~~~~~~~");
        // Resume only if the user had not paused the music and this tab is selected.
        if (mediaPlayer != null && !mediaPlayer.isPlaying() && !isPause && tabIndex == 0) {
            mediaPlayer.start();
        }
        // Reload when the list is empty and no request is in flight; otherwise restart the loop
        // after 100 ms.
        if (!isRequest && (godUserModels == null || godUserModels.size() <= 0)) {
            loadUserList();
        } else {
            handler.postDelayed(runnable, 100);
        }

    }

    private void handleAnim() {
        // First tick runs 100 ms after a list arrives.
        handler.postDelayed(runnable, 100);
    }

    Handler handler = new Handler();
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (count < 100)
                count++;
            float[] fxx = null;
            float[] fyy = null;

            // cycle through four flight directions
            if (type == 1) {
                // Type 1 ends on the left edge in its lower part; type 2 on the bottom edge at a
                // left-side x; type 3 on the left edge in its upper part; type 4 on the bottom
                // edge at a right-side x. Each target is chosen at random from its array.
                fxx = new float[]{startX, tox};
                fyy = new float[]{startY, toYArr1[new Random().nextInt(toYArr1.length)]};
                type = 2;
            } else if (type == 2) {
                fxx = new float[]{startX, toxArr1[new Random().nextInt(toxArr1.length)]};
                fyy = new float[]{startY, toY};
                type = 3;
            } else if (type == 3) {
                fxx = new float[]{startX, tox};
                fyy = new float[]{startY, toYArr2[new Random().nextInt(toYArr2.length)]};
                type = 4;
            } else if (type == 4) {
                fxx = new float[]{startX, toxArr2[new Random().nextInt(toxArr2.length)]};
                fyy = new float[]{startY, toY};
                type = 1;
            }


            // If the list is empty while a request is in flight, the tick ends without reposting;
            // the reply's handleAnim restarts it.
            if (godUserModels != null && godUserModels.size() > 0) {
                GodUserModel model = godUserModels.remove(0);
                addAnim(fxx, fyy, model);
                // Delay is 1000 ms for the first 10 ticks, then grows 100 ms per tick: tick 11
                // gives 1100, tick 30 reaches 3000, which then holds.
                if (count > 10) {
                    if (duration >= 3000)
                        duration = 3000;
                    else
                        duration += 100;
                } else
                    duration = 1000;
                //delay
                handler.removeCallbacks(this);
                handler.postDelayed(this, duration);
            } else if (!isRequest) {
                loadUserList();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .reset()
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void addAnim(float[] fx, float[] fy, final GodUserModel model) {

        // Inflated without a parent; it is attached to rl_add below and removed when its animation
        // ends.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_recommend, null);
        CircleImageView iv_pic = view.findViewById(R.id.iv_pic);
        TextView tv_nickname = view.findViewById(R.id.tv_nickname);
        ImageLoadUtils.loadImage_fragment_error(this, model.getIconUrl(), iv_pic, R.mipmap.cm_default_icon);
        String nick = "";
        if (model.getNickName() != null) {
            // Nicknames longer than five characters are cut, so "abcdefg" shows as "abcde..."; a
            // null nickname shows empty.
            if (model.getNickName().length() > 5)
                nick = model.getNickName().substring(0, 5) + "...";
            else
                nick = model.getNickName();
        }
        tv_nickname.setText(nick);
        view.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                //跳转到详情页
                startActivity(new Intent(getContext(), UserInfoAcitvity.class).putExtra("userid", model.getId() + ""));
            }
        });


        rl_add.addView(view);
        AnimatorSet set;
        set = new AnimatorSet();
        // Both translations run from the shared start point to the target chosen by the runnable.
        ObjectAnimator oaX = ObjectAnimator.ofFloat(view, "translationX", fx);
        ObjectAnimator oaY = ObjectAnimator.ofFloat(view, "translationY", fy);
        ObjectAnimator oaScaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 0.6f, 0.7f, 0.8f, 0.9f, 0.93f, 0.96f, 0.99f, 1f);
        ObjectAnimator oaScaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 0.6f, 0.7f, 0.8f, 0.9f, 0.93f, 0.96f, 0.99f, 1f);
        // Opacity holds at full for the first 12 of 15 keyframes, then fades to 0.3.
        ObjectAnimator oaAlpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 0.9f, 0.6f, 0.3f);
        // Flights lengthen the same way as the tick delay: 10000 ms and 1500 ms until count passes
        // 10, then +1000 and +150 per flight up to 20000 and 3000; count 11 gives 11000 and 1650.
        if (count > 10) {
            if (animDuration >= 20000) {
                animDuration = 20000;
            } else {
                animDuration += 1000;
            }
            if (alphaAnimDuration >= 3000) {
                alphaAnimDuration = 3000;
            } else {
                alphaAnimDuration += 150;
            }

        } else {
            animDuration = 10000;
            alphaAnimDuration = 1500;
        }
        set.setDuration(animDuration);
        oaAlpha.setDuration(alphaAnimDuration);
        set.playTogether(oaX, oaY, oaScaleX, oaScaleY);
        set.playSequentially(oaAlpha);
        set.start();

        // Removing the view when the set ends keeps rl_add from piling up finished bubbles.
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rl_add.removeView(view);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initData();
    }

    private void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * The type parameter is the request kind, not the flight direction field. bindUntilEvent ends
     * the stream when the fragment is destroyed; the post runs on an io thread and callbacks run
     * on the main thread.
     */
    public void PostHttp1(final int type, String uri, String[] param, List<String> value) {
        Observable.getInstance().NewPost(uri, param, value)
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(String result) {
                        // Empty or null replies are ignored and leave isRequest unchanged.
                        if (result != null && !TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (type == 1) {
                                    // Only a Tag of 1 replaces the list and restarts the loop; any
                                    // other Tag still clears isRequest so a later tick can retry.
                                    if (jsonObject.getInt("Tag") == 1) {
                                        String data = jsonObject.getString("Data");

                                        godUserModels = GsonTools.fromJsonArray(data, GodUserModel.class);
                                        JcLog.d("faragment", "~!~~onNext");
                                        handleAnim();
                                    }
                                    isRequest = false;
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
                        // Dismisses the shared loading indicator, then clears isRequest for list
                        // requests so a later tick can ask again.
                        Util.dismissLoading();
                        if (type == 1) {
                            isRequest = false;
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters, disposes the request, removes pending ticks, then stops and releases the
        // player.
        EventBus.getDefault().unregister(this);
        if (disposable != null)
            disposable.dispose();
        handler.removeCallbacks(runnable);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
            mediaPlayer.release();
        }

    }
}
