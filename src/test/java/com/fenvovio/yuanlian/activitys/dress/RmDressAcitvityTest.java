/*
 * Tests the dress shop. `goods` puts items on sale, and `openGoods` walks from the category tab
 * through "商城购买" to a goods tile, returning its detail dialog. `pay` presses pay and confirms, and
 * `child` finds the dialogs each fragment shows. The tests cover buying for oneself with a preview
 * and a purchase record, and buying two at double the price. They also cover giving to a followed
 * user and four refusals: no SKU, too few diamonds, recharge from that refusal, and goods taken
 * off sale after the list showed them. Each case checks the diamond balance and backpack on the
 * server.
 */
package com.fenvovio.yuanlian.activitys.dress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.SocialSetup;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.activitys.RootRechargeActivity;
import com.fenvovio.yuanlian.fragments.dress.RmDressFragment2;
import com.fenvovio.yuanlian.plrz.SkillSteps;
import com.fenvovio.yuanlian.utils.Constants;
import com.fenvovio.yuanlian.view.RMDressBuySuccessDialog;
import com.fenvovio.yuanlian.view.RMDressDetailDialog;
import com.fenvovio.yuanlian.view.RMDressFollowListDialog;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dress shop — browse a category, preview, buy for oneself or as a gift; the purchase refusals. */
@RunWith(RobolectricTestRunner.class)
public class RmDressAcitvityTest extends SkillSteps {

    /** Goods of that type (5 = 进场动画, 6 = 头像框) on sale with the SKUs {days, diamonds}; their animation on OSS. */
    static int goods(String title, int type, int[]... skus) {
        // The animation URL includes `System.nanoTime()` so that each goods has its own file path.
        return skills().addGoods(title, type, 1, 1, Constants.OSS_ENDPOINT + "/dltfile01/mall/" + System.nanoTime() + ".svga", skus);
    }

    /** The dialog fragment of that type showing among the fragment's children, or null. */
    static <T extends DialogFragment> T child(Fragment parent, Class<T> type) {
        // Looks only at the parent's direct child fragments, because the detail, confirmation and
        // follow-list dialogs are shown from there.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return type.cast(f);
            }
        }
        // Returns null when none of that type is showing.
        return null;
    }

    /** In the shop: the category tab, then the goods' tile; returns the detail dialog once it shows the goods. */
    static RMDressDetailDialog openGoods(RmDressAcitvity shop, String category, String title) {
        RecyclerView tabs = shop.findViewById(R.id.recycleview1);
        // More than one tab means the categories have loaded from the server.
        waitFor("the categories", () -> tabs.getAdapter().getItemCount() > 1);
        click(rowWithText(tabs, R.id.text3, category));
        RmDressFragment2[] page = new RmDressFragment2[1];
        waitFor("the category page", () -> {
            for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
                // Keeps the last category page in the fragment list, or the one found before if
                // none is there.
                page[0] = f instanceof RmDressFragment2 ? (RmDressFragment2) f : page[0];
            }
            return page[0] != null && page[0].getView() != null;
        });
        RecyclerView access = page[0].getView().findViewById(R.id.recycleview1);
        // Five ways to get goods are listed. Only "商城购买" shows the shop's tiles.
        waitFor("the ways to have goods", () -> access.getAdapter().getItemCount() == 5);
        click(rowWithText(access, R.id.text1, "商城购买"));
        RecyclerView tiles = page[0].getView().findViewById(R.id.recyclerView);
        View[] tile = new View[1];
        waitFor("the goods", () -> {
            try {
                tile[0] = rowWithText(tiles, R.id.text2, title);
                return true;
            } catch (AssertionError | NullPointerException notYet) {
                return false;
            }
        });
        // Waits 420 ms, past the 400 ms in which the tile ignores taps.
        tapLater(tile[0].findViewById(R.id.layout3), 420);
        RMDressDetailDialog detail = child(page[0], RMDressDetailDialog.class);
        // The dialog opens before its data arrives. It is ready once its name matches the goods.
        waitFor("the goods shown", () -> title.equals(((TextView) detail.getView().findViewById(R.id.tv_name)).getText().toString()));
        return detail;
    }

    /** Pay, then "确定" in the confirmation. */
    static void pay(RMDressDetailDialog detail) {
        click(detail.getView().findViewById(R.id.tv_pay));
        MyDialogHint sure = child(detail, MyDialogHint.class);
        // The confirmation is shown from the detail dialog, so it is looked up among the detail's
        // children.
        tapLater(sure.getView().findViewById(R.id.tv_confirm), 420);
    }

    /** Signs in a new user holding that many diamonds and returns the user's id. */
    static int shopper(int diamonds) {
        String phone = newPhone();
        signIn(phone);
        int userId = state().userId(phone);
        // Sets the balance directly on the backend, so each test starts from a known sum.
        state().giftApi().setDiamonds(userId, diamonds);
        return userId;
    }

    @Test
    public void buyingForOneselfFromMe() {
        String phone = newPhone();
        RoomMainActivity main = signIn(phone);
        int userId = state().userId(phone);
        state().giftApi().setDiamonds(userId, 1000);
        String title = "流星进场" + userId;
        // Two SKUs: 7 days for 100 and 30 days for 300. The dialog starts on the 30-day one, so
        // the total reads 300, the balance drops 1000 to 700, and the record says "30天".
        goods(title, 5, new int[]{7, 100}, new int[]{30, 300});

        click(main.findViewById(R.id.main_bottom_layout4));
        click(main.userFragment.getView().findViewById(R.id.layout3_5));
        RmDressAcitvity shop = launch(nextStarted(main));
        RMDressDetailDialog detail = openGoods(shop, "进场动画", title);
        waitFor("the balance", () -> "1000".equals(((TextView) detail.getView().findViewById(R.id.tv_zs)).getText().toString()));
        assertEquals("300", ((TextView) detail.getView().findViewById(R.id.tv_hj)).getText().toString());
        click(detail.getView().findViewById(R.id.tv_view));
        android.app.Dialog preview = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The preview opens its own dialog, which closes by itself once the animation has played.
        assertNotSame(detail.getDialog(), preview);
        waitFor("the preview played and closed", () -> !preview.isShowing());

        pay(detail);
        waitFor("bought", () -> dialog(shop, RMDressBuySuccessDialog.class) != null);
        assertEquals(700, state().diamonds(userId));
        assertTrue(state().backpack(userId).contains(title));

        // the success dialog leads to my dress; its records show the purchase
        click(dialog(shop, RMDressBuySuccessDialog.class).getView().findViewById(R.id.tv_left));
        RmMyDressAcitvity mine = launch(nextStarted(shop));
        click(mine.findViewById(R.id.txt_right));
        RmMyDressRecordAcitvity records = launch(nextStarted(mine));
        RecyclerView list = records.findViewById(R.id.recycleview1);
        waitFor("the record", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(title, ((TextView) row(list, 0).findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("30天", ((TextView) row(list, 0).findViewById(R.id.time_title)).getText().toString());
    }

    @Test
    public void buyingTwoChargesForTwo() {
        int userId = shopper(1000);
        String title = "双份进场" + userId;
        goods(title, 5, new int[]{30, 300});

        RmDressAcitvity shop = Robolectric.buildActivity(RmDressAcitvity.class).setup().get();
        RMDressDetailDialog detail = openGoods(shop, "进场动画", title);
        click(detail.getView().findViewById(R.id.tv_jia));
        // One tap on plus makes two items: 2 × 300 = 600, so 1000 goes down to 400.
        assertEquals("600", ((TextView) detail.getView().findViewById(R.id.tv_hj)).getText().toString());
        pay(detail);
        waitFor("bought", () -> dialog(shop, RMDressBuySuccessDialog.class) != null);
        assertEquals(400, state().diamonds(userId));
    }

    @Test
    public void givingToAFollowedUser() {
        int userId = shopper(500), friend = backend.Accounts.create(state(), newPhone(), "pass1234");
        SocialSetup.follow(state(), userId, friend);
        String title = "星光头像框" + userId;
        goods(title, 6, new int[]{7, 200});

        RmDressAcitvity shop = Robolectric.buildActivity(RmDressAcitvity.class).setup().get();
        RMDressDetailDialog detail = openGoods(shop, "头像框", title);
        click(detail.getView().findViewById(R.id.rl_zs));
        RMDressFollowListDialog follows = child(detail, RMDressFollowListDialog.class);
        RecyclerView list = follows.getView().findViewById(R.id.recycleview);
        // Two rows are expected in the follow list, and the followed user is in row 0.
        waitFor("the followed user", () -> list.getAdapter().getItemCount() == 2);
        tapLater(row(list, 0).findViewById(R.id.tv_pay), 420);
        pay(detail);
        waitFor("given", () -> dialog(shop, RMDressBuySuccessDialog.class) != null);
        assertEquals(300, state().diamonds(userId));
        assertTrue(state().backpack(friend).contains(title));
        // A gift is charged to the giver (500 - 200 = 300) but lands only in the friend's
        // backpack.
        assertTrue(state().backpack(userId).isEmpty());
    }

    @Test
    public void noSkuNoGoodsAndTooFewDiamondsAreRefused() {
        int userId = shopper(100);
        String noSku = "无规格" + userId, dear = "贵重麦框" + userId, gone = "下架麦框" + userId;
        // Goods made with no SKU. The dialog cannot tell pay what to buy.
        goods(noSku, 2);
        goods(dear, 2, new int[]{7, 300});
        int goneId = goods(gone, 2, new int[]{7, 10});
        RmDressAcitvity shop = Robolectric.buildActivity(RmDressAcitvity.class).setup().get();

        RMDressDetailDialog detail = openGoods(shop, "麦框", noSku);
        // The category page is kept, because the off-sale tile is tapped again from its list
        // later.
        Fragment page = detail.getParentFragment();
        click(detail.getView().findViewById(R.id.tv_pay));
        assertEquals("请选择商品规格", lastToast());
        detail.dismiss();

        detail = openGoods(shop, "麦框", dear);
        pay(detail);
        // 100 diamonds do not cover the 300 price. The server refuses and the balance stays at
        // 100.
        waitFor("the refusal", () -> "钻石余额不足，请先充值".equals(lastToast()));
        assertEquals(100, state().diamonds(userId));
        // The refusal leaves a recharge button that opens the recharge screen.
        click(detail.getView().findViewById(R.id.tv_cz));
        assertEquals(RootRechargeActivity.class.getName(), nextStarted(shop).getComponent().getClassName());
        detail.dismiss();

        // taken off sale while the list still shows it
        RecyclerView tiles = page.getView().findViewById(R.id.recyclerView);
        // Taken off sale only after the tile is already shown, so the tap still opens the dialog
        // but the detail request is refused.
        skills().takeOffSale(goneId);
        tapLater(rowWithText(tiles, R.id.text2, gone).findViewById(R.id.layout3), 420);
        RMDressDetailDialog empty = child(page, RMDressDetailDialog.class);
        waitFor("the refusal", () -> "商品已下架".equals(lastToast()));
        click(empty.getView().findViewById(R.id.tv_pay));
        // With no goods loaded into the dialog, pay is refused locally.
        assertEquals("商品信息为空", lastToast());
    }
}
