/*
 * These tests cover adolescent mode end to end on the real screens: turning it on or off, changing
 * its four-digit password, resetting that password by SMS code, and the curfew lock. The backend's
 * stored status and hashed password are the ground truth each test checks besides toasts and
 * screens. Every test starts with the device clock moved to noon so no curfew applies, and the
 * clock is moved into curfew hours only where a lock is wanted. The JVM's default zone is restored
 * after each test.
 */
package com.fenvovio.yuanlian.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import backend.Accounts;
import backend.MiscSetup;
import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.activitys.juvenile.JuvenilePhAcivity;
import com.fenvovio.yuanlian.activitys.juvenile.JuvenileSetPassworkAcivity1;
import com.fenvovio.yuanlian.activitys.juvenile.JuvenileSetPassworkAcivity2;
import com.fenvovio.yuanlian.view.RMAdolescentModelDialog;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** I1: adolescent mode on, off, a new password, a reset by SMS code, and the curfew lock (22:00 to 6:00). */
@RunWith(RobolectricTestRunner.class)
public class AdolescentModelActivityTest extends AppTest {
    /**
     * The default zone is process-wide, so it is captured per test instance and put back after
     * each test.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /** Sets the device clock's zone so that the local hour is this one. */
    static void clockAt(int hour) {
        // Works out the whole-hour offset from UTC that makes the local hour come out as wanted.
        // Java's % can go negative, so 24 is added before the second %. For example, hour 12 at
        // UTC 20 gives -8 % 24 = -8, then (-8 + 24) % 24 = 16.
        int offset = ((hour - ZonedDateTime.now(ZoneOffset.UTC).getHour()) % 24 + 24) % 24;
        // Offsets above 14 are folded to the same hour from the other side, so the zone lies
        // between GMT-9 and GMT+14. The 16 from the example becomes GMT-8, and 20 - 8 = 12 local.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 14 ? offset - 24 : offset)));
    }

    @Before
    public void noon() {
        // Noon is outside the 22:00 to 6:00 curfew, so only the curfew tests see the lock screen.
        clockAt(12);
    }

    @After
    public void restoreClock() {
        TimeZone.setDefault(zone);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Types the digits into the four boxes of a password screen. */
    private static void digits(Activity screen, String four) {
        // One digit per box. The tests expect the screen to move on once all four are filled, as
        // the opened() calls after digits() show.
        int[] boxes = {R.id.edit_1, R.id.edit_2, R.id.edit_3, R.id.edit_4};
        for (int i = 0; i < 4; i++) {
            type(screen.findViewById(boxes[i]), four.substring(i, i + 1));
        }
    }

    private static String teen(String phone) {
        // The status is read from the backend's record: "0" off and "1" on, as the assertions use
        // it.
        return state().miscApi().teenageStatus(state().userId(phone));
    }

    /** Signs in as a new user whose adolescent mode is on with this password. */
    private static String teenUser(String digits) {
        String phone = newPhone();
        // Mode is switched on before sign-in so the login already finds it on; Accounts.create
        // returns the new user id that teenMode needs.
        MiscSetup.teenMode(state(), Accounts.create(state(), phone, "pass1234"), digits);
        signIn(phone);
        return phone;
    }

    private static AdolescentModelActivity modeScreen() {
        return launch(new Intent(MyApplication.getInstance(), AdolescentModelActivity.class));
    }

    @Test
    public void theDailyPromptOpensTheModeScreenOnceADay() {
        RoomMainActivity main = signIn(newPhone());
        // The daily prompt is expected on the first main screen after sign-in, and none on a
        // second entry the same day.
        RMAdolescentModelDialog prompt = dialog(main, RMAdolescentModelDialog.class);
        assertNotNull(prompt);
        click(prompt.getDialog().findViewById(R.id.tv_enter));
        started(AdolescentModelActivity.class);

        RoomMainActivity later = Robolectric.buildActivity(RoomMainActivity.class).setup().get();
        assertNull(dialog(later, RMAdolescentModelDialog.class));
    }

    @Test
    public void turningOnTakesThePasswordTwice() {
        String phone = newPhone();
        signIn(phone);
        AdolescentModelActivity mode = modeScreen();
        click(mode.findViewById(R.id.tv_register));
        JuvenileSetPassworkAcivity1 first = opened(JuvenileSetPassworkAcivity1.class);
        digits(first, "1234");
        JuvenileSetPassworkAcivity2 second = opened(JuvenileSetPassworkAcivity2.class);

        // A different second entry must leave the boxes cleared and the server's status still "0".
        digits(second, "1243");
        assertEquals("两次密码不一致", lastToast());
        assertEquals("", text(second, R.id.edit_4));
        assertEquals("0", teen(phone));

        digits(second, "1234");
        // The label of the first mode screen changes once the server confirms, so it is what the
        // test waits on.
        waitFor("the mode on", () -> text(mode, R.id.tv_register).equals("关闭青少年模式"));
        assertEquals("设置成功!", lastToast());
        assertEquals("1", teen(phone));
        assertEquals(View.VISIBLE, mode.findViewById(R.id.tv_set).getVisibility());
        // Both password screens must close to return the user to the mode screen.
        assertTrue(first.isFinishing() && second.isFinishing());
    }

    @Test
    public void turningOffTakesThePassword() {
        String phone = teenUser("2468");
        AdolescentModelActivity mode = modeScreen();
        assertEquals("关闭青少年模式", text(mode, R.id.tv_register));
        click(mode.findViewById(R.id.tv_register));
        JuvenileSetPassworkAcivity2 off = opened(JuvenileSetPassworkAcivity2.class);

        digits(off, "9999");
        // The wrong password is refused by the server, hence the wait, and the mode stays on.
        waitFor("the refusal", () -> "密码错误".equals(lastToast()));
        assertEquals("1", teen(phone));
        assertEquals("", text(off, R.id.edit_1));

        digits(off, "2468");
        // The right password leads back to the main screen rather than to the mode screen.
        started(RoomMainActivity.class);
        assertEquals("关闭成功", lastToast());
        assertEquals("0", teen(phone));
    }

    @Test
    public void aNewPasswordNeedsTheOldOne() {
        String phone = teenUser("2468");
        AdolescentModelActivity mode = modeScreen();
        click(mode.findViewById(R.id.tv_set));
        JuvenileSetPassworkAcivity2 old = opened(JuvenileSetPassworkAcivity2.class);

        digits(old, "1111");
        waitFor("the refusal", () -> "验证原密码错误".equals(lastToast()));
        assertFalse(old.isFinishing());

        digits(old, "2468");
        JuvenileSetPassworkAcivity1 first = opened(JuvenileSetPassworkAcivity1.class);
        // After the old password passes, the first password screen is reused with a title asking
        // for the new one.
        assertEquals("输入新密码", text(first, R.id.title));
        digits(first, "1357");
        JuvenileSetPassworkAcivity2 confirm = opened(JuvenileSetPassworkAcivity2.class);
        digits(confirm, "1357");
        waitFor("the change", () -> "修改密码成功!".equals(lastToast()));
        // teenPassIs compares MD5 hashes, so this proves the backend stored the new digits.
        assertTrue(MiscSetup.teenPassIs(state(), state().userId(phone), "1357"));
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() {
        String phone = teenUser("2468");
        AdolescentModelActivity mode = modeScreen();
        click(mode.findViewById(R.id.tv_set));
        JuvenileSetPassworkAcivity2 old = opened(JuvenileSetPassworkAcivity2.class);
        click(old.findViewById(R.id.title3));
        JuvenilePhAcivity reset = opened(JuvenilePhAcivity.class);

        type(reset.findViewById(R.id.et_login_phone), phone);
        click(reset.findViewById(R.id.tv_ems));
        waitFor("the code", () -> "验证码发送成功".equals(lastToast()));
        // The backend records the code it sent for the phone, so the test types what a user would
        // read from the SMS.
        type(reset.findViewById(R.id.et_login_ems), state().lastSmsCode(phone));
        type(reset.findViewById(R.id.et_login_pass), "4321");
        type(reset.findViewById(R.id.et_login_pass2), "4312");
        click(reset.findViewById(R.id.tv_register));
        // Checked without waiting, so the mismatch must be refused on the device before any
        // request.
        assertEquals("确认密码不正确", lastToast());

        type(reset.findViewById(R.id.et_login_pass2), "4321");
        click(reset.findViewById(R.id.tv_register));
        waitFor("the reset", () -> "修改成功".equals(lastToast()));
        assertTrue(reset.isFinishing());
        assertTrue(MiscSetup.teenPassIs(state(), state().userId(phone), "4321"));
    }

    @Test
    public void inCurfewHoursTheLockScreenClosesTheRest() {
        // 23:00 lies inside the 22:00 to 6:00 curfew.
        clockAt(23);
        String phone = newPhone();
        MiscSetup.teenMode(state(), Accounts.create(state(), phone, "pass1234"), "2468");
        RoomMainActivity main = signIn(phone);
        AdolescentModelActivity lock = opened(AdolescentModelActivity.class);
        assertTrue(main.isFinishing());
        // With btn_left gone the lock screen offers no way back.
        assertEquals(View.GONE, lock.findViewById(R.id.btn_left).getVisibility());
    }

    @Test
    public void theMinuteAlarmLocksWhenCurfewBegins() {
        teenUser("2468");
        AlarmManager alarms = (AlarmManager) MyApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        // The lock check is expected to repeat every minute.
        assertEquals(60_000, alarm.getIntervalMs());

        // Drains the screens started so far, so started() below can only match what the alarm
        // starts.
        while (shadowOf(MyApplication.getInstance()).getNextStartedActivity() != null) {
            // screens started before the alarm
        }
        clockAt(23);
        // The clock is moved before firing, so this run of the alarm sees curfew hours.
        shadowOf(alarms).fireAlarm(alarm);
        started(AdolescentModelActivity.class);
    }
}
