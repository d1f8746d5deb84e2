/*
 * Tests the skill screens, reached from the "my skills" list. The first test adds a skill and runs
 * each input check in order. Those checks are no game, no rank, a rank dropped by switching games,
 * and no screenshot; then it checks that one application is filed for the chosen game. The second
 * test switches a skill on, which is refused outside a guild and accepted after the user joins
 * one. It then edits the price through a local check, a server range check and a save. Game and
 * guild names carry the user id, so that rows stay unique on the shared backend.
 */
package com.fenvovio.yuanlian.activitys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.plrz.PlrzDataAc;
import com.fenvovio.yuanlian.plrz.PlrzEndActivity;
import com.fenvovio.yuanlian.plrz.SkillSteps;
import com.fenvovio.yuanlian.plrz.dialog.CheckGamDialog;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My skills — add one (with its checks), switch it on and off, set its price. */
@RunWith(RobolectricTestRunner.class)
public class SkillAddAcitvityTest extends SkillSteps {

    @Test
    public void addingASkillChecksGameRankAndScreenshot() throws Exception {
        String phone = newPhone();
        verifiedUser(phone);
        // The first game's skill is already granted, so "my skills" starts with one row. The
        // application the test files is for the second game.
        int userId = state().userId(phone), first = skills().addGame("峡谷" + userId, "青铜,白银");
        String game = "海岛" + userId;
        int second = skills().addGame(game, "新手,高手");
        skills().grantSkill(userId, first);
        RoomAuthActvity mySkills = Robolectric.buildActivity(RoomAuthActvity.class).setup().get();
        RecyclerView list = mySkills.findViewById(R.id.recycleview);
        waitFor("my skills", () -> list.getAdapter().getItemCount() == 1);
        click(mySkills.findViewById(R.id.tv_right));
        SkillAddAcitvity add = launch(nextStarted(mySkills));

        click(add.findViewById(R.id.txt_next));
        // Without a game, "next" is refused, and so is opening the rank picker.
        assertEquals("请选择游戏", lastToast());
        click(add.findViewById(R.id.rl_duan));
        assertEquals("请先选择游戏", lastToast());
        RecyclerView games = games(add);
        // a rank picked for one game is dropped when another game is picked
        click(rowWithText(games, R.id.tv_name, "峡谷" + userId).findViewById(R.id.layout1));
        click(add.findViewById(R.id.rl_duan));
        // Picks a rank for the first game. Picking the second game below must clear it, which is
        // why "next" then asks for a rank again.
        choose(1);
        games = games(add);
        click(rowWithText(games, R.id.tv_name, game).findViewById(R.id.layout1));
        click(add.findViewById(R.id.txt_next));
        assertEquals("请选择游戏段位", lastToast());
        click(add.findViewById(R.id.rl_duan));
        choose(1);
        click(add.findViewById(R.id.txt_next));
        assertEquals("请上传截图", lastToast());
        // `pickPicture` waits until the activity's `upUrl` is set, meaning the screenshot has been
        // uploaded before "next" is tapped.
        pickPicture(add, add.findViewById(R.id.iv_up), () -> add.upUrl);
        click(add.findViewById(R.id.txt_next));
        assertEquals(PlrzEndActivity.class.getName(), nextStarted(add).getComponent().getClassName());
        // Exactly one application is filed, for the second game. The first game, already granted,
        // gets none.
        assertEquals(List.of(second), skills().applications(userId));
    }

    /** Taps the game row until the game dialog shows (the game list comes from the server), and returns its list. */
    static RecyclerView games(SkillAddAcitvity add) {
        // The click is repeated inside the wait, because a tap made before the game list has
        // arrived opens no dialog.
        waitFor("the games", () -> {
            click(add.findViewById(R.id.rl_click1));
            return dialog(add, CheckGamDialog.class) != null;
        });
        return dialog(add, CheckGamDialog.class).getView().findViewById(R.id.game_recyclerview);
    }

    @Test
    public void aSkillSwitchesOnOnlyInAGuildAndTakesAPriceInRange() {
        String phone = newPhone();
        verifiedUser(phone);
        int userId = state().userId(phone), game = skills().addGame("峡谷" + userId, "青铜");
        skills().grantSkill(userId, game);
        RoomAuthActvity mySkills = Robolectric.buildActivity(RoomAuthActvity.class).setup().get();
        RecyclerView list = mySkills.findViewById(R.id.recycleview);
        waitFor("my skills", () -> list.getAdapter().getItemCount() == 1);
        // A granted skill starts switched off.
        assertEquals("已关闭", ((TextView) row(list, 0).findViewById(R.id.tv_state)).getText().toString());

        // not in a guild: the server refuses and the app offers the guild list
        click(row(list, 0).findViewById(R.id.openimage));
        // The first confirm accepts switching on. The second answers the server's refusal, which
        // leads to the guild list.
        confirm(mySkills);
        confirm(mySkills);
        assertEquals(GuildListAcitvity.class.getName(), nextStarted(mySkills).getComponent().getClassName());

        int guild = skills().addGuild(userId, "公会" + userId, 3, 30, 50);
        // Once the user is an approved guild member, the same switch-on succeeds after a single
        // confirm.
        skills().approveMember(userId, guild, 0);
        click(row(list, 0).findViewById(R.id.openimage));
        confirm(mySkills);
        waitFor("switched on", () -> "已开启".equals(((TextView) row(list, 0).findViewById(R.id.tv_state)).getText().toString()));
        assertEquals("操作成功!", lastToast());

        // the price: a number, within the game's range (10-100 a 局)
        click(row(list, 0));
        PlrzDataAc data = launch(nextStarted(mySkills));
        LinearLayout prices = data.findViewById(R.id.ll_price);
        // One price row is expected, one for each of the skill's prices.
        waitFor("the prices", () -> prices.getChildCount() == 1);
        View price = prices.getChildAt(0);
        click(price.findViewById(R.id.iv_update));
        type(price.findViewById(R.id.et_price), "12.5");
        click(price.findViewById(R.id.tv_save));
        // "12.5" is refused with this message, not by the server's range check, and no save
        // happens.
        assertEquals("请输入正确的价格", lastToast());
        type(price.findViewById(R.id.et_price), "500");
        click(price.findViewById(R.id.tv_save));
        // "500" passes the number check but is out of the 10-100 range. This toast comes back
        // after a request, so the test waits for it.
        waitFor("the refusal", () -> "价格需在10-100钻石之间".equals(lastToast()));
        type(price.findViewById(R.id.et_price), "30");
        click(price.findViewById(R.id.tv_save));
        waitFor("saved", () -> "提交成功".equals(lastToast()));
        assertArrayEquals(new int[]{1, 30}, skills().skillState(userId, game));
        // After a successful save, the list reloads and shows the stored price.
        waitFor("the new price shown", () -> "30".equals(((EditText) prices.getChildAt(0).findViewById(R.id.et_price)).getText().toString()));
    }
}
