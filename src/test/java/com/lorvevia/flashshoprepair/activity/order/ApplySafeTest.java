/*
 * Takes an accepted order to the after-sales screen, where the reason list comes from the server
 * and starts on its first entry. The test picks the second reason, checks that submitting with no
 * description is refused, adds a picture through the gallery screen, fills in description, request
 * and amount, and submits. It then checks that the server order moved to status 6 with
 * customer_service_status 2 and the request fields stored. Finally it passes the result codes back
 * itself, so the accepted-order screen closes and the row leaves tab 5 for tab 6.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import repairserver.Order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The after-sales request: reason from the server, description, a picture, request and amount; the order moves to 售后. */
@RunWith(RobolectricTestRunner.class)
public class ApplySafeTest {

    @Test
    public void requestWithPictureMovesOrderToAfterSales() throws Exception {
        // Set up before login, ahead of the gallery step that picks item 1.
        ReleaseOrderTest.picture("after_sales.png");
        Activity repair = Host.logIn("13900000580");
        Order order = InRepair.accepted("13900000580");
        Activity main = InRepair.orderList(repair, 5, order.order);
        Activity accepted = InRepair.click(main, 5, order.order, R.id.tv_watch_detail);
        accepted.findViewById(R.id.btn_apply).performClick();
        Activity apply = Host.next(accepted);
        // The picker shows the first reason once the server's list arrives; waiting for it avoids
        // opening an empty picker.
        Host.waitUntil(() -> AcceptedOrderTest.text(apply, R.id.cp_safe_type).startsWith("维修后问题依旧"));
        assertEquals(order.order, AcceptedOrderTest.text(apply, R.id.tv_order));

        apply.findViewById(R.id.cp_safe_type).performClick();
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        // Selects the second reason, passing 1 as both position and id.
        reasons.getListView().performItemClick(null, 1, 1);
        assertTrue(AcceptedOrderTest.text(apply, R.id.cp_safe_type).startsWith("维修后出现新的故障"));

        apply.findViewById(R.id.btn_submit).performClick();
        // This first submit has no description, so the screen refuses it with the cancellation
        // prompt.
        assertEquals(apply.getString(R.string.please_input_cancellation), ShadowToast.getTextOfLatestToast());

        GridView images = apply.findViewById(R.id.gv_add_image);
        ListAdapter adapter = images.getAdapter();
        // The last grid cell is the add-image tile, and its add button opens the gallery.
        adapter.getView(adapter.getCount() - 1, null, images).findViewById(R.id.iv_add_img).performClick();
        Activity gallery = Host.next(apply);
        ReleaseOrderTest.clickItem(gallery.findViewById(R.id.gv_gallery), 1);
        gallery.findViewById(R.id.tv_finish).performClick();
        // Two cells: the picked image and the add tile after it.
        assertEquals(2, apply.<GridView>findViewById(R.id.gv_add_image).getAdapter().getCount());

        ((EditText) apply.findViewById(R.id.et_instructions)).setText("修好第二天就漏水");
        ((EditText) apply.findViewById(R.id.et_request)).setText("上门返修");
        ((EditText) apply.findViewById(R.id.et_money)).setText("30");
        apply.findViewById(R.id.btn_submit).performClick();
        Host.waitUntil(apply::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Status 6 is the state whose list, tab 6, the order is expected to appear in below.
        assertEquals(6, order.status);
        assertEquals(2, order.customer_service_status);
        Map<String, String> request = order.acceptance.afterSales;
        assertEquals("维修后出现新的故障", request.get("title"));
        assertEquals("修好第二天就漏水", request.get("word"));
        assertEquals("上门返修", request.get("result"));
        assertEquals("30", request.get("money"));
        // url_set holds one uploaded image URL ending in /files/upload_<digits>.png; the pattern
        // allows no comma, so a second URL would fail it.
        assertTrue(request.get("url_set").matches("http[^,]+/files/upload_\\d+\\.png"));

        // 108 closes the accepted order's screen and drops the row from 已验收
        shadowOf(accepted).receiveResult(apply.getIntent(), shadowOf(apply).getResultCode(), null);
        assertTrue(accepted.isFinishing());
        shadowOf(main).receiveResult(accepted.getIntent(), shadowOf(accepted).getResultCode(), null);
        assertNull(InRepair.row(main, 5, order.order));
        // The order must now be found in tab 6's list, and the screen that shows it stays open.
        assertFalse(InRepair.orderList(repair, 6, order.order).isFinishing());
    }
}
