/*
 * Follows a user through guilds against backend guild state from skills(). The user finds a guild
 * by name from the Me tab and applies in its detail dialog. Once the backend approves, the user
 * opens My Guild and quits. The first test quits inside the run-in period, which costs nothing;
 * the second quits under contract and pays the penalty with diamonds through the pay-password
 * keypad. Each guild is owned by a separate account made by guildOwner().
 */
package com.fenvovio.yuanlian.activitys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.plrz.SkillSteps;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The guild — from "Me" to the list, a guild's details, joining; my guild with its run-in days; quitting. */
@RunWith(RobolectricTestRunner.class)
public class GuildListAcitvityTest extends SkillSteps {

    /** "Me" → the guild entry; the user is not in a guild, so the list opens. */
    private static GuildListAcitvity openGuildsFromMe(RoomMainActivity main) {
        // The Me tab is selected before userFragment's view is searched for the guild entry.
        click(main.findViewById(R.id.main_bottom_layout4));
        click(main.userFragment.getView().findViewById(R.id.layout2_1));
        return launch(nextStarted(main));
    }

    private static int guildOwner() {
        String phone = newPhone();
        backend.Accounts.create(state(), phone, "pass1234");
        return state().userId(phone);
    }

    @Test
    public void joiningAGuildThenQuittingInTheRunInPeriod() {
        String phone = newPhone();
        RoomMainActivity main = verifiedUser(phone);
        int userId = state().userId(phone), owner = guildOwner();
        // The user id in the name makes it unique, so the search below can expect exactly one
        // result.
        String name = "星河公会" + userId;
        int guild = skills().addGuild(owner, name, 3, 30, 50);

        GuildListAcitvity guilds = openGuildsFromMe(main);
        RecyclerView list = guilds.findViewById(R.id.rv_guild);
        type(guilds.findViewById(R.id.et_search), name);
        click(guilds.findViewById(R.id.iv_search));
        waitFor("the guild found", () -> list.getAdapter().getItemCount() == 1);
        tapLater(row(list, 0).findViewById(R.id.ll_guild_item), 420);
        // The guild row's tap only records an intent on the list screen; launch starts the detail
        // screen from it.
        GuildDetailAcitvity detail = launch(nextStarted(guilds));
        waitFor("the commission", () -> "20%".equals(((TextView) detail.findViewById(R.id.tv_order_ratio)).getText().toString()));
        click(detail.findViewById(R.id.tv_guild_detail));
        // The join button lives in the most recent dialog, the one tv_guild_detail opened.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_join));
        waitFor("applied", () -> "申请入会成功".equals(lastToast()));
        assertTrue(detail.isFinishing());
        // Right after applying, the backend holds the pair (guild id, 0) for the user; approval
        // comes afterwards.
        assertArrayEquals(new int[]{guild, 0}, skills().guild(userId));

        // the guild passes it: "Me" now opens my guild, in its run-in period, and quitting is free
        skills().approveMember(userId, guild, 1);
        // The Me tab is still shown, so one click on the guild entry now opens MyGuildAcitvity
        // instead of the list.
        click(main.userFragment.getView().findViewById(R.id.layout2_1));
        MyGuildAcitvity mine = launch(nextStarted(main));
        // With 3 passed to addGuild and 1 to approveMember, the screen is expected to report two
        // run-in days left.
        assertEquals("当前处于公会磨合期，磨合期剩余2天", ((TextView) mine.findViewById(R.id.tv_horn)).getText().toString());
        assertEquals(name, ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
        click(mine.findViewById(R.id.txt_right));
        confirm(mine);
        waitFor("quit", () -> "退出公会成功".equals(lastToast()));
        // Quitting removes the membership, so guild() returns null.
        assertNull(skills().guild(userId));
    }

    @Test
    public void quittingWithinTheContractCostsThePenaltyPaidWithThePayPassword() {
        String phone = newPhone();
        RoomMainActivity main = verifiedUser(phone);
        int userId = state().userId(phone);
        int guild = skills().addGuild(guildOwner(), "契约公会" + userId, 3, 30, 50);
        // approveMember gets 10 here instead of 1, and the test expects quitting to ask for the
        // contract penalty instead of being free.
        skills().approveMember(userId, guild, 10);
        // 600 diamonds cover the 500-diamond penalty and leave a remainder the test can check.
        state().giftApi().setDiamonds(userId, 600);

        click(main.findViewById(R.id.main_bottom_layout4));
        click(main.userFragment.getView().findViewById(R.id.layout2_1));
        MyGuildAcitvity mine = launch(nextStarted(main));
        click(mine.findViewById(R.id.txt_right));
        // The first confirm accepts quitting; the second, further down, accepts paying the
        // penalty.
        confirm(mine);
        waitFor("the penalty asked", () -> dialog(mine, MyDialogHint.class) != null);
        assertEquals("您当前处于合约期内，退出公会需支付50元解约费（500钻石），是否立即支付？",
                ((TextView) dialog(mine, MyDialogHint.class).getView().findViewById(R.id.tv_content)).getText().toString());
        confirm(mine);
        waitFor("the pay pad", () -> dialog(mine, MyDialogHint.class) != null);
        MyDialogHint pad = dialog(mine, MyDialogHint.class);
        // Digits go one at a time to the dialog's key handler, just as keypad presses would.
        for (char digit : "123456".toCharArray()) {
            pad.onNumberKey(0, String.valueOf(digit));
        }
        waitFor("quit", () -> "退出公会成功".equals(lastToast()));
        // 600 minus the 500-diamond penalty leaves 100.
        assertEquals(100, state().diamonds(userId));
        assertNull(skills().guild(userId));
    }
}
