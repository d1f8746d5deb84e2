/*
 * Brings an order to 等待验收 as the player, then asks customer service to step in from its menu.
 * Images are fed one per call through the screen's success callback instead of a real upload. Each
 * call shows the next slot's delete icon, and after six a tap on iv1 is refused. The request needs
 * a typed reason; once it is sent, the order's state becomes 客服介入.
 */
package com.fenvovio.yuanlian.activitys;

import static com.fenvovio.yuanlian.activitys.RoomOrderAcitvityTest.openOrder;
import static com.fenvovio.yuanlian.activitys.RoomOrderDetailAcitvityTest.act;
import static com.fenvovio.yuanlian.activitys.RoomOrderDetailAcitvityTest.menu;
import static com.fenvovio.yuanlian.activitys.RoomOrderDetailAcitvityTest.taken;
import static com.fenvovio.yuanlian.activitys.RoomOrderDetailAcitvityTest.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ask customer service to step in, with a reason and up to 6 images uploaded to OSS. */
@RunWith(RobolectricTestRunner.class)
public class RoomOrderKfjrAcitvityTest extends AppTest {

    @Test
    public void theReasonAndSixImagesGoToCustomerService() throws Exception {
        taken();
        RoomOrderDetailAcitvity d = openOrder(0);
        act(d, true, "等待验收");
        menu(d, R.id.rl_kfjr);
        RoomOrderKfjrAcitvity k = launch(nextStarted(d));
        waitFor("the state", () -> "未提交".equals(text(k, R.id.tv_state)));
        click(k.findViewById(R.id.tv_commit));
        assertEquals("请输入原因", lastToast());

        int[] deletes = {R.id.iv_delete1, R.id.iv_delete2, R.id.iv_delete3, R.id.iv_delete4, R.id.iv_delete5, R.id.iv_delete6};
        String path = picture("proof.jpg").getPath();
        for (int shown : deletes) {
            // success is the screen's callback for a finished upload; calling it with a local
            // file's path fills the next slot.
            k.success(path);
            waitFor("the upload", () -> k.findViewById(shown).getVisibility() == View.VISIBLE);
        }
        click(k.findViewById(R.id.iv1));
        assertEquals("最多上传6张图片", lastToast());

        type(k.findViewById(R.id.et_content), "对方未按约定完成");
        click(k.findViewById(R.id.tv_commit));
        waitFor("the request", k::isFinishing);
        assertEquals("已提交", lastToast());
        assertEquals("客服介入", text(openOrder(0), R.id.tv_state));
    }
}
