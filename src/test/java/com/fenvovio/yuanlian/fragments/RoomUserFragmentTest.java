/*
 * Tests the "Me" tab. The helper me builds an account, optionally certified under a real name and
 * hosting a room, signs in and waits until the tab shows that account's id. The tests then check
 * the balances, that each entry opens its screen with the expected "type" extra, the host-only
 * room list, and customer service. Customer service shows a QR dialog when the backend has service
 * codes and only a toast when it has none. The helpers text, entry and qrDialog all read from the
 * fragment's view or its child fragments.
 */
package com.fenvovio.yuanlian.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import backend.Accounts;
import backend.MiscSetup;
import com.fenvovio.yuanlian.action.DemoCache;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.activitys.AccountAcitvity;
import com.fenvovio.yuanlian.activitys.AdolescentModelActivity;
import com.fenvovio.yuanlian.activitys.BaseWebActivity;
import com.fenvovio.yuanlian.activitys.RoomAuthActvity;
import com.fenvovio.yuanlian.activitys.RoomFollowAcitvity;
import com.fenvovio.yuanlian.activitys.RoomListAcitvity;
import com.fenvovio.yuanlian.activitys.RoomOrderAcitvity;
import com.fenvovio.yuanlian.activitys.UserInfoAcitvity;
import com.fenvovio.yuanlian.activitys.UserVisitAcitvity;
import com.fenvovio.yuanlian.activitys.WealthLevelAcitvity;
import com.fenvovio.yuanlian.activitys.dress.RmDressAcitvity;
import com.fenvovio.yuanlian.models.WebBean;
import com.fenvovio.yuanlian.plrz.PlIntroductionAc;
import com.fenvovio.yuanlian.plrz.RmCertificationActivity;
import com.fenvovio.yuanlian.user.RmSecurityActivity;
import com.fenvovio.yuanlian.view.KfZxingDialog;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** I2: the "Me" tab, its entries, and customer service. */
@RunWith(RobolectricTestRunner.class)
public class RoomUserFragmentTest extends AppTest {

    /** The app keeps the signed-in account in a static field, which a new process would not have. */

    /** Signs in (certified under that name when it is not null; hosting a room) and opens the "Me" tab once it shows the user. */
    private static RoomUserFragment me(String realName, boolean host) {
        String phone = newPhone();
        int id = Accounts.create(state(), phone, "pass1234");
        if (realName != null) {
            MiscSetup.verified(state(), id, realName);
        }
        if (host) {
            state().addRoom(id, "我的房间");
        }
        RoomMainActivity main = signIn(phone);
        click(main.findViewById(R.id.main_bottom_layout4));
        RoomUserFragment me = main.userFragment;
        // Waiting for the id text makes sure the user's data has loaded before any test reads
        // balances or clicks entries.
        waitFor("the user's data", () -> text(me, R.id.tv_number).equals("ID：" + id));
        return me;
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static View entry(Fragment f, int id) {
        View v = f.getView().findViewById(id);
        // Asserting the entry is shown makes a hidden entry fail here, with a clear message,
        // before the click.
        assertTrue("entry shown", v.isShown());
        return v;
    }

    private static KfZxingDialog qrDialog(Fragment f) {
        for (Fragment d : f.getChildFragmentManager().getFragments()) {
            // Only a dialog that is currently showing counts; the method returns null when none
            // is.
            if (d instanceof KfZxingDialog && ((KfZxingDialog) d).getDialog().isShowing()) {
                return (KfZxingDialog) d;
            }
        }
        return null;
    }

    @Test
    public void anUncertifiedUserSeesTheBalancesAndIsAskedToCertify() {
        RoomUserFragment me = me(null, false);
        // With no nickname set, the name field shows the id digits, so the two texts match.
        assertEquals(text(me, R.id.tv_number), "ID：" + text(me, R.id.tv_name));
        assertEquals("0", text(me, R.id.tv_zs));
        assertEquals("总金币0 冻结金币0", text(me, R.id.tv2));
        // For an uncertified user layout_2 is invisible, not gone.
        assertEquals(View.INVISIBLE, me.getView().findViewById(R.id.layout_2).getVisibility());
        click(entry(me, R.id.rl_real_name));
        started(RmCertificationActivity.class);
    }

    @Test
    public void eachEntryOpensItsScreen() {
        RoomUserFragment me = me("张三", false);
        Object[][] entries = {
                {R.id.follw_layout1, RoomFollowAcitvity.class}, {R.id.follw_layout2, RoomFollowAcitvity.class},
                {R.id.ll_user, UserInfoAcitvity.class}, {R.id.cl_diamond, AccountAcitvity.class},
                {R.id.cl_gold, AccountAcitvity.class}, {R.id.ll_lf, UserVisitAcitvity.class}, {R.id.ll_zj, UserVisitAcitvity.class},
                {R.id.layout2_2, RoomAuthActvity.class}, {R.id.layout2_3, RmSecurityActivity.class},
                {R.id.layout2_5, RmCertificationActivity.class}, {R.id.layout2_6, AdolescentModelActivity.class},
                {R.id.layout3_1, WealthLevelAcitvity.class}, {R.id.layout3_2, PlIntroductionAc.class},
                {R.id.layout3_5, RmDressAcitvity.class}, {R.id.layout5_2, RoomOrderAcitvity.class}};
        // Runs parallel to entries, so both arrays must keep the same order and length. An empty
        // string means no type extra. The follow counts give types 1 and 2, the diamond and gold
        // cards give 0 and 1, and the visitor and footprint entries give 1 and 2.
        String[] extras = {"1", "2", "", "0", "1", "1", "2", "", "", "", "", "", "", "", ""};
        for (int i = 0; i < entries.length; i++) {
            click(entry(me, (Integer) entries[i][0]));
            @SuppressWarnings("unchecked")
            Intent next = started((Class<? extends Activity>) entries[i][1]);
            Object type = next.getExtras() == null ? null : next.getExtras().get("type");
            // String.valueOf lets an int extra and a string extra compare alike. A type of 0 still
            // reads "0" and differs from an absent extra.
            assertEquals(entries[i][1] + " type", extras[i], type == null ? "" : String.valueOf(type));
        }
        click(entry(me, R.id.layout3_4));
        // This entry opens a web page, whose title comes from a WebBean extra rather than from a
        // type.
        WebBean page = (WebBean) started(BaseWebActivity.class).getSerializableExtra("bean");
        assertEquals("聊天室公会招募", page.getTitle());
    }

    @Test
    public void aHostAlsoReachesTheRoomList() {
        RoomUserFragment me = me("李四", true);
        // layout2_4 must be shown for a user who hosts a room; entry fails the test if it is
        // hidden.
        click(entry(me, R.id.layout2_4));
        started(RoomListAcitvity.class);
    }

    @Test
    public void customerServiceShowsOneOfTheServersQrCodes() {
        // The backend is given two service codes. Either one may be shown, so the assertion
        // accepts kf1 or kf2.
        state().miscApi().setServiceQrs("http://127.0.0.1/kf1.png", "http://127.0.0.1/kf2.png");
        RoomUserFragment me = me("王五", false);
        click(entry(me, R.id.layout3_3));
        waitFor("the QR dialog", () -> qrDialog(me) != null);
        KfZxingDialog qr = qrDialog(me);
        assertTrue(qr.getArguments().getString("url").matches("http://127.0.0.1/kf[12].png"));
        assertEquals("客服", ((TextView) qr.getDialog().findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void withoutCodesCustomerServiceSaysSo() {
        // With no codes, the app must show the toast and open no dialog.
        state().miscApi().setServiceQrs();
        RoomUserFragment me = me("赵六", false);
        click(entry(me, R.id.layout3_3));
        waitFor("the answer", () -> "没有找到客服数据".equals(lastToast()));
        assertNotNull(me.getView());
        assertEquals(null, qrDialog(me));
    }
}
