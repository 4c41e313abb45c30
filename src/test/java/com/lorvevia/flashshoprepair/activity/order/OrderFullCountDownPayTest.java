/*
 * Takes an in-repair order to the acceptance stage through admin calls, then checks the countdown
 * screen that opens from it. The admin calls add a refund-type and an add-on-type price change and
 * then finish the work. Each price-change row opens its own detail screen with isShow set to true,
 * and 验收付款 passes the order number on to OrderFullActivity.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import repairserver.Order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Once the master has finished: the acceptance countdown, the price changes (each read-only on its own screen), 验收付款. */
@RunWith(RobolectricTestRunner.class)
public class OrderFullCountDownPayTest {

    @Test
    public void countdownAndPriceChangesShowAndPayOpensOrderFull() throws Exception {
        Activity repair = Host.logIn("13900000540");
        Order order = InRepair.order("13900000540");
        // type=1 and type=2 come back as the 多退 and 增单 rows, in that order, as asserted below.
        Host.server().admin("raisePrice", "order=" + order.order, "type=1", "money=30");
        Host.server().admin("raisePrice", "order=" + order.order, "type=2", "money=10");
        Host.server().admin("finishWork", "order=" + order.order);
        // After finishWork the shared Order object reads payment 3.
        assertEquals(3, order.payment);

        Activity countdown = InRepair.acceptance(repair, order.order);
        assertEquals(OrderFullCountDownPayActivity.class, countdown.getClass());
        TextView timer = countdown.findViewById(R.id.tv_count_down);
        ListView list = countdown.findViewById(R.id.lv_price_fluctuation);
        // The timer's text is expected to start between 23 and 24 hours, matching 23:xx:xx or
        // 24:xx:xx. The wait also covers the price-change list getting its adapter.
        Host.waitUntil(() -> timer.getText().toString().matches("2[34]:\\d\\d:\\d\\d") && list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("多退", InMaintenanceTest.text(list, 0, R.id.tv_type));
        assertEquals("增单", InMaintenanceTest.text(list, 1, R.id.tv_type));

        // A null view is enough here: performItemClick only drives the item listener, and the test
        // reads the Intent that the listener starts.
        list.performItemClick(null, 0, 0);
        Intent refund = shadowOf(countdown).getNextStartedActivity();
        assertEquals(RetreatActivity.class.getName(), refund.getComponent().getClassName());
        assertTrue(refund.getBooleanExtra("isShow", false));
        list.performItemClick(null, 1, 1);
        Intent addOn = shadowOf(countdown).getNextStartedActivity();
        assertEquals(IncreasedSingleActivity.class.getName(), addOn.getComponent().getClassName());
        assertTrue(addOn.getBooleanExtra("isShow", false));

        countdown.findViewById(R.id.btn_pay).performClick();
        Activity full = Host.next(countdown);
        assertEquals(OrderFullActivity.class, full.getClass());
        assertEquals(order.order, full.getIntent().getStringExtra("order"));
    }
}
