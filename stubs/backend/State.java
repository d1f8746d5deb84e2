/* Stand-in for the app's backend (not to be had): the in-memory state of StandInServer. Requests build it;
 * the public methods are for tests (SMS codes, accounts, balances, uploads) and for what the backend's operators
 * or outside services would do (issue invitation codes, open rooms, review an ID card). */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class State {

    /** One account. Passwords are kept as the app sends them: login md5(pwd), pay md5(md5(pay)+userId). */
    static final class Account {
        final int id;
        String mobile, pass, payPass = "", token = "", imToken, nickname = "", iconUrl = "", sign = "";
        String invitationCode = "", teenageStatus = "0";
        int sex, grade;
        long diamonds, freezeDiamonds;
        double gold, goldFreeze;
        /** Real-name certification: 0 none, 1 submitted, 11 verified (the app's value). */
        int idStatus, idSex;
        String realName = "", idCard = "", idImage = "";
        boolean bubbleReceived, oldPhoneChecked;
        /** Prop ids in the backpack. */
        final List<Integer> props = new ArrayList<>();
        /** What the user wears: user-info field (AvatarFrame, ChatBubble …) -> the prop's Value (the dress domain sets it). */
        final Map<String, String> worn = new HashMap<>();

        Account(int id) {
            this.id = id;
        }

        /** Login sends md5(pwd); a reset stores md5(md5(pwd)+userId): either stored form is accepted. */
        boolean passMatches(String sent) {
            return !sent.isEmpty() && (sent.equals(pass) || md5(sent + id).equals(pass));
        }
    }

    final Random random = new SecureRandom();
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    /** mobile + "/" + UseType -> code not used yet; mobile -> last code sent. */
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Set<String> invitationCodes = new HashSet<>();
    /** "follower>followed" user ids. */
    final Set<String> follows = new HashSet<>();
    final List<Map<String, Object>> rooms = new ArrayList<>();
    /** Room Id -> the seat queue of its IM chat room ({"<queue key>": "<value>"} entries). */
    final Map<Object, List<Map<String, String>>> queues = new HashMap<>();
    /** Gifts given, in rooms or one-to-one (ChatRoomId 0; the gift domain records them): ChatRoomId, FromUserId, ToUserId, GiftId, GiftName, ImgUrl, Number, Diamonds, BaseCreateTime. */
    final List<Map<String, Object>> gifts = new ArrayList<>();
    /** Reports of users and rooms, with the parameters sent. */
    final List<Map<String, String>> reports = new ArrayList<>();
    final List<Map<String, Object>> ads = new ArrayList<>();
    final List<Map<String, Object>> skills = new ArrayList<>();
    /** The game list (Game/GetList: Id, Name, Img, ExampleImg, GameLevel, Type, GenderName), set up by the operators (addGame). */
    final List<Map<String, Object>> games = new ArrayList<>();
    /** Game Id -> its zones (Game/GetGameZoneByGameIdList) and its system unit prices (Skill/GetSkillUnitByGameID). */
    final Map<Integer, List<String>> gameZones = new HashMap<>();
    final Map<Integer, List<Map<String, Object>>> gameUnits = new HashMap<>();
    final List<String> userData = new ArrayList<>();
    /** Props catalogue (Id -> prop) and the system prop sets (Props/GetSysBaseSetUpPropsList Id -> prop ids). */
    final Map<Integer, Map<String, Object>> catalogue = new LinkedHashMap<>();
    final Map<String, List<Integer>> propSets = new HashMap<>();
    static final int BUBBLE = 1;
    /** OSS: "/bucket/key" -> bytes and content type; STS AccessKeyId -> {secret, token, expiry ms}. */
    final Map<String, byte[]> objects = new LinkedHashMap<>();
    final Map<String, String> objectTypes = new HashMap<>();
    final Map<String, String[]> sts = new HashMap<>();
    private int nextUserId = 10001, nextRoomId = 1;
    /** Gifts, wallet records, bags and prizes (set by GiftApi). */
    GiftApi giftApi;
    /** The skills, guilds and dress shop domain, for its operator and test methods. */
    SkillApi skillApi;

    public SkillApi skillApi() {
        return skillApi;
    }

    /** Profiles, visits and voice introductions, for the user info the other domains answer. */
    SocialApi socialApi;
    /** Orders, for the levelling service's test method. */
    OrderApi orderApi;
    /** Adolescent mode and customer service, for their operator and test methods. */
    MiscApi miscApi;

    public MiscApi miscApi() {
        return miscApi;
    }

    State() {
        prop(BUBBLE, "新人气泡", 7);
        prop(2, "邀请头像框", 7);
        prop(3, "邀请聊天气泡", 0);
        propSets.put("11", List.of(2, 3));
    }

    private void prop(int id, String name, int days) {
        catalogue.put(id, Api.map("Id", id, "Name", name, "ImgUrl", "", "FileUrl", "", "Value", "", "AvailableDays", days));
    }

    Account newAccount(String mobile, String pass) {
        Account a = new Account(nextUserId++);
        a.mobile = mobile;
        a.pass = pass;
        a.imToken = hex(16);
        accounts.put(a.id, a);
        return a;
    }

    Account user(String id) {
        try {
            return accounts.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    Account byMobile(String mobile) {
        for (Account a : accounts.values()) {
            if (a.mobile.equals(mobile)) {
                return a;
            }
        }
        return null;
    }

    /** SMS delivery can't be had: the code is kept here and printed to the log. */
    void sendCode(String mobile, String useType) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(mobile + "/" + useType, code);
        lastCodes.put(mobile, code);
        System.out.println("SMS to " + mobile + " (UseType " + useType + "): " + code);
    }

    /** True (and the code spent) when it is the one sent to this phone for this use. */
    boolean useCode(String mobile, String useType, String code) {
        String key = mobile + "/" + useType;
        if (code.isEmpty() || !code.equals(codes.get(key))) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    Map<String, Object> room(String id) {
        for (Map<String, Object> r : rooms) {
            if (String.valueOf(r.get("Id")).equals(id) || String.valueOf(r.get("WangYiRoomId")).equals(id)) {
                return r;
            }
        }
        return null;
    }

    /** Null when the OSS request carries live STS credentials handed out here, else why not. */
    String stsDenied(String authorization, String token) {
        String key = authorization == null || !authorization.startsWith("OSS ") ? "" : authorization.substring(4).split(":")[0];
        String[] c = sts.get(key);
        if (c == null) {
            return "AccessKeyId " + key + " was not issued";
        }
        if (!c[1].equals(token)) {
            return "SecurityToken does not match";
        }
        return Long.parseLong(c[2]) < System.currentTimeMillis() ? "SecurityToken expired" : null;
    }

    /** True when an object was uploaded under the path of this public URL (any host, any bucket). */
    boolean uploaded(String url) {
        String path = url.replaceFirst("^[a-z]+://[^/]*", "");
        if (path.length() < 2) {
            return false;
        }
        for (String k : objects.keySet()) {
            if (k.endsWith(path)) {
                return true;
            }
        }
        return false;
    }

    String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    static String md5(String s) {
        return md5hex(s.getBytes(StandardCharsets.UTF_8));
    }

    static String md5hex(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- for tests, and for what operators or outside services would do ----

    /** The last SMS code sent to this phone, or null. */
    public synchronized String lastSmsCode(String mobile) {
        return lastCodes.get(mobile);
    }

    /** The user id bound to this phone, or 0. */
    public synchronized int userId(String mobile) {
        Account a = byMobile(mobile);
        return a == null ? 0 : a.id;
    }

    public synchronized String mobile(int userId) {
        Account a = accounts.get(userId);
        return a == null ? null : a.mobile;
    }

    public synchronized String nickname(int userId) {
        Account a = accounts.get(userId);
        return a == null ? null : a.nickname;
    }

    /** The pay password as stored (md5(md5(pay)+userId)), "" when not set. */
    public synchronized String payPass(int userId) {
        Account a = accounts.get(userId);
        return a == null ? null : a.payPass;
    }

    public synchronized long diamonds(int userId) {
        return accounts.get(userId).diamonds;
    }

    public synchronized double gold(int userId) {
        return accounts.get(userId).gold;
    }

    /** Names of the props in the user's backpack. */
    public synchronized List<String> backpack(int userId) {
        List<String> names = new ArrayList<>();
        for (int id : accounts.get(userId).props) {
            names.add((String) catalogue.get(id).get("Name"));
        }
        return names;
    }

    /** 0 none, 1 submitted (waiting for review), 11 verified. */
    public synchronized int identityStatus(int userId) {
        return accounts.get(userId).idStatus;
    }

    /** The review of a submitted ID card (reading the card can't be had here): the user becomes verified. */
    public synchronized boolean approveIdentity(int userId, String realName, String idCard, int sex) {
        Account a = accounts.get(userId);
        if (a == null || a.idStatus != 1) {
            return false;
        }
        a.idStatus = 11;
        a.realName = realName;
        a.idCard = idCard;
        a.idSex = sex;
        return true;
    }

    /** An invitation code as the official website hands them out. */
    public synchronized String issueInvitationCode() {
        String code = hex(3).toUpperCase();
        invitationCodes.add(code);
        return code;
    }

    /** Opens a voice room hosted by this user (rooms are set up by the operators); returns its Id. */
    public synchronized int addRoom(int hostUserId, String name) {
        int id = nextRoomId++;
        rooms.add(Api.map("Id", id, "ChatRoomName", name, "Type", 0, "Status", 1, "Locking", 0, "IsLeaderboard", 0,
                "Heat", 0L, "Onlineusercount", "0", "Notice", "", "ChatRoomInfo", "", "Img", "", "WangYiRoomId", String.valueOf(1000000 + id),
                "HostUserId", String.valueOf(hostUserId), "BaseCreatorId", hostUserId));
        queues.put(id, new ArrayList<>());
        com.netease.nimlib.impl.NimServer.room(String.valueOf(1000000 + id)).setCreator("9999999" + hostUserId);
        return id;
    }

    /** A field of the room as the backend keeps it (Status, Locking, ChatRoomName, Notice, HostUserId …). */
    public synchronized Object roomField(int roomId, String field) {
        return room(String.valueOf(roomId)).get(field);
    }

    public synchronized void setRoomField(int roomId, String field, Object value) {
        room(String.valueOf(roomId)).put(field, value);
    }

    /** What the gift domain records when a gift is given in a room. */
    public synchronized void recordGift(int roomId, int fromUserId, int toUserId, String giftName, int number, long diamonds) {
        gifts.add(Api.map("ChatRoomId", roomId, "FromUserId", fromUserId, "ToUserId", toUserId, "GiftId", "1",
                "GiftName", giftName, "ImgUrl", "", "Number", String.valueOf(number), "Diamonds", diamonds,
                "BaseCreateTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
    }

    /** The reports received, each with the parameters the app sent. */
    public synchronized List<Map<String, String>> reports() {
        return new ArrayList<>(reports);
    }

    /** Adds a game (the operators keep the list) with two zones and one system unit price, 10-100 diamonds a 局; returns its Id. */
    public synchronized int addGame(String name) {
        int id = 100 + games.size();
        games.add(Api.map("Id", id, "Name", name, "Img", "", "ExampleImg", "", "GameLevel", "青铜,白银,黄金", "Type", 1, "GenderName", ""));
        gameZones.put(id, List.of("微信区", "QQ区"));
        gameUnits.put(id, List.of(Api.map("Id", id * 10, "GameID", String.valueOf(id), "Unit", "局", "Price", "10", "MaxPrice", "100",
                "Status", "1", "Remarks", "", "Game", name)));
        return id;
    }

    /** Gifts, backpacks, wallet records, bags and prizes: for tests and outside services (GiftApi's public methods). */
    public GiftApi giftApi() {
        return giftApi;
    }

    /** The paths ("/bucket/key") of the uploaded OSS objects, oldest first. */
    public synchronized List<String> objectPaths() {
        return new ArrayList<>(objects.keySet());
    }

    /** An uploaded OSS object by its path ("/bucket/key"), or null. */
    public synchronized byte[] object(String path) {
        return objects.get(path);
    }

    /** Data/InsUserData records: "UserId,Type,ChatRoomId". */
    public synchronized List<String> userData() {
        return new ArrayList<>(userData);
    }
}
