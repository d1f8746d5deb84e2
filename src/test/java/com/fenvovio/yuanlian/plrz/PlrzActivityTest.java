/*
 * Robolectric tests drive player certification through the real screens and check each step
 * against the backend state. The first test signs in a user with no real-name record and expects
 * the intro screen to send them to RmCertificationActivity. The second test uses a verified user
 * and goes from the "Me" tab through PlIntroductionAc, RoomAuthActvity and the two fragment steps
 * of PlrzActivity to PlrzEndActivity. Each step is first tapped with input missing, and its toast
 * is asserted before the input is supplied. Afterwards skills() and state() confirm the
 * application and the approval.
 */
package com.fenvovio.yuanlian.plrz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.activitys.RoomAuthActvity;
import com.fenvovio.yuanlian.plrz.dialog.CheckGamDialog;
import com.fenvovio.yuanlian.plrz.fragment.ProTwoFragment;
import com.fenvovio.yuanlian.plrz.fragment.UserInfoFragment;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Becoming a certified player, from "Me" through the steps to the end page, with each step's checks. */
@RunWith(RobolectricTestRunner.class)
public class PlrzActivityTest extends SkillSteps {

    @Test
    public void aUserWithoutRealNameIsSentToCertifyFirst() {
        // signIn alone leaves the user without real-name certification, so after the confirm
        // dialog the intro screen must start the certification screen.
        signIn(newPhone());
        PlIntroductionAc intro = Robolectric.buildActivity(PlIntroductionAc.class).setup().get();
        click(intro.findViewById(R.id.iv_plrz));
        confirm(intro);
        assertEquals(RmCertificationActivity.class.getName(), nextStarted(intro).getComponent().getClassName());
    }

    @Test
    public void certificationChecksEachStepAndSubmitsForReview() throws Exception {
        String phone = newPhone();
        RoomMainActivity main = verifiedUser(phone);
        int userId = state().userId(phone);
        // The user id makes both game names unique to this run, because rowWithText returns the
        // first row that shows the name.
        String ranked = "峡谷" + userId, unranked = "海岛" + userId;
        // The ranked game's ranks are comma-separated, so the rank picker lists three options; the
        // unranked game's empty rank string leads to "游戏暂无段位" when its rank row is tapped.
        int gameId = skills().addGame(ranked, "青铜,白银,黄金");
        skills().addGame(unranked, "");

        click(main.findViewById(R.id.main_bottom_layout4));
        click(main.userFragment.getView().findViewById(R.id.layout3_2));
        PlIntroductionAc intro = launch(nextStarted(main));
        click(intro.findViewById(R.id.iv_plrz));
        RoomAuthActvity mySkills = launch(nextStarted(intro));
        click(mySkills.findViewById(R.id.tv_right));
        PlrzActivity plrz = launch(nextStarted(mySkills));

        // step 1: game, rank, screenshot
        ProTwoFragment game = (ProTwoFragment) plrz.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        View step = game.getView();
        // Rank is checked before game: with no game picked, the rank row refuses with "请先选择游戏".
        click(step.findViewById(R.id.rl_duan));
        assertEquals("请先选择游戏", lastToast());
        click(step.findViewById(R.id.txt_next));
        assertEquals("请选择游戏", lastToast());
        pickGame(plrz, step, unranked);
        click(step.findViewById(R.id.rl_duan));
        assertEquals("游戏暂无段位", lastToast());
        pickGame(plrz, step, ranked);
        click(step.findViewById(R.id.txt_next));
        assertEquals("请选择游戏段位", lastToast());
        click(step.findViewById(R.id.rl_duan));
        // Option index 1 of "青铜,白银,黄金" is "白银", which the rank field must then show.
        choose(1);
        assertEquals("白银", ((TextView) step.findViewById(R.id.et_end2)).getText().toString());
        click(step.findViewById(R.id.txt_next));
        assertEquals("请上传截图", lastToast());
        // pickPicture returns only once game.upUrl is non-empty, so the next tap sees a finished
        // screenshot upload.
        pickPicture(plrz, step.findViewById(R.id.iv_up), () -> game.upUrl);
        click(step.findViewById(R.id.txt_next));

        // step 2: nickname, gender, avatar
        UserInfoFragment info = (UserInfoFragment) plrz.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        View step2 = info.getView();
        click(step2.findViewById(R.id.txt_next));
        assertEquals("请输入昵称", lastToast());
        type(step2.findViewById(R.id.et_end1), "星辰陪陪");
        click(step2.findViewById(R.id.txt_next));
        assertEquals("请选择性别", lastToast());
        click(step2.findViewById(R.id.rl_duan));
        choose(1);
        click(step2.findViewById(R.id.txt_next));
        assertEquals("请上传头像", lastToast());
        pickPicture(plrz, step2.findViewById(R.id.iv_up), () -> info.upUrl);
        click(step2.findViewById(R.id.txt_next));

        // the end page: waiting for review, and the recharge hint (nothing recharged yet)
        PlrzEndActivity end = launch(nextStarted(plrz));
        assertTrue(plrz.isFinishing());
        waitFor("the recharge hint", () -> end.findViewById(R.id.rl_dialog).getVisibility() == View.VISIBLE);
        // Only the ranked game was submitted; picking the unranked game earlier created no
        // application.
        assertEquals(List.of(gameId), skills().applications(userId));

        // the review passes: the skill is the user's, and the nickname sent with it
        assertTrue(skills().approveSkill(userId, gameId));
        assertEquals("星辰陪陪", state().nickname(userId));
        assertEquals(0, skills().skillState(userId, gameId)[0]);
    }

    /** Opens the game list and taps that game. */
    private static void pickGame(PlrzActivity plrz, View step, String name) {
        // The tap is inside the polled condition, so it is repeated on each poll until a
        // CheckGamDialog is showing.
        waitFor("the games", () -> {
            click(step.findViewById(R.id.rl_click1));
            return dialog(plrz, CheckGamDialog.class) != null;
        });
        RecyclerView list = dialog(plrz, CheckGamDialog.class).getView().findViewById(R.id.game_recyclerview);
        // The tap goes to the row's layout1 child, not to the row view itself.
        click(rowWithText(list, R.id.tv_name, name).findViewById(R.id.layout1));
    }
}
