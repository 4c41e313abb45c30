package com.lorvevia.flashshoprepair.activity.order;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.util.customview.sprinner.widget.CustomSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import repairserver.Order;
import repairserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cancelling an order with a booked master: reasons from the server, the refund and damages, the money back. */
@RunWith(RobolectricTestRunner.class)
public class CancelOrderTest {

    /** From the waiting screen's 取消订单, once the reasons are in the spinner. */
    static Activity openCancel(Activity repair, String order) throws Exception {
        Activity scan = BookingFixture.openScan(repair, order);
        // Waits until the master's name is filled in, so the booking's detail has arrived before
        // the cancel button is used.
        Host.waitUntil(() -> "".length() < ((TextView) scan.findViewById(R.id.tv_master_name)).getText().length());
        scan.findViewById(R.id.btn_cancel_order).performClick();
        Activity cancel = Host.next(scan);
        CustomSpinner reasons = cancel.findViewById(R.id.cp_cancel_type);
        // The spinner stays empty until the reasons come from the server; waiting here lets each
        // test read the first reason at once.
        Host.waitUntil(() -> !reasons.getSelectedItem().isEmpty());
        return cancel;
    }

    @Test
    public void cancellingRefundsThePaidMoneyLessDamages() throws Exception {
        Activity repair = Host.logIn("13900000450");
        // Pays 150 and books master 3, who offered 160.
        String order = BookingFixture.bookedOrder("13900000450", "150", 3, "160");
        Activity cancel = openCancel(repair, order);

        assertEquals(order, ((TextView) cancel.findViewById(R.id.tv_order)).getText().toString());
        CustomSpinner reasons = cancel.findViewById(R.id.cp_cancel_type);
        assertEquals("师傅迟迟未上门", reasons.getSelectedItem());
        TextView refund = cancel.findViewById(R.id.tv_refund_money);
        Host.waitUntil(() -> refund.getText().length() > 0);
        // Of the 150 paid, the screen shows 120.0 back and 30.0 kept as damages: 150 - 30 = 120.
        assertEquals("120.0", refund.getText().toString());
        assertEquals("30.0", ((TextView) cancel.findViewById(R.id.tv_deposit)).getText().toString());

        reasons.performClick();
        // Item 1 of the reasons dialog is the second reason.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("不需要维修了", reasons.getSelectedItem());
        cancel.findViewById(R.id.btn_submit).performClick();
        // Submitting without instructions only shows this toast and leaves the screen open.
        assertEquals(cancel.getString(R.string.please_input_cancellation), ShadowToast.getTextOfLatestToast());
        ((EditText) cancel.findViewById(R.id.et_instructions)).setText("自己修好了");
        cancel.findViewById(R.id.btn_submit).performClick();
        Host.waitUntil(cancel::isFinishing);
        assertEquals(cancel.getString(R.string.cancel_success), ShadowToast.getTextOfLatestToast());
        // Result code 100 goes back to the caller here, against 151 when only the master is taken
        // off.
        assertEquals(100, shadowOf(cancel).getResultCode());
        Store.User user = Host.server().getStore().userByPhone("13900000450");
        assertTrue(user.orders.isEmpty());
        // The refund of 120 alone makes up the balance, the order is gone and the newest trade
        // names the chosen reason.
        assertEquals(120, user.balance, 0.001);
        assertEquals("取消订单退款（不需要维修了）", user.trades.get(0).get("title"));
    }

    @Test
    public void lateMasterIsTakenOffWithoutDamages() throws Exception {
        Activity repair = Host.logIn("13900000451");
        String order = BookingFixture.bookedOrder("13900000451", "150", 5, "150");
        Order o = Host.server().getStore().userByPhone("13900000451").orders.get(0);
        // Moves the door deadline to a minute ago in the store itself, before the cancel screen
        // loads the order.
        o.end_time = (int) (System.currentTimeMillis() / 1000) - 60; // the door deadline has passed
        Activity cancel = openCancel(repair, order);

        assertEquals("150.00", ((TextView) cancel.findViewById(R.id.tv_refund_money)).getText().toString());
        // With the deadline past, the whole 150.00 is shown as refund and 0 as damages, each in
        // its own format unlike the 120.0 and 30.0 above.
        assertEquals("0", ((TextView) cancel.findViewById(R.id.tv_deposit)).getText().toString());
        ((EditText) cancel.findViewById(R.id.et_instructions)).setText("超过预约时间仍未上门");
        cancel.findViewById(R.id.btn_submit).performClick();
        Host.waitUntil(cancel::isFinishing);
        assertEquals(151, shadowOf(cancel).getResultCode());
        // The order stays paid (status 3) with its master cleared, and nothing is moved to the
        // balance.
        assertEquals(3, o.status);
        assertEquals("", o.master_worker);
        assertEquals(0, Host.server().getStore().userByPhone("13900000451").balance, 0.001);
    }
}
