/* Stand-in for the app's backend (not to be had): the handlers for rooms: discover, enter and run a voice room (jobs B). */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RoomApi {
    private final State s;

    RoomApi(Api api, State s) {
        this.s = s;
        api.routes.put("Props/GetCrPropsList", r -> Api.ok(new ArrayList<>(s.catalogue.values())));
        api.routes.put("Chatroom/GetChatRoom", this::getChatRoom);
        api.routes.put("WangYiChatroom/GetToken", this::getToken);
        api.routes.put("WangYiChatroom/ToggleCloseStat", this::toggleCloseStat);
        api.routes.put("Chatroom/SetChatRoomHost", this::setHost);
        api.routes.put("Chatroom/SetChatRoomLocking", this::setLocking);
        api.routes.put("Chatroom/SetChatRoomLeaderboard", this::setLeaderboard);
        api.routes.put("Chatroom/UpdateChatRoom", this::updateChatRoom);
        api.routes.put("Chatroom/GetUserChatRoomList", this::userRooms);
        api.routes.put("Chatroom/IsSensitiveWord", r -> r.p("SensitiveWord").isEmpty() ? Api.fail("请输入内容") : Api.ok(null));
        api.routes.put("User/GetUserChatInfo", this::userChatInfo);
        api.routes.put("Gift/GetChatRoomGiftPageList", this::roomGifts);
        api.routes.put("Gift/GetChatRoomStatistics", this::statistics);
        api.routes.put("Leaderboard/GetLeaderboardChatRoomList", this::leaderboard);
        api.routes.put("Leaderboard/GetLeaderboardChatRoomByUserId", this::myRanking);
        api.routes.put("User/ReportChatRoom", this::report);
        api.routes.put("User/SubmitReport", this::report);
    }

    /** The room as RoomInfoModel, with its host's name and avatar. */
    private Map<String, Object> view(Map<String, Object> room) {
        Map<String, Object> o = new LinkedHashMap<>(room);
        State.Account h = s.user(String.valueOf(room.get("HostUserId")));
        o.put("Code", String.valueOf(room.get("Id")));
        o.put("HostNickname", h == null ? "" : h.nickname);
        o.put("HostIconUrl", h == null ? "" : h.iconUrl);
        return o;
    }

    /** Only the room's owner (its creator) may open, close, lock or change it. */
    private boolean owner(Map<String, Object> room, String userId) {
        return String.valueOf(room.get("BaseCreatorId")).equals(userId);
    }

    Object getChatRoom(Api.Req r) {
        Map<String, Object> room = s.room(r.p("ChatRoomId"));
        return room == null ? Api.fail("房间信息不存在") : Api.ok(view(room));
    }

    /** Data = the audio channel token (a string) for an open room. */
    Object getToken(Api.Req r) {
        Map<String, Object> room = s.room(r.p("channelName"));
        if (room == null || s.user(r.p("uid")) == null) {
            return Api.fail("房间信息不存在");
        }
        return Integer.valueOf(0).equals(room.get("Status")) ? Api.fail("房间已经关闭!") : Api.ok(s.hex(16));
    }

    /** valid "true" opens the room, "false" closes it. */
    Object toggleCloseStat(Api.Req r) {
        Map<String, Object> room = s.room(r.p("roomid"));
        if (room == null) {
            return Api.fail("房间信息不存在");
        }
        if (!owner(room, r.p("accid")) && !String.valueOf(room.get("HostUserId")).equals(r.p("accid"))) {
            return Api.fail("当前暂无权限");
        }
        room.put("Status", r.p("valid").equals("true") ? 1 : 0);
        return Api.ok(r.p("valid").equals("true") ? "房间开启成功" : "房间已关闭", null);
    }

    Object setHost(Api.Req r) {
        Map<String, Object> room = s.room(r.p("ChatRoomId"));
        if (room == null || s.user(r.p("UserId")) == null) {
            return Api.fail("房间信息不存在");
        }
        room.put("HostUserId", r.p("UserId"));
        return Api.ok(null);
    }

    Object setLocking(Api.Req r) {
        Map<String, Object> room = s.room(r.p("ChatRoomId"));
        if (room == null || !owner(room, r.p("UserId"))) {
            return Api.fail(room == null ? "房间信息不存在" : "当前暂无权限");
        }
        room.put("Locking", r.p("Locking").equals("1") ? 1 : 0);
        return Api.ok(null);
    }

    Object setLeaderboard(Api.Req r) {
        Map<String, Object> room = s.room(r.p("ChatRoomId"));
        if (room == null) {
            return Api.fail("房间信息不存在");
        }
        room.put("IsLeaderboard", r.p("IsLeaderboard").equals("1") ? 1 : 0);
        return Api.ok(null);
    }

    Object updateChatRoom(Api.Req r) {
        Map<String, Object> room = s.room(r.p("ChatRoomId"));
        if (room == null || !owner(room, r.p("UserId")) && !String.valueOf(room.get("HostUserId")).equals(r.p("UserId"))) {
            return Api.fail(room == null ? "房间信息不存在" : "当前暂无权限");
        }
        if (r.p("ChatRoomName").isEmpty()) {
            return Api.fail("请输入房间名称");
        }
        room.put("ChatRoomName", r.p("ChatRoomName"));
        room.put("Notice", r.p("Notice"));
        return Api.ok("保存成功!", null);
    }

    /** The rooms the user owns, open or closed. */
    Object userRooms(Api.Req r) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> room : s.rooms) {
            if (owner(room, r.p("UserId"))) {
                list.add(view(room));
            }
        }
        return Api.ok(list);
    }

    /** OtherSideUserInfoModel of OtherSideUserId as UserId sees it. */
    Object userChatInfo(Api.Req r) {
        State.Account me = s.user(r.p("UserId")), a = s.user(r.p("OtherSideUserId"));
        if (me == null || a == null) {
            return Api.fail("数据错误");
        }
        int fans = 0, skills = 0;
        for (String f : s.follows) {
            fans += f.endsWith(">" + a.id) ? 1 : 0;
        }
        for (Map<String, Object> k : s.skills) {
            skills += String.valueOf(a.id).equals(String.valueOf(k.get("UserId"))) && Integer.valueOf(1).equals(k.get("IsEnable")) ? 1 : 0;
        }
        return Api.ok(Api.map("UserId", a.id, "UID", String.valueOf(a.id), "Nickname", a.nickname, "IconUrl", a.iconUrl,
                "Sign", a.sign, "Sex", a.sex, "Grade", a.grade, "FanCount", fans, "IsSkillEnable", skills > 0 ? 1 : 0,
                "IsFocus", s.follows.contains(me.id + ">" + a.id) ? 1 : 0, "DLTUserId", "",
                "Recording", s.socialApi.recordings.getOrDefault(a.id, ""), "AvatarFrame", a.worn.getOrDefault("AvatarFrame", ""),
                "Medal", a.worn.getOrDefault("Medal", ""), "Nameplate", a.worn.getOrDefault("Nameplate", "")));
    }

    /** The gifts given in the room; with no room id (the app-wide board), all gifts. */
    private List<Map<String, Object>> giftsIn(String roomId) {
        Map<String, Object> room = s.room(roomId);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : s.gifts) {
            if (roomId.isEmpty() || room != null && String.valueOf(room.get("Id")).equals(String.valueOf(g.get("ChatRoomId")))) {
                list.add(g);
            }
        }
        return list;
    }

    /** Newest first, as GetGiftModel. */
    Object roomGifts(Api.Req r) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> g : giftsIn(r.p("ChatRoomId"))) {
            State.Account from = s.user(String.valueOf(g.get("FromUserId"))), to = s.user(String.valueOf(g.get("ToUserId")));
            Map<String, Object> o = new LinkedHashMap<>(g);
            o.put("FromUserUID", String.valueOf(g.get("FromUserId")));
            o.put("FromUserNickname", from == null ? "" : from.nickname);
            o.put("FromUserIconUrl", from == null ? "" : from.iconUrl);
            o.put("ToUserUID", String.valueOf(g.get("ToUserId")));
            o.put("ToUserNickname", to == null ? "" : to.nickname);
            o.put("ToUserIconUrl", to == null ? "" : to.iconUrl);
            list.add(0, o);
        }
        return Api.page(list, r.p("PageIndex"));
    }

    /** Data[0].DiamondNumberTotal = the diamonds of the gifts the user received in the room. */
    Object statistics(Api.Req r) {
        long total = 0;
        for (Map<String, Object> g : giftsIn(r.p("ChatRoomId"))) {
            total += r.p("UserId").equals(String.valueOf(g.get("ToUserId"))) ? ((Number) g.get("Diamonds")).longValue() : 0;
        }
        List<Object> list = new ArrayList<>();
        list.add(Api.map("DiamondNumberTotal", total));
        return Api.ok(list);
    }

    /** Givers of the room ranked by the diamonds they gave in it. */
    private List<Map<String, Object>> ranking(String roomId) {
        Map<String, Long> sums = new LinkedHashMap<>();
        for (Map<String, Object> g : giftsIn(roomId)) {
            sums.merge(String.valueOf(g.get("FromUserId")), ((Number) g.get("Diamonds")).longValue(), Long::sum);
        }
        List<Map.Entry<String, Long>> sorted = new ArrayList<>(sums.entrySet());
        sorted.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Long> e : sorted) {
            State.Account a = s.user(e.getKey());
            list.add(Api.map("Ranking", String.valueOf(list.size() + 1), "UserId", Integer.parseInt(e.getKey()), "Uid", e.getKey(),
                    "Nickname", a == null ? "" : a.nickname, "IconUrl", a == null ? "" : a.iconUrl, "Number", e.getValue(),
                    "ChatRoomId", roomId, "Previous", 0, "IsCurrent", 0, "LeaderboardType", 1, "GuildName", ""));
        }
        return list;
    }

    Object leaderboard(Api.Req r) {
        Map<String, Object> m = Api.ok(ranking(r.p("ChatRoomId")));
        m.put("Description", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        return m;
    }

    Object myRanking(Api.Req r) {
        for (Map<String, Object> m : ranking(r.p("ChatRoomId"))) {
            if (r.p("UserId").equals(m.get("Uid"))) {
                return Api.ok(m);
            }
        }
        State.Account a = s.user(r.p("UserId"));
        return Api.ok(Api.map("Ranking", "未上榜", "Number", 0, "Previous", 0, "Nickname", a == null ? "" : a.nickname,
                "IconUrl", a == null ? "" : a.iconUrl));
    }

    /** A report of a user (SubmitReport) or a room (ReportChatRoom); its images must have been uploaded. */
    Object report(Api.Req r) {
        if (s.user(r.p("UserId")) == null) {
            return Api.fail("请先登录");
        }
        if (r.p("Reason").isEmpty()) {
            return Api.fail("请选择举报原因!");
        }
        String images = r.p("ImgUrl");
        if (!images.isEmpty()) {
            String[] urls = images.split(",");
            if (urls.length > 5) {
                return Api.fail("最多上传5张");
            }
            for (String url : urls) {
                if (!s.uploaded(url)) {
                    return Api.fail("图片上传失败，请重新上传");
                }
            }
        }
        s.reports.add(new LinkedHashMap<>(r.params));
        return Api.ok("提交成功", null);
    }
}
