package com.fenvovio.yuanlian;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import backend.Accounts;
import backend.StandInServer;
import backend.State;
import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.action.DemoCache;
import com.fenvovio.yuanlian.activitys.LoginActivity;
import com.fenvovio.yuanlian.activitys.presenters.TpSdkCreatPresenters;
import com.fenvovio.yuanlian.utils.SPHelper;
import com.fenvovio.yuanlian.view.dialog.FragmentImgDialog;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** What the job tests share: one stand-in backend for the run, the main looper driven until a result shows. */
public abstract class AppTest {
    protected static final StandInServer SERVER = startServer();

    private static StandInServer startServer() {
        try {
            StandInServer server = StandInServer.start(0);
            System.setProperty("yuanlian.server", "http://127.0.0.1:" + server.port() + "/");
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    protected static State state() {
        return SERVER.state();
    }

    /** The user agreed to the privacy terms: what LoadingActivity stores and sets up then. */
    protected static void consent() {
        SPHelper.putFixedBoolean(MyApplication.getInstance(), "AgreenAgreement", true);
        new TpSdkCreatPresenters(MyApplication.getInstance()).initSdk();
    }

    private static int nextPhone;

    /** A phone number no test has used in this run. */
    protected static String newPhone() {
        return "139" + String.format("%08d", ++nextPhone);
    }

    /**
     * Signs in as a new account through LoginActivity's account tab (A2), as a user would, and returns
     * the main screen it opens; the account's user id is state().userId(phone).
     */
    protected static RoomMainActivity signIn(String phone) {
        return launch(login(phone));
    }

    /** Signs in as signIn does and returns the main screen's Intent, unstarted (its home list polls the backend all the while). */
    protected static Intent login(String phone) {
        consent();
        Accounts.create(state(), phone, "pass1234");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.findViewById(R.id.et_login_acc), phone);
        type(login.findViewById(R.id.et_login_pass), "pass1234");
        click(login.findViewById(R.id.ll_check));
        click(login.findViewById(R.id.tv_login));
        return nextStarted(login);
    }

    /** Runs the main looper (xUtils, Rx and the stand-ins post there) until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another screen and returns its Intent; intents that name no screen (a permission request) pass by. */
    protected static Intent nextStarted(Activity activity) {
        return started("a screen started from " + activity.getClass().getSimpleName(), null);
    }

    /** Waits until a screen of that type is started and returns its Intent; other intents pass by. */
    protected static Intent started(Class<?> screen) {
        return started(screen.getSimpleName() + " started", screen.getName());
    }

    /** The screen of that type, once started, as the system starts it. */
    protected static <T extends Activity> T opened(Class<T> screen) {
        return launch(started(screen));
    }

    private static Intent started(String what, String screen) {
        Intent[] found = new Intent[1];
        waitFor(what, () -> {
            for (Intent i; (i = shadowOf(MyApplication.getInstance()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && (screen == null || screen.equals(i.getComponent().getClassName()))) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits as a user would (buttons drop taps that come too soon after they appear: OnMultiClickListener 400 ms, dialogs 1.5 s), then taps. */
    protected static void tapLater(View view, long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        click(view);
    }

    /** Confirms the MyDialogHint showing in the activity. */
    protected static void confirm(FragmentActivity activity) {
        waitFor("the hint dialog", () -> dialog(activity, MyDialogHint.class) != null);
        tapLater(dialog(activity, MyDialogHint.class).getDialog().findViewById(R.id.tv_confirm), 1600);
    }

    /** Picks a row of the FragmentImgDialog chooser showing in the activity. */
    protected static void choose(FragmentActivity activity, int row) {
        RecyclerView[] rows = new RecyclerView[1];
        waitFor("the chooser", () -> {
            FragmentImgDialog d = dialog(activity, FragmentImgDialog.class);
            rows[0] = d == null ? null : d.getDialog().findViewById(R.id.lv_choose);
            return rows[0] != null && rows[0].getChildCount() > row;
        });
        tapLater(rows[0].getChildAt(row).findViewById(R.id.tv_content), 450);
    }

    /** Takes 相册 in the chooser and answers the gallery it opens with the result (a picture's Uri, or ClipData for several). */
    protected static void fromAlbum(FragmentActivity host, Intent result) {
        choose(host, 1);
        Intent gallery;
        do {
            gallery = shadowOf(host).getNextStartedActivityForResult().intent;
        } while (!Intent.ACTION_GET_CONTENT.equals(gallery.getAction()));
        shadowOf(host).receiveResult(gallery, Activity.RESULT_OK, result);
    }

    /** A small picture in the app's storage, as the gallery or the system hands it over. */
    protected static File picture(String name) {
        File f = new File(MyApplication.getInstance().getCacheDir(), name);
        try (FileOutputStream os = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return f;
    }

    /** Starts the screen the Intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long lastClick;

    /** Taps the view. xUtils drops an @Event click that comes within 300 ms of the one before. */
    protected static void click(View view) {
        long wait = lastClick + 310 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        view.performClick();
        lastClick = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the last toast; ToastUtils shows its own view, whose text is in tv_toast. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = toast.getView().findViewById(R.id.tv_toast);
        return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
    }

    /** The app keeps the signed-in account in a static field, which a new process would not have. */
    @After
    public void forgetTheAccount() {
        DemoCache.oulogin();
    }

    protected static void type(View view, String text) {
        ((TextView) view).setText(text);
    }

    /** The dialog fragment of that type showing in the activity, or null. */
    protected static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Draws the view (a screen's decor view or a dialog's) into target/screens/NAME.png. */
    protected static void screenshot(View root, String name) {
        int w = 720, h = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    protected static void screenshot(Dialog dialog, String name) {
        screenshot(dialog.getWindow().getDecorView(), name);
    }
}
