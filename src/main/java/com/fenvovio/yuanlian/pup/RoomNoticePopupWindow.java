/*
 * Shows room notice text in a full-width, focusable drop-down popup whose marker image can be
 * moved horizontally. The text scrolls when it is longer than the popup's layout allows.
 */
package com.fenvovio.yuanlian.pup;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvovio.yuanlian.R;

public class RoomNoticePopupWindow  {
    private PopupWindow pup;
    private String content = "";
    private TextView text;
    private ImageView image;
    private Context context;

    public RoomNoticePopupWindow(Context context) {

        View contentView = View.inflate(context, R.layout.pup_room_notice, null);
        pup = new PopupWindow();
        pup.setContentView(contentView);
        pup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so touches outside the popup and the back key can close it.
        pup.setFocusable(true);

        text = contentView.findViewById(R.id.text);
        image = contentView.findViewById(R.id.image);
        text.setText(content);

        // Lets long notices scroll inside the TextView.
        text.setMovementMethod(ScrollingMovementMethod.getInstance());

    }



    public void setcontent( String s) {
        content = s;
        text.setText(content);
    }
         /**
          * Sets the image's right margin to half its layout width plus right, so its centre sits
          * right pixels from the edge. For example, a width of 20 and a right of 10 give a margin
          * of 20. The image must sit in a ConstraintLayout.
          */
         public void setMarginRight(int right)
         {

           ConstraintLayout.LayoutParams layoutParamsTarget = (ConstraintLayout.LayoutParams) image.getLayoutParams();
           layoutParamsTarget.rightMargin=(layoutParamsTarget.width/2)+right;
           image.setLayoutParams(layoutParamsTarget);
         }
                 
    
    /**
     * Anchors the popup below parent, shifted by x and y.
     */
    public void show(View parent,int gravity,int x,int y) {

        pup.showAsDropDown(parent, x, y);

    }

    /**
     * Safe to call whether or not the popup is visible.
     */
    public void dismiss()
    {
        if(pup.isShowing())
            pup.dismiss();
    }
}
