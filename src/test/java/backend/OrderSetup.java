package backend;

import com.fenvovio.yuanlian.http.Http;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Test set-up for the order jobs: a wallet as a recharge and the pay-password screen leave it, a player's approved skill,
 * an order of the levelling service. */
public final class OrderSetup {
    private OrderSetup() {
    }

    /** Diamonds, and the pay password as the app stores it ("" = none set). */
    public static void wallet(State s, int userId, long diamonds, String payPassword) {
        synchronized (s) {
            State.Account a = s.accounts.get(userId);
            a.diamonds = diamonds;
            a.payPass = payPassword.isEmpty() ? "" : Http.encryptionPs(payPassword, String.valueOf(userId));
        }
    }

    /** An order the levelling service gives the host to dispatch in his room (Type 1 代练, 2 陪练). */
    public static void levelOrder(State s, int hostUserId, int bossUserId, int gameId, int type, String title, int price, int margin) {
        s.orderApi.levelOrder(hostUserId, bossUserId, gameId, type, title, price, margin);
    }

    /** A switched-on skill for the game, with one unit price per {price, unit} pair (none: no unit price set). */
    public static void skill(State s, int userId, int gameId, Object... priceUnit) {
        synchronized (s) {
            List<Object> units = new ArrayList<>();
            for (int i = 0; i < priceUnit.length; i += 2) {
                units.add(Api.map("Id", units.size() + 1, "UserId", userId, "GameID", gameId, "Price", priceUnit[i],
                        "Unit", priceUnit[i + 1], "IsEnable", 1));
            }
            String name = "";
            for (Map<String, Object> g : s.games) {
                if (g.get("Id").equals(gameId)) {
                    name = (String) g.get("Name");
                }
            }
            s.skills.add(Api.map("Id", s.skills.size() + 1, "UserId", userId, "GameID", gameId, "Game", name, "Icon", "",
                    "ImgUrl", "", "GameLevel", "黄金", "IsEnable", 1, "UserSkillUnit", units));
        }
    }
}
