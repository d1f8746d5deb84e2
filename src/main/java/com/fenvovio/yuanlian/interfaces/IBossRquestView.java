/*
 * View callbacks for an order request screen: sumorderOK takes a message string; area-zone, game
 * and tier list results each come with an int position or index; price ranges arrive as a list. It
 * also declares error(msg, type) and inherits the IStatisticsView transformer.
 */
package com.fenvovio.yuanlian.interfaces;

import com.fenvovio.yuanlian.models.GameTierBean;
import com.fenvovio.yuanlian.models.GameZoneServerListBean;
import com.fenvovio.yuanlian.models.PriceRangeModel;

import java.util.ArrayList;
import java.util.List;

public interface IBossRquestView extends IStatisticsView {
    void sumorderOK(String msg);

    void getAreaZoneListSuccess(List<String> areaZoneList, int position);

    //获取游戏列表数据
    void getGameSuccess(ArrayList<GameZoneServerListBean> gameListValue, int index);

    //获取游戏分级列表数据
    void getCurrentDuanTierList(List<GameTierBean.TierListBean> tierList, int index);

    void error(String msg, int type);

    void onpricRange(List<PriceRangeModel> priceRangeList);
}
