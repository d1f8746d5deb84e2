/*
 * Checks that the login screen's privacy link and a home-screen banner both open BaseWebActivity
 * with the right title and URL. The banner test adds an ad on the backend, signs in, and polls the
 * home fragment until the banner adapter has pages. It then binds the newest ad's page by hand and
 * taps it. The shared showsPage helper does the final check on the web screen.
 */
package com.fenvovio.yuanlian.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import com.fenvovio.yuanlian.action.DemoCache;
import com.fenvovio.yuanlian.AppTest;
import backend.MiscSetup;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** I2: agreement and banner links show their page in the web screen. */
@RunWith(RobolectricTestRunner.class)
public class BaseWebActivityTest extends AppTest {

    /** The app keeps the signed-in account in a static field, which a new process would not have. */

    private static void showsPage(BaseWebActivity web, String title, String url) {
        // The title bar and the URL the shadow WebView loaded last must both match;
        // getLastLoadedUrl reports only the most recent loadUrl.
        assertEquals(title, ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void anAgreementLinkShowsItsPage() {
        consent();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_yinsi));
        BaseWebActivity web = opened(BaseWebActivity.class);
        showsPage(web, "隐私政策", "http://voiceapp.example/yisi.html");
        click(web.findViewById(R.id.ll_left));
        assertTrue(web.isFinishing());
    }

    @Test
    public void aBannerShowsItsPage() {
        MiscSetup.ad(state(), 10, 3, "周末活动", "http://127.0.0.1/weekend.html");
        RoomMainActivity main = signIn(newPhone());
        View home = main.homeFragment.getView();
        // A one-element array lets the polling lambda hand the banner out, since a lambda may only
        // capture effectively final locals.
        Banner<?, ?>[] banner = new Banner<?, ?>[1];
        waitFor("the banner filled", () -> {
            // Each poll measures and lays the home view out at 720×1280, so that views filled in
            // since the last poll are attached before the lookup.
            home.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            home.layout(0, 0, 720, 1280);
            banner[0] = home.findViewById(R.id.banner);
            return banner[0] != null && banner[0].getAdapter().getRealCount() > 0;
        });
        // the newest ad (this one) is the last page; the banner binds it as it scrolls there
        @SuppressWarnings("unchecked")
        BannerAdapter<Object, RecyclerView.ViewHolder> pages = (BannerAdapter<Object, RecyclerView.ViewHolder>) banner[0].getAdapter();
        // Adapter positions and data indexes can differ, so p is scanned from 0 until
        // getRealPosition maps it to the last ad. For example, with 3 ads, last is 2.
        int last = pages.getRealCount() - 1, p = 0;
        while (pages.getRealPosition(p) != last) {
            p++;
        }
        // The holder is created and bound by hand for that position, so the page's click handling
        // is in place without scrolling the ViewPager2.
        RecyclerView.ViewHolder page = pages.onCreateViewHolder(banner[0].getViewPager2(), pages.getItemViewType(p));
        pages.onBindViewHolder(page, p);
        click(page.itemView);
        showsPage(opened(BaseWebActivity.class), "周末活动", "http://127.0.0.1/weekend.html");
    }
}
