/*
 * Drives one finished, paid order through acceptance payment and rating, then checks the stored
 * order and the order lists. ratingAcceptsTheOrder walks the screens in order, getting each from
 * the one before with Host.next. It types a code equal to the pay password set on the server and
 * rates with rate, which makes a tap on a star bar. At the end, answer hands each closed screen's
 * result back to the screen that started it, innermost first. Only after the last hand-back does
 * the list drop the order's row.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.util.MD5;
import com.lorvevia.flashshoprepair.util.customview.StartBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import repairserver.Order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rating the paid order (attitude, quality, punctuality, words) accepts it: it leaves 进行中 and shows under 已验收. */
@RunWith(RobolectricTestRunner.class)
public class ValidationScoreTest {

    /** Taps the star bar at its n-th star. */
    static void rate(View bar, int stars) {
        // x falls in the middle of the n-th of five equal slices of the padded width. For a width
        // of 500 with no padding and stars 4, x = 500 * 3.5 / 5 = 350, between that slice's edges
        // at 300 and 400.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (stars - 0.5f) / 5;
        long t = SystemClock.uptimeMillis();
        // DOWN then UP at the same point, 10 ms apart, so the bar sees a full tap; y 5 is near the
        // top edge and metaState 0 means no modifier keys.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 5, 0));
    }

    private static void answer(Activity to, Activity from) {
        // Gives the starting screen the intent that launched from, plus from's result code and
        // result intent, so its onActivityResult runs as it would when from finishes.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void ratingAcceptsTheOrder() throws Exception {
        Activity repair = Host.logIn("13900000560");
        Order order = InRepair.finished("13900000560");
        // The pay password is the MD5 of 123456, the same digits typed into et_identifying_code
        // below.
        Host.server().getStore().userByPhone("13900000560").pay_password = MD5.getMd5("123456");
        Activity main = InRepair.orderList(repair, 4, order.order);
        Activity management = InRepair.click(main, 4, order.order, R.id.btn_acceptance_payment);
        // The acceptance payment entry is tapped only after layout_offer has turned disabled.
        Host.waitUntil(() -> !management.findViewById(R.id.layout_offer).isEnabled());
        management.findViewById(R.id.layout_acceptance_payment).performClick();
        Activity countdown = Host.next(management);
        countdown.findViewById(R.id.btn_pay).performClick();
        Activity full = Host.next(countdown);
        ((EditText) full.findViewById(R.id.et_identifying_code)).setText("123456");
        full.findViewById(R.id.btn_submit).performClick();
        // The score screen starts only after the payment request answers, so the test polls for a
        // started activity instead of calling Host.next at once.
        Host.waitUntil(() -> shadowOf(full).peekNextStartedActivity() != null);
        Activity score = Host.next(full);

        // Submitting with no stars set must only toast please_score_first and keep the screen
        // open.
        score.findViewById(R.id.btn_submit).performClick();
        assertEquals(score.getString(R.string.please_score_first), ShadowToast.getTextOfLatestToast());
        assertFalse(score.isFinishing());

        rate(score.findViewById(R.id.sb_attitude), 5);
        rate(score.findViewById(R.id.sb_quality), 4);
        rate(score.findViewById(R.id.sb_spee), 3);
        // getScore reads back 4, confirming that rate's x landed in the fourth slice.
        assertEquals(4, ((StartBar) score.findViewById(R.id.sb_quality)).getScore());
        ((EditText) score.findViewById(R.id.et_evaluation)).setText("师傅很准时");
        score.findViewById(R.id.btn_submit).performClick();
        Host.waitUntil(score::isFinishing);
        assertEquals("评分成功", ShadowToast.getTextOfLatestToast());

        // order is checked without being fetched again, so the rating must have changed this
        // object. The score map holds each value as a string, with speed under to_door_time.
        assertEquals(5, order.status);
        assertEquals("5", order.acceptance.score.get("attitude"));
        assertEquals("4", order.acceptance.score.get("quality"));
        assertEquals("3", order.acceptance.score.get("to_door_time"));
        assertEquals("师傅很准时", order.acceptance.score.get("word"));

        // 106 goes back through payment, acceptance and management to the list, which drops the row
        answer(full, score);
        assertTrue(full.isFinishing());
        answer(countdown, full);
        answer(management, countdown);
        assertTrue(management.isFinishing());
        // The row is still listed until management's result reaches main; the next hand-back is
        // what removes it.
        assertNotNull(InRepair.row(main, 4, order.order));
        answer(main, management);
        assertNull(InRepair.row(main, 4, order.order));

        // The order must now be found through orderList with list 5 instead of 4.
        InRepair.orderList(repair, 5, order.order);
    }
}
