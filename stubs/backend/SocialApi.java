/* Stand-in for the app's backend (not to be had): the handlers for profiles, moments, follows, visits, gift wall, system and order messages (jobs D). */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registers handlers for moments, likes, follows, aliases, visits, avatar review, voice
 * introductions and the gift wall in the shared route table. The state lives in lists, maps and
 * sets keyed by composite strings such as "userId>type:keyId". A single nextId counter numbers
 * moments, comments and visits alike. Answers are computed on each call from the shared State
 * (follows, rooms, skills, recorded gifts) and the gift catalogue of s.giftApi. The constructor
 * captures whatever handler is registered for User/SetUserInfoRZ at that moment and forwards to it
 * when IconUrl is empty, so that handler must be registered first.
 */
final class SocialApi {
    private final State s;
    /** Moments and their comments (Id, UserId, Content, CreateDate, AttachmentList); likes as "userId>type:keyId". */
    private final List<Map<String, Object>> topics = new ArrayList<>(), comments = new ArrayList<>();
    private final Set<String> likes = new HashSet<>();
    /** "userId>otherId" -> alias; visits: Id, From, To, CreateDate; gift wall switches "userId:type" set = hidden. */
    private final Map<String, String> aliases = new HashMap<>();
    private final List<int[]> visits = new ArrayList<>();
    private final Map<Integer, String> visitDates = new HashMap<>();
    private final Set<String> hidden = new HashSet<>();
    /** User id -> avatar URL waiting for review (the avatar changes once approved). */
    private final Map<String, String> avatars = new HashMap<>();
    /** User id -> voice introduction URL. */
    final Map<Integer, String> recordings = new HashMap<>();
    private int nextId = 1;

    SocialApi(Api api, State s) {
        this.s = s;
        s.socialApi = this;
        api.routes.put("PersonalSpace/PublishTopic", this::publish);
        api.routes.put("PersonalSpace/GetTopicList", r -> Api.page(topicsOf(r.p("UserId"), r.p("MyUserId")), r.p("PageIndex")));
        api.routes.put("PersonalSpace/GetTopicOne", this::topicOne);
        api.routes.put("PersonalSpace/GetTopicOneCommentPage", r -> Api.page(commentsOf(r.p("TopicId"), r.p("MyUserId")), r.p("PageIndex")));
        api.routes.put("PersonalSpace/DoComment", this::comment);
        api.routes.put("PersonalSpace/DoPrise", this::prise);
        api.routes.put("PersonalSpace/DeleteTopic", r -> delete(topics, r));
        api.routes.put("PersonalSpace/DeleteTopicComment", r -> delete(comments, r));
        api.routes.put("User/GetFocusUserPageList", r -> Api.page(follows(r.p("UserId"), true), r.p("PageIndex")));
        api.routes.put("User/GetFanUserPageList", r -> Api.page(follows(r.p("UserId"), false), r.p("PageIndex")));
        api.routes.put("User/SetUserAlias", this::alias);
        api.routes.put("User/UserBrowse", this::browse);
        api.routes.put("User/GetUserBrowsePageList", r -> Api.page(visits(r.p("UserId"), true), r.p("PageIndex")));
        api.routes.put("User/GetUserFootprintPageList", r -> Api.page(visits(r.p("UserId"), false), r.p("PageIndex")));
        api.routes.put("User/DelBrowseById", r -> Api.ok(visits.removeIf(v -> String.valueOf(v[0]).equals(r.p("Id")))));
        api.routes.put("User/DelBrowseByUserId", r -> Api.ok(visits.removeIf(v -> String.valueOf(v[r.p("IsSelf").equals("1") ? 1 : 2]).equals(r.p("UserId")))));
        Api.Handler setInfo = api.routes.get("User/SetUserInfoRZ");
        api.routes.put("User/SetUserInfoRZ", r -> r.p("IconUrl").isEmpty() ? setInfo.handle(r) : submitAvatar(r));
        api.routes.put("User/GetUserInfoAudit", r -> avatars.containsKey(r.p("UserID")) ? Api.ok(Api.map("Status", 0, "Id", r.p("UserID"))) : Api.ok(null));
        api.routes.put("User/GetChatroom", this::chatroom);
        api.routes.put("User/SetUserRecording", this::recording);
        api.routes.put("Gift/GetGiftSumInfo", this::giftWall);
        api.routes.put("Gift/GetGiftSumTopInfo", this::contributions);
        api.routes.put("Gift/GetGiftSumWeekPriceTopInfo", this::weekTop);
        api.routes.put("User/GetGiftWallSettingInfo", r -> Api.ok(Api.map("DevoteHidden", hidden.contains(r.p("MyUserId") + ":1"),
                "GiftWallReceiveHidden", hidden.contains(r.p("MyUserId") + ":2"), "GiftWallSendHidden", hidden.contains(r.p("MyUserId") + ":3"))));
        api.routes.put("User/GiftWallSetting", this::wallSetting);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private Map<String, Object> byId(List<Map<String, Object>> list, String id) {
        for (Map<String, Object> m : list) {
            if (String.valueOf(m.get("Id")).equals(id)) {
                return m;
            }
        }
        return null;
    }

    // ---- moments ----

    Object publish(Api.Req r) {
        State.Account a = s.user(r.p("UserId"));
        if (a == null) {
            return Api.fail("用户不存在");
        }
        if (r.p("Content").isEmpty()) {
            return Api.fail("请输入内容");
        }
        List<String> images = r.p("Attachment").isEmpty() ? new ArrayList<>() : Arrays.asList(r.p("Attachment").split(","));
        if (images.size() > 9) {
            return Api.fail("最多上传9张图片");
        }
        for (String url : images) {
            if (!s.uploaded(url)) {
                return Api.fail("图片未上传");
            }
        }
        topics.add(0, Api.map("Id", nextId++, "UserId", String.valueOf(a.id), "Content", r.p("Content"), "CreateDate", now(),
                "AttachmentList", images, "Status", 1));
        return Api.ok("发布成功", null);
    }

    /** The stored item with its author, like and comment counts as the viewer sees them. */
    private Map<String, Object> view(Map<String, Object> t, String type, String me) {
        Map<String, Object> o = new LinkedHashMap<>(t);
        State.Account a = s.user(String.valueOf(t.get("UserId")));
        int n = 0, c = 0;
        for (String l : likes) {
            n += l.endsWith(">" + type + ":" + t.get("Id")) ? 1 : 0;
        }
        for (Map<String, Object> m : comments) {
            c += t.get("Id").equals(m.get("TopicId")) ? 1 : 0;
        }
        o.put("Nickname", a == null ? "" : a.nickname);
        o.put("IconUrl", a == null ? "" : a.iconUrl);
        o.put("PriseCnt", n);
        o.put("CommentCnt", c);
        o.put("MyPriseFlag", likes.contains(me + ">" + type + ":" + t.get("Id")) ? 1 : 0);
        o.put("IsFocus", s.follows.contains(me + ">" + t.get("UserId")) ? 1 : 0);
        return o;
    }

    private List<Object> topicsOf(String userId, String me) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : topics) {
            if (userId.equals(t.get("UserId"))) {
                out.add(view(t, "1", me));
            }
        }
        return out;
    }

    Object topicOne(Api.Req r) {
        Map<String, Object> t = byId(topics, r.p("TopicId"));
        return t == null ? Api.fail("动态信息不存在") : Api.ok(view(t, "1", r.p("MyUserId")));
    }

    private List<Object> commentsOf(String topicId, String me) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : comments) {
            if (String.valueOf(c.get("TopicId")).equals(topicId)) {
                out.add(view(c, "2", me));
            }
        }
        return out;
    }

    Object comment(Api.Req r) {
        Map<String, Object> t = byId(topics, r.p("KeyId"));
        if (t == null || s.user(r.p("UserId")) == null) {
            return Api.fail("动态信息不存在");
        }
        if (r.p("Content").isEmpty()) {
            return Api.fail("请输入内容");
        }
        comments.add(Api.map("Id", nextId++, "TopicId", t.get("Id"), "UserId", r.p("UserId"), "Content", r.p("Content"), "CreateDate", now()));
        return Api.ok("评论成功", null);
    }

    /** Type 1 a moment, 2 a comment; Action 1 like, 2 unlike. */
    Object prise(Api.Req r) {
        if (byId(r.p("Type").equals("2") ? comments : topics, r.p("KeyId")) == null) {
            return Api.fail("动态信息不存在");
        }
        String like = r.p("UserId") + ">" + r.p("Type") + ":" + r.p("KeyId");
        if (r.p("Action").equals("1")) {
            likes.add(like);
        } else {
            likes.remove(like);
        }
        return Api.ok(null);
    }

    /** Only the author deletes (a comment also by the moment's author); a moment takes its comments with it. */
    Object delete(List<Map<String, Object>> list, Api.Req r) {
        Map<String, Object> m = byId(list, r.p("KeyId"));
        Map<String, Object> t = m == null ? null : list == topics ? m : byId(topics, String.valueOf(m.get("TopicId")));
        if (m == null) {
            return Api.fail("动态信息不存在");
        }
        if (!r.p("MyUserId").equals(m.get("UserId")) && (t == null || !r.p("MyUserId").equals(t.get("UserId")))) {
            return Api.fail("无权删除");
        }
        list.remove(m);
        if (list == topics) {
            comments.removeIf(c -> m.get("Id").equals(c.get("TopicId")));
        }
        return Api.ok("删除成功", null);
    }

    // ---- follows, fans, aliases ----

    private List<Object> follows(String userId, boolean following) {
        List<Object> out = new ArrayList<>();
        for (String f : new ArrayList<>(s.follows)) {
            String[] ab = f.split(">");
            State.Account o = s.user(following ? ab[1] : ab[0]);
            if (o != null && ab[following ? 0 : 1].equals(userId)) {
                out.add(Api.map("UserID", o.id, "Nickname", o.nickname, "UserAlias", aliases.getOrDefault(userId + ">" + o.id, ""),
                        "IconUrl", o.iconUrl, "AvatarFrame", "", "Medal", "", "Sign", o.sign, "Game", "", "GameLevel", "",
                        "Sex", o.sex, "Grade", o.grade, "MutualFocus", s.follows.contains(o.id + ">" + userId) && s.follows.contains(userId + ">" + o.id) ? 1 : 0));
            }
        }
        return out;
    }

    Object alias(Api.Req r) {
        if (s.user(r.p("UserId")) == null || s.user(r.p("OtherSideUserId")) == null) {
            return Api.fail("用户不存在");
        }
        if (r.p("Alias").isEmpty()) {
            return Api.fail("请填写备注");
        }
        aliases.put(r.p("UserId") + ">" + r.p("OtherSideUserId"), r.p("Alias"));
        return Api.ok("修改成功!", null);
    }

    // ---- visitors and footprints ----

    /** UserId visits AccessUserId (one record a pair, the latest visit). */
    Object browse(Api.Req r) {
        State.Account a = s.user(r.p("UserId")), b = s.user(r.p("AccessUserId"));
        if (a == null || b == null || a == b) {
            return Api.fail("用户不存在");
        }
        visits.removeIf(v -> v[1] == a.id && v[2] == b.id);
        int id = nextId++;
        visits.add(0, new int[]{id, a.id, b.id});
        visitDates.put(id, now());
        return Api.ok(null);
    }

    /** Visitors of the user (the visitor shown), or the user's footprints (the visited shown). */
    List<Object> visits(String userId, boolean visitors) {
        List<Object> out = new ArrayList<>();
        for (int[] v : visits) {
            State.Account o = s.user(String.valueOf(v[visitors ? 1 : 2]));
            if (o != null && String.valueOf(v[visitors ? 2 : 1]).equals(userId)) {
                out.add(Api.map("Id", v[0], "UserId", o.id, "Type", visitors ? 1 : 2, "Sex", o.sex, "Grade", o.grade,
                        "IsFocusOn", s.follows.contains(userId + ">" + o.id) ? 1 : 0, "CreateDate", visitDates.get(v[0]),
                        "Nickname", o.nickname, "Sign", o.sign, "IconUrl", o.iconUrl, "GradeName", "", "AvatarFrame", "", "Medal", ""));
            }
        }
        return out;
    }

    // ---- profile ----

    /** IsInChatRoom 1 with the room the user hosts, else 0 and the number of verified skills. */
    Object chatroom(Api.Req r) {
        for (Map<String, Object> room : s.rooms) {
            if (r.p("UserId").equals(room.get("HostUserId")) && Integer.valueOf(1).equals(room.get("Status"))) {
                return Api.ok(Api.map("IsInChatRoom", 1, "ChatRoomInfo", Api.map("ChatRoomName", room.get("ChatRoomName"), "Id", room.get("Id"))));
            }
        }
        int n = 0;
        for (Map<String, Object> k : s.skills) {
            n += r.p("UserId").equals(String.valueOf(k.get("UserId"))) ? 1 : 0;
        }
        return Api.ok(Api.map("IsInChatRoom", 0, "AuthedCnt", n));
    }

    /** A new avatar must have been uploaded to OSS; it waits for review, one at a time. */
    Object submitAvatar(Api.Req r) {
        if (s.user(r.p("UserID")) == null) {
            return Api.fail("用户不存在");
        }
        if (avatars.containsKey(r.p("UserID"))) {
            return Api.fail("您的头像正在审核中，无法修改头像");
        }
        if (!s.uploaded(r.p("IconUrl"))) {
            return Api.fail("头像上传失败");
        }
        avatars.put(r.p("UserID"), r.p("IconUrl"));
        return Api.ok("提交成功", null);
    }

    Object recording(Api.Req r) {
        State.Account a = s.user(r.p("UserId"));
        if (a == null) {
            return Api.fail("用户不存在");
        }
        if (!s.uploaded(r.p("Recording"))) {
            return Api.fail("语音文件不存在");
        }
        recordings.put(a.id, r.p("Recording"));
        return Api.ok("保存成功", null);
    }

    // ---- gift wall (from the gifts the gift domain recorded in State.gifts) ----

    private static int num(Object o) {
        try {
            return Integer.parseInt(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Every gift kind with its price and how many of it the target sent (Type 1) or received (2); Tag 2 when the owner hid that wall. */
    Object giftWall(Api.Req r) {
        boolean sent = r.p("Type").equals("1");
        String target = r.p("TargetUserId");
        if (!target.equals(r.p("MyUserId")) && hidden.contains(target + ":" + (sent ? 3 : 2))) {
            return Api.answer(2, "礼物墙已隐藏", null, 0);
        }
        List<Object> wall = new ArrayList<>();
        for (Map<String, Object> g : s.giftApi.gifts.values()) {
            int n = 0;
            for (Map<String, Object> given : s.gifts) {
                if (target.equals(String.valueOf(given.get(sent ? "FromUserId" : "ToUserId"))) && String.valueOf(g.get("Id")).equals(String.valueOf(given.get("GiftId")))) {
                    n += num(given.get("Number"));
                }
            }
            wall.add(Api.map("GiftCnt", n, "DiamondCnt", num(g.get("DiamondsNumber")), "GiftId", g.get("Id"), "Type", sent ? 1 : 2,
                    "GiftName", g.get("GiftName"), "ImgUrl", g.get("ImgUrl")));
        }
        return Api.ok(wall);
    }

    /** Givers to the user, most diamonds first, for the gifts since the given time. */
    private List<Object> givers(String userId, String from, String until) {
        Map<String, Map<String, Object>> top = new LinkedHashMap<>();
        for (Map<String, Object> g : s.gifts) {
            String at = String.valueOf(g.get("BaseCreateTime"));
            State.Account a = s.user(String.valueOf(g.get("FromUserId")));
            if (a != null && userId.equals(String.valueOf(g.get("ToUserId"))) && at.compareTo(from) >= 0 && at.compareTo(until) < 0) {
                Map<String, Object> t = top.computeIfAbsent(String.valueOf(a.id), k -> Api.map("GiftCnt", 0, "DiamondCnt", 0L,
                        "FromUserId", a.id, "IconUrl", a.iconUrl, "Nickname", a.nickname, "DevoteHidden", hidden.contains(a.id + ":1")));
                t.put("GiftCnt", (int) t.get("GiftCnt") + num(g.get("Number")));
                t.put("DiamondCnt", (long) t.get("DiamondCnt") + num(g.get("Diamonds")));
            }
        }
        List<Object> out = new ArrayList<>(top.values());
        out.sort((x, y) -> Long.compare((long) ((Map<?, ?>) y).get("DiamondCnt"), (long) ((Map<?, ?>) x).get("DiamondCnt")));
        return out;
    }

    /** Type 1 this month's contributors, 2 last month's. */
    Object contributions(Api.Req r) {
        String thisMonth = new SimpleDateFormat("yyyy-MM").format(new Date()) + "-01";
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.MONTH, -1);
        String lastMonth = new SimpleDateFormat("yyyy-MM").format(c.getTime()) + "-01";
        return Api.ok(r.p("Type").equals("2") ? givers(r.p("TargetUserId"), lastMonth, thisMonth) : givers(r.p("TargetUserId"), thisMonth, "9"));
    }

    /** The dearest gift kinds (catalogue entries) the user received in the last seven days, at most three. */
    Object weekTop(Api.Req r) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, -7);
        String from = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
        List<Map<String, Object>> top = new ArrayList<>();
        for (Map<String, Object> given : s.gifts) {
            Map<String, Object> g = s.giftApi.gifts.get(num(given.get("GiftId")));
            if (g != null && !top.contains(g) && r.p("TargetUserId").equals(String.valueOf(given.get("ToUserId")))
                    && String.valueOf(given.get("BaseCreateTime")).compareTo(from) >= 0) {
                top.add(g);
            }
        }
        top.sort((x, y) -> num(y.get("DiamondsNumber")) - num(x.get("DiamondsNumber")));
        return Api.ok(new ArrayList<>(top.subList(0, Math.min(3, top.size()))));
    }

    /** Type 1 hide me as a contributor, 2 hide the received wall, 3 the sent wall; Value 1 on, 0 off. */
    Object wallSetting(Api.Req r) {
        if (s.user(r.p("MyUserId")) == null || !r.p("Type").matches("[123]")) {
            return Api.fail("设置失败");
        }
        if (r.p("Value").equals("1")) {
            hidden.add(r.p("MyUserId") + ":" + r.p("Type"));
        } else {
            hidden.remove(r.p("MyUserId") + ":" + r.p("Type"));
        }
        return Api.ok("设置成功", null);
    }
}
