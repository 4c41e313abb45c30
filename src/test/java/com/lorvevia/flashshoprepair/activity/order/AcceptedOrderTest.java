/*
 * Logs a user in, creates an accepted order through InRepair and opens it from tab 5 of the order
 * list. It checks the detail screen's title, amount, contact and address once the order number is
 * filled in, and that the apply button opens ApplySafeActivity carrying the order number.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.app.Activity;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import repairserver.Order;

import static org.junit.Assert.assertEquals;

/** An accepted order's details from the list (已验收); 申请售后 opens the after-sales request. */
@RunWith(RobolectricTestRunner.class)
public class AcceptedOrderTest {

    /**
     * Shared with ApplySafeTest to read a TextView's text as a string.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowAndApplyOpensAfterSales() throws Exception {
        Activity repair = Host.logIn("13900000570");
        Order order = InRepair.accepted("13900000570");
        Activity main = InRepair.orderList(repair, 5, order.order);
        Activity accepted = InRepair.click(main, 5, order.order, R.id.tv_watch_detail);
        // The details load asynchronously; the order number appearing marks them as filled.
        Host.waitUntil(() -> text(accepted, R.id.tv_order).equals(order.order));
        assertEquals("已验收订单", accepted.getTitle().toString());
        // The amount is shown with two decimals.
        assertEquals("100.00", text(accepted, R.id.tv_money));
        assertEquals("王先生", text(accepted, R.id.tv_name));
        assertEquals("深圳市南山区明德大厦", text(accepted, R.id.tv_address));

        accepted.findViewById(R.id.btn_apply).performClick();
        Activity apply = Host.next(accepted);
        assertEquals(ApplySafeActivity.class, apply.getClass());
        assertEquals(order.order, apply.getIntent().getStringExtra("order"));
    }
}
