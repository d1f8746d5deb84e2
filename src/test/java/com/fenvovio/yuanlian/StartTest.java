package com.fenvovio.yuanlian;

import backend.Accounts;
import com.fenvovio.yuanlian.activitys.LoadingActivity;
import com.fenvovio.yuanlian.activitys.LoginActivity;
import com.fenvovio.yuanlian.view.dialog.InformationProtectionDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the stand-in backend runs, Robolectric creates MyApplication and launches
 * LoadingActivity; each screen that shows is saved under target/screens/. Then it logs in with an account
 * created on the backend, which opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void start() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        screenshot(loading.getWindow().getDecorView(), "1-loading");
        InformationProtectionDialog consent = dialog(loading, InformationProtectionDialog.class);
        screenshot(consent.getDialog(), "2-privacy-dialog");
        click(consent.getDialog().findViewById(R.id.tv_agreen));
        LoginActivity login = launch(nextStarted(loading));
        screenshot(login.getWindow().getDecorView(), "3-login");

        String phone = newPhone();
        Accounts.create(state(), phone, "start123");
        type(login.findViewById(R.id.et_login_acc), phone);
        type(login.findViewById(R.id.et_login_pass), "start123");
        click(login.findViewById(R.id.ll_check));
        click(login.findViewById(R.id.tv_login));
        RoomMainActivity main = launch(nextStarted(login));
        long until = System.currentTimeMillis() + 3000;
        waitFor("the main screen's lists", () -> System.currentTimeMillis() > until);
        screenshot(main.getWindow().getDecorView(), "4-main");
    }
}
