/*
 * Static factories for view animations: each call builds and returns a new Animation with its own
 * offsets, scale, alpha or rotation and duration, so callers can start it on any view without
 * sharing instances. The combined sets each pair one movement or scale factory with one alpha
 * factory. The remaining helpers attach a resource-loaded layout animation to a grid or recycler
 * view, count a TextView up from zero with a custom evaluator, or forward expand and collapse work
 * to the DropAnim singleton.
 */
package com.fenvovio.yuanlian.utils;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.wight.DropAnim;

import java.text.DecimalFormat;

/**
 * 动画
 */

public class AnimationUtil {
    private final static String TAG = AnimationUtil.class.getSimpleName();


    /**
     * 向下
     */
    public static TranslateAnimation moveToViewBottom() {
        // Offsets are relative to the view's own size, and Y goes from 0 to 1.0 of its height, so
        // the view slides down by exactly its own height; a 120 px tall view ends 120 px lower.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setInterpolator(new AccelerateDecelerateInterpolator());
        //默认0.3秒
        mHiddenAction.setDuration(300);

        return mHiddenAction;
    }

    /**
     * 从右侧入
     */
    public static TranslateAnimation RightIn(long dur) {
        // Uses absolute pixels, not relative values: the view starts 300 px to the right of its
        // layout position and slides back to 0, whatever its width.
        TranslateAnimation translateAnimation = new TranslateAnimation(300, 0,
                0, 0);
        translateAnimation.setDuration(dur);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // Fill-after keeps the view drawn at its final offset when the animation ends instead of
        // snapping back.
        translateAnimation.setFillAfter(true);

        return translateAnimation;
    }

    /**
     * 从右侧出
     */
    public static TranslateAnimation LeftOut(long dur) {
        // Moves from the layout position to 300 px to the right, the mirror of RightIn, and stays
        // there because fill-after holds the last frame.
        TranslateAnimation translateAnimation = new TranslateAnimation(0,
                300, 0, 0);
        translateAnimation.setDuration(dur);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    /**
     * 向上
     */
    public static TranslateAnimation moveToViewLocation() {

        // Mirror of moveToViewBottom: starts one own height below the layout position and ends on
        // it.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setInterpolator(new AccelerateDecelerateInterpolator());
        mHiddenAction.setDuration(300);

        return mHiddenAction;
    }


    /**
     * Grows the view from 10% to full size around its centre over 200 ms; the anticipate
     * interpolator first pulls slightly backwards and then moves forward.
     */
    public static ScaleAnimation EnterScaleAnimation() {
        ScaleAnimation mHiddenAction = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mHiddenAction.setInterpolator(new AnticipateInterpolator());

        mHiddenAction.setDuration(200);

        return mHiddenAction;
    }

    /**
     * 退出
     */
    public static ScaleAnimation ExitScaleAnimation() {
        // Shrinks from full size to nothing around the centre, the reverse of EnterScaleAnimation.
        ScaleAnimation mHiddenAction = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mHiddenAction.setInterpolator(new AnticipateInterpolator());
        mHiddenAction.setDuration(200);
        return mHiddenAction;
    }

    /**
     * 消失
     */
    public static AlphaAnimation disappearAniation() {
        AlphaAnimation disappearAniation = new AlphaAnimation(1, 0);
        disappearAniation.setDuration(200);
        return disappearAniation;
    }

    /**
     * 显示
     */
    public static AlphaAnimation appearAniation() {
        AlphaAnimation appearAnimation = new AlphaAnimation(0, 1);
        appearAnimation.setDuration(200);
        return appearAnimation;
    }


    /**
     * 显示
     */
    public static AlphaAnimation appearAniation(long duration) {
        AlphaAnimation appearAnimation = new AlphaAnimation(0, 1);
        appearAnimation.setDuration(duration);
        return appearAnimation;
    }

    public static AnimationSet EnterAnimationSet() {
        // Passing true shares the set's interpolator with its children, so it replaces the
        // interpolators set inside the child factories; each child keeps its own 200 ms duration.
        AnimationSet appearAs = new AnimationSet(true);
        appearAs.addAnimation(EnterScaleAnimation());
        appearAs.addAnimation(appearAniation());
        return appearAs;
    }

    public static AnimationSet ExitAnimationSet() {
        AnimationSet appearAs = new AnimationSet(true);
        appearAs.addAnimation(ExitScaleAnimation());
        appearAs.addAnimation(disappearAniation());
        return appearAs;
    }

    /**
     * 向上偏移+显示 组合动画
     */
    public static AnimationSet appearAnimationSet() {
        // Slides up from one own height below while fading in; both children start together, so
        // the fade finishes at 200 ms and the slide at 300 ms.
        AnimationSet appearAs = new AnimationSet(true);
        appearAs.addAnimation(moveToViewLocation());
        appearAs.addAnimation(appearAniation());
        return appearAs;
    }

    /**
     * 向下偏移+消失 组合动画
     */
    public static AnimationSet disappearAnimationSet() {
        AnimationSet disappearAs = new AnimationSet(true);
        disappearAs.addAnimation(moveToViewBottom());
        disappearAs.addAnimation(disappearAniation());
        return disappearAs;
    }


    public static void setLayoutAnimation(Context mContext, GridView view) {

        // Loads a fresh Animation from resources on each call, so each grid gets its own
        // controller.
        Animation animation = AnimationUtils.loadAnimation(mContext,
                R.anim.list_item_anim);
        LayoutAnimationController lac = new LayoutAnimationController(
                animation);
        // The delay is a fraction of the item animation's duration; if the loaded animation lasted
        // 400 ms, each next item would start 200 ms after the one before it.
        lac.setDelay(0.5f);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        view.setLayoutAnimation(lac);
    }

    /**
     * Same setup as the GridView overload, applied to a RecyclerView.
     */
    public static void setLayoutAnimation(Context mContext, RecyclerView view) {

        Animation animation = AnimationUtils.loadAnimation(mContext,
                R.anim.list_item_anim);
        LayoutAnimationController lac = new LayoutAnimationController(
                animation);
        lac.setDelay(0.5f);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        view.setLayoutAnimation(lac);
    }

    /**
     * Rotates about the view's centre from start to end degrees over 300 ms and keeps the end
     * angle; 0 to 180 leaves the view upside down.
     */
    public static RotateAnimation RotateAnimationSet(int start, int end) {
        RotateAnimation mUpAnim = new RotateAnimation(start, end,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mUpAnim.setDuration(300);
        mUpAnim.setFillAfter(true);
        mUpAnim.setInterpolator(
                new AccelerateDecelerateInterpolator());
        return mUpAnim;
    }

    public static TranslateAnimation showTranslateView() {

        // Starts one own height above the layout position and slides down into place over 200 ms.
        TranslateAnimation mShowAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAnim.setDuration(200);
        return mShowAnim;
    }

    public static TranslateAnimation hideTranslateView() {
        // Slides up by one own height over 350 ms; with no fill-after, the view is drawn back at
        // its layout position once the animation ends.
        TranslateAnimation HiddenAmin = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        HiddenAmin.setDuration(350);
        return HiddenAmin;
    }

    /**
     * Counts the text up from 0 to value over 2 s. The TextView goes in as the animated object
     * only so that the evaluator can reach it on each frame.
     */
    public static void addTextViewAddAnim(TextView tv, int value) {
        TextViewEvaluator evaluator = new TextViewEvaluator(value);
        ValueAnimator animator = ValueAnimator.ofObject(evaluator, tv);
        animator.setDuration(2000);
        animator.start();

    }

    /**
     * Ignores the start and end values as numbers. On every frame it writes value times fraction
     * into the TextView, rounded to a whole number by the "#0" pattern; value 150 at fraction 0.5
     * shows "75".
     */
    static class TextViewEvaluator implements TypeEvaluator {

        private double value = 0;

        TextViewEvaluator(double vals) {
            this.value = vals;
        }

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {

            TextView tv = (TextView) endValue;
            DecimalFormat df = new DecimalFormat("#0");
            tv.setText(df.format(value * fraction));
            // Returning the start object leaves the animated value unchanged; the visible effect
            // comes only from the setText call.
            return startValue;
        }
    }

    /**
     * This method and the three after it only forward to the shared DropAnim instance, so all
     * their behaviour lives there.
     */
    public static void expand(View view, int maxHeight) {
        DropAnim.getInstance().animateOpen(view, maxHeight);
    }

    public static void collapse(View view) {
        DropAnim.getInstance().animateClose(view);
    }

    public static void TransverseExpand(View view, int maxHeight) {
        DropAnim.getInstance().animateTransverseOpen(view, maxHeight);
    }

    public static void TransverseCollapse(View view) {
        DropAnim.getInstance().animateTransverseClose(view);
    }
}
