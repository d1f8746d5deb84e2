/*
 * Robolectric test of real-name certification. The ID photo picked from the album must reach
 * object storage under an IDCard path with identical bytes, and submitting must set the identity
 * status to 1. Until the identity is approved, the player-certification gate opens no screen.
 * After approval, a freshly built certification screen shows the recorded name and number, and the
 * gate opens RoomAuthActvity. idCardUpload serves both as a wait condition and as the key for
 * reading the bytes back; playerGate starts a new gate and reports the screen it opened, if any.
 */
package com.fenvovio.yuanlian.plrz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.activitys.RoomAuthActvity;
import com.fenvovio.yuanlian.user.RmSecurityActivityTest;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Real-name certification: the ID photo goes to OSS, the server records the identity, the gates see it. */
@RunWith(RobolectricTestRunner.class)
public class RmCertificationActivityTest extends AppTest {

    /**
     * Scans every stored object path and returns the first one in the IDCard folder; it returns
     * null while nothing has been uploaded there.
     */
    private static String idCardUpload() {
        for (String path : state().objectPaths()) {
            if (path.contains("/Progress/Chatroom/IDCard/")) {
                return path;
            }
        }
        return null;
    }

    /** The player-certification gate (PlIntroductionAc) after its check: the screen it opened, or null and its dialog. */
    private static Intent playerGate() {
        PlIntroductionAc gate = Robolectric.buildActivity(PlIntroductionAc.class).setup().get();
        while (shadowOf(gate).getNextStartedActivity() != null) {
            // screens started before (the run keeps one list): not the gate's
        }
        click(gate.findViewById(R.id.iv_plrz));
        // A one-element array lets the polled lambda hand the found intent back, since a lambda
        // can only capture effectively final locals.
        Intent[] next = new Intent[1];
        waitFor("the gate's check", () -> {
            while ((next[0] = shadowOf(gate).getNextStartedActivity()) != null && next[0].getComponent() == null) {
                // a request that names no screen (a permission request)
            }
            // Either outcome ends the wait: a named screen means the gate let the user through;
            // the hint dialog means it refused, and next[0] stays null.
            return next[0] != null || dialog(gate, MyDialogHint.class) != null;
        });
        return next[0];
    }

    @Test
    public void theIdPhotoIsUploadedAndTheReviewedIdentityOpensTheGates() throws Exception {
        String phone = newPhone();
        RoomMainActivity main = signIn(phone);
        int id = state().userId(phone);
        // Granting storage permissions up front lets the album pick go ahead without a runtime
        // permission request.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RmCertificationActivity screen = (RmCertificationActivity) RmSecurityActivityTest.meTabOpens(main, R.id.layout2_5);
        click(screen.findViewById(R.id.btn_confirm));
        // Confirming before any photo is uploaded is refused locally.
        assertEquals("请先上传身份证", lastToast());

        File photo = picture("idcard.png");
        click(screen.findViewById(R.id.iv_img));
        fromAlbum(screen, new Intent().setData(Uri.fromFile(photo)));
        // The wait also requires the "loading" fragment to be gone, so the confirm tap below
        // cannot overlap the upload.
        waitFor("the upload", () -> idCardUpload() != null
                && screen.getSupportFragmentManager().findFragmentByTag("loading") == null);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), state().object(idCardUpload()));

        click(screen.findViewById(R.id.btn_confirm));
        waitFor("the submission", () -> state().identityStatus(id) == 1);
        // Submitted but not yet reviewed: the gate shows its dialog and starts no screen.
        assertEquals(null, playerGate());

        state().approveIdentity(id, "张三", "110101199003071234", 1);
        // A new instance is built so the screen loads the now-approved identity from the server
        // instead of reusing the old screen's state.
        RmCertificationActivity again = Robolectric.buildActivity(RmCertificationActivity.class).setup().get();
        TextView confirm = again.findViewById(R.id.btn_confirm);
        waitFor("the recorded identity", () -> "已实名".equals(confirm.getText().toString()));
        assertEquals("张三", ((TextView) again.findViewById(R.id.et_name)).getText().toString());
        assertEquals("110101199003071234", ((TextView) again.findViewById(R.id.et_identity)).getText().toString());
        Intent opened = playerGate();
        assertNotNull(opened);
        assertEquals(RoomAuthActvity.class.getName(), opened.getComponent().getClassName());
    }
}
