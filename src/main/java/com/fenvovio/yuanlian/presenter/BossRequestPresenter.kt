/*
 * Presenter that loads games, game zones, tier lists and price units, submits orders, and reports
 * every result to an IBossRquestView. Network calls go through newGetHttp or newPOSTHttp with a
 * numeric type code (1 games, 4 price units, 5 order, 6 zones), and the callbacks branch on that
 * code to pick the parser and the view method. Tier data is not fetched; it is parsed from JSON
 * stored in SPHelper and filtered by the current game id. Two flags, issubdata and
 * isGameZoneServer, block repeat calls while work is pending, and the callbacks or the tier lookup
 * clear them. Results and errors reach the view through safe calls, so once release runs they are
 * dropped.
 */
package com.fenvovio.yuanlian.presenter

import android.text.TextUtils
import com.fenvovio.yuanlian.App.MyApplication
import com.fenvovio.yuanlian.interfaces.IBasePresenter
import com.fenvovio.yuanlian.interfaces.IBossRquestView
import com.fenvovio.yuanlian.models.GameTierBean
import com.fenvovio.yuanlian.models.GameZoneServerListBean
import com.fenvovio.yuanlian.models.PriceRangeModel
import com.fenvovio.yuanlian.models.RmGameModel
import com.fenvovio.yuanlian.utils.Constants
import com.fenvovio.yuanlian.utils.GsonTools
import com.fenvovio.yuanlian.utils.SPHelper
import com.fenvovio.yuanlian.utils.Util
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class BossRequestPresenter(view: IBossRquestView?) : IBasePresenter {
    /**
     * Only the view is cleared; cached lists and flags stay, and responses still in flight go
     * nowhere because every callback uses view?.
     */
    override fun release() {
        this.view=null
    }
    /**
     * True from the moment an order POST (type 5) is sent until its onNext or onError runs, so a
     * second subDataOrder in between is ignored.
     */
    var issubdata=false
    /**
     * Game id of the last zone or tier request; getCurrentDuanTierList compares against it to
     * decide whether currentDuanTierList can be reused.
     */
    private var gameid = ""
    private var gamelist: List<RmGameModel>?=null
    private var gameZoneServerList:List<GameZoneServerListBean>?=null
    private var areaZoneList:List<GameZoneServerListBean.ZoneListBean>?=null
    private var currentDuanTierList:List<GameTierBean.TierListBean>?=null
    /**
     * Tier beans for all games, parsed once from stored JSON and then reused for every game id.
     */
    private var currentBeanList:List<GameTierBean>?=null
    var view: IBossRquestView?=view
    /**
     * One busy flag shared by zone and tier requests: while it is set, both getGameZoneServerList
     * and getCurrentDuanTierList return without any callback.
     */
    internal var isGameZoneServer=false
    /**
     * 获取所有游戏
     */
    fun getGameList(){
        // A non-empty cached list is delivered at once with no network call; otherwise a GET with
        // no parameters fetches it and the type 1 handler fills gamelist.
        if(gamelist!=null && gamelist!!.size>0) {
            initGame()
        }else {
            val uri = "Game/GetList"
            val header = arrayOf<String>()
            val values = ArrayList<String>()
            newGetHttp(1, uri, header, values)
        }
    }



    /**
     * 发单
     *
     */
    fun subDataOrder(title:String,type:String,sex:String,gameid:String,zoneserverid:String,chatroomid:String,price:String,maxPrice:String,margin:String,hostuserid:String,userid:String,source:String,remarks:String,number:String,unit:String,version:String){
        if(issubdata)
            return
        val uri="Order/AddSendOrder"
        // Header names pair with values by position, so the sixteen values below must be added in
        // exactly this order.
        val header= arrayOf("Title", "Type", "Sex", "GameId", "ZoneServerID", "ChatRoomId", "Price", "MaxPrice", "Margin","HostUserId","UserId","Source","Remarks","Number","Unit","Version")
        val values= ArrayList<String>()
        values.add(title+"")
        values.add(type+"")
        values.add(sex+"")
        values.add(gameid+"")
        values.add(zoneserverid+"")
        values.add(chatroomid+"")
        values.add(price+"")
        values.add(maxPrice+"")
        values.add(margin+"")
        values.add(hostuserid+"")
        values.add(userid+"")
        values.add(source+"")
        values.add(remarks+"")
        values.add(number+"")
        values.add(unit+"")
        values.add(version+"")
        // Set before the request goes out so a call arriving before the response returns early;
        // the type 5 callbacks reset it.
        issubdata=true
        newPOSTHttp(5,uri,header,values)
    }



    /**
     *
     * 获取游戏的大区
     */
    fun getGameZoneServerList(gameid:String){
        if(isGameZoneServer) {
            return
        }
        // Cleared only when the type 6 request answers or fails, so a tier lookup made before then
        // returns with no result.
        isGameZoneServer=true
        // Switching games drops the cached tier list so the next tier lookup rebuilds it for the
        // new game.
        if(this.gameid!=gameid)
            currentDuanTierList=null
        this.gameid=gameid
        getGameZoneByGameIdList(gameid)

    }

    /**
     * 获取游戏的段位
     */
    @Throws(Exception::class)
    fun getCurrentDuanTierList(gameid:String){
        if(isGameZoneServer) {
            return
        }
        isGameZoneServer=true
        // Cache hit for the same game: the stored list goes out with code 3 and the flag is
        // released here because getcurrentDuanTierList is not reached.
        if(this.gameid==gameid){
            if(currentDuanTierList!=null && currentDuanTierList!!.size>0){
                view?.getCurrentDuanTierList(this.currentDuanTierList,3)
                isGameZoneServer=false
                return
            }
        }
        this.gameid=gameid
        // Stored JSON is read only while currentBeanList is null or empty; after a successful
        // parse, later games are looked up in memory.
        if(currentBeanList!=null && currentBeanList!!.size>0){
            getcurrentDuanTierList()
        }else {
            val gameTbeanjsonString = SPHelper.getFixedString(MyApplication.getInstance(), Constants.T_GameTierlist, "")
            currentBeanList = GsonTools.fromJsonArray(gameTbeanjsonString, GameTierBean::class.java)
            getcurrentDuanTierList()
        }
    }


    /**
     * 获取游戏的价格
     */
    fun getGetSkillUnit(gameid:String){
        // Type 4 request; no busy flag guards it, so each call sends its own POST and the Data
        // array reaches onpricRange as PriceRangeModel items.
        val uri="Skill/GetSkillUnitByGameID"
        val header=arrayOf("GameID")
        val values=ArrayList<String>()
        values.add(gameid+"")
        newPOSTHttp(4,uri,header,values)
    }

    /**
     * 根据游戏id 得到大区的 名字（例如微信区）
     */
    fun getGameZoneByGameIdList(gameid:String){

        // Type 6 request; it does not set isGameZoneServer itself, but its callbacks clear it,
        // which releases the flag set by getGameZoneServerList.
        val uri="Game/GetGameZoneByGameIdList"
        val header= arrayOf("GameId")
        val values=ArrayList<String>()
        values.add(gameid+"")
        newPOSTHttp(6,uri,header,values)

    }



    /**
     * 得到游戏的段位
     */
    private fun getcurrentDuanTierList(){
        // Released first so every exit below, including the parse-error return, frees the shared
        // flag.
        isGameZoneServer=false
        currentDuanTierList=null
        // Takes the first bean whose gameID, as a string, equals gameid; a match with a null or
        // empty tierList reports "解析错误" with code 3 and skips the final callback.
        for (bean in currentBeanList!!) {
            if(gameid == bean.gameID.toString()){
               currentDuanTierList=bean.tierList
               if(currentDuanTierList!=null && currentDuanTierList!!.size!=0){
                   // For game id "107" tiers named "最强王者" are renamed "王者" in place; the objects
                   // belong to the cached bean, so the new name persists for later lookups.
                   if(gameid=="107"){
                       for (tierListBean in currentDuanTierList!!) {
                           if (tierListBean.tierName == "最强王者") {
                               tierListBean.tierName = "王者"
                           }
                       }
                       break
                   }else if(gameid == "156" || gameid == "133"){
                       for (tierListBean in currentDuanTierList!!) {
                               var key: String
                               // In this branch gameid is "156" or "133", so key evaluates to
                               // "传奇".
                               key = if (gameid == "107")
                                   "大师"
                               else
                                   "传奇"
                           if (tierListBean.tierName == key) {
                               val levelListBeen = ArrayList<GameTierBean.TierListBean.LevelListBean>()
                               var levelListBean = GameTierBean.TierListBean.LevelListBean()
                               levelListBean.levelName = key
                               levelListBeen.add(levelListBean)
                               tierListBean.levelList = levelListBeen
                           }
                       }
                       break

                   }else{
                       break
                   }

                }else{
                   view?.error("解析错误",3)
                   return
               }
            }
        }
        // If no bean matches gameid, this delivers null.
        view?.getCurrentDuanTierList(currentDuanTierList,3)
    }


    /**
     * 装载游戏列表
     */
    private fun initGame(){
        // Maps each RmGameModel to a GameZoneServerListBean by copying id, name, type, img and
        // gameLevel; a null cache sends an empty list, always with code 1.
        val data = ArrayList<GameZoneServerListBean>()
        if (gamelist == null) {
            view?.getGameSuccess(data, 1)
            return
        }
        for (gamemeg in gamelist!!) {
            var m = GameZoneServerListBean()
            m.gameID = gamemeg.id
            m.gameName = gamemeg.name
            m.gameType=gamemeg.type
            m.icon = gamemeg.img
            m.gameLevel=gamemeg.gameLevel
            data.add(m)
        }

        view?.getGameSuccess(data, 1)
    }


    /**
     * Network work runs on the io scheduler and results arrive on the main thread; the response is
     * always treated as the game list, the only GET this presenter sends.
     */
    private fun newGetHttp(type: Int, uri: String, header: Array<String>, value: MutableList<String>) {
        com.fenvovio.yuanlian.http.Observable.getInstance().NewGet(uri, header, value)
                .compose(view?.getObservableTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {

                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(result: String) {
                        // The loading indicator is dismissed before any check, so an empty body
                        // ends with no view callback at all.
                        Util.dismissLoading()
                        if (!TextUtils.isEmpty(result)) {
                            try {

                                val jsonObject = JSONObject(result)
                                val tag = jsonObject.getInt("Tag")
                                // A Tag other than 1 is ignored without telling the view;
                                // malformed JSON falls into the catch and reports "请求错误".
                                if (tag == 1) {
                                    val msg = jsonObject.getString("Data")
                                    gamelist = GsonTools.fromJsonArray(msg, RmGameModel::class.java)
                                    initGame()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                view?.error("请求错误", type)
                            }

                        }
                    }

                    override fun onError(e: Throwable) {
                        Util.dismissLoading()
                        view?.error("请求错误", type)
                    }

                    override fun onComplete() {}
                })
    }

    private fun newPOSTHttp(type: Int, uri: String, header: Array<String>, value: MutableList<String>) {
        com.fenvovio.yuanlian.http.Observable.getInstance().NewPost(uri, header, value)
                .compose(view?.getObservableTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {

                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(result: String) {
                        Util.dismissLoading()
                        // Flags are cleared before parsing, so a bad body or non-1 Tag still lets
                        // the user retry.
                        if(type==6)
                            isGameZoneServer=false
                        if(type==5)
                            issubdata=false
                        if (!TextUtils.isEmpty(result)) {
                            try {

                                val jsonObject = JSONObject(result)
                                // For type 4 a Tag other than 1 produces no callback, unlike types
                                // 5 and 6, which forward the server Message as an error.
                                if(type==4) {
                                    val tag = jsonObject.getInt("Tag")
                                    if (tag == 1) {
                                        val msg = jsonObject.getString("Data")
                                        val pricerange=GsonTools.fromJsonArray(msg,PriceRangeModel::class.java)
                                        view?.onpricRange(pricerange)
                                    }
                                }else if (type==5){
                                    var tag = jsonObject.getInt("Tag")
                                    if(tag==1){
                                        view?.sumorderOK("")
                                    }else{
                                        var message=jsonObject.getString("Message")
                                        view?.error(""+message,type)
                                    }
                                } else if (type == 6) {
                                    var tag = jsonObject.getInt("Tag")
                                    if(tag==1){
                                        // Collects each element's Zone field in order, e.g. Data
                                        // [{"Zone":"A"},{"Zone":"B"}] gives ["A","B"]; the len
                                        // check keeps an empty array from reading index 0, and an
                                        // empty list is still delivered with code 1.
                                        var dataarry=jsonObject.getJSONArray("Data")
                                        var list=ArrayList<String>()
                                        var index = 0
                                        var len = dataarry.length()
                                        if (len > 0) {
                                            do {
                                                list.add(dataarry.getJSONObject(index).get("Zone").toString())
                                              index++
                                            } while (index < len)
                                        }
                                        view?.getAreaZoneListSuccess(list,1)
                                    }else{
                                        var message=jsonObject.getString("Message")
                                        view?.error(""+message,type)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                view?.error("请求错误", type)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        Util.dismissLoading()
                        // Errors release the matching flag the same way onNext does, then report
                        // "请求错误" with the request's type code.
                        if (type == 5) {
                            issubdata=false

                        }
                        if(type==6)
                            isGameZoneServer=false
                        view?.error("请求错误", type)
                    }

                    override fun onComplete() {}
                })
    }



}
