/*
 * Covers the final payment screen, entered from the acceptance countdown. openPayment stores the
 * pay password on the server user as an MD5 hash, or as an empty string when none is given. It
 * also keeps the finished Order in a field, so each test can check acceptance.paid afterwards.
 * submit types a code and presses the button, and the three tests then follow the paid, refused
 * and no-password branches.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.activity.persional.UpdatePayPwdActivity;
import com.lorvevia.flashshoprepair.util.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import repairserver.Order;
import repairserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The final payment with the six-digit pay password: paid, a wrong one refused, none set leads to setting one. */
@RunWith(RobolectricTestRunner.class)
public class OrderFullTest {

    /**
     * Set by openPayment, which each test calls first; JUnit creates a new instance for each test.
     */
    private Order order;

    /** Logs in, finishes the order's work, sets the pay password (or none) and opens the payment from the order list. */
    private Activity openPayment(String phone, String payPassword) throws Exception {
        Activity repair = Host.logIn(phone);
        order = InRepair.finished(phone);
        // Hashed with the app's own MD5 helper, the form in which the typed six digits are
        // expected to be matched. An empty string stands for no password set.
        Host.server().getStore().userByPhone(phone).pay_password = payPassword == null ? "" : MD5.getMd5(payPassword);
        Activity countdown = InRepair.acceptance(repair, order.order);
        countdown.findViewById(R.id.btn_pay).performClick();
        return Host.next(countdown);
    }

    private static void submit(Activity full, String code) {
        ((EditText) full.findViewById(R.id.et_identifying_code)).setText(code);
        full.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void rightPasswordPaysAndOpensRating() throws Exception {
        Activity full = openPayment("13900000550", "123456");
        submit(full, "123456");
        // Payment completes asynchronously, so wait for a queued Intent instead of reading it at
        // once.
        Host.waitUntil(() -> shadowOf(full).peekNextStartedActivity() != null);
        Intent score = shadowOf(full).getNextStartedActivity();
        assertEquals(ValidationScoreActivity.class.getName(), score.getComponent().getClassName());
        assertEquals(order.order, score.getStringExtra("order"));

        Store.User user = Host.server().getStore().userByPhone("13900000550");
        assertTrue(order.acceptance.paid);
        // The balance drops to 0.0 and the trade reads -50.00, so 50 was due here. That matches
        // the 50.0 left untouched in the refused test.
        assertEquals(0.0, user.balance, 0.001);
        assertEquals("-50.00", user.trades.get(0).get("money"));
        assertEquals("维修尾款", user.trades.get(0).get("title"));
    }

    @Test
    public void shortOrWrongPasswordIsRefused() throws Exception {
        Activity full = openPayment("13900000551", "123456");
        submit(full, "123");
        // A code shorter than six digits is refused with please_input_all_pay_pwd, checked right
        // after the click without any waiting.
        assertEquals(full.getString(R.string.please_input_all_pay_pwd), ShadowToast.getTextOfLatestToast());
        submit(full, "654321");
        Host.waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the wrong password no screen is opened and nothing is paid, so the balance stays
        // at 50.0.
        assertNull(shadowOf(full).peekNextStartedActivity());
        assertFalse(order.acceptance.paid);
        assertEquals(50.0, Host.server().getStore().userByPhone("13900000551").balance, 0.001);
    }

    @Test
    public void noPasswordSetLeadsToSettingOne() throws Exception {
        Activity full = openPayment("13900000552", null);
        submit(full, "123456");
        // With an empty stored password the screen shows a dialog instead of paying; wait until it
        // is up.
        Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // dialog_yes is expected to lead to the screen that sets the pay password, while the order
        // stays unpaid.
        dialog.findViewById(R.id.dialog_yes).performClick();
        assertEquals(UpdatePayPwdActivity.class.getName(), shadowOf(full).getNextStartedActivity().getComponent().getClassName());
        assertFalse(order.acceptance.paid);
    }
}
