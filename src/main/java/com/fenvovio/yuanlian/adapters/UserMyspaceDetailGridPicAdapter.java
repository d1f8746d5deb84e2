/*
 * Binds a list of image URLs to rounded picture cells, sizing each cell and choosing which corners
 * to round from the total image count and the cell's index. handleData loads the URL into the
 * RoundImageView and wires a tap to the listener set through setItemClick. It then reads
 * getLists().size(), so every cell in one list takes the same layout branch: a single banner,
 * 343-unit squares for two or four images, or 227-unit squares for three, five or more. Corner
 * radii are written straight into the view's fields, and the final invalidate() makes the new
 * corners show on the same bind.
 */
package com.fenvovio.yuanlian.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.view.RoundImageView;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class UserMyspaceDetailGridPicAdapter extends MySimpleStateRvAdapter<String> {

    /**
     * Null until setItemClick is called; taps on a cell do nothing while it stays null.
     */
    private IRcClickListener<String> mOnClick;
    /**
     * Activity handed both to the image loader and to mm2px, which turns the layout's mm units
     * into pixels for this screen.
     */
    private final Activity mContext;

    public UserMyspaceDetailGridPicAdapter(Activity aty) {
        this.mContext = aty;
    }

    /**
     * May be called before or after the cells are bound, because the click handler reads mOnClick
     * when the tap happens, not when the cell is bound.
     */
    public void setItemClick(IRcClickListener<String> onItemClickListener) {
        mOnClick = onItemClickListener;
    }

    @Override
    public int layoutId(int type) {
        // Every view type uses the same cell layout; its img view must sit in a RelativeLayout,
        // since each branch below casts its layout params to RelativeLayout.LayoutParams.
        return R.layout.item_myspce_user_pic;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, final String data, State state) {
        RoundImageView img = holder.getView(R.id.img);
        // The URL is loaded as given, with the default icon resource passed to the loader
        // alongside it.
        LoadLocalImageUtil.setUrlImg_Activity_erro(mContext, img, data, R.mipmap.cm_default_icon);
        // position is captured when the cell is bound, so a tap reports the index from the last
        // bind, together with a null view, the URL and the constant 3.
        img.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mOnClick != null) {
                    mOnClick.onItemClick(null, data, position, 3);
                }
            }
        });

        // The branch depends on the size of the whole list, not on the index alone, so adding or
        // removing an item changes the shape of the other cells too, and they need rebinding.
        int size = getLists().size();
        if (size == 1) {//一张图片时的适配
            // A single image becomes a 690 by 341 banner and uses setRadius(30) instead of the
            // per-corner fields.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img.getLayoutParams();
            params.width = AutoSizeUtils.mm2px(mContext, 690);
            params.height = AutoSizeUtils.mm2px(mContext, 341);
            img.setLayoutParams(params);
            img.setRadius(30);
        } else if (size == 2) {//两张图片的适配
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img.getLayoutParams();
            params.width = AutoSizeUtils.mm2px(mContext, 343);
            params.height = AutoSizeUtils.mm2px(mContext, 343);
            img.setLayoutParams(params);

            // Index 0 gives (0+1)%2 = 1, so it rounds its left corners; index 1 gives 0, so it
            // rounds its right corners.
            if ((position + 1) % 2 == 0) {
                // All four corner fields are written in each case because the holder may be
                // recycled from a cell that had other corners rounded.
                img.rightTopRadius = 30;
                img.rightBottomRadius = 30;
                img.leftBottomRadius = 0;
                img.leftTopRadius = 0;
            } else {
                img.rightTopRadius = 0;
                img.rightBottomRadius = 0;
                img.leftBottomRadius = 30;
                img.leftTopRadius = 30;
            }

        } else if (size == 4) {//四张图片的适配
            // This check comes before the range check below, so four images always get 343-unit
            // squares with one rounded corner each: index 0 top-left, 1 top-right, 2 bottom-left,
            // and the final else (index 3) bottom-right.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img.getLayoutParams();
            params.width = AutoSizeUtils.mm2px(mContext, 343);
            params.height = AutoSizeUtils.mm2px(mContext, 343);
            img.setLayoutParams(params);

            if ((position + 1) == 1) {
                img.rightTopRadius = 0;
                img.rightBottomRadius = 0;
                img.leftBottomRadius = 0;
                img.leftTopRadius = 30;
            } else if ((position + 1) == 2) {
                img.rightTopRadius = 30;
                img.rightBottomRadius = 0;
                img.leftBottomRadius = 0;
                img.leftTopRadius = 0;
            } else if ((position + 1) == 3) {
                img.rightTopRadius = 0;
                img.rightBottomRadius = 0;
                img.leftBottomRadius = 30;
                img.leftTopRadius = 0;
            } else {
                img.rightTopRadius = 0;
                img.rightBottomRadius = 30;
                img.leftBottomRadius = 0;
                img.leftTopRadius = 0;
            }

        } else if (size == 3) {//三张图片的适配

            // Three images: the first rounds both left corners, the middle one none, and the last
            // both right corners.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img.getLayoutParams();
            params.width = AutoSizeUtils.mm2px(mContext, 227);
            params.height = AutoSizeUtils.mm2px(mContext, 227);
            img.setLayoutParams(params);

            if ((position + 1) == 1) {
                img.rightTopRadius = 0;
                img.rightBottomRadius = 0;
                img.leftBottomRadius = 30;
                img.leftTopRadius = 30;
            } else if ((position + 1) == 2) {
                img.rightTopRadius = 0;
                img.rightBottomRadius = 0;
                img.leftBottomRadius = 0;
                img.leftTopRadius = 0;
            } else if ((position + 1) == 3) {
                img.rightTopRadius = 30;
                img.rightBottomRadius = 30;
                img.leftBottomRadius = 0;
                img.leftTopRadius = 0;
            }
        } else if (size > 3 && size <= 6) {//四张到六张图片的适配

            // Four images are caught above, so this range lays out five or six. For five: index 0
            // rounds top-left, 2 top-right and (since size < 6) bottom-right, 3 bottom-left, 4
            // bottom-right. For six: index 2 keeps only top-right, and index 5 takes the
            // bottom-right.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img.getLayoutParams();
            params.width = AutoSizeUtils.mm2px(mContext, 227);
            params.height = AutoSizeUtils.mm2px(mContext, 227);
            img.setLayoutParams(params);

            if ((position + 1) == 1) {
                img.rightTopRadius = 0;
                img.rightBottomRadius = 0;
                img.leftBottomRadius = 0;
                img.leftTopRadius = 30;
            } else if ((position + 1) == 2) {
                img.rightTopRadius = 0;
                img.rightBottomRadius = 0;
                img.leftBottomRadius = 0;
                img.leftTopRadius = 0;
            } else if ((position + 1) == 3) {
                img.rightTopRadius = 30;
                if (size < 6) {
                    img.rightBottomRadius = 30;
                } else {
                    img.rightBottomRadius = 0;
                }
                img.leftBottomRadius = 0;
                img.leftTopRadius = 0;
            } else if ((position + 1) == 4) {
                if (size == 4) {
                    img.rightBottomRadius = 30;
                } else {
                    img.rightBottomRadius = 0;
                }
                img.rightTopRadius = 0;

                img.leftBottomRadius = 30;
                img.leftTopRadius = 0;
            } else if ((position + 1) == 5) {
                if (size == 5) {
                    img.rightBottomRadius = 30;
                } else {
                    img.rightBottomRadius = 0;
                }
                img.rightTopRadius = 0;

                img.leftBottomRadius = 0;
                img.leftTopRadius = 0;
            } else if ((position + 1) == 6) {
                if (size == 6) {
                    img.rightBottomRadius = 30;
                } else {
                    img.rightBottomRadius = 0;
                }
                img.rightTopRadius = 0;

                img.leftBottomRadius = 0;
                img.leftTopRadius = 0;
            }

        } else if (size > 6) {//大于六张图片的适配
            // Seven to nine images. For eight: index 0 rounds top-left, 2 top-right, 5
            // bottom-right (size < 9), 6 bottom-left, 7 bottom-right (size == 8), and indexes 3
            // and 4 stay square. For nine, index 5 is square and index 8 takes the bottom-right.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img.getLayoutParams();
            params.width = AutoSizeUtils.mm2px(mContext, 227);
            params.height = AutoSizeUtils.mm2px(mContext, 227);
            img.setLayoutParams(params);
            if ((position + 1) == 1) {
                img.rightTopRadius = 0;
                img.rightBottomRadius = 0;
                img.leftBottomRadius = 0;
                img.leftTopRadius = 30;
            } else if ((position + 1) == 2) {
                img.rightTopRadius = 0;
                img.rightBottomRadius = 0;
                img.leftBottomRadius = 0;
                img.leftTopRadius = 0;
            } else if ((position + 1) == 3) {
                img.rightTopRadius = 30;
                if (size < 6) {
                    img.rightBottomRadius = 30;
                } else {
                    img.rightBottomRadius = 0;
                }
                img.leftBottomRadius = 0;
                img.leftTopRadius = 0;
            } else if ((position + 1) == 4) {
                img.rightBottomRadius = 0;
                img.rightTopRadius = 0;

                img.leftBottomRadius = 0;
                img.leftTopRadius = 0;
            } else if ((position + 1) == 5) {
                img.rightBottomRadius = 0;
                img.rightTopRadius = 0;

                img.leftBottomRadius = 0;
                img.leftTopRadius = 0;
            } else if ((position + 1) == 6) {
                img.rightTopRadius = 0;

                img.leftBottomRadius = 0;
                img.leftTopRadius = 0;

                // Seven or eight images round this cell's bottom-right; nine leave it square.
                if (size < 9) {
                    img.rightBottomRadius = 30;
                } else {
                    img.rightBottomRadius = 0;
                }


            } else if ((position + 1) == 7) {
                if (size == 7) {
                    img.rightBottomRadius = 30;
                } else {
                    img.rightBottomRadius = 0;
                }
                img.rightTopRadius = 0;

                img.leftBottomRadius = 30;
                img.leftTopRadius = 0;
            } else if ((position + 1) == 8) {
                if (size == 8) {
                    img.rightBottomRadius = 30;
                } else {
                    img.rightBottomRadius = 0;
                }
                img.rightTopRadius = 0;

                img.leftBottomRadius = 0;
                img.leftTopRadius = 0;
            } else if ((position + 1) == 9) {
                if (size == 9) {
                    img.rightBottomRadius = 30;
                } else {
                    img.rightBottomRadius = 0;
                }
                img.rightTopRadius = 0;

                img.leftBottomRadius = 0;
                img.leftTopRadius = 0;
            }

        }
        // The radius fields are plain assignments that run no setter, so this redraw request is
        // what makes changed corners appear on a view that is already on screen.
        img.invalidate();

    }


}
