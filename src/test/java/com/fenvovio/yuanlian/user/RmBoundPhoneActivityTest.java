/*
 * Robolectric test of changing the bound phone in two stages on one RmBoundPhoneActivity. A code
 * sent to the old phone, followed by a confirm dialog, switches the button text to "绑定新手机". A code
 * sent to the new number then binds it, after which the backend records the new mobile and the
 * screen sets result code 1002. enterCode polls the backend for the latest code sent to a given
 * phone.
 */
package com.fenvovio.yuanlian.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Changing the bound phone (old phone's code, then the new phone's). */
@RunWith(RobolectricTestRunner.class)
public class RmBoundPhoneActivityTest extends AppTest {

    /** Waits for a new code to that phone and types it into the code field. */
    private static void enterCode(RmBoundPhoneActivity screen, String phone, String before) {
        // A non-null before makes the wait hold out for a code that differs from an earlier one;
        // both calls here pass null, since each phone gets only one code.
        waitFor("the code to " + phone, () -> state().lastSmsCode(phone) != null && !state().lastSmsCode(phone).equals(before));
        type(screen.findViewById(R.id.et_ems), state().lastSmsCode(phone));
    }

    @Test
    public void theNewPhoneReplacesTheOld() {
        String phone = newPhone(), newPhone = newPhone();
        RmSecurityActivity security = RmSecurityActivityTest.securityCenter(phone);
        int id = state().userId(phone);
        RecyclerView rows = security.findViewById(R.id.recycleview);
        // The security centre has two rows; the second one opens the bound-phone screen.
        waitFor("the rows", () -> rows.getChildCount() == 2);
        click(rows.getChildAt(1).findViewById(R.id.item));
        RmBoundPhoneActivity screen = launch(nextStarted(security));
        assertEquals("更换绑定手机", ((TextView) screen.findViewById(R.id.tv_confirm)).getText().toString());

        tapLater(screen.findViewById(R.id.tv_get_ems), 750);
        choose(screen, 0);
        enterCode(screen, phone, null);
        click(screen.findViewById(R.id.tv_confirm));
        confirm(screen);
        assertEquals("绑定新手机", ((TextView) screen.findViewById(R.id.tv_confirm)).getText().toString());

        // Asking for a code before the new number is typed is refused with a toast.
        tapLater(screen.findViewById(R.id.tv_get_ems), 750);
        assertEquals("请输入手机号码", lastToast());
        type(screen.findViewById(R.id.et_phone), newPhone);
        tapLater(screen.findViewById(R.id.tv_get_ems), 750);
        choose(screen, 0);
        enterCode(screen, newPhone, null);
        click(screen.findViewById(R.id.tv_confirm));
        waitFor("the new binding", () -> "绑定新手机成功".equals(lastToast()));
        assertEquals(newPhone, state().mobile(id));
        // The screen must set 1002 as its result code for the screen that started it.
        assertEquals(1002, shadowOf(screen).getResultCode());
    }
}
