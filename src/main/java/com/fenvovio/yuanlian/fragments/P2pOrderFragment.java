/*
 * Shows one user skill as a card with a game icon, game name, level and the list of prices, plus
 * an order button that passes the same UserSkillsModel to a listener. The model and the listener
 * come only through the two-argument constructor. With the no-argument constructor order stays
 * null, initView fills nothing, and the button does nothing because clickListener is also null.
 */
package com.fenvovio.yuanlian.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.models.UserSkillsModel;

import java.text.DecimalFormat;
import java.util.Objects;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_cr_p2p_order)
public class P2pOrderFragment extends BaseFragment {
    @ViewInject(R.id.tv_game)
    TextView tv_game;
    @ViewInject(R.id.tv_level)
    TextView tv_level;
    @ViewInject(R.id.tv_price)
    TextView tv_price;
    @ViewInject(R.id.tv_order)
    TextView tv_order;
    @ViewInject(R.id.iv_game)
    ImageView iv_game;
    UserSkillsModel order;
    private OnOrderClickListener clickListener;

    public P2pOrderFragment() {
    }

    public P2pOrderFragment(UserSkillsModel code, OnOrderClickListener clickListener) {
        order = code;
        this.clickListener = clickListener;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (order != null) {
            // Game IDs 100, 156 and 107 each pick a bundled icon; any other ID leaves resours at 0
            // and keeps the layout's own image.
            int resours = 0;
            if (Objects.equals(order.getGameID(), 100)) {
                resours = R.mipmap.ic_game_lol;
            } else if (Objects.equals(order.getGameID(), 156)) {
                resours = R.mipmap.ic_game_lolsy;
            } else if (Objects.equals(order.getGameID(), 107)) {
                resours = R.mipmap.ic_game_wzry;
            }
            if (resours != 0) {
                iv_game.setImageResource(resours);
            }
            tv_game.setText(order.getGame());
            tv_level.setText(order.getGameLevel());
            if (order.getUserSkillUnit() != null) {
                String ss = "";
                // Each unit adds its price, 钻/, its unit and two spaces, so units priced 10 and 20
                // produce one line such as 10钻/u1  20钻/u2 with the trailing spaces kept.
                for (int i = 0; i < order.getUserSkillUnit().size(); i++) {
                    String price1 = order.getUserSkillUnit().get(i).getPrice() + "钻/" + order.getUserSkillUnit().get(i).getUnit() + "  ";
                    ss = ss + price1;
                }
                tv_price.setText(ss);
            } else {
                tv_price.setText("");
            }
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * xUtils binds this method to the tv_order click, and the listener receives the model shown on
     * the card.
     */
    @Event(value = {R.id.tv_order})
    private void onclicks(View v) {
        switch (v.getId()) {
            case R.id.tv_order:
                if (clickListener != null)
                    clickListener.onOrderClick(order);
                break;
        }
    }

    /**
     * Rounds to two decimals by formatting with #.00 and parsing the text back, so 1.256 returns
     * 1.26. The pattern drops a leading zero, so 0.5 formats as .50, which still parses to 0.5.
     */
    private double getTwoDecimal(double d) {
        DecimalFormat dFormat = new DecimalFormat("#.00");
        String yearString = dFormat.format(d);
        Double temp = Double.valueOf(yearString);
        return temp;
    }

    /**
     * Callback through which the host receives the card's model when the order button is pressed.
     */
    public interface OnOrderClickListener {
        void onOrderClick(UserSkillsModel code);

    }
}
