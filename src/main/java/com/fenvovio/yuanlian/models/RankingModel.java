/*
 * Serializable leaderboard row holding a rank as a String, a user id, a Number value, uid,
 * nickname, icon, guild name, chat room id, previous, current flag and leaderboard type. compareTo
 * orders rows by the numeric value of Ranking, ascending, so sorting a list puts rank 1 before
 * rank 2.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

public class RankingModel implements Serializable, Comparable<RankingModel> {
    /**
     * Text rank; compareTo parses it as an int on every comparison.
     */
    private String Ranking;
    private int UserId;
    private int Number;
    private String Uid;
    private String Nickname;
    private String IconUrl;
    private String GuildName;
    private String ChatRoomId;
    private int Previous;
    private int IsCurrent;
    private int LeaderboardType;

    public String getRanking() {
        return Ranking;
    }

    public void setRanking(String ranking) {
        Ranking = ranking;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public String getUid() {
        return Uid;
    }

    public void setUid(String uid) {
        Uid = uid;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    public String getGuildName() {
        return GuildName;
    }

    public void setGuildName(String guildName) {
        GuildName = guildName;
    }

    public String getChatRoomId() {
        return ChatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        ChatRoomId = chatRoomId;
    }

    public int getPrevious() {
        return Previous;
    }

    public void setPrevious(int previous) {
        Previous = previous;
    }

    public int getIsCurrent() {
        return IsCurrent;
    }

    public void setIsCurrent(int isCurrent) {
        IsCurrent = isCurrent;
    }

    public int getLeaderboardType() {
        return LeaderboardType;
    }

    public void setLeaderboardType(int leaderboardType) {
        LeaderboardType = leaderboardType;
    }

    /**
     * 排序排名数字大小
     */
    @Override
    public int compareTo(RankingModel o) {
        try {
            // The other row's rank is parsed first; if that parse fails, this row's rank is never
            // parsed.
            int last = Integer.parseInt(o.getRanking());
            int now = Integer.parseInt(Ranking);
            // Ascending by rank: this "3" against another row's "10" returns 3 - 10 = -7, so this
            // row sorts first.
            return now - last;
        } catch (Exception e) {
            // Any parse failure, such as a null, empty or non-numeric Ranking, makes the pair
            // compare as equal (0).
            return 0;
        }
    }
}
