/* Stand-in for the app's backend (not to be had): one handler per endpoint, each answering from State.
 * New API (api/<Controller>/<Action>): {"Tag","Message","Data","Total"}; legacy Action API (app?Action=): {"Result","Err",…}. */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

class Api {
    interface Handler {
        Object handle(Req r);
    }

    /** The parameters of one request (query string, then form body); caller = the user its legacy Sign names. */
    static final class Req {
        final Map<String, String> params = new LinkedHashMap<>();
        State.Account caller;

        Req(List<String[]> pairs) {
            for (String[] kv : pairs) {
                params.put(kv[0], kv[1]);
            }
        }

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }
    }

    static final int LOGIN_OUT = -100;  // utils.Constants.LOGIN_OUT
    static final int PAGE = 10;
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, Handler> actions = new HashMap<>();
    private final State s;

    Api(State s) {
        this.s = s;
        routes.put("User/GetVCode", this::getVCode);
        routes.put("User/GetYzm", this::getYzm);
        routes.put("WYUser/UserLogin", this::userLogin);
        routes.put("WYUser/UserRegisterInvitationCode", this::register);
        routes.put("User/GetUserLoginId", this::getUserLoginId);
        routes.put("User/DoUpdateLoginPass", this::doUpdateLoginPass);
        routes.put("Props/CheckUserExist", this::checkUserExist);
        routes.put("Props/UserPropsReceive", this::userPropsReceive);
        routes.put("Props/GetSysBaseSetUpPropsList", this::getSysBaseSetUpPropsList);
        routes.put("User/SetUserInfoRZ", this::setUserInfoRZ);
        routes.put("Data/InsUserData", this::insUserData);
        routes.put("User/GetSettingStatus", this::getSettingStatus);
        routes.put("User/UserLogOut", this::userLogOut);
        routes.put("User/ChangeMobileCheckOld", this::changeMobileCheckOld);
        routes.put("User/DoChangeMobile", this::doChangeMobile);
        routes.put("User/DoSettingPayPass", this::doSettingPayPass);
        routes.put("User/GetIdentificationInfo", this::getIdentificationInfo);
        routes.put("User/DoIdCardAuth", this::doIdCardAuth);
        routes.put("User/GetIdCardAuthState", this::getIdCardAuthState);
        routes.put("User/GetUserInfo", this::getUserInfo);
        routes.put("User/GetUserPropsInfo", this::getUserPropsInfo);
        routes.put("User/FocusOnUser", this::focusOnUser);
        routes.put("Skill/MySkills", this::mySkills);
        routes.put("Skill/GetGodUserList", this::getGodUserList);
        routes.put("Diamond/GetUserDiamond", this::getUserDiamond);
        routes.put("Chatroom/GetPageList", this::getPageList);
        routes.put("Chatroom/GetFindChatRoomList", this::getFindChatRoomList);
        routes.put("Advertising/GetListJson", this::getListJson);
        routes.put("WangYiChatroom/QueueList", this::queueList);
        actions.put("GetSTS", this::getSts);
        actions.put("VerifyPayPass", this::verifyPayPass);
        new RoomApi(this, s);
        new GiftApi(this, s);
        new SocialApi(this, s);
        new OrderApi(this, s);
        new SkillApi(this, s);
        new MiscApi(this, s);
    }

    // ---- envelopes ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map<String, Object> answer(int tag, String message, Object data, int total) {
        return map("Tag", tag, "Message", message, "Data", data, "Total", total);
    }

    static Map<String, Object> ok(String message, Object data) {
        return answer(1, message, data, 0);
    }

    static Map<String, Object> ok(Object data) {
        return ok("操作成功", data);
    }

    static Map<String, Object> fail(String message) {
        return answer(0, message, null, 0);
    }

    static Map<String, Object> legacy(int result, String err) {
        return map("Result", result, "Err", err);
    }

    /** One page (PageIndex from 1) of the list, with Total = the whole count. */
    static Map<String, Object> page(List<?> all, String pageIndex) {
        int from = 0;
        try {
            from = Math.max(0, (Integer.parseInt(pageIndex) - 1) * PAGE);
        } catch (NumberFormatException ignored) {
        }
        return answer(1, "操作成功", all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size())), all.size());
    }

    private static Map<String, Object> noUser() {
        return fail("用户不存在");
    }

    private static boolean isMobile(String m) {
        return m.matches("1\\d{10}");
    }

    // ---- SMS codes ----

    /** Login (12) and reset (14) need a registered phone, register (17) a new one. */
    Object getVCode(Req r) {
        String mobile = r.p("Mobile"), use = r.p("UseType");
        if (!isMobile(mobile)) {
            return fail("请输入正确的手机号码");
        }
        boolean known = s.byMobile(mobile) != null;
        if (use.equals("17") && known) {
            return fail("该手机号已注册");
        }
        if (!use.equals("17") && !known) {
            return fail("该手机号尚未注册");
        }
        s.sendCode(mobile, use);
        return ok("发送成功", null);
    }

    /** For a signed-in user: 11 binds a new (free) phone; 13, 15, 19 go to the bound phone. */
    Object getYzm(Req r) {
        State.Account a = s.user(r.p("MyUserId"));
        String mobile = r.p("Mobile"), use = r.p("UseType");
        if (a == null) {
            return noUser();
        }
        if (use.equals("11") ? s.byMobile(mobile) != null || !isMobile(mobile) : !mobile.equals(a.mobile)) {
            return fail(use.equals("11") ? "该手机号不可绑定" : "手机号与绑定手机不一致");
        }
        s.sendCode(mobile, use);
        return ok("发送成功", null);
    }

    // ---- login, register, reset ----

    private Map<String, Object> userModel(State.Account a) {
        return map("Result", 1, "Err", "", "UserId", String.valueOf(a.id), "LoginID", a.mobile, "BindMobile", a.mobile,
                "Nickname", a.nickname, "Sex", a.sex, "Sign", a.sign, "IconUrl", a.iconUrl, "Grade", a.grade, "GradeName", "",
                "TeenageStatus", a.teenageStatus, "DltUserId", "", "WangYiAccId", "9999999" + a.id, "WangYiToken", a.imToken,
                "Token", a.token, "InvitationCode", a.invitationCode);
    }

    /** LoginID is the phone or the user id; Password md5(pwd), or empty with VerifyStr the SMS code (UseType 12). */
    Object userLogin(Req r) {
        String id = r.p("LoginID"), pass = r.p("Password");
        State.Account a = s.byMobile(id) != null ? s.byMobile(id) : s.user(id);
        if (a == null) {
            return fail("账号不存在");
        }
        if (pass.isEmpty() ? !s.useCode(id, "12", r.p("VerifyStr")) : !a.passMatches(pass)) {
            return fail(pass.isEmpty() ? "验证码错误" : "账号或密码错误");
        }
        a.token = s.hex(16);
        return ok("登录成功", userModel(a));
    }

    /** A known invitation code puts the invitation reward (prop set 11) into the new backpack. */
    Object register(Req r) {
        String mobile = r.p("BindMobile"), invitation = r.p("InvitationCode");
        if (!isMobile(mobile)) {
            return fail("请输入正确的手机号码");
        }
        if (s.byMobile(mobile) != null) {
            return fail("该手机号已注册");
        }
        if (r.p("Pass").isEmpty()) {
            return fail("请输入密码");
        }
        if (!invitation.isEmpty() && !s.invitationCodes.contains(invitation)) {
            return fail("邀请码无效");
        }
        if (!s.useCode(mobile, "17", r.p("VerifyStr"))) {
            return fail("验证码错误");
        }
        State.Account a = s.newAccount(mobile, r.p("Pass"));
        a.invitationCode = invitation;
        if (!invitation.isEmpty()) {
            a.props.addAll(s.propSets.get("11"));
        }
        a.token = s.hex(16);
        return ok("注册成功", userModel(a));
    }

    /** Data = the user id, which the app uses as the salt of the new password. */
    Object getUserLoginId(Req r) {
        State.Account a = s.byMobile(r.p("Mobile"));
        return a == null ? fail("该手机号尚未注册") : ok(String.valueOf(a.id));
    }

    /** LoginPass = md5(md5(pwd)+userId), checked against the reset code (UseType 14). */
    Object doUpdateLoginPass(Req r) {
        State.Account a = s.byMobile(r.p("Mobile"));
        if (a == null) {
            return fail("该手机号尚未注册");
        }
        if (r.p("LoginPass").isEmpty()) {
            return fail("请输入密码");
        }
        if (!s.useCode(a.mobile, "14", r.p("VerifyCode"))) {
            return fail("验证码错误");
        }
        a.pass = r.p("LoginPass");
        return ok("修改成功", null);
    }

    // ---- first entry ----

    /** Data 1 when the free bubble was taken, 0 when it is still there. */
    Object checkUserExist(Req r) {
        State.Account a = s.user(r.p("UserId"));
        return a == null ? noUser() : ok(a.bubbleReceived ? 1 : 0);
    }

    Object userPropsReceive(Req r) {
        State.Account a = s.user(r.p("UserId"));
        if (a == null) {
            return noUser();
        }
        if (a.bubbleReceived) {
            return fail("您已经领取过了");
        }
        a.bubbleReceived = true;
        a.props.add(State.BUBBLE);
        return ok("领取成功", null);
    }

    Object getSysBaseSetUpPropsList(Req r) {
        List<Integer> ids = s.propSets.get(r.p("Id"));
        if (ids == null) {
            return fail("暂无数据");
        }
        List<Object> list = new ArrayList<>();
        for (int id : ids) {
            list.add(s.catalogue.get(id));
        }
        return ok(list);
    }

    /** Only the non-empty fields change. */
    Object setUserInfoRZ(Req r) {
        State.Account a = s.user(r.p("UserID"));
        if (a == null) {
            return noUser();
        }
        if (!r.p("NickName").isEmpty()) {
            a.nickname = r.p("NickName");
        }
        if (!r.p("IconUrl").isEmpty()) {
            a.iconUrl = r.p("IconUrl");
        }
        if (!r.p("uSign").isEmpty()) {
            a.sign = r.p("uSign");
        }
        if (r.p("Sex").matches("\\d")) {
            a.sex = Integer.parseInt(r.p("Sex"));
        }
        return ok("修改成功", null);
    }

    Object insUserData(Req r) {
        s.userData.add(r.p("UserId") + "," + r.p("Type") + "," + r.p("ChatRoomId"));
        return ok(null);
    }

    // ---- security ----

    Object getSettingStatus(Req r) {
        State.Account a = s.user(r.p("MyUserId"));
        return a == null ? noUser() : ok(map("PhoneStatus", a.mobile.isEmpty() ? 0 : 1,
                "IdentificationStatus", a.idStatus == 11 ? 1 : 0, "BankStatus", 0, "PayPassStatus", a.payPass.isEmpty() ? 0 : 1));
    }

    /** Account cancellation: the account and its phone binding are gone. */
    Object userLogOut(Req r) {
        State.Account a = s.user(r.p("UserId"));
        if (a == null) {
            return noUser();
        }
        s.accounts.remove(a.id);
        s.follows.removeIf(f -> f.startsWith(a.id + ">") || f.endsWith(">" + a.id));
        return ok("注销成功", null);
    }

    /** Step one of a phone change: the code sent to the bound phone (UseType 19). */
    Object changeMobileCheckOld(Req r) {
        State.Account a = s.user(r.p("MyUserId"));
        if (a == null) {
            return noUser();
        }
        if (!s.useCode(a.mobile, "19", r.p("VerifyCode"))) {
            return fail("验证码错误");
        }
        a.oldPhoneChecked = true;
        return ok("验证成功", null);
    }

    /** Type 4 = change after step one, 0 = first binding; the code is the new phone's (UseType 11). */
    Object doChangeMobile(Req r) {
        State.Account a = s.user(r.p("MyUserId"));
        String mobile = r.p("Mobile"), type = r.p("Type");
        if (a == null) {
            return noUser();
        }
        if (type.equals("4") ? !a.oldPhoneChecked : !type.equals("0") || !a.mobile.isEmpty()) {
            return fail("请先验证原手机");
        }
        if (!isMobile(mobile) || s.byMobile(mobile) != null) {
            return fail("该手机号不可绑定");
        }
        if (!s.useCode(mobile, "11", r.p("VerifyCode"))) {
            return fail("验证码错误");
        }
        a.mobile = mobile;
        a.oldPhoneChecked = false;
        return ok("绑定成功", null);
    }

    /** PayPass = md5(md5(pay)+userId); Type 0: OldPayPass is the old one hashed alike (any while none is set), 1: the SMS code (UseType 15). */
    Object doSettingPayPass(Req r) {
        State.Account a = s.user(r.p("MyUserId"));
        String old = r.p("OldPayPass");
        if (a == null) {
            return noUser();
        }
        if (r.p("PayPass").isEmpty()) {
            return fail("请输入支付密码");
        }
        if (r.p("Type").equals("1") ? !s.useCode(a.mobile, "15", old) : !a.payPass.isEmpty() && !a.payPass.equals(old)) {
            return fail(r.p("Type").equals("1") ? "验证码错误" : "原支付密码错误");
        }
        a.payPass = r.p("PayPass");
        return ok("修改成功", null);
    }

    /** Legacy: the password is not sent; Result 1 when the signed-in user has one (the paying request checks it). */
    Object verifyPayPass(Req r) {
        if (r.caller == null) {
            return legacy(LOGIN_OUT, "请先登录");
        }
        return r.caller.payPass.isEmpty() ? legacy(0, "请先设置支付密码") : legacy(1, "");
    }

    // ---- real-name certification ----

    Object getIdentificationInfo(Req r) {
        State.Account a = s.user(r.p("MyUserId"));
        return a == null ? noUser() : ok(map("Status", a.idStatus, "RealName", a.realName, "IDCard", a.idCard,
                "Positive", a.idImage, "Sex", a.idSex));
    }

    /** The front image must have been uploaded to OSS; the card then waits for review (State.approveIdentity). */
    Object doIdCardAuth(Req r) {
        State.Account a = s.user(r.p("MyUserId"));
        if (a == null) {
            return noUser();
        }
        if (a.idStatus == 11) {
            return fail("您已完成实名认证");
        }
        if (!s.uploaded(r.p("FrontImageUrl"))) {
            return fail("请先上传身份证");
        }
        a.idImage = r.p("FrontImageUrl");
        a.idStatus = 1;
        return ok("提交成功", null);
    }

    /** Tag 1 verified, Tag 2 not yet. */
    Object getIdCardAuthState(Req r) {
        State.Account a = s.user(r.p("MyUserId"));
        if (a == null) {
            return noUser();
        }
        return a.idStatus == 11 ? ok(null) : answer(2, "请先完成实名认证", null, 0);
    }

    // ---- user info ----

    private int count(String prefix, String suffix) {
        int n = 0;
        for (String f : s.follows) {
            n += f.startsWith(prefix) && f.endsWith(suffix) ? 1 : 0;
        }
        return n;
    }

    /** RoomUserInfo / UserInfoModel; Type = the role in the given room (2 owner, 0 other). */
    private Map<String, Object> userInfo(State.Account a, String roomId) {
        int skills = 0, hosts = 0;
        for (Map<String, Object> k : s.skills) {
            skills += String.valueOf(a.id).equals(String.valueOf(k.get("UserId"))) ? 1 : 0;
        }
        for (Map<String, Object> room : s.rooms) {
            hosts += String.valueOf(a.id).equals(room.get("HostUserId")) ? 1 : 0;
        }
        Map<String, Object> room = roomId == null ? null : s.room(roomId);
        Map<String, Object> m = map("UserId", a.id, "UID", String.valueOf(a.id), "Nickname", a.nickname, "IconUrl", a.iconUrl,
                "Sex", a.sex, "Sign", a.sign, "Grade", a.grade, "GradeName", "", "FocusCount", count(a.id + ">", ""),
                "FanCount", count("", ">" + a.id), "VisitCount", String.valueOf(s.socialApi.visits(String.valueOf(a.id), false).size()),
                "AccessCount", String.valueOf(s.socialApi.visits(String.valueOf(a.id), true).size()), "DiamondBal", a.diamonds,
                "FreezeDiamond", a.freezeDiamonds, "GoldBal", a.gold, "GoldFreeze", a.goldFreeze, "SkillCount", skills,
                "IsHost", hosts > 0 ? 1 : 0, "RealName", a.realName,
                "Type", room != null && String.valueOf(a.id).equals(room.get("HostUserId")) ? 2 : 0);
        for (String k : new String[]{"EntrySE", "WheatFrame", "SoundMovement", "Animation", "ChatBubble", "FontColor",
                "NicknameColor", "Medal", "Nameplate", "Homepage", "AvatarFrame"}) {
            m.put(k, a.worn.getOrDefault(k, ""));
        }
        return m;
    }

    Object getUserInfo(Req r) {
        State.Account a = s.user(r.p("UserId"));
        return a == null ? noUser() : ok(userInfo(a, null));
    }

    Object getUserPropsInfo(Req r) {
        State.Account a = s.user(r.p("UserId"));
        return a == null ? noUser() : ok(userInfo(a, r.p("ChatroomId")));
    }

    /** Type 1 follow, 2 unfollow. */
    Object focusOnUser(Req r) {
        State.Account a = s.user(r.p("UserID")), b = s.user(r.p("FocusUserID"));
        if (a == null || b == null || a == b) {
            return noUser();
        }
        if (r.p("Type").equals("1")) {
            s.follows.add(a.id + ">" + b.id);
        } else {
            s.follows.remove(a.id + ">" + b.id);
        }
        return ok(null);
    }

    Object mySkills(Req r) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> k : s.skills) {
            if (r.p("UserId").equals(String.valueOf(k.get("UserId")))) {
                list.add(k);
            }
        }
        return ok(list);
    }

    /** Users with a skill switched on. */
    Object getGodUserList(Req r) {
        Map<Object, Object> gods = new LinkedHashMap<>();
        for (Map<String, Object> k : s.skills) {
            State.Account a = s.user(String.valueOf(k.get("UserId")));
            if (a != null && Integer.valueOf(1).equals(k.get("IsEnable"))) {
                gods.put(a.id, map("Id", a.id, "NickName", a.nickname, "IconUrl", a.iconUrl));
            }
        }
        return ok(new ArrayList<>(gods.values()));
    }

    Object getUserDiamond(Req r) {
        State.Account a = s.user(r.p("UserId"));
        return a == null ? noUser() : ok(map("DiamondBal", a.diamonds));
    }

    // ---- home lists ----

    /** Rooms by heat; the room list (all) also shows closed rooms, which the app refuses to enter. */
    private List<Object> openRooms(String name, String type, boolean all) {
        List<Map<String, Object>> open = new ArrayList<>();
        for (Map<String, Object> room : s.rooms) {
            if ((all || Integer.valueOf(1).equals(room.get("Status"))) && String.valueOf(room.get("ChatRoomName")).contains(name)
                    && (type.isEmpty() || type.equals("0") || type.equals(String.valueOf(room.get("Type"))))) {
                open.add(room);
            }
        }
        open.sort((x, y) -> Long.compare((Long) y.get("Heat"), (Long) x.get("Heat")));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> room : open) {
            Map<String, Object> o = new LinkedHashMap<>(room);
            State.Account h = s.user(String.valueOf(room.get("HostUserId")));
            o.put("HostNickname", h == null ? "" : h.nickname);
            o.put("HostIconUrl", h == null ? "" : h.iconUrl);
            out.add(o);
        }
        return out;
    }

    /** Type 0 = all rooms by heat, else rooms of that type. */
    Object getPageList(Req r) {
        return page(openRooms(r.p("ChatRoomName"), r.p("Type"), true), r.p("PageIndex"));
    }

    Object getFindChatRoomList(Req r) {
        List<Object> rooms = openRooms("", "", false);
        return ok(rooms.subList(0, Math.min(PAGE, rooms.size())));
    }

    Object getListJson(Req r) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> ad : s.ads) {
            if (r.p("Position").equals(String.valueOf(ad.get("Position")))) {
                list.add(ad);
            }
        }
        return ok(list);
    }

    /** Data is the JSON text {"list":[…]} of the room's seat queue. */
    Object queueList(Req r) {
        Map<String, Object> room = s.room(r.p("Roomid"));
        return room == null ? fail("房间不存在") : ok(StandInServer.GSON.toJson(map("list", s.queues.get(room.get("Id")))));
    }

    // ---- OSS credentials ----

    /** Legacy: STS credentials for one hour, which the OSS side of the server checks on uploads. */
    Object getSts(Req r) {
        // The credentials are random hex strings made here and stored in s.sts. Alibaba Cloud STS
        // works differently: it issues temporary keys from its own service for an assumed role.
        // Only the "STS." prefix of AccessKeyId and the UTC ISO-8601 Expiration follow the real
        // format.
        String id = "STS." + s.hex(8), secret = s.hex(16), token = s.hex(24);
        long expiry = System.currentTimeMillis() + 3600_000L;
        s.sts.put(id, new String[]{secret, token, String.valueOf(expiry)});
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, Object> m = legacy(1, "");
        m.putAll(map("AccessKeyId", id, "AccessKeySecret", secret, "SecurityToken", token, "Expiration", iso.format(new Date(expiry))));
        return m;
    }
}
