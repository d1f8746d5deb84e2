/*
 * Checks the privacy dialog LoadingActivity shows on first launch and the flag it stores under
 * "AgreenAgreement". Agreeing stores the flag and moves on to login, declining closes the activity
 * without storing it, and a flag that is already stored skips the dialog.
 */
package com.fenvovio.yuanlian.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.utils.SPHelper;
import com.fenvovio.yuanlian.view.dialog.InformationProtectionDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The privacy consent on first launch. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest extends AppTest {

    private static boolean agreed() {
        // Reads the stored consent flag, which is false while nothing has been stored.
        return SPHelper.getFixedBoolean(MyApplication.getInstance(), "AgreenAgreement", false);
    }

    @Test
    public void agreeingStoresConsentAndOpensLogin() {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        InformationProtectionDialog dialog = dialog(activity, InformationProtectionDialog.class);
        assertNotNull(dialog);
        click(dialog.getDialog().findViewById(R.id.tv_agreen));
        assertTrue(agreed());
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void decliningLeavesTheApp() {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        click(dialog(activity, InformationProtectionDialog.class).getDialog().findViewById(R.id.tv_disagree));
        // Declining must finish the activity and leave the flag unwritten, which agreed() reads as
        // false.
        assertTrue(activity.isFinishing());
        assertFalse(agreed());
    }

    @Test
    public void aSecondLaunchSkipsTheDialog() {
        // The flag is stored before the activity is built, as an earlier agreement would have left
        // it.
        SPHelper.putFixedBoolean(MyApplication.getInstance(), "AgreenAgreement", true);
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // With consent already stored, no dialog appears and the activity goes straight on to
        // login.
        assertNull(dialog(activity, InformationProtectionDialog.class));
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
