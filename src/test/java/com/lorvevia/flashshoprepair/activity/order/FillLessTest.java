/*
 * Builds the 余额不足 screen directly, since no flow leads to it, and checks its title and that the
 * disagree and pay buttons each answer with a toast.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.app.Activity;

import com.lorvevia.flashshoprepair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** 余额不足 (nothing in the app starts it): it opens and its buttons only answer with a toast. */
@RunWith(RobolectricTestRunner.class)
public class FillLessTest {

    @Test
    public void opensAndButtonsAnswer() {
        Activity fillLess = Robolectric.buildActivity(FillLessActivity.class).setup().get();
        assertEquals("余额不足", fillLess.getTitle().toString());
        // The channel clicks before each button have no check of their own; only the toasts are
        // asserted.
        fillLess.findViewById(R.id.iv_weixin_ticket).performClick();
        fillLess.findViewById(R.id.tv_unagree).performClick();
        assertEquals("不同意", ShadowToast.getTextOfLatestToast());
        fillLess.findViewById(R.id.iv_zhi_ticket).performClick();
        fillLess.findViewById(R.id.tv_pay).performClick();
        assertEquals("支付", ShadowToast.getTextOfLatestToast());
    }
}
