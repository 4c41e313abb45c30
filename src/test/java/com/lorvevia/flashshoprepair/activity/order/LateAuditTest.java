/*
 * Drives the late-arrival request screen against the test server. A booked order is created, the
 * server's admin hook files a late request, and the screen is reached through the order's scan
 * screen. The test keeps the store's own Order object, so it can compare end_time and late_status
 * before and after each answer. The second request is filed only after the first is answered, and
 * openLateAudit again expects the button to be visible for it.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import repairserver.Order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The booked master's late request: it shows, agreeing moves the door deadline on, refusing keeps it. */
@RunWith(RobolectricTestRunner.class)
public class LateAuditTest {

    /** From the repair landing to the late request of the order, once it shows. */
    static Activity openLateAudit(Activity repair, String order, String reason) throws Exception {
        Activity scan = BookingFixture.openScan(repair, order);
        // Checked before clicking so that a call fails at once when no late request is pending.
        assertEquals(View.VISIBLE, scan.findViewById(R.id.btn_late_audit).getVisibility());
        scan.findViewById(R.id.btn_late_audit).performClick();
        Activity late = Host.next(scan);
        TextView title = late.findViewById(R.id.cp_audit_type);
        // The title shows the request's reason text. Waiting until it matches means the server
        // reply is bound before callers read the other fields.
        Host.waitUntil(() -> reason.equals(title.getText().toString()));
        return late;
    }

    @Test
    public void agreeingExtendsTheDeadlineAndRefusingKeepsIt() throws Exception {
        Activity repair = Host.logIn("13900000440");
        String order = BookingFixture.bookedOrder("13900000440", "100", 2, "120");
        Order o = Host.server().getStore().userByPhone("13900000440").orders.get(0);
        // Taken before the request, so the later asserts measure the shift from this value.
        int deadline = o.end_time;
        // 90 minutes is split on screen into hours and minutes: 90 = 1 h 30 min, as the cp_hour
        // and cp_minute asserts below check.
        Host.server().admin("askLate", "order=" + order, "minutes=90", "word=前一单还没修完");

        Activity late = openLateAudit(repair, order, "路上堵车");
        assertEquals("前一单还没修完", ((EditText) late.findViewById(R.id.et_audit)).getText().toString());
        assertEquals("1", ((TextView) late.findViewById(R.id.cp_hour)).getText().toString());
        assertEquals("30", ((TextView) late.findViewById(R.id.cp_minute)).getText().toString());
        late.findViewById(R.id.tv_agree).performClick();
        Host.waitUntil(late::isFinishing);
        assertEquals(late.getString(R.string.have_agree), ShadowToast.getTextOfLatestToast());
        // 107 is the result code the late screen hands back when the request is agreed.
        assertEquals(107, shadowOf(late).getResultCode());
        // The 90 minutes are added as 90 * 60 = 5400, so end_time counts seconds.
        assertEquals(deadline + 90 * 60, o.end_time);
        assertEquals(2, o.late_status);

        // The second request is 20 minutes, 0 h 20 min, so only the minute field is checked for
        // it.
        Host.server().admin("askLate", "order=" + order, "minutes=20", "reason=找不到小区入口");
        Activity again = openLateAudit(repair, order, "找不到小区入口");
        assertEquals("20", ((TextView) again.findViewById(R.id.cp_minute)).getText().toString());
        again.findViewById(R.id.tv_unagree).performClick();
        Host.waitUntil(again::isFinishing);
        assertEquals(again.getString(R.string.have_refuse), ShadowToast.getTextOfLatestToast());
        // Refusing leaves end_time at the value already extended once and late_status at 2 from
        // the first agreement.
        assertEquals(deadline + 90 * 60, o.end_time);
        assertEquals(2, o.late_status);
        assertTrue(o.status == 3);
    }
}
