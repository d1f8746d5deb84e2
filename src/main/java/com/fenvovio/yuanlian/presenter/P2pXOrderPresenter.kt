/*
 * Sends HTTP requests for an order screen and passes parsed results to an ICharP2pXOrderView. Each
 * public method builds a key array and a value list, then hands them with an integer type code to
 * newGetHttp, newPOSTHttp or PostHttp1. Those helpers subscribe on the io scheduler and observe on
 * the main thread. They read the JSON envelope's Tag, Data and Message fields and pick a view
 * callback by type code. The flags isgame, issubdata and isgetUserif make repeat calls return
 * early while a request is pending, and the callbacks clear them again. The game list is cached
 * after its first successful fetch, and release() drops the view so that later results reach no
 * callback.
 */
package com.fenvovio.yuanlian.presenter

import android.text.TextUtils

import com.fenvovio.yuanlian.interfaces.IBasePresenter
import com.fenvovio.yuanlian.interfaces.ICharP2pXOrderView
import com.fenvovio.yuanlian.models.GameZoneServerListBean
import com.fenvovio.yuanlian.models.OtherSideUserInfoModel
import com.fenvovio.yuanlian.models.RmGameModel
import com.fenvovio.yuanlian.plrz.entity.PlrzEntity
import com.fenvovio.yuanlian.utils.GradeUtils
import com.fenvovio.yuanlian.utils.GsonTools
import com.fenvovio.yuanlian.utils.Util

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class P2pXOrderPresenter(
        var view: ICharP2pXOrderView?) : IBasePresenter {
    private var gameid: String
    /**
     * Set to true just before an order POST and cleared only by the type 5 callbacks in
     * newPOSTHttp. While it is true, subDataOrder returns without sending anything.
     */
    var issubdata = false
    /**
     * Filled from a successful type 1 response. Once it holds at least one item, getGameList
     * builds the view list from it and makes no network call.
     */
    private var gamelist: List<RmGameModel>? = null
    private var isgame: Boolean = false//正在获取游戏


    private var isgetUserif: Boolean = false//正在获取用户是否开启免密支付

    init {
        this.gameid = ""
    }

    /**
     * 获取 进行中的反查单 列表
     */
    fun getOrderInProgressList(userId: String?) {
        val url = "Skill/GetUserSkills"
        val key = arrayOf("UserId")
        val value = ArrayList<String>()
        // A null userId is sent as the text "null", because the string template renders null that
        // way.
        value.add("$userId")
        // Type code 2 sends the parsed array to getOrderInProgressListSuccess, and a Tag other
        // than 1 sends Message to error.
        newGetHttp(2, url, key, value)
    }

    fun getuserMadata() {
        val url = "Diamond/GetUserDiamond"
        val key = arrayOf("UserId")
        val value = ArrayList<String>()
        value.add(GradeUtils.getUserID())
        // Type code 3 reads Data.DiamondBal as a Long and passes it to onusermFuccess.
        newGetHttp(3, url, key, value)
    }

    fun getUserInfo(OtherSideUserId: String) {
        val url = "User/GetUserChatInfo"
        val key = arrayOf("UserId", "OtherSideUserId")
        val value = ArrayList<String>()
        value.add(GradeUtils.getUserID())
        value.add("" + OtherSideUserId)
        // Type code 4 parses Data as an OtherSideUserInfoModel and passes only its sex to
        // inituserSet.
        newGetHttp(4, url, key, value)
    }

    fun getGameList() {
        // The flag stays set until initGame runs or some GET response or error arrives, so a tap
        // during a fetch is ignored.
        if (isgame) return
        isgame = true
        if (gamelist != null && gamelist!!.size > 0) {
            // The cached path still goes through initGame, which clears isgame synchronously.
            initGame()
            return
        }
        val url = "Game/GetList"
        // Game/GetList is sent with no parameters, so the key array and value list are both empty.
        val key = arrayOf<String>()
        val value = ArrayList<String>()
        newGetHttp(1, url, key, value)

    }

    fun subDataOrder(dispatchno: String, title: String, type: String, sex: String, gameid: String, chatroomid: String,
                     price: String, hostuserid: String, userid: String, acceptuserid: String, source: String, remarks: String,
                     number: String, unit: String, version: String, paypass: String
    ) {
        // A second submit while the first is pending is dropped silently, and the view gets no
        // callback.
        if (issubdata) return
        val url = "Order/OrderAdd"
        // Values below are added in exactly this key order. If a key is added or moved here, the
        // matching add must move with it.
        val key = arrayOf("DispatchNo", "Title", "Type", "Sex", "GameId", "ChatRoomId", "Price", "HostUserId", "UserId", "AcceptUserID", "Source", "Remarks", "Number", "Unit", "Version", "PayPass")
        val value = ArrayList<String>()
        value.add("" + dispatchno)
        value.add("" + title)
        value.add("" + type)
        value.add("" + sex)
        value.add("" + gameid)
        value.add("" + chatroomid)
        value.add("" + price)
        value.add("" + hostuserid)
        value.add("" + userid)
        value.add("" + acceptuserid)
        value.add("" + source)
        value.add("" + remarks)
        value.add("" + number)
        value.add("" + unit)
        value.add("" + version)
        value.add("" + paypass)
        // The flag is set only after the values are built, right before the request goes out.
        issubdata = true
        newPOSTHttp(5, url, key, value)
    }


    /**
     * Clears isgame, then copies id, name, type, image and level from each RmGameModel into a
     * GameZoneServerListBean. A null cache gives the view an empty list, and the second argument
     * is always 1.
     */
    private fun initGame() {
        val bean = ArrayList<GameZoneServerListBean>()
        isgame = false
        if (gamelist == null) {
            view?.getGameSuccess(bean, 1)
            return
        }
        for (item in gamelist!!) {
            val model = GameZoneServerListBean()
            model.setGameID(item.getId())
            model.setGameName(item.getName())
            model.setGameType(item.getType())
            model.setICON(item.getImg())
            model.setGameLevel(item.getGameLevel())
            bean.add(model)
        }
        view?.getGameSuccess(bean, 1)
    }

    private fun newGetHttp(type: Int, url: String, key: Array<String>, value: List<String>) {
        com.fenvovio.yuanlian.http.Observable.getInstance().NewGet(url, key, value).compose(view?.getObservableTransformer()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<String> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(res: String) {
                // This runs for every GET response, not only type 1, so a reply to another request
                // also clears a pending game-fetch flag.
                isgame = false
                // An empty body produces no view callback at all.
                if (!TextUtils.isEmpty(res)) {
                    try {
                        val jo = JSONObject(res)
                        if (type == 1) {//游戏
                            // For type 1, a Tag other than 1 produces no callback, unlike types 2
                            // to 4, which report Message.
                            if (jo.getInt("Tag") == 1) {
                                val jsonObject = jo.getString("Data")
                                gamelist = GsonTools.fromJsonArray(jsonObject, RmGameModel::class.java)
                                initGame()
                            }
                        } else if (type == 2) {
                            if (jo.getInt("Tag") == 1) {
                                var jsonObject: String? = jo.getString("Data")
                                // Data is read as a JSON string and parsed as an array of
                                // PlrzEntity.ResultBean.
                                val datalistc = GsonTools.fromJsonArray(jsonObject!!, PlrzEntity.ResultBean::class.java)
                                if (view != null)
                                    view!!.getOrderInProgressListSuccess("ok", datalistc)
                            } else {
                                var mess = jo.getString("Message")
                                if (view != null)
                                    view!!.error("$mess", type)
                            }
                        } else if (type == 4) {
                            if (jo.getInt("Tag") == 1) {
                                var result: String = jo.getString("Data")
                                val sendChatInfo = GsonTools.changeGsonToBean(result, OtherSideUserInfoModel::class.java)

                                if (view != null)
                                    view!!.inituserSet(sendChatInfo.getSex())

                            } else {
                                var mess = jo.getString("Message")
                                if (view != null)
                                    view!!.error("$mess", type)
                            }

                        } else if (type == 3) {//用户钻石余额
                            if (jo.getInt("Tag") == 1) {
                                // Here Data must be a JSON object, and a missing DiamondBal
                                // throws, which leads to the catch below.
                                val dataobj = jo.getJSONObject("Data")

                                var DiamondBal: Long = dataobj.getLong("DiamondBal")//用户钻石余额

                                if (view != null)
                                    view!!.onusermFuccess(DiamondBal)
                            } else {
                                var mess = jo.getString("Message")
                                if (view != null)
                                    view!!.error("$mess", type)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (view != null)
                            view!!.error("请求错误", type)

                    }

                }
            }

            override fun onError(e: Throwable) {
                isgame = false
                // A network error dismisses the loading indicator, but onNext in this helper never
                // does.
                Util.dismissLoading()
                if (view != null)
                    view!!.error("请求错误", type)
            }

            override fun onComplete() {}
        })
    }

    private fun newPOSTHttp(type: Int, url: String, key: Array<String>, value: List<String>) {
        com.fenvovio.yuanlian.http.Observable.getInstance().NewPost(url, key, value).compose(view?.getObservableTransformer()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<String> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: String
            ) {
                // Loading is dismissed on every POST response, before the body is checked.
                Util.dismissLoading()
                // The submit flag is cleared on every type 5 outcome: a parsed response, an
                // empty one, a parse failure or a network error.
                if (type == 5)
                    issubdata = false
                if (!TextUtils.isEmpty(t)) {
                    try {
                        val jo = JSONObject(t)
                        // Only type 5 is handled, so a non-empty response to any other code is
                        // parsed and then ignored.
                        if (type == 5) {
                            if (jo.getInt("Tag") == 1) {
                                if (view != null)
                                    view!!.sumorderOK("")
                            } else {
                                var mess = jo.getString("Message")
                                if (view != null)
                                    view!!.error("$mess", type)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (view != null)
                            view!!.error("请求错误", type)
                    }
                }
            }

            override fun onError(e: Throwable) {
                Util.dismissLoading()
                // This mirrors onNext, so a failed submit also lets the user try again.
                if (type == 5)
                    issubdata = false
                if (view != null)
                    view!!.error("请求错误", type)
            }

            override fun onComplete() {}
        })
    }

    /**
     * 检测用户是否开启了免密支付
     */
    fun getSettingStatus() {
        // Repeat checks are ignored until the POST below completes or fails.
        if (isgetUserif) return
        isgetUserif = true
        val uri = "User/GetSettingStatus"
        val Keys = arrayOf("MyUserId")
        val Values = ArrayList<String>()
        Values.add(GradeUtils.getUserID())
        // Type 1 here belongs to PostHttp1's own numbering and has nothing to do with newGetHttp's
        // type 1 for the game list.
        PostHttp1(1, uri, Keys, Values)
    }

    fun PostHttp1(type: Int, uri: String?, keys: Array<String>, values: List<String>?) {
        com.fenvovio.yuanlian.http.Observable.getInstance().NewPost(uri, keys, values).compose(view?.getObservableTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<String> {
            override fun onSubscribe(d: Disposable) {}

            override fun onNext(t: String
            ) {
                // Cleared before parsing, so an empty or bad response still allows a new check.
                isgetUserif = false
                if (!TextUtils.isEmpty(t)) {
                    try {
                        val jo = JSONObject(t)
                        if (type == 1) {
                            // Loading is dismissed only when the body is non-empty and valid JSON
                            // with type 1. onError below leaves it showing.
                            Util.dismissLoading()
                            if (jo.getInt("Tag") == 1) {
                                val dataObj = jo.getJSONObject("Data")
                                val PayPassStatus = dataObj.getInt("PayPassStatus") //支付密码开启状态

                                // A PayPassStatus of 1 calls showplaym(0), and any other value,
                                // such as 0, calls noplaym.
                                if (1 == PayPassStatus) {
                                    view?.showplaym(0)
                                } else {
                                    view?.noplaym()
                                }
                            } else {
                                if (view != null)
                                    // All failures here report code 5 and "数据异常1" instead of the
                                    // passed type, so the view gets the same code as order-submit
                                    // errors.
                                    view!!.error("数据异常1", 5)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (view != null)
                            view!!.error("数据异常1", 5)
                    }

                }
            }

            override fun onError(e: Throwable) {
                isgetUserif = false
                if (view != null)
                    view!!.error("数据异常1", 5)
            }

            override fun onComplete() {}
        })
    }

    /**
     * After this, every callback skips the view through its null check, and results that are still
     * pending are dropped.
     */
    override fun release() {
        view = null
    }
}
