/*
 * Settles an after-sales case on the server through an admin command, then opens its feedback
 * screen from the order's row in InRepair's list 6. For a resolved case, the reply is shown and
 * btn_confirm finishes with result 204. The server sets customer_service_status to 1, and once the
 * result is handed back, the row shows btn_resolved. For a refunded case, the server credits 30
 * straight away and sets status 5, and the screen shows the refund text with a disabled refund
 * button.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import repairserver.Order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The platform's handling of an after-sales case: resolved, which the user closes (同意结束), or refunded to the balance. */
@RunWith(RobolectricTestRunner.class)
public class SafeFeedBackTest {

    @Test
    public void resolvedCaseIsClosedByAgreeing() throws Exception {
        Activity repair = Host.logIn("13900000590");
        Order order = InRepair.afterSales("13900000590");
        Host.server().admin("settleAfterSales", "order=" + order.order, "result=resolved", "reply=明天上午安排师傅返修");
        Activity main = InRepair.orderList(repair, 6, order.order);
        Activity feedback = InRepair.click(main, 6, order.order, R.id.btn_in_process);
        // The other fields are read only after the feedback text equals the admin reply.
        Host.waitUntil(() -> AcceptedOrderTest.text(feedback, R.id.tv_feedback).equals("明天上午安排师傅返修"));
        assertEquals("维修后问题依旧", AcceptedOrderTest.text(feedback, R.id.tv_safe_type));
        assertEquals("空调又不制冷了", AcceptedOrderTest.text(feedback, R.id.tv_instructions));
        assertEquals(order.order, AcceptedOrderTest.text(feedback, R.id.tv_order));

        feedback.findViewById(R.id.btn_confirm).performClick();
        Host.waitUntil(feedback::isFinishing);
        assertEquals(204, shadowOf(feedback).getResultCode());
        assertEquals(1, order.customer_service_status);
        // Handing back 204 is what makes the row offer btn_resolved.
        shadowOf(main).receiveResult(feedback.getIntent(), 204, null);
        View row = InRepair.row(main, 6, order.order);
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_resolved).getVisibility());
    }

    @Test
    public void refundedCaseCreditsBalanceAndCannotBeClosed() throws Exception {
        Activity repair = Host.logIn("13900000591");
        Order order = InRepair.afterSales("13900000591");
        Host.server().admin("settleAfterSales", "order=" + order.order, "result=refunded");
        // The refund is credited in full by the admin command before any screen opens. The screen
        // shows it with two decimals, as 30.00.
        assertEquals(30.0, Host.server().getStore().userByPhone("13900000591").balance, 0.001);
        assertEquals(5, order.customer_service_status);

        Activity main = InRepair.orderList(repair, 6, order.order);
        Activity feedback = InRepair.click(main, 6, order.order, R.id.btn_refund);
        Host.waitUntil(() -> AcceptedOrderTest.text(feedback, R.id.tv_feedback).equals("已退款30.00元至余额"));
        Button confirm = feedback.findViewById(R.id.btn_confirm);
        assertEquals(feedback.getString(R.string.refund), confirm.getText().toString());
        assertFalse(confirm.isEnabled());
    }
}
