/*
 * Drives a four-tab bottom navigation bar inside a supplied root view. The constructor looks up
 * each tab's container, icon and label, and registers this object as the click listener on the
 * four containers. A click maps the tapped container to an index from 0 to 3 and passes it to
 * selectIndex, which setCurrentIndex also uses for selection from code. selectIndex stores the
 * index, notifies the optional callback and repaints every tab so only the chosen one is
 * highlighted. ondrey clears Glide's memory cache and drops the root view, so it should be the
 * last call.
 */
package com.fenvovio.yuanlian.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.fenvovio.yuanlian.R;

public class Navigation implements View.OnClickListener{
    private View main;
    private LinearLayout bottom_layout;

    private LinearLayout bottom_layout1;
    private ImageView bottom_image_1;
    private TextView bottom_text_1;

    private LinearLayout bottom_layout2;
    private ImageView bottom_image_2;
    private TextView bottom_text_2;

    private ConstraintLayout bottom_layout3;
    private ImageView bottom_image_3;
    private TextView bottom_text_3;
    private LinearLayout bottom_layout4;

    private ImageView bottom_image_4;
    private TextView bottom_text_4;

    private ViewPager mViewPager;

    /**
     * Starts at -1 so the first selectIndex call, even for index 0, passes the duplicate check and
     * paints the bar; until then no tab is highlighted by this class.
     */
    private int current_Index=-1;

    /**
     * Optional listener that is null when the ViewPager constructor is used, in which case
     * selections only repaint the bar.
     */
    private IbottomNavigationClick click;
    /**
     * The root view's layout must contain every main_bottom id, because initView calls
     * setOnClickListener on the four containers right after looking them up.
     */
    public Navigation(View main, ViewPager mViewPager){
        this.main=main;
        this.mViewPager=mViewPager;
        initView();
    }
    public Navigation(View main,IbottomNavigationClick click){
        this.main=main;
        this.click=click;
        initView();
    }

    /**
     * Shows or hides the whole bar container without touching current_Index, so the highlighted
     * tab survives hide and show.
     */
    public void setShow(){
        bottom_layout.setVisibility(View.VISIBLE);
    }
    public void setGone(){
        bottom_layout.setVisibility(View.GONE);
    }
    private void initView(){
        bottom_layout=main.findViewById(R.id.main_bottom);
        bottom_layout1=main.findViewById(R.id.main_bottom_layout1);
        bottom_image_1=main.findViewById(R.id.main_bottom_imagev1);
        bottom_text_1=main.findViewById(R.id.main_bottom_textv1);
        bottom_layout2=main.findViewById(R.id.main_bottom_layout2);
        bottom_image_2=main.findViewById(R.id.main_bottom_imagev2);
        bottom_text_2=main.findViewById(R.id.main_bottom_textv2);
        bottom_layout3=main.findViewById(R.id.main_bottom_layout3);
        bottom_image_3=main.findViewById(R.id.main_bottom_imagev3);
        bottom_text_3=main.findViewById(R.id.main_bottom_textv3);
        bottom_layout4=main.findViewById(R.id.main_bottom_layout4);
        bottom_image_4=main.findViewById(R.id.main_bottom_imagev4);
        bottom_text_4=main.findViewById(R.id.main_bottom_textv4);

        bottom_layout1.setOnClickListener(this);
        bottom_layout2.setOnClickListener(this);
        bottom_layout3.setOnClickListener(this);
        bottom_layout4.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Only the four containers register this listener, so each expected click selects one tab;
        // any other id falls through and is ignored.
        switch (v.getId()){
            case R.id.main_bottom_layout1:
                selectIndex(0);
                break;
            case R.id.main_bottom_layout2:
                selectIndex(1);
                break;
            case R.id.main_bottom_layout3:
                selectIndex(2);
                break;
            case R.id.main_bottom_layout4:
                selectIndex(3);
                break;
        }
    }

    /**
     * 切换菜单选项
     */

    public void selectIndex(int index){
        // Reselecting the current tab returns before the callback, so tapping tab 2 twice fires
        // onItemclick(2) only once.
        if(current_Index==index) return;

        // Updated before the callback so that a nested selectIndex call from the listener with the
        // same index returns at once instead of repeating the work.
        current_Index=index;
        if(null!=click)click.onItemclick(index);
        // Each case sets all four tabs: the selected one gets its _1 icon and color_8654FF text,
        // and the others get their _0 icon and white text. An index outside 0 to 3 still updates
        // current_Index and fires the callback but leaves the bar's look unchanged.
        switch (index){
            case 0:
                bottom_text_1.setTextColor(ContextCompat.getColor(main.getContext(),R.color.color_8654FF));
                bottom_image_1.setImageResource(R.mipmap.rm_home_ic1_1);
                bottom_image_2.setImageResource(R.mipmap.rm_home_ic2_0);
                bottom_text_2.setTextColor(ContextCompat.getColor(main.getContext(),R.color.white));
                bottom_image_3.setImageResource(R.mipmap.rm_home_ic3_0);
                bottom_text_3.setTextColor(ContextCompat.getColor(main.getContext(),R.color.white));
                bottom_image_4.setImageResource(R.mipmap.rm_home_ic4_0);
                bottom_text_4.setTextColor(ContextCompat.getColor(main.getContext(),R.color.white));
                break;
            case 1:
                bottom_text_1.setTextColor(ContextCompat.getColor(main.getContext(),R.color.white));
                bottom_image_1.setImageResource(R.mipmap.rm_home_ic1_0);
                bottom_image_2.setImageResource(R.mipmap.rm_home_ic2_1);
                bottom_text_2.setTextColor(ContextCompat.getColor(main.getContext(),R.color.color_8654FF));
                bottom_image_3.setImageResource(R.mipmap.rm_home_ic3_0);
                bottom_text_3.setTextColor(ContextCompat.getColor(main.getContext(),R.color.white));
                bottom_image_4.setImageResource(R.mipmap.rm_home_ic4_0);
                bottom_text_4.setTextColor(ContextCompat.getColor(main.getContext(),R.color.white));
                break;
            case 2:
                bottom_text_1.setTextColor(ContextCompat.getColor(main.getContext(),R.color.white));
                bottom_image_1.setImageResource(R.mipmap.rm_home_ic1_0);
                bottom_image_2.setImageResource(R.mipmap.rm_home_ic2_0);
                bottom_text_2.setTextColor(ContextCompat.getColor(main.getContext(),R.color.white));
                bottom_image_3.setImageResource(R.mipmap.rm_home_ic3_1);
                bottom_text_3.setTextColor(ContextCompat.getColor(main.getContext(),R.color.color_8654FF));
                bottom_image_4.setImageResource(R.mipmap.rm_home_ic4_0);
                bottom_text_4.setTextColor(ContextCompat.getColor(main.getContext(),R.color.white));
                break;
            case 3:
                bottom_text_1.setTextColor(ContextCompat.getColor(main.getContext(),R.color.white));
                bottom_image_1.setImageResource(R.mipmap.rm_home_ic1_0);
                bottom_image_2.setImageResource(R.mipmap.rm_home_ic2_0);
                bottom_text_2.setTextColor(ContextCompat.getColor(main.getContext(),R.color.white));
                bottom_image_3.setImageResource(R.mipmap.rm_home_ic3_0);
                bottom_text_3.setTextColor(ContextCompat.getColor(main.getContext(),R.color.white));
                bottom_image_4.setImageResource(R.mipmap.rm_home_ic4_1);
                bottom_text_4.setTextColor(ContextCompat.getColor(main.getContext(),R.color.color_8654FF));
                break;
        }
    }


    /**
     * Takes the same path as a tap, including the duplicate check and the callback.
     */
    public void setCurrentIndex(int index){
        selectIndex(index);
    }

    /**
     * Every later selection reads main.getContext(), which fails once main is null, so call this
     * only when the bar is no longer used.
     */
    public void ondrey(){
        Glide.get(main.getContext()).clearMemory();
        this.main=null;
    }
    /**
     * Receives the newly selected index from selectIndex, and only when it differs from the
     * previous one.
     */
    public interface IbottomNavigationClick{
        void onItemclick(int index);
    }
}
