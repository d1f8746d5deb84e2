/*
 * Binds each AreaEntity in the list to an outlined, rounded text cell and forwards taps on the row
 * to a MyClickListener. A row is drawn as selected, in blue, only when the two State objects
 * passed in at construction and the row's own state all point at it. Otherwise setNoPress decides
 * which positions look greyed and which ignore taps. setTXT applies these rules when a row is
 * drawn and the click handler applies them again when it is tapped, so the two stay in step only
 * if both are changed together.
 */
package com.fenvovio.yuanlian.dlt.release.releasepopup.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.noober.background.drawable.DrawableCreator;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.dlt.release.releasepopup.Entity.AreaEntity;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.Util;

public class RightItemAdapter extends MySimpleStateRvAdapter<AreaEntity> {
    /**
     * If either state is null, no row is ever drawn as selected.
     */
    State mRightState;
    State mLeftState;
    /**
     * A row can show as selected only when mRightState's pos equals this value.
     */
    int mRightPos;
    Context mContext;

    public RightItemAdapter(Context context, State mRightState, State mLeftState, int rightPos) {
        mContext = context;
        this.mRightState = mRightState;
        this.mLeftState = mLeftState;
        mRightPos = rightPos;
    }

    /**
     * While false, every row has dark text and accepts taps, whatever type and bounds are set.
     */
    private boolean NoPress = false;
    /**
     * Inclusive bound: first enabled index for type 2, last for type 5, window start for type 6;
     * -1 until setNoPress sets it.
     */
    private int left2 = -1;
    /**
     * Inclusive bound: last enabled index for types 3 and 6.
     */
    private int right2 = -1;
    private int right3 = -1;
    private int type = 1;//1 不限制；2、3、5、6 按 left2 / right2 限制可点击的位置
    private boolean checkCutDw = false;//为 false 时 left2 所在位置也不可点击

    /**
     * Stores the restriction and redraws every row so the text colours follow it. The tap handlers
     * read these fields when tapped, not when bound. Example: type 6, p1 2, p2 5, isCutDw false
     * lets only positions 3 to 5 through.
     */
    public void setNoPress(boolean noPress, boolean isCutDw, int p1, int p2, int type) {
        NoPress = noPress;
        checkCutDw = isCutDw;
        left2 = p1;
        right2 = p2;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_area_right_item;

    }

    @Override
    public void handleData(MyRvViewHolder holder, final int position, final AreaEntity data, final State state) {

        final TextView view = (TextView) holder.getView(R.id.tv_name);
        TextView ds = (TextView) holder.getView(R.id.tv_name_ds);
        RelativeLayout item = (RelativeLayout) holder.getView(R.id.item);
        String s = data.getServerName();


        // IDs 133, 136 and 156 always use tv_name; for other IDs a name containing 大师 goes to
        // tv_name_ds instead. One view is shown and the other is hidden explicitly each time, so a
        // reused row never shows both.
        if (data.getZoneServerID().equals("133") || data.getZoneServerID().equals("136") || data.getZoneServerID().equals("156")) {
            view.setVisibility(View.VISIBLE);
            ds.setVisibility(View.GONE);
            setTXT(view, s, state, position);
        } else {
            if (s.contains("大师") && !data.getZoneServerID().equals("133")) {
                view.setVisibility(View.GONE);
                ds.setVisibility(View.VISIBLE);
                setTXT(ds, s, state, position);
            } else {
                view.setVisibility(View.VISIBLE);
                ds.setVisibility(View.GONE);
                setTXT(view, s, state, position);
            }
        }


        item.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // With no listener set, taps do nothing.
                if (mOnClick == null) {
                    return;
                }
                // When NoPress is false or type is 1, every position passes. Any type other than
                // 1, 2, 3, 5 or 6 blocks all taps.
                if (NoPress && type != 1) {
                    // Example with left2 3: positions 0 to 2 are blocked, 3 passes only when
                    // checkCutDw is true, and 4 upward pass.
                    if (type == 2) {
                        if (position < left2) {
                            return;
                        } else {
                            if (!checkCutDw) {
                                if (position == left2) {
                                    return;
                                }
                            }
                        }
                    } else if (type == 3) {
                        // Type 3 lets positions up to and including right2 through; checkCutDw has
                        // no effect here.
                        if (position > right2) {
                            return;
                        }
                    } else if (type == 5) {
                        // Type 5 mirrors type 2: positions up to left2 pass, and left2 itself only
                        // with checkCutDw.
                        if (position > left2) {
                            return;
                        } else {
                            if (!checkCutDw) {
                                if (position == left2) {
                                    return;
                                }
                            }
                        }
                    } else if (type == 6) {
                        // Type 6 passes the inclusive window left2 to right2, with left2 again
                        // needing checkCutDw.
                        if (position < left2 || position > right2) {
                            return;
                        } else {
                            if (!checkCutDw) {
                                if (position == left2) {
                                    return;
                                }
                            }
                        }
                    } else {
                        return;
                    }
                }

                mOnClick.onClick(data, position);
            }
        });

    }

    /**
     * Draws an outline with 5 dp corners, blue when selected and light grey otherwise, then sets
     * the name and its text colour.
     */
    private void setTXT(TextView view, String name, State state, int position) {
        boolean isSelect = false;
        // All three must hold: the left state's postion equals its own pos written as text, the
        // right state's pos equals mRightPos, and the row state's pos equals this position.
        if (mRightState != null && mLeftState != null) {
            isSelect = mLeftState.getPostion().equals(mLeftState.getPos() + "") && mRightState.getPos() == mRightPos && state.getPos() == position;
        }
        int color = isSelect ? Color.parseColor("#5190FF") : Color.parseColor("#CCCCCC");
        Drawable itemDrawable = new DrawableCreator.Builder().setCornersRadius(Util.dip2px(mContext, 5)).setStrokeColor(color).setStrokeWidth(1).build();
        view.setBackground(itemDrawable);
        view.setText(name);

        if (isSelect) {
            view.setTextColor(Color.parseColor("#5190FF"));
        } else {
            // These branches mirror the click rules, so the #999999 rows are exactly those that
            // ignore taps. A selected row stays blue even when it falls outside the allowed range.
            if (NoPress) {
                if (type == 1) {
                    view.setTextColor(Color.parseColor("#333333"));
                } else if (type == 2) {
                    if (position < left2) {
                        view.setTextColor(Color.parseColor("#999999"));
                    } else {
                        if (!checkCutDw) {
                            if (position == left2) {
                                view.setTextColor(Color.parseColor("#999999"));
                            } else {
                                view.setTextColor(Color.parseColor("#333333"));
                            }
                        } else {
                            view.setTextColor(Color.parseColor("#333333"));
                        }
                    }
                } else if (type == 3) {
                    if (position > right2) {
                        view.setTextColor(Color.parseColor("#999999"));
                    } else {
                        view.setTextColor(Color.parseColor("#333333"));
                    }
                } else if (type == 5) {
                    if (position > left2) {
                        view.setTextColor(Color.parseColor("#999999"));
                    } else {
                        if (!checkCutDw) {
                            if (position == left2) {
                                view.setTextColor(Color.parseColor("#999999"));
                            } else {
                                view.setTextColor(Color.parseColor("#333333"));
                            }
                        } else {
                            view.setTextColor(Color.parseColor("#333333"));
                        }
                    }
                } else if (type == 6) {
                    if (position < left2 || position > right2) {
                        view.setTextColor(Color.parseColor("#999999"));
                    } else {
                        if (!checkCutDw) {
                            if (position == left2) {
                                view.setTextColor(Color.parseColor("#999999"));
                            } else {
                                view.setTextColor(Color.parseColor("#333333"));
                            }
                        } else {
                            view.setTextColor(Color.parseColor("#333333"));
                        }
                    }
                } else {
                    // Unknown types grey out every unselected row, as the click handler blocks
                    // them all.
                    view.setTextColor(Color.parseColor("#999999"));
                }
            } else {
                view.setTextColor(Color.parseColor("#333333"));
            }
        }

    }

    private MyClickListener<AreaEntity> mOnClick;

    /**
     * Replaces any earlier listener.
     */
    public void setOnClick(MyClickListener<AreaEntity> pMyClickListener) {
        mOnClick = pMyClickListener;
    }
}
