/*
 * Drives a refund the master offers on an order in repair. An admin command adds a type 2 price
 * change of 10 with a reason, and the first message row opens its detail. Agreeing finishes with
 * result code 123, which is handed back to the maintenance screen. The server then holds balance
 * 10, the refund first in trades, status 1 on the change and cost 90.00. Reopening the row hides
 * btn_agree.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import repairserver.Order;
import repairserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A refund (多退) the master offered: accepting it credits the balance; once handled it opens read-only. */
@RunWith(RobolectricTestRunner.class)
public class RetreatTest {

    @Test
    public void acceptingRefundRaisesBalance() throws Exception {
        Activity repair = Host.logIn("13900000520");
        Order order = InRepair.order("13900000520");
        // The order cost starts at 100.00, so the refund of 10 leaves 90.00.
        Host.server().admin("raisePrice", "order=" + order.order, "type=2", "money=10", "reason=少用一个配件");
        Activity maintenance = InRepair.maintenance(repair, order.order);
        ListView list = maintenance.findViewById(R.id.lv_master_say);
        list.performItemClick(null, 0, 0);
        Activity retreat = Host.next(maintenance);
        assertEquals("少用一个配件", ((TextView) retreat.findViewById(R.id.tv_detail)).getText().toString());
        assertEquals("10.00", ((TextView) retreat.findViewById(R.id.tv_money)).getText().toString());

        retreat.findViewById(R.id.btn_agree).performClick();
        Host.waitUntil(retreat::isFinishing);
        assertEquals(123, shadowOf(retreat).getResultCode());
        // Handing back 123 with no data turns the first row's status into have_agree.
        shadowOf(maintenance).receiveResult(retreat.getIntent(), 123, null);
        assertEquals(retreat.getString(R.string.have_agree), InMaintenanceTest.text(list, 0, R.id.tv_status));

        Store.User user = Host.server().getStore().userByPhone("13900000520");
        assertEquals(10.0, user.balance, 0.001);
        assertEquals("维修多退退款", user.trades.get(0).get("title"));
        assertEquals(1, order.acceptance.priceChanges.get(0).status);
        assertEquals("90.00", order.cost);

        list.performItemClick(null, 0, 0);
        Activity again = Host.next(maintenance);
        assertEquals(View.GONE, again.findViewById(R.id.btn_agree).getVisibility());
    }
}
