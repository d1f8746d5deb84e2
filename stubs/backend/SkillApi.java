/* Stand-in for the app's backend (not to be had): the handlers for player certification, skills, guilds and the dress shop (jobs G and H).
 * Skills live in State.skills (shared with the order domain), diamonds and what is worn on State.Account, dress items in the
 * backpack State.Account.props (catalogue in State.catalogue); applications, guilds, goods, expiries and mall orders live here.
 * The public methods are for tests and for what the operators would do (review applications, set up guilds and goods). */
package backend;

import backend.Api.Req;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SkillApi {
    private static final long DAY = 86_400_000L;
    /** Prop types (Mall/GetPropsTypeList, the shop's categories): key, name, the prefix of the props' Value, the user-info field a worn one fills. */
    private static final String[][] TYPES = {{"1", "聊天气泡", "lt-", "ChatBubble"}, {"2", "麦框", "mk-", "WheatFrame"},
            {"3", "音波", "yb-", "SoundMovement"}, {"4", "进场特效", "jc-", "EntrySE"}, {"5", "进场动画", "dh-", "Animation"},
            {"6", "头像框", "tx-", "AvatarFrame"}, {"7", "座驾", "xz-", "Homepage"}, {"8", "动态名片", "mp-", "Nameplate"}};
    /** How goods are had (Access 1-4) and the shop's labels (1-2). */
    private static final String[] ACCESS = {"商城购买", "活动限定", "特权道具", "赠送道具"}, LABELS = {"热门推荐", "新品上架"};
    private final State s;
    /** Skill applications waiting for review: UserId, GameID, GameLevel, ImgUrl, AvatarUrl, NickNameAudit, Sex. */
    private final List<Map<String, Object>> applications = new ArrayList<>();
    /** Guilds (GuildModel fields); user id -> membership: GuildId, Status (0 waiting, 1 passed), Since (ms). */
    private final List<Map<String, Object>> guilds = new ArrayList<>();
    private final Map<Integer, Map<String, Object>> members = new HashMap<>();
    /** Goods (DressGoodsModel fields; each SKU with its Days, 0 = for ever); "userId:propId" -> end of use (ms); mall orders, newest first. */
    private final List<Map<String, Object>> goods = new ArrayList<>();
    private final Map<String, Long> until = new HashMap<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private int nextId = 101, nextOrder = 1;

    SkillApi(Api api, State s) {
        this.s = s;
        s.skillApi = this;
        api.routes.put("Skill/SubmitSkills", this::apply);
        api.routes.put("Skill/ApplySkills", this::apply);
        api.routes.put("Skill/SkillSwitch", this::skillSwitch);
        api.routes.put("Skill/SetSkillUnit", this::setSkillUnit);
        api.routes.put("User/GetUserChargeInfo", this::chargeInfo);
        api.routes.put("Guild/GetPageList", this::guildList);
        api.routes.put("Guild/GetGuildMembers", r -> Api.ok(membership(s.user(r.p("UserId")))));
        api.routes.put("Guild/GetPlatformCommission", r -> Api.ok(List.of(Api.map("Name", "订单抽成", "Value", "20"),
                Api.map("Name", "礼物抽成", "Value", "30"))));
        api.routes.put("Guild/JoinGuild", this::joinGuild);
        api.routes.put("Guild/QuitGuild", r -> quitGuild(r, false));
        api.routes.put("Guild/PayLiquidatedDamages", r -> quitGuild(r, true));
        api.routes.put("Mall/GetCategoryList", r -> Api.ok(types("Id", "Name")));
        api.routes.put("Mall/GetPropsTypeList", r -> Api.ok(types("DictKey", "DictValue")));
        api.routes.put("Mall/GetAccessList", r -> Api.ok(dictionary(ACCESS, "DictKey", "DictValue")));
        api.routes.put("Mall/GetLabelList", r -> Api.ok(dictionary(LABELS, "Id", "Name")));
        api.routes.put("Mall/GetSpuPageList", this::spuPageList);
        // The turntable's goods (GiftApi) answer where the SpuId is none of the shop's.
        Api.Handler otherInfo = api.routes.get("Mall/GetSpuInfo"), otherPay = api.routes.get("Mall/OrderPay");
        api.routes.put("Mall/GetSpuInfo", r -> find(goods, "Id", r.p("SpuId")) == null && otherInfo != null ? otherInfo.handle(r) : spuInfo(r));
        api.routes.put("Mall/OrderPay", r -> find(goods, "Id", r.p("SpuId")) == null && otherPay != null ? otherPay.handle(r) : orderPay(r));
        api.routes.put("Mall/GetUserBackpackList", this::backpackList);
        api.routes.put("Mall/UseProps", this::useProps);
        api.routes.put("Mall/GetOrderPageList", r -> Api.page(mine(orders, r.p("UserId")), r.p("PageIndex")));
    }

    private static int num(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int i(Map<String, Object> m, String key) {
        return num(String.valueOf(m.get(key)));
    }

    private static String time(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    private static Object noUser() {
        return Api.fail("用户不存在");
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, Object value) {
        for (Map<String, Object> m : list) {
            if (String.valueOf(m.get(key)).equals(String.valueOf(value))) {
                return m;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> mine(List<Map<String, Object>> list, String userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : list) {
            if (String.valueOf(m.get("UserId")).equals(userId)) {
                out.add(m);
            }
        }
        return out;
    }

    private Map<String, Object> skill(int userId, int gameId) {
        for (Map<String, Object> k : s.skills) {
            if (i(k, "UserId") == userId && i(k, "GameID") == gameId) {
                return k;
            }
        }
        return null;
    }

    // ---- certification and skills ----

    /**
     * Skill/SubmitSkills (certification, whose last step adds AvatarUrl, NickNameAudit, Sex) and Skill/ApplySkills (a further
     * skill): real-name verified users only; the screenshot (and avatar) must be on OSS; the application waits for review.
     */
    Object apply(Req r) {
        State.Account a = s.user(r.params.containsKey("UserId") ? r.p("UserId") : r.p("UserID"));
        Map<String, Object> game = find(s.games, "Id", r.p("GameID"));
        if (a == null) {
            return noUser();
        }
        if (a.idStatus != 11) {
            return Api.fail("请先完成实名认证");
        }
        if (game == null) {
            return Api.fail("请选择游戏");
        }
        String levels = String.valueOf(game.get("GameLevel"));
        if (!levels.isEmpty() && !Arrays.asList(levels.split(",")).contains(r.p("GameLevel"))) {
            return Api.fail("请选择游戏段位");
        }
        if (!s.uploaded(r.p("ImgUrl"))) {
            return Api.fail("请上传截图");
        }
        String nickname = r.p("NickNameAudit"), avatar = r.p("AvatarUrl");
        if (!nickname.isEmpty() || !avatar.isEmpty()) {
            if (nickname.length() < 2 || nickname.length() > 30) {
                return Api.fail("昵称由2-30个字符组成");
            }
            if (!s.uploaded(avatar)) {
                return Api.fail("请上传头像");
            }
        }
        if (skill(a.id, i(game, "Id")) != null) {
            return Api.fail("您已拥有该技能");
        }
        for (Map<String, Object> p : applications) {
            if (i(p, "UserId") == a.id && i(p, "GameID") == i(game, "Id")) {
                return Api.fail("该技能正在审核中");
            }
        }
        applications.add(Api.map("UserId", a.id, "GameID", i(game, "Id"), "GameLevel", r.p("GameLevel"), "ImgUrl", r.p("ImgUrl"),
                "AvatarUrl", avatar, "NickNameAudit", nickname, "Sex", r.p("Sex")));
        return Api.ok("提交成功", null);
    }

    /** Switching a skill on (IsEnale 1) takes a passed guild membership: Tag 2 asks the user to join one. */
    Object skillSwitch(Req r) {
        State.Account a = s.user(r.p("UserId"));
        Map<String, Object> k = a == null ? null : skill(a.id, num(r.p("GameID")));
        if (k == null) {
            return Api.fail("技能不存在");
        }
        boolean on = r.p("IsEnale").equals("1");
        Map<String, Object> m = members.get(a.id);
        if (on && (m == null || i(m, "Status") != 1)) {
            return Api.answer(2, "开启接单需先加入公会，是否前往加入公会？", null, 0);
        }
        k.put("IsEnable", on ? 1 : 0);
        return Api.ok(null);
    }

    /** A unit price of the user's skill, within the game's range for that unit. */
    @SuppressWarnings("unchecked")
    Object setSkillUnit(Req r) {
        State.Account a = s.user(r.p("UserId"));
        if (a == null) {
            return noUser();
        }
        for (Map<String, Object> k : s.skills) {
            Map<String, Object> u = i(k, "UserId") == a.id ? find((List<Map<String, Object>>) k.get("UserSkillUnit"), "Id", r.p("UnitId")) : null;
            if (u != null) {
                Map<String, Object> range = find(s.gameUnits.getOrDefault(i(k, "GameID"), List.of()), "Unit", u.get("Unit"));
                int price = num(r.p("Price")), min = range == null ? 1 : i(range, "Price"), max = range == null ? Integer.MAX_VALUE : i(range, "MaxPrice");
                if (price < min || price > max) {
                    return Api.fail("价格需在" + min + "-" + max + "钻石之间");
                }
                u.put("Price", price);
                return Api.ok("提交成功", null);
            }
        }
        return Api.fail("技能规格编号异常");
    }

    /** Data = the yuan the user has paid in by recharges (the recharge orders of GiftApi). */
    Object chargeInfo(Req r) {
        State.Account a = s.user(r.p("MyUserId"));
        if (a == null) {
            return noUser();
        }
        double yuan = 0;
        for (Map<String, Object> o : s.giftApi.orders.values()) {
            yuan += o.get("UserId").equals(a.id) && (Boolean) o.get("Paid") ? ((Number) o.get("Price")).doubleValue() : 0;
        }
        return Api.ok(yuan);
    }

    // ---- guilds ----

    private Object guildList(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : guilds) {
            if (String.valueOf(g.get("Name")).contains(r.p("Name"))) {
                int count = 0;
                for (Map<String, Object> m : members.values()) {
                    count += i(m, "GuildId") == i(g, "Id") && i(m, "Status") == 1 ? 1 : 0;
                }
                Map<String, Object> o = new HashMap<>(g);
                o.put("MemberCount", count);
                list.add(o);
            }
        }
        int from = Math.min(list.size(), Math.max(0, (num(r.p("PageIndex")) - 1) * 20));
        return Api.answer(1, "操作成功", list.subList(from, Math.min(from + 20, list.size())), list.size());
    }

    /** GuildDetailModel of the user's membership, or null; LaveDay = days left of the run-in period. */
    private Map<String, Object> membership(State.Account a) {
        Map<String, Object> m = a == null ? null : members.get(a.id);
        if (m == null) {
            return null;
        }
        Map<String, Object> g = find(guilds, "Id", m.get("GuildId"));
        State.Account owner = s.accounts.get(i(g, "UserId"));
        long since = (Long) m.get("Since");
        int left = (int) Math.max(0, i(g, "RunInPeriod") - (System.currentTimeMillis() - since) / DAY);
        return Api.map("Id", a.id, "GuildId", g.get("Id"), "GuildUserId", g.get("UserId"), "GuildName", g.get("Name"),
                "GuildNickName", owner.nickname, "GuildUID", String.valueOf(owner.id), "NickName", a.nickname, "UID", String.valueOf(a.id),
                "UserId", a.id, "Protocol", g.get("Protocol"), "RunInPeriod", g.get("RunInPeriod"), "LaveDay", i(m, "Status") == 1 ? left : 0,
                "MemberMaxNumber", g.get("MemberMaxNumber"), "BreachOfContract", g.get("BreachOfContract"), "Status", m.get("Status"),
                "Remarks", 0, "ContractPeriod", g.get("ContractPeriod"), "BaseCreateTime", time(since, "yyyy-MM-dd'T'HH:mm:ss.SSS"));
    }

    Object joinGuild(Req r) {
        State.Account a = s.user(r.p("UserId"));
        Map<String, Object> g = find(guilds, "Id", r.p("GuildId"));
        if (a == null) {
            return noUser();
        }
        if (g == null) {
            return Api.fail("公会不存在");
        }
        if (members.containsKey(a.id)) {
            return Api.fail("您已申请或加入公会");
        }
        members.put(a.id, Api.map("GuildId", g.get("Id"), "Status", 0, "Since", System.currentTimeMillis()));
        return Api.ok("申请成功", null);
    }

    /**
     * Free while waiting for review, in the run-in period and after the contract; within the contract the penalty
     * (BreachOfContract yuan, 10 diamonds each) is due: Tag 4, then Guild/PayLiquidatedDamages with the pay password.
     * The user's skills are switched off.
     */
    Object quitGuild(Req r, boolean paying) {
        State.Account a = s.user(r.p("UserId"));
        Map<String, Object> m = a == null ? null : members.get(a.id);
        if (m == null || !String.valueOf(m.get("GuildId")).equals(r.p("GuildId"))) {
            return Api.fail("您未加入该公会");
        }
        Map<String, Object> g = find(guilds, "Id", m.get("GuildId"));
        long days = (System.currentTimeMillis() - (Long) m.get("Since")) / DAY;
        float yuan = (Float) g.get("BreachOfContract");
        long diamonds = Math.round(yuan * 10);
        if (i(m, "Status") == 1 && days >= i(g, "RunInPeriod") && days < i(g, "ContractPeriod") && diamonds > 0) {
            if (!paying) {
                return Api.answer(4, "您当前处于合约期内，退出公会需支付" + new DecimalFormat("0.##").format(yuan) + "元解约费（"
                        + diamonds + "钻石），是否立即支付？", null, 0);
            }
            if (a.payPass.isEmpty()) {
                return Api.fail("请先设置支付密码");
            }
            if (!a.payPass.equals(r.p("PayPass"))) {
                return Api.fail("支付密码错误");
            }
            if (a.diamonds < diamonds) {
                return Api.fail("钻石余额不足，请先充值");
            }
            a.diamonds -= diamonds;
        }
        members.remove(a.id);
        for (Map<String, Object> k : s.skills) {
            if (i(k, "UserId") == a.id) {
                k.put("IsEnable", 0);
            }
        }
        return Api.ok("退出成功", null);
    }

    // ---- dress shop ----

    private static List<Object> types(String key, String name) {
        List<Object> list = new ArrayList<>();
        for (String[] t : TYPES) {
            list.add(Api.map(key, num(t[0]), name, t[1], "ImgUrl", ""));
        }
        return list;
    }

    private static List<Object> dictionary(String[] names, String key, String name) {
        List<Object> list = new ArrayList<>();
        for (int n = 0; n < names.length; n++) {
            list.add(Api.map(key, n + 1, name, names[n]));
        }
        return list;
    }

    /** Goods on sale, or null. */
    private Map<String, Object> spu(String id) {
        Map<String, Object> g = find(goods, "Id", id);
        return g != null && i(g, "Status") == 1 ? g : null;
    }

    /** CategoryId (prop type), Access and Label filter when set ("0" / "" = all); PageSize goods a page. */
    Object spuPageList(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            if (i(g, "Status") == 1 && String.valueOf(g.get("Title")).contains(r.p("Title"))
                    && (num(r.p("CategoryId")) == 0 || r.p("CategoryId").equals(g.get("CategoryId")))
                    && (num(r.p("Access")) == 0 || num(r.p("Access")) == i(g, "Access"))
                    && (r.p("Label").isEmpty() || r.p("Label").equals(g.get("Label")))) {
                list.add(g);
            }
        }
        int size = Math.max(1, num(r.p("PageSize"))), from = Math.min(list.size(), Math.max(0, (num(r.p("PageIndex")) - 1) * size));
        return Api.answer(1, "操作成功", list.subList(from, Math.min(from + size, list.size())), list.size());
    }

    Object spuInfo(Req r) {
        Map<String, Object> g = spu(r.p("SpuId"));
        return g == null ? Api.fail("商品已下架") : Api.ok(g);
    }

    /**
     * Buys Number of the SKU for the buyer or, with RecipientId, for that user: the diamonds leave the buyer and the item
     * lands in the recipient's backpack, its time extended by the SKU's days. The app confirms with a dialog and sends an
     * empty pay password, so none is asked here.
     */
    Object orderPay(Req r) {
        State.Account a = s.user(r.p("UserId")), to = r.p("RecipientId").isEmpty() ? a : s.user(r.p("RecipientId"));
        Map<String, Object> g = spu(r.p("SpuId"));
        if (a == null || to == null) {
            return noUser();
        }
        if (g == null) {
            return Api.fail("商品已下架");
        }
        if (i(g, "Access") != 1) {
            return Api.fail("该商品不可购买");
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> sku = find((List<Map<String, Object>>) g.get("SkuList"), "Id", r.p("SkuId"));
        int number = num(r.p("Number"));
        if (sku == null) {
            return Api.fail("请选择商品规格");
        }
        if (number < 1) {
            return Api.fail("购买数量最小为1");
        }
        long cost = (long) i(sku, "ActualPrice") * number;
        if (a.diamonds < cost) {
            return Api.fail("钻石余额不足，请先充值");
        }
        s.giftApi.diamonds(a, -cost, "购买" + g.get("Title") + "x" + number);
        give(to, g, i(sku, "Days") * number);
        long now = System.currentTimeMillis();
        orders.add(0, Api.map("UserId", a.id, "SerialNo", "M" + time(now, "yyyyMMddHHmmss") + nextOrder++, "Title", g.get("Title"),
                "ImgUrl", g.get("ImgUrl"), "Number", number, "CreateDate", time(now, "yyyy-MM-dd HH:mm:ss"),
                "RecipientNickname", to == a ? "" : to.nickname, "SpecificationValue", sku.get("SpecificationValue")));
        return Api.ok("购买成功", null);
    }

    /** The goods' prop lands in the user's backpack, its time extended by that many days (0 = for ever). */
    private void give(State.Account to, Map<String, Object> g, int days) {
        int propId = i(g, "PropsId");
        String key = to.id + ":" + propId;
        long now = System.currentTimeMillis(), end = until.getOrDefault(key, now);
        if (!to.props.contains(propId)) {
            to.props.add(propId);
            end = now;
        }
        until.put(key, days == 0 || end == Long.MAX_VALUE ? Long.MAX_VALUE : Math.max(end, now) + days * DAY);
    }

    /** The prop's type row, or null when it is no dress item. */
    private static String[] type(Map<String, Object> prop) {
        int t = prop == null ? 0 : num(String.valueOf(prop.get("Type")));
        return t < 1 || t > TYPES.length ? null : TYPES[t - 1];
    }

    /** The dress item the user holds (an expired one leaves the backpack and is taken off), or null. */
    private Map<String, Object> held(State.Account a, int propId) {
        Map<String, Object> p = s.catalogue.get(propId);
        if (!a.props.contains(propId) || type(p) == null) {
            return null;
        }
        if (until.getOrDefault(a.id + ":" + propId, Long.MAX_VALUE) < System.currentTimeMillis()) {
            a.props.removeAll(List.of(propId));
            a.worn.remove(type(p)[3], p.get("Value"));
            until.remove(a.id + ":" + propId);
            return null;
        }
        return p;
    }

    /** MyDressModel of the dress items of a type (PropsType 0 = all): Status 1 worn, 2 not; RemainingDate in hours (0 = for ever). */
    Object backpackList(Req r) {
        State.Account a = s.user(r.p("UserId"));
        if (a == null) {
            return noUser();
        }
        List<Object> list = new ArrayList<>();
        for (int id : new ArrayList<>(new java.util.LinkedHashSet<>(a.props))) {
            Map<String, Object> p = held(a, id);
            if (p == null || num(r.p("PropsType")) != 0 && !r.p("PropsType").equals(type(p)[0])) {
                continue;
            }
            long end = until.getOrDefault(a.id + ":" + id, Long.MAX_VALUE);
            int hours = end == Long.MAX_VALUE ? 0 : (int) Math.ceil((end - System.currentTimeMillis()) / 3_600_000.0);
            list.add(Api.map("PropsId", id, "Name", p.get("Name"), "ImgUrl", p.get("ImgUrl"), "FileUrl", p.get("FileUrl"),
                    "Value", p.get("Value"), "Number", Collections.frequency(a.props, id), "Status", p.get("Value").equals(a.worn.get(type(p)[3])) ? 1 : 2,
                    "AvailableDays", hours == 0 ? 0 : p.get("AvailableDays"), "RemainingDate", hours, "Introduce", p.get("Introduce"), "Grade", p.get("Grade")));
        }
        return Api.ok(list);
    }

    /** Type 1 wears the item (in place of one of its type), 2 takes it off; the user's info then carries its Value. */
    Object useProps(Req r) {
        State.Account a = s.user(r.p("UserID"));
        Map<String, Object> p = a == null ? null : held(a, num(r.p("PropsId")));
        if (p == null) {
            return Api.fail("道具不存在或已过期");
        }
        if (r.p("Type").equals("1")) {
            a.worn.put(type(p)[3], (String) p.get("Value"));
            return Api.ok("使用成功", null);
        }
        a.worn.remove(type(p)[3], p.get("Value"));
        return Api.ok("卸下成功", null);
    }

    // ---- for tests, and for what the operators would do ----

    /** Adds a game whose ranks are the comma-separated levels ("" = none); returns its Id. */
    public int addGame(String name, String levels) {
        synchronized (s) {
            int id = s.addGame(name);
            find(s.games, "Id", id).put("GameLevel", levels);
            return id;
        }
    }

    /** The games of the user's applications waiting for review. */
    public List<Integer> applications(int userId) {
        synchronized (s) {
            List<Integer> list = new ArrayList<>();
            for (Map<String, Object> p : applications) {
                if (i(p, "UserId") == userId) {
                    list.add(i(p, "GameID"));
                }
            }
            return list;
        }
    }

    /**
     * The review passes an application: the skill is the user's, switched off, at the game's lowest unit prices; a nickname,
     * avatar and gender sent with it become the user's.
     */
    public boolean approveSkill(int userId, int gameId) {
        synchronized (s) {
            for (Map<String, Object> p : applications) {
                if (i(p, "UserId") == userId && i(p, "GameID") == gameId) {
                    applications.remove(p);
                    Map<String, Object> game = find(s.games, "Id", gameId);
                    List<Map<String, Object>> units = new ArrayList<>();
                    for (Map<String, Object> u : s.gameUnits.getOrDefault(gameId, List.of())) {
                        units.add(Api.map("Id", nextId++, "UserId", userId, "GameID", gameId, "Price", i(u, "Price"), "Unit", u.get("Unit"), "IsEnable", 1));
                    }
                    s.skills.add(Api.map("UserId", userId, "GameID", gameId, "Game", game.get("Name"), "GameName", game.get("Name"),
                            "Icon", game.get("Img"), "ImgUrl", p.get("ImgUrl"), "GameLevel", p.get("GameLevel"), "IsEnable", 0,
                            "Type", game.get("Type"), "UserSkillUnit", units));
                    State.Account a = s.accounts.get(userId);
                    if (!String.valueOf(p.get("NickNameAudit")).isEmpty()) {
                        a.nickname = (String) p.get("NickNameAudit");
                        a.iconUrl = (String) p.get("AvatarUrl");
                        a.sex = num((String) p.get("Sex"));
                    }
                    return true;
                }
            }
            return false;
        }
    }

    /** A skill in that game (at its lowest rank), as an application the review passed. */
    public void grantSkill(int userId, int gameId) {
        synchronized (s) {
            String levels = String.valueOf(find(s.games, "Id", gameId).get("GameLevel"));
            applications.add(Api.map("UserId", userId, "GameID", gameId, "GameLevel", levels.split(",")[0], "ImgUrl", "",
                    "AvatarUrl", "", "NickNameAudit", "", "Sex", ""));
            approveSkill(userId, gameId);
        }
    }

    /** The operators give the user the goods' prop (for its first SKU's days), as with goods one can't buy (赠送道具). */
    public void giveGoods(int userId, int spuId) {
        synchronized (s) {
            Map<String, Object> g = find(goods, "Id", spuId);
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> skus = (List<Map<String, Object>>) g.get("SkuList");
            give(s.accounts.get(userId), g, skus.isEmpty() ? 0 : i(skus.get(0), "Days"));
        }
    }

    /** The user's skill in that game: {IsEnable, price of the first unit}, or null. */
    @SuppressWarnings("unchecked")
    public int[] skillState(int userId, int gameId) {
        synchronized (s) {
            Map<String, Object> k = skill(userId, gameId);
            List<Map<String, Object>> units = k == null ? null : (List<Map<String, Object>>) k.get("UserSkillUnit");
            return k == null ? null : new int[]{i(k, "IsEnable"), units.isEmpty() ? 0 : i(units.get(0), "Price")};
        }
    }

    /** Sets up a guild owned by that user, with its run-in and contract periods (days) and penalty (yuan); returns its Id. */
    public int addGuild(int ownerId, String name, int runInDays, int contractDays, float penaltyYuan) {
        synchronized (s) {
            int id = nextId++;
            guilds.add(Api.map("Id", id, "Name", name, "NickName", s.accounts.get(ownerId).nickname, "UserId", ownerId, "MemberCount", 0,
                    "MemberMaxNumber", 200, "Protocol", "<p>" + name + "入会协议：合约期" + contractDays + "日，磨合期" + runInDays + "日。</p>",
                    "RunInPeriod", runInDays, "ContractPeriod", contractDays, "BreachOfContract", penaltyYuan));
            return id;
        }
    }

    /** The guild passes the user's application (made or not), dated that many days ago. */
    public void approveMember(int userId, int guildId, int daysAgo) {
        synchronized (s) {
            members.put(userId, Api.map("GuildId", guildId, "Status", 1, "Since", System.currentTimeMillis() - daysAgo * DAY));
        }
    }

    /** The user's guild Id and membership status {GuildId, Status}, or null. */
    public int[] guild(int userId) {
        synchronized (s) {
            Map<String, Object> m = members.get(userId);
            return m == null ? null : new int[]{i(m, "GuildId"), i(m, "Status")};
        }
    }

    /**
     * Puts goods on sale: one prop of the type (1-8, see TYPES) whose animation the operators uploaded to fileUrl on OSS;
     * access 1 = bought in the shop; each SKU is {days (0 = for ever), diamonds}. Returns the SPU Id.
     */
    public int addGoods(String title, int type, int access, int label, String fileUrl, int[]... skus) {
        synchronized (s) {
            int spuId = nextId++, propId = 5000 + spuId;
            String value = TYPES[type - 1][2] + propId;
            s.objects.put(fileUrl.replaceFirst("^[a-z]+://[^/]*", ""), title.getBytes());
            s.catalogue.put(propId, Api.map("Id", propId, "Name", title, "ImgUrl", "", "FileUrl", fileUrl, "Value", value,
                    "AvailableDays", skus.length == 0 ? 0 : skus[0][0], "Type", type, "Introduce", ACCESS[access - 1], "Grade", 1));
            List<Object> list = new ArrayList<>();
            for (int[] k : skus) {
                list.add(Api.map("Id", nextId++, "SpuId", spuId, "Price", k[1], "ActualPrice", k[1], "Stock", 999, "SpecificationName", "有效期",
                        "SpecificationValue", k[0] == 0 ? "永久" : k[0] + "天", "Days", k[0]));
            }
            int price = skus.length == 0 ? 0 : skus[0][1];
            goods.add(Api.map("Id", spuId, "Title", title, "CategoryId", TYPES[type - 1][0], "CategoryName", TYPES[type - 1][1],
                    "PropsId", propId, "PropsValue", value, "ImgUrl", "", "FileUrl", fileUrl, "PlanImg", "", "Grade", 1, "Access", access,
                    "AccessName", ACCESS[access - 1], "Label", String.valueOf(label), "LabelName", LABELS[label - 1], "Price", price,
                    "ActualPrice", price, "Stock", 999, "Status", 1, "Introduction", ACCESS[access - 1], "SkuList", list));
            return spuId;
        }
    }

    /** The operators take the goods off sale. */
    public void takeOffSale(int spuId) {
        synchronized (s) {
            find(goods, "Id", spuId).put("Status", 0);
        }
    }

    /** What the user wears: user-info field -> the prop's Value. */
    public Map<String, String> worn(int userId) {
        synchronized (s) {
            return new HashMap<>(s.accounts.get(userId).worn);
        }
    }

    /** The Value of the prop the goods give. */
    public String propValue(int spuId) {
        synchronized (s) {
            return (String) find(goods, "Id", spuId).get("PropsValue");
        }
    }
}
