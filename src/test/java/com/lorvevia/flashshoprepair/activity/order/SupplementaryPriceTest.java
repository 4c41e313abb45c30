/*
 * Raises a price difference of 20 on an order in repair and drives the difference screen three
 * ways. openDifference keeps the order and maintenance screen in fields for later checks. Paying
 * from a balance of 50 finishes with 333, leaves 30 and makes the cost 120.00. Refusing finishes,
 * and the handed-back result makes maintenance start CancelOrderActivity for that price change. A
 * balance of 5 is refused with a toast, leaving balance, status and cost 100.00 unchanged.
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
import org.robolectric.shadows.ShadowToast;

import repairserver.Order;
import repairserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A price difference (补差价): paid from the balance, refused (which leads to cancelling the order), or short of balance. */
@RunWith(RobolectricTestRunner.class)
public class SupplementaryPriceTest {

    /**
     * Both fields are set by openDifference, which each test calls first. JUnit creates a new
     * instance per test, so they never carry over between tests.
     */
    private Activity maintenance;
    private Order order;

    /** Logs in, brings an order into repair with a difference of 20, credits the balance and opens the difference. */
    private Activity openDifference(String phone, int credit) throws Exception {
        Activity repair = Host.logIn(phone);
        order = InRepair.order(phone);
        Host.server().admin("raisePrice", "order=" + order.order, "type=3", "money=20");
        // A credit of 0 skips the command and leaves the balance as the server holds it.
        if (credit > 0) {
            Host.server().admin("creditBalance", "phone=" + phone, "money=" + credit);
        }
        maintenance = InRepair.maintenance(repair, order.order);
        ((ListView) maintenance.findViewById(R.id.lv_master_say)).performItemClick(null, 0, 0);
        Activity difference = Host.next(maintenance);
        TextView balance = difference.findViewById(R.id.tv_balance);
        // Returns only once tv_balance shows text; the short-balance test reads "5.00" from it.
        Host.waitUntil(() -> balance.getText().length() > 0);
        return difference;
    }

    @Test
    public void payFromBalanceTakesIt() throws Exception {
        Activity difference = openDifference("13900000530", 50);
        // Balance is selected as the payment method before tv_pay is pressed.
        difference.findViewById(R.id.layout_balance).performClick();
        difference.findViewById(R.id.tv_pay).performClick();
        Host.waitUntil(difference::isFinishing);
        assertEquals(333, shadowOf(difference).getResultCode());
        shadowOf(maintenance).receiveResult(difference.getIntent(), 333, null);
        ListView list = maintenance.findViewById(R.id.lv_master_say);
        assertEquals(difference.getString(R.string.have_agree), InMaintenanceTest.text(list, 0, R.id.tv_status));

        Store.User user = Host.server().getStore().userByPhone("13900000530");
        // The balance is 50 − 20 = 30, and the cost is 100 + 20 = 120.00.
        assertEquals(30.0, user.balance, 0.001);
        assertEquals("维修补差价", user.trades.get(0).get("title"));
        assertEquals(1, order.acceptance.priceChanges.get(0).status);
        assertEquals("120.00", order.cost);
    }

    @Test
    public void refusingLeadsToCancellingTheOrder() throws Exception {
        Activity difference = openDifference("13900000531", 0);
        difference.findViewById(R.id.tv_unagree).performClick();
        assertTrue(difference.isFinishing());
        // Whatever result code the refused screen set is passed on; maintenance answers by
        // starting the cancel screen.
        shadowOf(maintenance).receiveResult(difference.getIntent(), shadowOf(difference).getResultCode(), null);

        Intent cancel = shadowOf(maintenance).getNextStartedActivity();
        assertEquals(CancelOrderActivity.class.getName(), cancel.getComponent().getClassName());
        assertTrue(cancel.getBooleanExtra("is_in_repiar", false));
        assertEquals(order.order, cancel.getStringExtra("order"));
        // The cancel screen receives the id of the refused price change.
        assertEquals(order.acceptance.priceChanges.get(0).id, cancel.getStringExtra("price_fluctuation_id"));
    }

    @Test
    public void shortBalanceIsRefusedAndLeavesItPending() throws Exception {
        Activity difference = openDifference("13900000532", 5);
        assertEquals("5.00", ((TextView) difference.findViewById(R.id.tv_balance)).getText().toString());
        difference.findViewById(R.id.layout_balance).performClick();
        difference.findViewById(R.id.tv_pay).performClick();
        // A balance of 5 is below the 20 owed, so payment is refused and the screen stays open.
        Host.waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(difference.isFinishing());

        Store.User user = Host.server().getStore().userByPhone("13900000532");
        assertEquals(5.0, user.balance, 0.001);
        assertEquals(0, order.acceptance.priceChanges.get(0).status);
        assertEquals("100.00", order.cost);
    }
}
