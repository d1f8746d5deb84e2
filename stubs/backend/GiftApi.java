/* Stand-in for the app's backend (not to be had): the handlers for gifts, lucky bag, turntable, first recharge and the wallet (jobs C and E).
 * Balances live on State.Account; gifts, backpacks, records, bank cards, recharge orders, bags and prizes live here.
 * The public methods are for tests and for what outside services would do (the payment notice of a recharge). */
package backend;

import com.google.gson.Gson;
import com.netease.nimlib.impl.NimServer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GiftApi {
    static final int FREE_GIFT = 4, LUCKY_STAR = 5, STAR_SPU = 14, FREE_PER_DAY = 1;
    /** Wealth levels: the diamonds a user must have spent to reach level i. */
    static final long[] LEVELS = {0, 100, 1000, 5000, 20000, 100000};
    private final State s;
    final Map<Integer, Map<String, Object>> gifts = new LinkedHashMap<>();
    /** User id -> gift id -> count of backpack gifts. */
    final Map<Integer, Map<Integer, Integer>> backpacks = new HashMap<>();
    /** Diamond and gold records (DiamondItemModel), newest first; withdrawals (CashDetailModel). */
    final List<Map<String, Object>> diamondRecords = new ArrayList<>(), goldRecords = new ArrayList<>(), withdrawals = new ArrayList<>();
    final Map<Integer, Long> spent = new HashMap<>();
    final Map<Integer, Map<String, Object>> banks = new HashMap<>();
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    final Set<Integer> recharged = new HashSet<>();
    /** "userId/yyyy-MM-dd" -> free gifts given that day. */
    final Map<String, Integer> freeGiven = new HashMap<>();
    final Map<Integer, Integer> tickets = new HashMap<>(), luckyValue = new HashMap<>();
    /** Turntable prizes of all users (LuckyTurntableHistoryModel + CreateDate), newest first. */
    final List<Map<String, Object>> prizes = new ArrayList<>();
    /** Lucky bags (RoomFDinfoModel) and, per SerialNo, the participants and winners (RoomFDModel). */
    final List<Map<String, Object>> bags = new ArrayList<>();
    final Map<String, List<Map<String, Object>>> joined = new HashMap<>(), winners = new HashMap<>();
    private int nextSerial = 1;
    /** Whether the operators offer Alipay (the one pay type here) for recharges. */
    boolean alipay = true;

    GiftApi(Api api, State s) {
        this.s = s;
        s.giftApi = this;
        gift(1, "玫瑰", 1, 10);
        gift(2, "爱心", 1, 52);
        gift(3, "跑车", 1, 1314);
        gift(FREE_GIFT, "小花", 2, 0);
        gift(LUCKY_STAR, "幸运星", 1, 10);
        s.catalogue.put(11, Api.map("Id", 11, "Name", "首充头像框", "ImgUrl", "", "FileUrl", "", "Value", "", "AvailableDays", 7));
        s.propSets.put("10", List.of(11));
        api.routes.put("Gift/GetList", this::getList);
        api.routes.put("Gift/CheckUserFreeGift", this::checkUserFreeGift);
        api.routes.put("Props/GetUserBackpackList", this::backpackList);
        api.routes.put("Gift/GiveAwayGifts", this::giveAwayGifts);
        api.routes.put("Gift/GivePreciousBox", this::givePreciousBox);
        api.routes.put("Props/UseProps", this::useProps);
        api.routes.put("Diamond/GetPageList", r -> Api.page(records(diamondRecords, r.p("UserId")), r.p("PageIndex")));
        api.routes.put("Gold/GetPageList", r -> Api.page(records(goldRecords, r.p("UserId")), r.p("PageIndex")));
        api.routes.put("Gold/GetWithdrawPageList", r -> Api.page(records(withdrawals, r.p("UserId")), r.p("PageIndex")));
        api.routes.put("Gold/UserWithdraw", this::userWithdraw);
        api.routes.put("Bank/GetPlatformBankInfo", this::platformBanks);
        api.routes.put("Bank/GetUserBindingBankInfo", r -> Api.ok(banks.get(id(r.p("MyUserId")))));
        api.routes.put("Bank/DoBindBankInfo", this::bindBank);
        api.routes.put("AggregatePayment/GetTeadeTypeList", r -> Api.ok(alipay ? List.of(Api.map("TeadeType", 12, "Name", "支付宝", "Money", "")) : List.of()));
        api.routes.put("AggregatePayment/RechargeDiamond", this::rechargeDiamond);
        api.routes.put("User/GetIsSpecialPackage", r -> Api.ok(recharged.contains(id(r.p("UserId"))) ? 1 : 0));
        api.routes.put("User/GetUserGradeInfo", this::gradeInfo);
        api.routes.put("Grade/GetWealthPrivilegeList", this::privileges);
        api.routes.put("Mall/GetUserLuckyCoupon", r -> Api.ok(tickets.getOrDefault(id(r.p("UserId")), 0)));
        api.routes.put("User/GetUserLuckyValue", r -> Api.answer(1, "", luckyValue.getOrDefault(id(r.p("UserId")), 0), 100));
        api.routes.put("Activity/GetActivityGiftList", this::turntableGifts);
        api.routes.put("Mall/LuckySpin", this::luckySpin);
        api.routes.put("Mall/GetTurntableGiftList", r -> Api.ok(prizes.subList(0, Math.min(20, prizes.size()))));
        api.routes.put("Mall/GetTurntableGiftPageList", r -> Api.page(records(prizes, r.p("UserId")), r.p("PageIndex")));
        Api.Handler spu = api.routes.get("Mall/GetSpuInfo"), pay = api.routes.get("Mall/OrderPay");
        api.routes.put("Mall/GetSpuInfo", r -> r.p("SpuId").equals("" + STAR_SPU) || spu == null ? starSpu() : spu.handle(r));
        api.routes.put("Mall/OrderPay", r -> r.p("SpuId").equals("" + STAR_SPU) || pay == null ? buyStars(r) : pay.handle(r));
        api.routes.put("Activity/PayLuckyBag", this::payLuckyBag);
        api.routes.put("Activity/GetLuckyBag", this::getLuckyBag);
        api.routes.put("Activity/Participate", this::participate);
        api.routes.put("Activity/TurnOnLuckyBag", r -> bag(r.p("SerialNo")) == null ? Api.fail("福袋不存在") : Api.ok(draw(bag(r.p("SerialNo")))));
        api.routes.put("Activity/GetWinALotteryInfo", this::winInfo);
        api.routes.put("Activity/GetLuckyBagParticipatePageList", r -> Api.page(joined.getOrDefault(r.p("SerialNo"), List.of()), r.p("PageIndex")));
        api.routes.put("Activity/GetWinALotteryList", r -> Api.answer(1, "", winners.getOrDefault(r.p("SerialNo"), List.of()),
                winners.getOrDefault(r.p("SerialNo"), List.of()).size()));
    }

    private void gift(int id, String name, int type, int diamonds) {
        gifts.put(id, Api.map("Id", id, "GiftName", name, "GiftType", type, "DiamondsNumber", diamonds, "ImgUrl", "",
                "SpecialEffects", "", "Sort", id, "Status", 1));
    }

    private static int id(String userId) {
        try {
            return Integer.parseInt(userId.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static List<Map<String, Object>> records(List<Map<String, Object>> all, String userId) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> m : all) {
            if (String.valueOf(m.get("UserID")).equals(userId.trim()) || String.valueOf(m.get("UserId")).equals(userId.trim())) {
                mine.add(m);
            }
        }
        return mine;
    }

    /** Changes the diamond balance with a record; spending counts toward the wealth level. */
    void diamonds(State.Account a, long change, String comment) {
        diamondRecords.add(0, Api.map("Id", diamondRecords.size() + 1, "SerialNo", "D" + s.hex(6), "UserID", a.id,
                "ChangeType", change < 0 ? 2 : 1, "PreBal", a.diamonds, "ChangeBal", change, "CurBal", a.diamonds + change,
                "ChangeDate", now(), "RelaSerialNo", "", "Comment", comment));
        a.diamonds += change;
        if (change < 0) {
            long total = spent.merge(a.id, -change, Long::sum);
            a.grade = level(total);
        }
    }

    void gold(State.Account a, double change, String comment) {
        goldRecords.add(0, Api.map("Id", goldRecords.size() + 1, "SerialNo", "G" + s.hex(6), "UserID", a.id,
                "ChangeType", change < 0 ? 2 : 1, "PreBal", a.gold, "ChangeBal", change, "CurBal", a.gold + change,
                "ChangeDate", now(), "RelaSerialNo", "", "Comment", comment));
        a.gold += change;
    }

    static int level(long spent) {
        int level = 0;
        while (level + 1 < LEVELS.length && spent >= LEVELS[level + 1]) {
            level++;
        }
        return level;
    }

    private boolean payPassWrong(State.Account a, String sent) {
        return a.payPass.isEmpty() || !a.payPass.equals(sent);
    }

    private static Map<String, Object> noUser() {
        return Api.answer(Api.LOGIN_OUT, "用户不存在", null, 0);
    }

    // ---- C1 gifts ----

    /** Type "2" (in a room) lists every gift, "0" leaves out the free room gift. */
    Object getList(Api.Req r) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> g : gifts.values()) {
            if (r.p("Type").equals("2") || !Integer.valueOf(2).equals(g.get("GiftType"))) {
                list.add(g);
            }
        }
        return Api.ok(list);
    }

    private String freeKey(int userId) {
        return userId + "/" + now().substring(0, 10);
    }

    Object checkUserFreeGift(Api.Req r) {
        int used = freeGiven.getOrDefault(freeKey(id(r.p("UserId"))), 0);
        return Api.ok(Api.map("GiveAwayCount", Math.max(0, FREE_PER_DAY - used), "Countdown", 0, "GiftId", FREE_GIFT));
    }

    private Map<String, Object> backpackItem(int userId, int giftId, int count) {
        Map<String, Object> g = gifts.get(giftId);
        return Api.map("Id", giftId, "UserId", userId, "PropsId", giftId, "Status", 0, "Name", g.get("GiftName"),
                "ImgUrl", g.get("ImgUrl"), "FileUrl", g.get("SpecialEffects"), "Value", String.valueOf(giftId),
                "PropsType", 6, "PropsTypeName", "礼物", "Number", count, "AvailableDays", 0, "RemainingDays", 0);
    }

    Object backpackList(Api.Req r) {
        List<Object> list = new ArrayList<>();
        int userId = id(r.p("UserId"));
        backpacks.getOrDefault(userId, Map.of()).forEach((giftId, n) -> {
            if (n > 0) {
                list.add(backpackItem(userId, giftId, n));
            }
        });
        return Api.ok(list);
    }

    /** The recipients (comma-separated ids), or null when one is unknown or none is given. */
    private List<State.Account> recipients(String ids) {
        List<State.Account> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            State.Account b = s.user(id);
            if (b == null) {
                return null;
            }
            list.add(b);
        }
        return list;
    }

    /** A recipient earns the gift's worth in gold: 10 diamonds = 1. */
    private void receive(State.Account b, long diamonds, String name, int number) {
        if (diamonds > 0) {
            gold(b, diamonds / 10.0, "收到礼物 " + name + "x" + number);
        }
    }

    Object giveAwayGifts(Api.Req r) {
        State.Account a = s.user(r.p("GiveUserID"));
        if (a == null) {
            return noUser();
        }
        if (!a.token.equals(r.p("Token"))) {
            return Api.answer(1002, "登录已过期", null, 0);
        }
        Map<String, Object> g = gifts.get(id(r.p("GiftId")));
        int number = id(r.p("Number"));
        List<State.Account> to = recipients(r.p("AcceptUserID"));
        if (g == null) {
            return Api.fail("请先选择礼物");
        }
        if (to == null || to.isEmpty()) {
            return Api.fail("请选择赠送的人");
        }
        if (number <= 0) {
            return Api.fail("赠送的数量必须大于0");
        }
        if (Integer.valueOf(2).equals(g.get("GiftType"))) {
            if (to.size() > 1 || number > 1) {
                return Api.fail("免费礼物只能赠送一个人");
            }
            if (freeGiven.getOrDefault(freeKey(a.id), 0) >= FREE_PER_DAY) {
                return Api.fail("今日次数已用完,无法赠送");
            }
            freeGiven.merge(freeKey(a.id), 1, Integer::sum);
        }
        long each = (Integer) g.get("DiamondsNumber") * (long) number, cost = each * to.size();
        if (a.diamonds < cost) {
            return Api.fail("钻石余额不足，请先充值");
        }
        if (cost > 0) {
            diamonds(a, -cost, "赠送礼物 " + g.get("GiftName") + "x" + number);
        }
        for (State.Account b : to) {
            receive(b, each, (String) g.get("GiftName"), number);
            room(r, a, b, g, number, each);
        }
        return Api.ok("赠送成功", null);
    }

    /**
     * A room gift worth NOTICE diamonds or more (to one recipient) is announced to every online user: the IM
     * broadcast 10007 that shows the global gift banner.
     */
    static final int NOTICE = 1000;

    /** A gift given is kept in State.gifts (the gift walls; the room's gifts); ChatRoomId 0 outside a room (one-to-one chat). */
    private void room(Api.Req r, State.Account a, State.Account b, Map<String, Object> g, int number, long diamonds) {
        Map<String, Object> room = s.room(r.p("ChatRoomId"));
        s.gifts.add(Api.map("ChatRoomId", room == null ? 0 : room.get("Id"), "FromUserId", a.id, "ToUserId", b.id, "GiftId", String.valueOf(g.get("Id")),
                "GiftName", g.get("GiftName"), "ImgUrl", g.get("ImgUrl"), "Number", String.valueOf(number), "Diamonds", diamonds,
                "BaseCreateTime", now()));
        if (room != null && diamonds >= NOTICE) {
            NimServer.broadcast(new Gson().toJson(Api.map("type", 10007, "data", Api.map("GiveUserUID", String.valueOf(a.id),
                    "GiveUserName", a.nickname, "GiveUserHeadUrl", a.iconUrl, "RoomId", String.valueOf(room.get("Id")),
                    "RoomName", room.get("ChatRoomName"), "GiftName", g.get("GiftName"), "GiftId", String.valueOf(g.get("Id")),
                    "GiftIcon", g.get("ImgUrl"), "Number", number, "AcceptUserUID", String.valueOf(b.id), "AcceptUserName", b.nickname,
                    "AcceptUserHeadUrl", b.iconUrl))));
        }
    }

    /** A treasure box costs 20 (box 1) or 100 (box 2) diamonds and holds one gift drawn at random. */
    Object givePreciousBox(Api.Req r) {
        State.Account a = s.user(r.p("GiveUserID"));
        if (a == null) {
            return noUser();
        }
        if (!a.token.equals(r.p("Token"))) {
            return Api.answer(1002, "登录已过期", null, 0);
        }
        List<State.Account> to = recipients(r.p("AcceptUserID"));
        int number = id(r.p("GiveNumber")), price = r.p("ActivityId").equals("2") ? 100 : 20;
        if (to == null || to.size() != 1) {
            return Api.fail("请选择赠送的人");
        }
        if (number <= 0) {
            return Api.fail("赠送的数量必须大于0");
        }
        if (a.diamonds < (long) price * number) {
            return Api.fail("钻石余额不足，请先充值");
        }
        diamonds(a, -(long) price * number, "开启宝箱x" + number);
        State.Account b = to.get(0);
        List<Object> out = new ArrayList<>();
        List<Integer> paid = new ArrayList<>();
        for (Map<String, Object> g : gifts.values()) {
            if (Integer.valueOf(1).equals(g.get("GiftType"))) {
                paid.add((Integer) g.get("Id"));
            }
        }
        for (int i = 0; i < number; i++) {
            Map<String, Object> g = gifts.get(paid.get(s.random.nextInt(paid.size())));
            receive(b, (Integer) g.get("DiamondsNumber"), (String) g.get("GiftName"), 1);
            room(r, a, b, g, 1, (Integer) g.get("DiamondsNumber"));
            out.add(Api.map("GiftId", g.get("Id"), "GiftName", g.get("GiftName"), "GiftImgUrl", g.get("ImgUrl"),
                    "SpecialEffects", g.get("SpecialEffects"), "UserId", b.id, "UserUID", String.valueOf(b.id), "UserNickname", b.nickname));
        }
        return Api.ok(out);
    }

    /** Gives backpack gifts (PropsType 6) to the recipient. */
    Object useProps(Api.Req r) {
        State.Account a = s.user(r.p("GiveUserID"));
        if (a == null) {
            return noUser();
        }
        if (!a.token.equals(r.p("Token"))) {
            return Api.answer(1002, "登录已过期", null, 0);
        }
        int giftId = id(r.p("PropsId")), number = id(r.p("GiveNumber"));
        Map<Integer, Integer> pack = backpacks.computeIfAbsent(a.id, k -> new LinkedHashMap<>());
        List<State.Account> to = recipients(r.p("AcceptUserID"));
        if (!pack.containsKey(giftId)) {
            return Api.fail("背包中没有该礼物");
        }
        if (to == null || to.size() != 1) {
            return Api.fail("请选择赠送的人");
        }
        if (number <= 0) {
            return Api.fail("赠送的数量必须大于0");
        }
        if (pack.get(giftId) < number) {
            return Api.fail("背包剩余礼物数不足");
        }
        pack.put(giftId, pack.get(giftId) - number);
        Map<String, Object> g = gifts.get(giftId);
        receive(to.get(0), (Integer) g.get("DiamondsNumber") * (long) number, (String) g.get("GiftName"), number);
        room(r, a, to.get(0), g, number, (Integer) g.get("DiamondsNumber") * (long) number);
        return Api.ok("赠送成功", null);
    }

    // ---- E2 recharge, C4 first recharge ----

    /** Price in yuan, 1 yuan = 10 diamonds; TradeType 12 answers an Alipay order string (unsigned: no key is had here). */
    Object rechargeDiamond(Api.Req r) {
        State.Account a = s.user(r.p("UserId"));
        if (a == null) {
            return noUser();
        }
        if (!a.token.equals(r.p("Token"))) {
            return Api.answer(1002, "登录已过期", null, 0);
        }
        if (a.idStatus != 11) {
            return Api.answer(2, "请先完成实名认证", null, 0);
        }
        int price = id(r.p("Price"));
        if (price <= 0) {
            return Api.fail("请选择充值金额");
        }
        if (!alipay || !r.p("TradeType").equals("12")) {
            return Api.fail("请选择支付方式");
        }
        String no = "R" + System.currentTimeMillis() + s.hex(3);
        orders.put(no, Api.map("UserId", a.id, "Price", price, "Paid", false));
        // This order string has an empty app_id, no sign or sign_type, and a biz_content that is
        // not URL-encoded. A real Alipay app-pay order string differs: the merchant signs it with
        // its private key and URL-encodes its values before the client SDK takes it.
        return Api.ok("app_id=&method=alipay.trade.app.pay&charset=utf-8&version=1.0&timestamp=" + now()
                + "&biz_content={\"out_trade_no\":\"" + no + "\",\"total_amount\":\"" + price + ".00\",\"subject\":\"钻石充值\"}");
    }

    // ---- E3 withdraw and bank card ----

    Object platformBanks(Api.Req r) {
        String[] names = {"工商银行", "农业银行", "建设银行", "交通银行", "邮政储蓄银行", "中国银行", "光大银行", "招商银行", "兴业银行", "浦发银行"};
        List<Object> list = new ArrayList<>();
        list.add(Api.map("DictKey", 10, "DictValue", "支付宝"));
        list.add(Api.map("DictKey", 11, "DictValue", "财付通"));
        for (int i = 0; i < names.length; i++) {
            list.add(Api.map("DictKey", 12 + i, "DictValue", names[i]));
        }
        list.add(Api.map("DictKey", 23, "DictValue", "中信银行"));
        return Api.ok(list);
    }

    /** The code is the one sent to the bound phone for UseType 13. */
    Object bindBank(Api.Req r) {
        State.Account a = s.user(r.p("MyUserId"));
        if (a == null) {
            return noUser();
        }
        String bank = null;
        for (Object o : (List<?>) ((Map<?, ?>) platformBanks(r)).get("Data")) {
            if (String.valueOf(((Map<?, ?>) o).get("DictKey")).equals(r.p("BankId"))) {
                bank = (String) ((Map<?, ?>) o).get("DictValue");
            }
        }
        if (bank == null) {
            return Api.fail("请选择银行");
        }
        if (r.p("BankAccoutNumber").isEmpty()) {
            return Api.fail("请输入账号");
        }
        if (r.p("BankAccountName").isEmpty()) {
            return Api.fail("请输入姓名");
        }
        if (!s.useCode(a.mobile, "13", r.p("VerifyCode"))) {
            return Api.fail("验证码错误");
        }
        banks.put(a.id, Api.map("ID", a.id, "UserID", a.id, "BankID", id(r.p("BankId")), "BankUser", r.p("BankAccountName"),
                "BankAcc", r.p("BankAccoutNumber"), "BankAddr", "", "IsDefault", 1, "Comment", "", "BindMobile", a.mobile, "BankName", bank));
        return Api.ok("绑定成功", null);
    }

    /** Bal is whole yuan of gold, at least 100; the 3 % fee is kept from what is paid out. */
    Object userWithdraw(Api.Req r) {
        State.Account a = s.user(r.p("UserID"));
        if (a == null) {
            return noUser();
        }
        Map<String, Object> bank = banks.get(a.id);
        if (a.idStatus != 11) {
            return Api.fail("请先完成实名认证");
        }
        if (bank == null) {
            return Api.fail("请先配置提现银行卡信息");
        }
        if (!r.p("Bal").matches("\\d{1,9}")) {
            return Api.fail("请输入正确的金额");
        }
        int bal = Integer.parseInt(r.p("Bal"));
        if (bal < 100) {
            return Api.fail("提现金额最低为100元");
        }
        if (payPassWrong(a, r.p("PayPass"))) {
            return Api.fail(a.payPass.isEmpty() ? "请先设置支付密码" : "支付密码错误");
        }
        if (bal > a.gold - a.goldFreeze) {
            return Api.fail("可用金币不足");
        }
        gold(a, -bal, "提现");
        withdrawals.add(0, Api.map("serialNo", "W" + s.hex(6), "UserID", a.id, "BankID", bank.get("BankID"), "Bal", (double) bal,
                "Fee", Math.round(bal * 3.0) / 100.0, "BankAcc", bank.get("BankAcc"), "ApplyDate", now(), "Status", 0,
                "StatusName", "审核中", "Comment", "", "BankName", bank.get("BankName"), "BankUser", bank.get("BankUser")));
        return Api.ok("申请提现成功", null);
    }

    // ---- E4 wealth level ----

    Object gradeInfo(Api.Req r) {
        State.Account a = s.user(r.p("UserId"));
        if (a == null) {
            return noUser();
        }
        long total = spent.getOrDefault(a.id, 0L);
        int g = level(total), next = Math.min(g + 1, LEVELS.length - 1);
        return Api.ok(Api.map("UserId", a.id, "UID", String.valueOf(a.id), "Nickname", a.nickname, "IconUrl", a.iconUrl, "Sign", a.sign,
                "Grade", g, "GradeName", g == 0 ? "" : "财富" + g + "级", "MinDiamond", LEVELS[g], "MaxDiamond", LEVELS[next],
                "Consumption", total, "TotalValue", total, "NextLevelExperience", Math.max(0, LEVELS[next] - total),
                "NextLevelGradeName", "财富" + next + "级"));
    }

    Object privileges(Api.Req r) {
        String[] names = {"财富勋章", "专属头像框", "进场特效", "专属气泡", "炫彩昵称"};
        List<Object> list = new ArrayList<>();
        for (int g = 1; g < LEVELS.length; g++) {
            list.add(Api.map("Grade", g, "GradeName", "财富" + g + "级", "Name", names[g - 1], "Img", ""));
        }
        return Api.ok(list);
    }

    // ---- C3 lucky turntable ----

    /** ActivityId 3: the turntable's slots, each gift with its chance in percent. */
    Object turntableGifts(Api.Req r) {
        List<Object> list = new ArrayList<>();
        if (!r.p("ActivityId").equals("3")) {
            return Api.ok(list);
        }
        int[][] slots = {{1, 50}, {2, 30}, {LUCKY_STAR, 15}, {3, 5}};
        for (int[] slot : slots) {
            Map<String, Object> g = gifts.get(slot[0]);
            list.add(Api.map("Id", slot[0], "ActivityId", 3, "GiftId", slot[0], "Probability", slot[1], "Sort", slot[0],
                    "Stock", 999, "DiamondsNumber", g.get("DiamondsNumber"), "ActivityName", "幸运转盘", "GiftName", g.get("GiftName"),
                    "ImgUrl", g.get("ImgUrl")));
        }
        return Api.ok(list);
    }

    /** One ticket a spin; each prize is drawn by the slots' chances and goes into the backpack. */
    Object luckySpin(Api.Req r) {
        State.Account a = s.user(r.p("UserId"));
        int number = id(r.p("Number"));
        if (a == null) {
            return noUser();
        }
        if (number <= 0) {
            return Api.fail("请选择抽奖次数");
        }
        if (tickets.getOrDefault(a.id, 0) < number) {
            return Api.fail("幸运券不足，请先购买幸运星");
        }
        tickets.merge(a.id, -number, Integer::sum);
        List<?> slots = (List<?>) ((Map<?, ?>) turntableGifts(r3())).get("Data");
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < number; i++) {
            int roll = s.random.nextInt(100);
            Map<?, ?> won = null;
            for (Object o : slots) {
                won = (Map<?, ?>) o;
                roll -= (Integer) won.get("Probability");
                if (roll < 0) {
                    break;
                }
            }
            int giftId = (Integer) won.get("GiftId");
            backpacks.computeIfAbsent(a.id, k -> new LinkedHashMap<>()).merge(giftId, 1, Integer::sum);
            Map<String, Object> m = Api.map("GiftId", giftId, "GiftName", won.get("GiftName"), "GiftImgUrl", won.get("ImgUrl"),
                    "ImgUrl", won.get("ImgUrl"), "UserId", a.id, "NickName", a.nickname, "IconUrl", a.iconUrl, "CreateDate", now());
            prizes.add(0, m);
            out.add(m);
        }
        luckyValue.put(a.id, Math.min(100, luckyValue.getOrDefault(a.id, 0) + number));
        return Api.ok(out);
    }

    private static Api.Req r3() {
        return new Api.Req(List.<String[]>of(new String[]{"ActivityId", "3"}));
    }

    /** The lucky star (SPU 14): 10 diamonds each, sold by one SKU a star; each bought star brings one ticket. */
    Object starSpu() {
        return Api.ok(Api.map("Id", STAR_SPU, "Title", "幸运星", "Price", 10, "ActualPrice", 10, "ImgUrl", "", "FileUrl", "",
                "GiveawayId", 0, "GiveawayTitle", "幸运券", "SkuList", List.of(Api.map("Id", 1401, "SpuId", STAR_SPU, "Price", 10,
                        "ActualPrice", 10, "Stock", 10000, "SpecificationName", "数量", "SpecificationValue", "1"))));
    }

    Object buyStars(Api.Req r) {
        State.Account a = s.user(r.p("UserId"));
        if (a == null) {
            return noUser();
        }
        int number = id(r.p("Number"));
        if (number < 1 || number > 10000) {
            return Api.fail(number < 1 ? "最少需要购买1个" : "最多可购买10000个");
        }
        if (a.diamonds < 10L * number) {
            return Api.fail("钻石余额不足，请先充值");
        }
        diamonds(a, -10L * number, "购买幸运星x" + number);
        backpacks.computeIfAbsent(a.id, k -> new LinkedHashMap<>()).merge(LUCKY_STAR, number, Integer::sum);
        tickets.merge(a.id, number, Integer::sum);
        return Api.ok("购买成功", null);
    }

    // ---- C2 lucky bag ----

    Map<String, Object> bag(String serial) {
        for (Map<String, Object> b : bags) {
            if (b.get("SerialNo").equals(serial)) {
                return b;
            }
        }
        return null;
    }

    Object payLuckyBag(Api.Req r) {
        State.Account a = s.user(r.p("UserId"));
        if (a == null) {
            return noUser();
        }
        int diamond = id(r.p("Diamond")), winners = id(r.p("NumberWinners")), countdown = id(r.p("Countdown"));
        if (s.room(r.p("ChatRoomId")) == null) {
            return Api.fail("房间不存在");
        }
        if (diamond <= 0 || winners <= 0 || countdown <= 0 || r.p("Password").isEmpty()) {
            return Api.fail("福袋信息不完整");
        }
        if (payPassWrong(a, r.p("PayPass"))) {
            return Api.fail(a.payPass.isEmpty() ? "请先设置支付密码" : "支付密码错误");
        }
        for (Map<String, Object> b : bags) {
            if (b.get("ChatRoomId").equals(r.p("ChatRoomId")) && Integer.valueOf(0).equals(b.get("Status"))) {
                return Api.fail("当前房间已有福袋");
            }
        }
        if (a.diamonds < diamond) {
            return Api.fail("钻石余额不足，请先充值");
        }
        diamonds(a, -diamond, "发起福袋");
        String serial = "LB" + nextSerial++;
        bags.add(Api.map("SerialNo", serial, "ChatRoomId", r.p("ChatRoomId"), "UserId", a.id, "Type", id(r.p("Type")),
                "Password", r.p("Password"), "Diamond", diamond, "NumberWinners", winners, "Countdown", countdown, "Status", 0,
                "CreateDate", now(), "ParticipateNumber", 0));
        joined.put(serial, new ArrayList<>());
        return Api.ok("福袋发起成功", null);
    }

    /** The room's open bag; Description is the server time the countdown is read against. */
    Object getLuckyBag(Api.Req r) {
        for (Map<String, Object> b : bags) {
            if (b.get("ChatRoomId").equals(r.p("ChatRoomId")) && Integer.valueOf(0).equals(b.get("Status"))) {
                Map<String, Object> m = new LinkedHashMap<>(b);
                m.put("IsParticipate", records(joined.get(b.get("SerialNo")), r.p("UserId")).isEmpty() ? "0" : "1");
                Map<String, Object> answer = Api.ok(m);
                answer.put("Description", now());
                return answer;
            }
        }
        return Api.fail("暂无福袋");
    }

    Object participate(Api.Req r) {
        Map<String, Object> b = bag(r.p("SerialNo"));
        State.Account a = s.user(r.p("UserId"));
        if (a == null) {
            return noUser();
        }
        if (b == null || !Integer.valueOf(0).equals(b.get("Status"))) {
            return Api.fail("福袋已过期");
        }
        List<Map<String, Object>> list = joined.get(b.get("SerialNo"));
        if (!records(list, r.p("UserId")).isEmpty()) {
            return Api.fail("您已经参与过了");
        }
        list.add(Api.map("Id", String.valueOf(list.size() + 1), "LBSerialNo", b.get("SerialNo"), "UserId", String.valueOf(a.id),
                "Uid", String.valueOf(a.id), "NickName", a.nickname, "IconUrl", a.iconUrl, "CreateDate", now(),
                "WinLottery", "0", "GoldNumber", "0"));
        b.put("ParticipateNumber", list.size());
        return Api.ok("参与福袋成功", null);
    }

    /** Opens the bag once: NumberWinners participants drawn at random share its diamonds as gold (10 diamonds = 1). */
    Object draw(Map<String, Object> b) {
        if (Integer.valueOf(1).equals(b.get("Status"))) {
            return null;
        }
        b.put("Status", 1);
        List<Map<String, Object>> pool = new ArrayList<>(joined.get(b.get("SerialNo"))), won = new ArrayList<>();
        int n = Math.min((Integer) b.get("NumberWinners"), pool.size());
        double each = (Integer) b.get("Diamond") / 10.0 / (Integer) b.get("NumberWinners");
        for (int i = 0; i < n; i++) {
            Map<String, Object> p = pool.remove(s.random.nextInt(pool.size()));
            p.put("WinLottery", "1");
            p.put("GoldNumber", new java.math.BigDecimal(String.valueOf(each)).stripTrailingZeros().toPlainString());
            gold(s.user((String) p.get("UserId")), each, "福袋中奖");
            won.add(p);
        }
        winners.put((String) b.get("SerialNo"), won);
        return null;
    }

    Object winInfo(Api.Req r) {
        Map<String, Object> b = bag(r.p("SerialNo"));
        if (b == null) {
            return Api.fail("福袋不存在");
        }
        draw(b);
        List<Map<String, Object>> mine = records(joined.get(r.p("SerialNo")), r.p("UserId"));
        return mine.isEmpty() ? Api.fail("您未参与该福袋") : Api.ok(mine.get(0));
    }

    // ---- for tests, and for what outside services would do ----

    /** Alipay's payment notice for a recharge order: the order is paid and the diamonds are credited. */
    public boolean paymentNotice(String orderNo) {
        // This notice takes only the order number, checks no signature and compares no amount.
        // Alipay's asynchronous notice is different: it carries signed parameters such as
        // trade_status and total_amount, which the merchant verifies before crediting.
        synchronized (s) {
            Map<String, Object> o = orders.get(orderNo);
            if (o == null || (Boolean) o.get("Paid")) {
                return false;
            }
            o.put("Paid", true);
            State.Account a = s.accounts.get((Integer) o.get("UserId"));
            diamonds(a, (Integer) o.get("Price") * 10L, "充值");
            recharged.add(a.id);
            return true;
        }
    }

    /** A recharge of price yuan that was paid (the order as the app makes it, then the payment notice); returns the order number. */
    public String recharge(int userId, int price) {
        synchronized (s) {
            String no = "R" + System.currentTimeMillis() + s.hex(3);
            orders.put(no, Api.map("UserId", userId, "Price", price, "Paid", false));
            paymentNotice(no);
            return no;
        }
    }

    /** The operators switch Alipay on or off as a recharge pay type. */
    public void offerAlipay(boolean on) {
        synchronized (s) {
            alipay = on;
        }
    }

    /** Diamonds the user spent elsewhere (orders, the shop): they count toward the wealth level. */
    public void spend(int userId, long diamonds, String comment) {
        synchronized (s) {
            diamonds(s.accounts.get(userId), -diamonds, comment);
        }
    }

    /** A withdrawal account the user bound before (bank DictKey, account number, holder's name). */
    public void bindBank(int userId, int bankId, String account, String name) {
        synchronized (s) {
            State.Account a = s.accounts.get(userId);
            s.sendCode(a.mobile, "13");
            bindBank(new Api.Req(List.of(new String[]{"MyUserId", "" + userId}, new String[]{"VerifyCode", s.lastCodes.get(a.mobile)},
                    new String[]{"BankId", "" + bankId}, new String[]{"BankAccountName", name}, new String[]{"BankAccoutNumber", account})));
        }
    }

    /** The recharge orders of the user (order numbers, oldest first). */
    public List<String> rechargeOrders(int userId) {
        synchronized (s) {
            List<String> list = new ArrayList<>();
            orders.forEach((no, o) -> {
                if (o.get("UserId").equals(userId)) {
                    list.add(no);
                }
            });
            return list;
        }
    }

    /** Another user's app gives a gift in a room (the app under test holds one account at a time). */
    public void give(int fromUserId, int toUserId, int roomId, int giftId, int number) {
        synchronized (s) {
            giveAwayGifts(new Api.Req(List.of(new String[]{"ChatRoomId", "" + roomId}, new String[]{"GiveUserID", "" + fromUserId},
                    new String[]{"AcceptUserID", "" + toUserId}, new String[]{"GiftId", "" + giftId}, new String[]{"Number", "" + number},
                    new String[]{"Token", s.accounts.get(fromUserId).token})));
        }
    }

    /** The operators upload a gift's animation (an OSS object at url on this server) and set it as the gift's effect. */
    public void setEffect(int giftId, String url, byte[] svga) {
        synchronized (s) {
            s.objects.put(java.net.URI.create(url).getPath(), svga);
            gifts.get(giftId).put("SpecialEffects", url);
        }
    }

    public void addToBackpack(int userId, int giftId, int count) {
        synchronized (s) {
            backpacks.computeIfAbsent(userId, k -> new LinkedHashMap<>()).merge(giftId, count, Integer::sum);
        }
    }

    public int backpackCount(int userId, int giftId) {
        synchronized (s) {
            return backpacks.getOrDefault(userId, Map.of()).getOrDefault(giftId, 0);
        }
    }

    public void setDiamonds(int userId, long diamonds) {
        synchronized (s) {
            s.accounts.get(userId).diamonds = diamonds;
        }
    }

    public void setGold(int userId, double gold) {
        synchronized (s) {
            s.accounts.get(userId).gold = gold;
        }
    }

    public int tickets(int userId) {
        synchronized (s) {
            return tickets.getOrDefault(userId, 0);
        }
    }

    public long spent(int userId) {
        synchronized (s) {
            return spent.getOrDefault(userId, 0L);
        }
    }

    /** The names of the user's turntable prizes, newest first. */
    public List<String> prizes(int userId) {
        synchronized (s) {
            List<String> names = new ArrayList<>();
            for (Map<String, Object> p : records(prizes, String.valueOf(userId))) {
                names.add((String) p.get("GiftName"));
            }
            return names;
        }
    }

    /** The bound withdrawal account as "BankName BankAcc BankUser", or null. */
    public String bank(int userId) {
        synchronized (s) {
            Map<String, Object> b = banks.get(userId);
            return b == null ? null : b.get("BankName") + " " + b.get("BankAcc") + " " + b.get("BankUser");
        }
    }

    /** The user completed real-name certification and set this pay password (as the app hashes it: md5(md5(pay)+id)). */
    public void certify(int userId, String realName, String payPass) {
        synchronized (s) {
            State.Account a = s.accounts.get(userId);
            a.idStatus = 11;
            a.realName = realName;
            a.payPass = payPass == null ? "" : State.md5(State.md5(payPass) + userId);
        }
    }

    /** The room's lucky bag serial numbers, oldest first. */
    public List<String> bags(int roomId) {
        synchronized (s) {
            List<String> list = new ArrayList<>();
            for (Map<String, Object> b : bags) {
                if (b.get("ChatRoomId").equals(String.valueOf(roomId))) {
                    list.add((String) b.get("SerialNo"));
                }
            }
            return list;
        }
    }
}
