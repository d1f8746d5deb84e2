/*
 * Static helpers for local storage. A raw SQLiteDatabase path through DBService and
 * DatabaseManager stores JSON strings keyed by type, while LitePal's DataSupport handles the
 * entity tables for service areas, search history, notification messages, footprints, purchase
 * records and game favourites. Many entity queries are scoped to the current user through a UserID
 * column whose value comes from GradeUtils. Messages and footprints are capped at MsMaxLength rows
 * per user by overwriting an existing row once the cap is reached, and game favourites are trimmed
 * so that the list stays short.
 */
package com.fenvovio.yuanlian.utils;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.dlt.db.AppDBHelper;
import com.fenvovio.yuanlian.dlt.db.DBService;
import com.fenvovio.yuanlian.dlt.db.DatabaseManager;
import com.fenvovio.yuanlian.dlt.db.ServiceArea;
import com.fenvovio.yuanlian.dlt.release.entity.DBUserPurch;
import com.fenvovio.yuanlian.dlt.release.entity.FootMark;
import com.fenvovio.yuanlian.dlt.release.entity.MsgResultBean;
import com.fenvovio.yuanlian.dlt.release.entity.OrderDeatilsBean;
import com.fenvovio.yuanlian.dlt.release.entity.SearchHistory;
import com.fenvovio.yuanlian.dlt.release.entity.UserPurchaeses;
import com.fenvovio.yuanlian.dlt.release.releasepopup.Entity.GameEntity;
import com.fenvovio.yuanlian.models.GameZoneServerListBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.xutils.common.util.LogUtil;

public class DBUtils {
    /**
     * Shared by the three JSON methods, which pass it the database they open.
     */
    protected static DBService dbService = new DBService();
    /**
     * Per-user row cap for messages and footprints: at 100 rows, a new entry overwrites an
     * existing row instead of adding one.
     */
    private static int MsMaxLength = 100;

    /**
     * Each call hands the helper to DatabaseManager.initializeInstance before openDatabase and
     * calls closeDatabase afterwards, so every open is paired with a close.
     */
    public static void AddJson(String json, String type) {
        AppDBHelper dbHelper = AppDBHelper.getInstance(MyApplication.getContext());
        DatabaseManager.initializeInstance(dbHelper);
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        dbService.addJson(db,json,type);
        DatabaseManager.getInstance().closeDatabase();
    }
    public static void DeleteJson(String type) {
        AppDBHelper dbHelper = AppDBHelper.getInstance(MyApplication.getContext());
        DatabaseManager.initializeInstance(dbHelper);
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        dbService.deleteOneJson(db,type);
        DatabaseManager.getInstance().closeDatabase();
    }
    /**
     * The finally block closes the database even when the query throws. Any exception, including
     * one during open, makes this method return null, just as a missing entry might.
     */
    public static String GetJson(String type){
        try {
            AppDBHelper dbHelper = AppDBHelper.getInstance(MyApplication.getContext());
            DatabaseManager.initializeInstance(dbHelper);
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            try {
                String json = dbService.GetJson(db,type);
                return  json;
            } finally {
                DatabaseManager.getInstance().closeDatabase();
            }
        }catch (Exception e ){
            return  null;
        }
    }

    /**
     * Flattens a JSON array of games into one ServiceArea row per game, zone and server, and skips
     * servers whose code is already stored. One game with two zones of three servers each, with
     * one code already stored, saves 5 rows. Returns 1 on success, even when nothing new was
     * added, and -1 when the parse gives null or an empty list or when anything throws.
     */
    public static int AddServiceArea(String json){
        try {
            List<GameZoneServerListBean> lists = GsonTools.fromJsonArray(json, GameZoneServerListBean.class);
            if (lists == null || lists.size() == 0) return -1;

            List<ServiceArea> serviceAreas = new ArrayList<>();
            for (GameZoneServerListBean bean :lists){
                for (GameZoneServerListBean.ZoneListBean zone :bean.getZoneList()){
                    for (GameZoneServerListBean.ZoneListBean.ServerListBean serverlistbean :zone.getServerList()){
                        if (GetServiceArea(serverlistbean.getCode())==null){
                            ServiceArea serviceArea = new ServiceArea(
                                    ""+bean.getGameID(),
                                    bean.getGameName(),
                                    ""+zone.getZoneID(),
                                    zone.getZoneName(),
                                    ""+serverlistbean.getServerID(),
                                    serverlistbean.getServerName(),
                                    serverlistbean.getCode()
                            );
                            serviceAreas.add(serviceArea);
                        }
                    }
                }
            }
            // Saves in one batch, and only when there is something to save.
            if (serviceAreas.size()>0) {
                DataSupport.saveAll(serviceAreas);
            }
            return 1;
        }catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Looks up by server code alone, returning null when no row matches.
     */
    public static ServiceArea GetServiceArea(String code) {
        ServiceArea area = DataSupport.where("Code=?", code).findFirst(ServiceArea.class);
        return area;
    }

    /**
     * 添加搜索历史
     *
     * @param content 内容
     * @param type    类型
     */
    public static void addSearchHistory(String content, String type) {
        // Empty content or type is ignored. An existing content and type pair is updated rather
        // than duplicated, which refreshes its timestamp so it rises to the top of
        // getAllSearchHistory's newest-first ordering.
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(type)) {
            SearchHistory searchHistory = new SearchHistory();
            searchHistory.setContent(content);
            searchHistory.setType(type);
            searchHistory.setTimeStamp(System.currentTimeMillis());
            if (getSearchHistory(content, type) != null) {//已存在，执行更新
                searchHistory.updateAll("content = ? and type = ?", content, type);
            } else {
                searchHistory.save();
            }
        }
    }

    /**
     * 根据内容和type获取历史记录
     */
    public static SearchHistory getSearchHistory(String content, String type) {
        SearchHistory searchHistory = DataSupport.where("content = ? and type = ?", content, type).findFirst(SearchHistory.class);
        return searchHistory;
    }

    /**
     * 获取全部的搜索历史
     */
    public static List<SearchHistory> getAllSearchHistory(String type) {
        // Ordered by timeStamp descending, so the most recently added or refreshed entry comes
        // first.
        List<SearchHistory> searchHistory = DataSupport.where("type = ?", type).order("timeStamp desc").find(SearchHistory.class);
        return searchHistory;
    }

    /**
     * 删除全部的搜索历史
     */
    public static void deleteAllSearchHistory(String type) {
        DataSupport.deleteAll(SearchHistory.class, "type = ?", type);
    }


    /**
     * 根据ID查询获取MsgResultBeans
     *
     * @param ID ID
     */
    public static MsgResultBean getMsgResultBean(String ID) {
        // Matches on SerialNo only, across all users.
        MsgResultBean msgResultBean = DataSupport.where("SerialNo = ?", ID).findFirst(MsgResultBean.class);
        return msgResultBean;
    }

    /**
     * 获取本地存储全部的通知消息
     */
    public static List<MsgResultBean> getAllMsgResultBean(int UserID) {
        // Returns an empty list in place of null, so callers can take size() directly.
        List<MsgResultBean> searchHistory = DataSupport.where("UserID = ?", UserID + "").find(MsgResultBean.class);
        return searchHistory == null ? new ArrayList<MsgResultBean>() : searchHistory;
    }

    /**
     * 删除全部消息
     */
    public static int deleteAllMsgResultBean(int UserID) {
        return DataSupport.deleteAll(MsgResultBean.class, "UserID = ?", UserID + "");
    }

    /**
     * 删除某条消息
     */
    public static int deleteMsgResultBean(String SerialNo) {
        // Deletes only the current user's copy of the message and returns the number of rows
        // removed.
        return DataSupport.deleteAll(MsgResultBean.class, "SerialNo = ? and UserID = ?", SerialNo, GradeUtils.getUserID() + "");
    }


    /**
     * 添加一条MsgResultBeans
     */
    public static void addMsgResultBean(MsgResultBean resultBean) {
        if (resultBean != null) {
            int id = 0;
            try {
                // If the user id can't be parsed, id stays 0 and the message is stored under user
                // 0.
                id = Integer.parseInt(GradeUtils.getUserID());
            } catch (Exception e) {

            }

            // Copies the incoming fields into a new entity and marks it as coming from the
            // database.
            MsgResultBean msgResultBean = new MsgResultBean();
            msgResultBean.setCreateDate(resultBean.getCreateDate());
            msgResultBean.setID(resultBean.getID());
            msgResultBean.setIsPub(resultBean.getIsPub());
            msgResultBean.setMsg(resultBean.getMsg());
            msgResultBean.setNickname(resultBean.getNickname());
            msgResultBean.setSerialNo(resultBean.getSerialNo());
            msgResultBean.setTitle(resultBean.getTitle());
            msgResultBean.setUnRead(resultBean.getUnRead());
            msgResultBean.setUserID(id);
            msgResultBean.setCancelStatus(resultBean.getCancelStatus());
            msgResultBean.setStatus(resultBean.getStatus());
            msgResultBean.setDB(true);

            // When the same serial number already exists for this user, its row is overwritten in
            // place and the row count doesn't change.
            if (DataSupport.where("SerialNo = ? and UserID = ?", resultBean.getSerialNo() + "", id + "").findFirst(MsgResultBean.class) != null) {//已存在，执行更新
                msgResultBean.updateAll("SerialNo = ? and UserID = ?", resultBean.getSerialNo() + "", id + "");
            } else {

                List<MsgResultBean> list = getAllMsgResultBean(id);
                LogUtil.e("添加之前-数据库当前列表条目：" + list.size());
                // Below the cap the message is inserted. At the cap, the first row the query
                // returns for this user takes the new message's fields, so the count stays at 100.
                if (list.size() < MsMaxLength) {//数量不变
                    msgResultBean.save();
                } else {//删除第一条添加最新的
                    MsgResultBean dataMsgBean = DataSupport.where("UserID = ?", id + "").findFirst(MsgResultBean.class);
                    LogUtil.e("第一条消息内容:" + dataMsgBean.getMsg());
                    msgResultBean.updateAll("SerialNo = ? and UserID = ?", dataMsgBean.getSerialNo() + "", id + "");
                }

                // This second read only logs the resulting size.
                List<MsgResultBean> lists = getAllMsgResultBean(id);
                LogUtil.e("添加之后-数据库当前列表条目：" + lists.size());
            }
        }
    }


    /**
     * 根据ID查询获取足迹
     */
    public static FootMark getFootMarkResultBean(String SerialNo) {
        // Scoped to the current user, so the same order can be a footprint for several users.
        FootMark bean = DataSupport.where("SerialNo = ? and UserID = ?", SerialNo, GradeUtils.getUserID() + "").findFirst(FootMark.class);
        return bean;
    }

    /**
     * 获取本地存储全部的足迹
     */
    public static List<FootMark> getAllFootMarkResultBean(int UserID) {
        List<FootMark> searchHistory = DataSupport.where("UserID = ?", UserID + "").find(FootMark.class);
        // Returns an empty list in place of null.
        return searchHistory == null ? new ArrayList<FootMark>() : searchHistory;
    }

    /**
     * 删除某条足迹
     */
    public static void deleteFootMarkResultBean(String SerialNo) {
        DataSupport.deleteAll(FootMark.class, "SerialNo = ? and UserID = ?", SerialNo, GradeUtils.getUserID() + "");
    }

    /**
     * 删除全部足迹
     */
    public static int deleteAllFootMarkResultBean() {
        return DataSupport.deleteAll(FootMark.class, "UserID = ?", GradeUtils.getUserID() + "");
    }

    /**
     * 添加一条FootMark
     */
    public static void addFootMark(OrderDeatilsBean resultBean) {
        // Only orders not yet recorded for the current user are added; an existing footprint is
        // left untouched, not refreshed.
        if (resultBean != null) {


            LogUtil.e("resultBean:" + resultBean.getSerialNo());
            if (getFootMarkResultBean(resultBean.getSerialNo()) == null) {

                FootMark msgResultBean = new FootMark();

                // Joins the two ensure values with a slash, so 50 and 100 become "50/100".
                msgResultBean.setEnsure(resultBean.getEnsure1() + "/" + resultBean.getEnsure2());
                msgResultBean.setGame(resultBean.getGame());
                msgResultBean.setGameID(resultBean.getGameID() + "");
                msgResultBean.setIsPub(resultBean.getIsPub());
                msgResultBean.setNActor(resultBean.getCreateUserName());
                msgResultBean.setPrice(resultBean.getPrice() + "");
                msgResultBean.setSerialNo(resultBean.getSerialNo());
                msgResultBean.setServer(resultBean.getServer());
                msgResultBean.setStatus("");
                msgResultBean.setTimeLimit(resultBean.getTimeLimit());
                msgResultBean.setTitle(resultBean.getTitle());
                msgResultBean.setUserID(GradeUtils.getIntUserID());
                msgResultBean.setZone(resultBean.getZone());


                List<FootMark> list = getAllFootMarkResultBean(GradeUtils.getIntUserID());
                LogUtil.e("添加之前-数据库当前列表条目：" + list.size());
                // Same cap rule as messages: insert below MsMaxLength, otherwise overwrite the
                // first row returned for this user with this footprint's fields.
                if (list.size() < MsMaxLength) {//数量不变
                    msgResultBean.save();
                } else {//删除第一条添加最新的
                    FootMark dataMsgBean = DataSupport.where("UserID = ?", GradeUtils.getIntUserID() + "").findFirst(FootMark.class);
                    LogUtil.e("第一条消息内容:" + dataMsgBean.getTitle() + "SerialNo:" + dataMsgBean.getSerialNo());
                    msgResultBean.updateAll("SerialNo = ? and UserID = ?", dataMsgBean.getSerialNo() + "", GradeUtils.getIntUserID() + "");
                }

                List<FootMark> lists = getAllFootMarkResultBean(GradeUtils.getIntUserID());
                LogUtil.e("添加之后-数据库当前列表条目：" + lists.size());
            }
        }
    }

    /**
     * 根据当前用户ID查询购买记录
     */
    public static DBUserPurch getDBUserPurch() {
        // Returns the current user's first purchase row, or null when none is stored.
        DBUserPurch bean = DataSupport.where("UserID = ?", GradeUtils.getIntUserID() + "").findFirst(DBUserPurch.class);
        return bean;
    }

    /**
     * 删除当前用户的购买记录
     */
    public static int deleteDBUserPurch(String UserID) {
        // The rows removed are chosen by the current user's id from GradeUtils.
        return DataSupport.deleteAll(DBUserPurch.class, "UserID = ?", GradeUtils.getIntUserID() + "");
    }

    /**
     * 添加或更新购买记录
     */
    public static void addDBUserPurch(UserPurchaeses.ResultBean bean) {
        if (bean != null) {

            DBUserPurch resultBean = new DBUserPurch();
            resultBean.setUserid(bean.getUserid());
            resultBean.setRefund(bean.getRefund());
            resultBean.setOrdercode(bean.getOrdercode());
            resultBean.setBuy(bean.getBuy());


            // The existence check uses the current user's id, while the update matches rows by the
            // userid carried in the bean.
            if (getDBUserPurch() == null) {
                resultBean.save();
            } else {
                resultBean.updateAll("UserID = ?", resultBean.getUserid() + "");
            }


        }
    }

    /**
     * 获取本地存储全部游戏收藏
     */
    public static List<GameEntity> getAllGameEntity() {
        // Favourites of the current user, in the order the query returns them.
        List<GameEntity> footMarks = DataSupport.where("UserID = ?", GradeUtils.getUserID() + "").find(GameEntity.class);
        LogUtil.e("gameEntities:" + footMarks.toString());
        return footMarks == null ? new ArrayList<GameEntity>() : footMarks;
    }

    /**
     * 根据位置获取本地存储的游戏收藏
     */
    public static List<GameEntity> getGameEntity(GameEntity gameEntity) {
        // Filters the current user's favourites by the pos value of the given entity.
        List<GameEntity> footMarks = DataSupport.where("UserID = ? and pos = ?", GradeUtils.getUserID() + "", gameEntity.getPos() + "").find(GameEntity.class);
        return footMarks == null ? new ArrayList<GameEntity>() : footMarks;
    }

    /**
     * 删除游戏缓存
     */
    public static int deleteGameEntity(String gameID) {
        // Returns how many rows were removed: 1 when this user had the game stored, 0 when not.
        return DataSupport.deleteAll(GameEntity.class, "UserID = ? and gameID = ?", GradeUtils.getUserID() + "", gameID);
    }

    /**
     * 添加一条游戏记录
     */
    public static void addGameEntity(GameEntity gameEntity) {
        // The game is removed first, then the oldest entry is trimmed when four or more remain,
        // then it is saved, so at most four favourites remain. With four stored and a new game,
        // the first returned entry is deleted and the new one is added, leaving four. Re-adding a
        // stored game removes it and saves it again as a new row.
        if (gameEntity != null) {
            String gameId = gameEntity.getGameID();
            int result = deleteGameEntity(gameId);
            List<GameEntity> gameEntities = getAllGameEntity();
            if (gameEntities.size() >= 4) {
                deleteGameEntity(gameEntities.get(0).getGameID());
            }
            // After a removal, a new entity is built from name, game id and url and saved as a
            // fresh row. Otherwise the caller's object itself gets the user id and is saved.
            if (result == 1) {
                GameEntity gameEntity1 = new GameEntity(gameEntity.getName(), gameEntity.getGameID(), gameEntity.getUrl());
                gameEntity1.setUserID(GradeUtils.getIntUserID());
                gameEntity1.save();
            } else {
                gameEntity.setUserID(GradeUtils.getIntUserID());
                gameEntity.save();
            }

            // Called again only for its log line; the returned list is not used.
            getAllGameEntity();
        }
    }
}
