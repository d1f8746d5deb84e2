/*
 * A RelativeLayout that adds a text header above its content and tracks a small state machine:
 * IDLE, then PULLING while a finger drags down, REFRESHING while the listener works, and DONE
 * while the result shows. onInterceptTouchEvent takes over a downward drag only when no visible
 * child can scroll further up, and onTouchEvent then scrolls the whole layout by half the drag
 * distance. If the finger lifts beyond the header height, onRefresh is called and the header stays
 * open. The caller must later call refreshFinish, whose delayed animation closes the header and
 * returns the state to IDLE.
 */
package com.fenvovio.yuanlian.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Pull-down refresh around the layout's content. Pulling down past the header height and letting
 * go starts onRefresh; refreshFinish(SUCCEED or FAIL) shows the result briefly and closes the
 * header.
 */
public class PullToRefreshLayout extends RelativeLayout {
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;
    /**
     * Both touch handlers stand aside while the state is REFRESHING or DONE, so a new pull cannot
     * start until the header has closed.
     */
    private static final int IDLE = 0, PULLING = 1, REFRESHING = 2, DONE = 3;

    private final TextView mHeader;
    private final int mHeaderHeight;
    private final int mTouchSlop;
    private OnRefreshListener mListener;
    private int mState = IDLE;
    private float mDownY;
    private float mOffset;
    private ValueAnimator mAnimator;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 60 dp in pixels, used both as the header height and as the pull distance that triggers a
        // refresh. Example: density 3 gives 180 px.
        mHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setTextColor(0xFF999999);
        mHeader.setText("下拉刷新");
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * Ends a refresh: SUCCEED shows "刷新成功", FAIL "刷新失败", then the header closes.
     */
    public void refreshFinish(int refreshResult) {
        // The call is ignored unless a refresh is in progress, so calling it again changes
        // nothing.
        if (mState != REFRESHING) {
            return;
        }
        mState = DONE;
        mHeader.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        // The state stays DONE through the 500 ms pause and the closing animation, and only
        // returns to IDLE when the offset reaches 0.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                animateTo(0);
            }
        }, 500);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The header sits just above the content and shows as the content is pulled down.
        mHeader.layout(0, -mHeaderHeight, r - l, 0);
    }

    /**
     * If any visible child can still scroll towards its top, the drag belongs to that child and
     * not to the refresh.
     */
    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child.getVisibility() == VISIBLE && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mState == REFRESHING || mState == DONE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the gesture from the child once the finger has moved down
                // by more than the touch slop and the content is at its top; the events that
                // follow go to onTouchEvent.
                if (ev.getY() - mDownY > mTouchSlop && !contentCanScrollUp()) {
                    mState = PULLING;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mState == REFRESHING || mState == DONE) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down keeps the rest of the gesture coming to this view when no
                // child consumed it.
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mState == IDLE && ev.getY() - mDownY > mTouchSlop && !contentCanScrollUp()) {
                    mState = PULLING;
                }
                if (mState == PULLING) {
                    // Halving the finger distance makes the pull feel resistant, and an upward
                    // move past the start point clamps to 0. Example: a 400 px drag gives a 200 px
                    // offset; with a 180 px header that is past the threshold, so the text
                    // switches to the release prompt.
                    setOffset(Math.max(0, (ev.getY() - mDownY) / 2));
                    mHeader.setText(mOffset >= mHeaderHeight ? "释放立即刷新" : "下拉刷新");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap, or a drag that never got past the slop, left no offset to undo.
                if (mState != PULLING) {
                    return true;
                }
                if (mOffset >= mHeaderHeight) {
                    mState = REFRESHING;
                    mHeader.setText("正在刷新...");
                    // The layout settles at exactly the header height, so the refreshing text
                    // stays visible while the listener works.
                    animateTo(mHeaderHeight);
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else {
                    animateTo(0);
                }
                return true;
        }
        return true;
    }

    private void setOffset(float offset) {
        mOffset = offset;
        // A negative scroll moves the content down by offset pixels, which reveals the header laid
        // out above the top edge.
        scrollTo(0, -(int) offset);
    }

    private void animateTo(final float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starting from the current offset lets a new animation take over smoothly from one still
        // running.
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((float) animation.getAnimatedValue());
                // The state returns to IDLE only when a closing animation reaches 0, and this is
                // what lets touch handling resume after DONE.
                if (target == 0 && mOffset == 0 && mState != REFRESHING) {
                    mState = IDLE;
                    mHeader.setText("下拉刷新");
                }
            }
        });
        mAnimator.start();
    }
}
