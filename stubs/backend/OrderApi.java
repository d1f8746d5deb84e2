/* Stand-in for the app's backend (not to be had): the handlers for companion orders (jobs F). An order's diamonds
 * leave the buyer when it is paid and go to the player as gold when it is settled; cancel and revoke give them back.
 * Statuses as the app reads them (ImRoomUtils): 7 revoked, 8 cancelled, 9 to pay, 10 paid, 11 in progress,
 * 12 revoke asked, 13 customer service, 14 acceptance asked, 20 done. */
package backend;

import backend.Api.Req;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class OrderApi {
    private final State s;
    /** SerialNo -> order (RoomOrderModel fields, plus "records", "revoke", "interventions", "deletedBy", "before"). */
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    /** Room Id -> the order being dispatched there (RoomPlaceModel fields). */
    private final Map<String, Map<String, Object>> dispatches = new LinkedHashMap<>();
    /** Every dispatch made ("ChatRoomId", "CreateDate", "Dispatch"): the order messages, sent to the players who could take it. */
    private final List<Map<String, Object>> sent = new ArrayList<>();
    /** SerialNo -> every order a host added for dispatch (or the levelling service gave him): the host's dispatch list. */
    private final Map<String, Map<String, Object>> added = new LinkedHashMap<>();
    private int nextNo = 1;

    OrderApi(Api api, State s) {
        this.s = s;
        s.orderApi = this;
        // Games and skills are shared with SkillApi: these answer from State.games / State.skills.
        api.routes.put("Game/GetList", r -> Api.ok(s.games));
        api.routes.put("Game/GetGameZoneByGameIdList", this::zones);
        api.routes.put("Skill/GetSkillUnitByGameID", this::units);
        api.routes.put("Skill/GetUserSkills", this::userSkills);
        api.routes.put("Skill/MySkillsDetails", this::skillDetails);
        api.routes.put("Chatroom/GetOrderFeeRate", r -> Api.ok(Api.map("FeeRate", 0)));
        api.routes.put("User/GetUserDLTInfo", this::dltInfo);
        api.routes.put("Order/OrderAdd", this::orderAdd);
        api.routes.put("Order/GetOrderInfo", this::orderInfo);
        api.routes.put("Order/GetOrderInfoRecordList", this::records);
        api.routes.put("Order/OrderPay", this::pay);
        api.routes.put("Order/OrderAccept", this::accept);
        api.routes.put("Order/OrderSubmit", this::submit);
        api.routes.put("Order/OrderFinish", this::finish);
        api.routes.put("Order/OrderCancel", this::cancel);
        api.routes.put("Order/OrderDel", this::delete);
        api.routes.put("Order/OrderRevoke", this::revoke);
        api.routes.put("Order/GetOrderInfoRevoke", this::revokeInfo);
        api.routes.put("Order/OrderIntervention", this::intervene);
        api.routes.put("Order/GetOrderIntervention", this::interventions);
        api.routes.put("Order/GetAcceptPageList", r -> list(r, "AcceptUserID"));
        api.routes.put("Order/GetPubPageList", r -> list(r, "UserId"));
        api.routes.put("Order/GetDiamondOrderInProgressList", this::inProgress);
        api.routes.put("Order/AddSendOrder", this::addSendOrder);
        api.routes.put("Order/AddOrder", this::addOrder);
        api.routes.put("Order/EditOrder", this::editOrder);
        api.routes.put("Order/GetChatroomOrder", this::roomOrder);
        api.routes.put("Order/SendOrderMsg", this::sendOrderMsg);
        api.routes.put("Order/TransferOrder", this::transfer);
        api.routes.put("Order/CloseOrder", this::close);
        api.routes.put("Order/GetSpecifyOrderList", this::specifyList);
        api.routes.put("Skill/GetChatRoomSkillPageList", this::roomPlayers);
        api.routes.put("User/GetUserAccId", this::accId);
        api.routes.put("Order/GetOrderMsgPageList", this::orderMsgs);
        api.routes.put("Order/GetOrder", this::dispatchInfo);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static int num(String v) {
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int i(Map<String, Object> m, String key) {
        return num(String.valueOf(m.get(key)));
    }

    private Map<String, Object> game(int id) {
        for (Map<String, Object> g : s.games) {
            if (i(g, "Id") == id) {
                return g;
            }
        }
        return null;
    }

    // ---- games and skills ----

    Object zones(Req r) {
        List<Object> list = new ArrayList<>();
        for (String z : s.gameZones.getOrDefault(num(r.p("GameId")), List.of())) {
            list.add(Api.map("Zone", z));
        }
        return Api.ok(list);
    }

    Object units(Req r) {
        return Api.ok(s.gameUnits.getOrDefault(num(r.p("GameID")), List.of()));
    }

    /** The user's enabled skills, each with its unit prices (UserSkillUnit). */
    Object userSkills(Req r) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> k : s.skills) {
            if (r.p("UserId").equals(String.valueOf(k.get("UserId"))) && Integer.valueOf(1).equals(k.get("IsEnable"))) {
                list.add(k);
            }
        }
        return Api.ok(list);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> skill(String userId, int gameId) {
        for (Map<String, Object> k : s.skills) {
            if (userId.equals(String.valueOf(k.get("UserId"))) && Integer.valueOf(gameId).equals(k.get("GameID"))) {
                return k;
            }
        }
        return null;
    }

    Object skillDetails(Req r) {
        Map<String, Object> k = skill(r.p("UserId"), num(r.p("GameId")));
        State.Account a = s.user(r.p("UserId"));
        if (k == null || a == null) {
            return Api.fail("暂无技能");
        }
        Map<String, Object> m = new LinkedHashMap<>(k);
        m.putAll(Api.map("UID", String.valueOf(a.id), "NickName", a.nickname, "IconUrl", a.iconUrl, "Sign", a.sign, "Sex", a.sex,
                "Grade", a.grade));
        return Api.ok(m);
    }

    /** The account on the outside levelling service (代练通), which this backend does not link: none. */
    Object dltInfo(Req r) {
        return s.user(r.p("UserId")) == null ? Api.fail("用户不存在") : Api.ok(Api.map("DLTUserId", "", "DLTNickname", ""));
    }

    // ---- one order ----

    private Map<String, Object> newOrder(State.Account buyer, State.Account player, Map<String, Object> game, int price,
                                         int number, String unit, int status) {
        String no = "D" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", nextNo++);
        Map<String, Object> o = Api.map("Id", nextNo, "SerialNo", no, "Title", "", "Type", 3, "Sex", -1,
                "GameId", game == null ? 0 : game.get("Id"), "Game", game == null ? "" : game.get("Name"),
                "Icon", game == null ? "" : game.get("Img"), "ChatRoomId", 0, "HostUserId", 0, "Price", price,
                "UnitPrice", number > 0 ? price / number : price, "Number", number, "Unit", unit, "Remarks", "", "Source", 1,
                "UserId", buyer.id, "UserNickname", buyer.nickname, "UserIcon", buyer.iconUrl,
                "AcceptUserID", player.id, "AcceptNickname", player.nickname, "AcceptIcon", player.iconUrl,
                "Status", status, "CreateDate", now(), "PayDate", "");
        o.put("records", new ArrayList<Map<String, Object>>());
        o.put("interventions", new ArrayList<Map<String, Object>>());
        o.put("deletedBy", new HashSet<Integer>());
        orders.put(no, o);
        record(o, status);
        return o;
    }

    private static final Map<Integer, String> NAMES = Map.of(7, "已撤销", 8, "已取消", 9, "待支付", 10, "已支付", 11, "进行中",
            12, "撤销中", 13, "客服介入", 14, "等待验收", 19, "客服完单", 20, "已完单");

    @SuppressWarnings("unchecked")
    private void record(Map<String, Object> o, int status) {
        o.put("Status", status);
        ((List<Map<String, Object>>) o.get("records")).add(0, Api.map("Status", status, "StatusName", NAMES.get(status),
                "CreateDate", now()));
    }

    /** Null when the pay password is right and the diamonds are there (then taken), else the refusal. */
    private Map<String, Object> charge(State.Account a, String payPass, int price) {
        if (a.payPass.isEmpty()) {
            return Api.fail("请先设置支付密码");
        }
        if (!a.payPass.equals(payPass)) {
            return Api.fail("支付密码错误");
        }
        if (price <= 0) {
            return Api.fail("订单金额错误");
        }
        if (a.diamonds < price) {
            return Api.fail("钻石不足请充值!");
        }
        s.giftApi.diamonds(a, -price, "订单支付");
        a.freezeDiamonds += price;
        return null;
    }

    /** A skill's unit price times Number must make Price; the player must have the game's skill switched on. */
    @SuppressWarnings("unchecked")
    Object orderAdd(Req r) {
        State.Account buyer = s.user(r.p("UserId")), player = s.user(r.p("AcceptUserID"));
        if (buyer == null || player == null) {
            return Api.fail("用户不存在");
        }
        if (buyer == player) {
            return Api.fail("自己不能给自己下单");
        }
        Map<String, Object> k = skill(String.valueOf(player.id), num(r.p("GameId")));
        if (k == null || !Integer.valueOf(1).equals(k.get("IsEnable"))) {
            return Api.fail("对方暂未开启技能，可私聊沟通");
        }
        int number = num(r.p("Number")), price = num(r.p("Price"));
        if (number <= 0) {
            return Api.fail("请选择或输入数量");
        }
        boolean priced = false;
        for (Map<String, Object> u : (List<Map<String, Object>>) k.get("UserSkillUnit")) {
            priced |= u.get("Unit").equals(r.p("Unit")) && i(u, "Price") * number == price;
        }
        if (!priced) {
            return Api.fail("请选择单价");
        }
        Map<String, Object> refused = charge(buyer, r.p("PayPass"), price);
        if (refused != null) {
            return refused;
        }
        Map<String, Object> o = newOrder(buyer, player, game(num(r.p("GameId"))), price, number, r.p("Unit"), 10);
        o.putAll(Api.map("Title", r.p("Title"), "Sex", num(r.p("Sex")), "Remarks", r.p("Remarks"), "PayDate", o.get("CreateDate"),
                "Version", r.p("Version")));
        return Api.ok("下单成功", o.get("SerialNo"));
    }

    private static Map<String, Object> view(Map<String, Object> o) {
        Map<String, Object> m = new LinkedHashMap<>(o);
        m.keySet().removeAll(List.of("records", "revoke", "interventions", "deletedBy", "before"));
        return m;
    }

    Object orderInfo(Req r) {
        Map<String, Object> o = orders.get(r.p("SerialNo"));
        return o == null ? Api.fail("订单数据不存在") : Api.ok(view(o));
    }

    /** Newest first; Description = the server's time (the 72 h auto-settle countdown). */
    Object records(Req r) {
        Map<String, Object> o = orders.get(r.p("SerialNo"));
        if (o == null) {
            return Api.fail("订单数据不存在");
        }
        Map<String, Object> m = Api.ok(o.get("records"));
        m.put("Description", now());
        return m;
    }

    private boolean is(Map<String, Object> o, String key, State.Account a) {
        return a != null && i(o, key) == a.id;
    }

    Object pay(Req r) {
        Map<String, Object> o = orders.get(r.p("SerialNo"));
        State.Account a = s.user(r.p("UserId"));
        if (o == null) {
            return Api.fail("订单数据不存在");
        }
        if (!is(o, "UserId", a)) {
            return Api.fail("这个订单不是您下单，无法支付");
        }
        if (i(o, "Status") != 9) {
            return Api.fail("订单状态已改变");
        }
        Map<String, Object> refused = charge(a, r.p("PayPass"), i(o, "Price"));
        if (refused != null) {
            return refused;
        }
        o.put("PayDate", now());
        record(o, 10);
        return Api.ok("支付成功", null);
    }

    /** Checks who may act and from which statuses; null when allowed. */
    private Map<String, Object> refuse(Map<String, Object> o, State.Account a, String who, Integer... from) {
        if (o == null) {
            return Api.fail("订单数据不存在");
        }
        if (who == null ? !is(o, "UserId", a) && !is(o, "AcceptUserID", a) : !is(o, who, a)) {
            return Api.fail("您无权操作该订单");
        }
        return from.length == 0 || List.of(from).contains(i(o, "Status")) ? null : Api.fail("订单状态已改变");
    }

    Object accept(Req r) {
        Map<String, Object> o = orders.get(r.p("SerialNo"));
        Map<String, Object> refused = refuse(o, s.user(r.p("UserId")), "AcceptUserID", 10);
        if (refused != null) {
            return refused;
        }
        record(o, 11);
        return Api.ok("接手成功", null);
    }

    /** Type 1: the player asks for acceptance (11 -> 14); 2: takes that back (14 -> 11). */
    Object submit(Req r) {
        Map<String, Object> o = orders.get(r.p("SerialNo"));
        boolean back = r.p("Type").equals("2");
        Map<String, Object> refused = refuse(o, s.user(r.p("UserId")), "AcceptUserID", back ? 14 : 11);
        if (refused != null) {
            return refused;
        }
        record(o, back ? 11 : 14);
        return Api.ok(null);
    }

    private void release(Map<String, Object> o, boolean toPlayer) {
        State.Account buyer = s.user(String.valueOf(o.get("UserId"))), player = s.user(String.valueOf(o.get("AcceptUserID")));
        int price = i(o, "Price");
        if (buyer != null) {
            buyer.freezeDiamonds -= price;
            if (!toPlayer) {
                s.giftApi.diamonds(buyer, price, "订单退款");
            }
        }
        if (toPlayer && player != null) {
            s.giftApi.gold(player, price / 10.0, "订单收入");
        }
    }

    /** The buyer settles: the player earns the diamonds in gold at the gift rate (10 diamonds = 1). */
    Object finish(Req r) {
        Map<String, Object> o = orders.get(r.p("SerialNo"));
        Map<String, Object> refused = refuse(o, s.user(r.p("UserId")), "UserId", 11, 14);
        if (refused != null) {
            return refused;
        }
        release(o, true);
        record(o, 20);
        return Api.ok("结算成功", null);
    }

    /** Before the player takes it: the buyer cancels, or the player sends it back; paid diamonds return. */
    Object cancel(Req r) {
        Map<String, Object> o = orders.get(r.p("SerialNo"));
        Map<String, Object> refused = refuse(o, s.user(r.p("UserId")), null, 9, 10);
        if (refused != null) {
            return refused;
        }
        if (i(o, "Status") == 10) {
            release(o, false);
        }
        record(o, 8);
        return Api.ok("订单已取消", null);
    }

    /** Gone from the user's lists; an unpaid order is cancelled with it. */
    @SuppressWarnings("unchecked")
    Object delete(Req r) {
        Map<String, Object> o = orders.get(r.p("SerialNo"));
        State.Account a = s.user(r.p("UserId"));
        Map<String, Object> refused = refuse(o, a, null, 7, 8, 9, 19, 20);
        if (refused != null) {
            return refused;
        }
        if (i(o, "Status") == 9) {
            record(o, 8);
        }
        ((Set<Integer>) o.get("deletedBy")).add(a.id);
        return Api.ok("订单已删除", null);
    }

    /** Type 1 asks (with a reason), 2 the other side agrees (diamonds back), 3 the asker takes it back. */
    @SuppressWarnings("unchecked")
    Object revoke(Req r) {
        Map<String, Object> o = orders.get(r.p("SerialNo"));
        State.Account a = s.user(r.p("UserId"));
        String type = r.p("Type");
        Map<String, Object> refused = type.equals("1") ? refuse(o, a, null, 10, 11, 14) : refuse(o, a, null, 12);
        if (refused != null) {
            return refused;
        }
        Map<String, Object> asked = (Map<String, Object>) o.get("revoke");
        if (type.equals("1")) {
            if (r.p("Comment").isEmpty()) {
                return Api.fail("请选择撤销原因");
            }
            o.put("before", o.get("Status"));
            o.put("revoke", Api.map("UserId", a.id, "Comment", r.p("Comment")));
            record(o, 12);
            return Api.ok("已申请撤销订单", null);
        }
        if (type.equals("2") == (i(asked, "UserId") == a.id)) {
            return Api.fail("您无权操作该订单");
        }
        o.remove("revoke");
        if (type.equals("2")) {
            release(o, false);
            record(o, 7);
        } else {
            record(o, (Integer) o.get("before"));
        }
        return Api.ok(null);
    }

    Object revokeInfo(Req r) {
        Map<String, Object> o = orders.get(r.p("SerialNo"));
        return o == null || o.get("revoke") == null ? Api.fail("暂无撤销信息") : Api.ok(o.get("revoke"));
    }

    /** Either side, once a revoke is asked or acceptance waits: a reason and up to 6 images uploaded to OSS. */
    @SuppressWarnings("unchecked")
    Object intervene(Req r) {
        Map<String, Object> o = orders.get(r.p("SerialNo"));
        State.Account a = s.user(r.p("UserId"));
        Map<String, Object> refused = refuse(o, a, null, 12, 13, 14);
        if (refused != null) {
            return refused;
        }
        if (r.p("Comment").isEmpty()) {
            return Api.fail("请输入原因");
        }
        String[] images = r.p("ImgUrl").isEmpty() ? new String[0] : r.p("ImgUrl").split(",");
        if (images.length > 6) {
            return Api.fail("最多上传6张图片");
        }
        for (String url : images) {
            if (!s.uploaded(url)) {
                return Api.fail("图片未上传");
            }
        }
        List<Map<String, Object>> list = (List<Map<String, Object>>) o.get("interventions");
        list.removeIf(m -> i(m, "UserId") == a.id);
        list.add(Api.map("Id", list.size() + 1, "SerialNo", o.get("SerialNo"), "UserId", a.id, "ImgUrl", r.p("ImgUrl"),
                "Comment", r.p("Comment"), "CreateDate", now(), "UserNickname", a.nickname, "UserIcon", a.iconUrl));
        if (i(o, "Status") != 13) {
            record(o, 13);
        }
        return Api.ok("已提交", null);
    }

    Object interventions(Req r) {
        Map<String, Object> o = orders.get(r.p("SerialNo"));
        return o == null ? Api.fail("订单数据不存在") : Api.ok(o.get("interventions"));
    }

    // ---- lists ----

    /** Status 0 = all; 11 = in progress (11-14); 20 = done (19, 20); else that status. Newest first. */
    @SuppressWarnings("unchecked")
    Object list(Req r, String side) {
        State.Account a = s.user(r.p("UserId"));
        if (a == null) {
            return Api.fail("用户不存在");
        }
        int want = num(r.p("Status"));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> o : orders.values()) {
            int st = i(o, "Status");
            boolean match = want == 0 || want == st || want == 11 && st >= 11 && st <= 14 || want == 20 && st == 19;
            if (i(o, side) == a.id && match && !((Set<Integer>) o.get("deletedBy")).contains(a.id)) {
                list.add(0, view(o));
            }
        }
        return Api.page(list, r.p("PageIndex"));
    }

    /** Orders between the user and the other side that are not over (9-14). */
    Object inProgress(Req r) {
        State.Account a = s.user(r.p("UserId")), b = s.user(r.p("OtherSideUserId"));
        if (a == null || b == null) {
            return Api.fail("用户不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> o : orders.values()) {
            int st = i(o, "Status");
            if (st >= 9 && st <= 14 && (is(o, "UserId", a) && is(o, "AcceptUserID", b) || is(o, "UserId", b) && is(o, "AcceptUserID", a))) {
                list.add(0, view(o));
            }
        }
        return Api.ok(list);
    }

    // ---- dispatch in a room ----

    private Map<String, Object> room(Req r, String key) {
        return s.room(r.p(key));
    }

    private String roomKey(Map<String, Object> room) {
        return String.valueOf(room.get("Id"));
    }

    /** The room's current dispatch by its SerialNo, or null. */
    private Map<String, Object> dispatch(String serialNo) {
        for (Map<String, Object> d : dispatches.values()) {
            if (serialNo.equals(d.get("SerialNo"))) {
                return d;
            }
        }
        return null;
    }

    private Object newDispatch(Req r, State.Account boss, Map<String, Object> room) {
        Map<String, Object> game = game(num(r.p("GameId")));
        if (game == null) {
            return Api.fail("请选择游戏");
        }
        if (dispatches.containsKey(roomKey(room))) {
            return Api.fail("当前房间正在派单");
        }
        // An order of the host's list is dispatched again under its own SerialNo.
        Map<String, Object> d = added.get(r.p("SerialNo"));
        if (d == null) {
            d = Api.map("SerialNo", "P" + nextNo++, "Title", r.p("Title"), "Type", num(r.p("Type")),
                "Sex", num(r.p("Sex")), "GameId", game.get("Id"), "Game", game.get("Name"), "Icon", game.get("Img"),
                "UserId", boss == null ? 0 : boss.id, "Price", num(r.p("Price")), "MaxPrice", num(r.p("MaxPrice")),
                "Margin", num(r.p("Margin")), "Unit", r.p("Unit"), "Number", num(r.p("Number")), "Remarks", r.p("Remarks"),
                "ZoneServerID", r.p("ZoneServerID"), "HostUserId", room.get("HostUserId"), "SpecifyNumber", 1);
            added.put((String) d.get("SerialNo"), d);
        }
        d.putAll(Api.map("Sex", num(r.p("Sex")), "Remarks", r.p("Remarks"), "HostUserId", room.get("HostUserId")));
        dispatches.put(roomKey(room), d);
        sent.add(Api.map("ChatRoomId", room.get("Id"), "CreateDate", now(), "Dispatch", d));
        return Api.ok("派单成功", null);
    }

    /** A boss asks the room's host for a player: the room's dispatch, waiting for the host. */
    Object addSendOrder(Req r) {
        State.Account boss = s.user(r.p("UserId"));
        Map<String, Object> room = room(r, "ChatRoomId");
        if (boss == null || room == null) {
            return Api.fail("数据错误！");
        }
        if (num(r.p("Price")) <= 0 || num(r.p("MaxPrice")) < num(r.p("Price"))) {
            return Api.fail("系统价格错误");
        }
        if (num(r.p("Number")) <= 0) {
            return Api.fail("请选择或输入数量");
        }
        return newDispatch(r, boss, room);
    }

    /** The host dispatches; UserId is the boss the host picked. */
    Object addOrder(Req r) {
        Map<String, Object> room = room(r, "ChatRoomId");
        if (room == null || !r.p("HostUserId").equals(String.valueOf(room.get("HostUserId")))) {
            return Api.fail("只有主持人可以派单");
        }
        return newDispatch(r, s.user(r.p("UserId")), room);
    }

    Object editOrder(Req r) {
        Map<String, Object> d = dispatch(r.p("SerialNo"));
        if (d == null) {
            return Api.fail("暂无派单信息");
        }
        d.putAll(Api.map("Title", r.p("Title"), "Type", num(r.p("Type")), "Sex", num(r.p("Sex")), "Remarks", r.p("Remarks")));
        return Api.ok("派单成功", null);
    }

    /** Data "" when the room dispatches nothing. */
    Object roomOrder(Req r) {
        Map<String, Object> room = room(r, "ChatroomId");
        if (room == null) {
            return Api.fail("数据错误");
        }
        Map<String, Object> d = dispatches.get(roomKey(room));
        return Api.ok(d == null ? "" : d);
    }

    /** Type 1 ends the dispatch, 2 reports it as abnormal (it ends too). */
    Object sendOrderMsg(Req r) {
        Map<String, Object> d = dispatch(r.p("SerialNo"));
        if (d == null) {
            return Api.fail("暂无派单信息");
        }
        dispatches.values().remove(d);
        return Api.ok("发送成功", null);
    }

    /** The host gives the dispatch to a player: for a boss's request (Type 3) an order to pay (Data = its SerialNo). */
    Object transfer(Req r) {
        Map<String, Object> d = dispatch(r.p("SerialNo"));
        State.Account player = s.user(r.p("AcceptUserID"));
        if (d == null) {
            return Api.fail("暂无派单信息");
        }
        if (player == null) {
            return Api.fail("用户不存在");
        }
        State.Account boss = s.user(String.valueOf(d.get("UserId")));
        if (i(d, "Type") == 3 && boss == null) {
            return Api.fail("暂无老板信息");
        }
        if (boss == player) {
            return Api.fail("自己不能给自己下单");
        }
        dispatches.values().remove(d);
        d.put("SpecifyNumber", 2);
        if (i(d, "Type") != 3) {
            return Api.ok("转单成功!", "");
        }
        int number = Math.max(1, i(d, "Number"));
        Map<String, Object> o = newOrder(boss, player, game(i(d, "GameId")), i(d, "Price") * number, number, (String) d.get("Unit"), 9);
        o.putAll(Api.map("DispatchNo", d.get("SerialNo"), "Title", d.get("Title"), "Sex", d.get("Sex"), "Remarks", d.get("Remarks"),
                "HostUserId", num(String.valueOf(d.get("HostUserId"))), "Source", 1));
        return Api.ok("转单成功!", o.get("SerialNo"));
    }

    Object close(Req r) {
        Map<String, Object> d = dispatch(r.p("SerialNo"));
        if (d == null) {
            return Api.fail("暂无派单信息");
        }
        dispatches.values().remove(d);
        return Api.ok("结束派单", null);
    }

    /** The host's dispatch list (RoomROrderModel), newest first; SpecifyNumber 2 once handed to a player. */
    Object specifyList(Req r) {
        if (s.user(r.p("UserId")) == null) {
            return Api.fail("用户不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> d : added.values()) {
            if (r.p("UserId").equals(String.valueOf(d.get("HostUserId")))) {
                State.Account boss = s.user(String.valueOf(d.get("UserId")));
                list.add(0, Api.map("SerialNo", d.get("SerialNo"), "Title", d.get("Title"), "Price", d.get("Price"), "UserID", d.get("UserId"),
                        "UID", String.valueOf(d.get("UserId")), "NickName", boss == null ? "" : boss.nickname, "Ensure1", d.get("Margin"),
                        "Ensure2", 0, "GameId", d.get("GameId"), "Game", d.get("Game"), "Zone", d.get("ZoneServerID"),
                        "Type", String.valueOf(d.get("Type")), "ZoneServerID", d.get("ZoneServerID"), "SpecifyNumber", d.get("SpecifyNumber")));
            }
        }
        return Api.ok(list);
    }

    /** An order the outside levelling service (代练通) gives a host to dispatch (Type 1 代练, 2 陪练): for tests. */
    public void levelOrder(int hostUserId, int userId, int gameId, int type, String title, int price, int margin) {
        synchronized (s) {
            Map<String, Object> game = game(gameId);
            Map<String, Object> d = Api.map("SerialNo", "P" + nextNo++, "Title", title, "Type", type, "Sex", -1, "GameId", gameId,
                    "Game", game.get("Name"), "Icon", game.get("Img"), "UserId", userId, "Price", price, "MaxPrice", price, "Margin", margin,
                    "Unit", "", "Number", 1, "Remarks", "", "ZoneServerID", "", "HostUserId", String.valueOf(hostUserId), "SpecifyNumber", 1);
            added.put((String) d.get("SerialNo"), d);
        }
    }

    /** The account behind a levelling-service user id: this backend links none, so the lists give the user's own id. */
    Object accId(Req r) {
        State.Account a = s.user(r.p("DLTUserId"));
        return a == null ? Api.fail("用户不存在") : Api.ok(Api.map("UserId", a.id, "WangYiAccId", "9999999" + a.id));
    }

    /** The players the room can order from: users with a switched-on skill (ChatRoomPlayerBean), one page. */
    Object roomPlayers(Req r) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> k : s.skills) {
            State.Account a = s.user(String.valueOf(k.get("UserId")));
            if (a != null && Integer.valueOf(1).equals(k.get("IsEnable"))) {
                Map<String, Object> m = new LinkedHashMap<>(k);
                m.putAll(Api.map("UserID", a.id, "Uid", String.valueOf(a.id), "NickName", a.nickname, "IconUrl", a.iconUrl,
                        "Sex", a.sex, "Grade", a.grade, "Sign", a.sign));
                list.add(m);
            }
        }
        return Api.page(list, r.p("PageIndex"));
    }

    // ---- order messages ----

    /** The dispatch with its room and Status (1 once it is over: transferred, closed or ended). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> sentOrder(Map<String, Object> m) {
        Map<String, Object> d = new LinkedHashMap<>((Map<String, Object>) m.get("Dispatch"));
        d.putAll(Api.map("ChatRoomId", m.get("ChatRoomId"), "Status", dispatches.containsValue(m.get("Dispatch")) ? 0 : 1));
        return d;
    }

    /** The user's order messages, newest first: the dispatches in the games the user has a switched-on skill for, but not the
     * user's own requests. Description = the server's time (the app counts 120 s from CreateDate to join). */
    Object orderMsgs(Req r) {
        State.Account a = s.user(r.p("UserId"));
        if (a == null) {
            return Api.fail("用户不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> m : sent) {
            Map<String, Object> d = sentOrder(m), k = skill(String.valueOf(a.id), i(d, "GameId"));
            if (k != null && Integer.valueOf(1).equals(k.get("IsEnable")) && i(d, "UserId") != a.id) {
                list.add(0, Api.map("SerialNo", d.get("SerialNo"), "CreateDate", m.get("CreateDate"), "Model", Api.map("GameImg",
                        d.get("Icon"), "Title", d.get("Title"), "Game", d.get("Game"), "Price", d.get("Price"), "Margin", d.get("Margin"),
                        "Sex", d.get("Sex"), "Type", d.get("Type"), "Status", d.get("Status"), "Remarks", d.get("Remarks"),
                        "ChatRoomId", d.get("ChatRoomId"))));
            }
        }
        Map<String, Object> page = Api.page(list, r.p("PageIndex"));
        page.put("Description", now());
        return page;
    }

    /** A dispatch of an order message by its SerialNo. */
    Object dispatchInfo(Req r) {
        for (Map<String, Object> m : sent) {
            if (r.p("SerialNo").equals(((Map<?, ?>) m.get("Dispatch")).get("SerialNo"))) {
                return Api.ok(sentOrder(m));
            }
        }
        return Api.fail("订单数据不存在");
    }
}
