/*
 * Answers a 30 add-on that the master raised on an order in repair, once for each way the add-on
 * screen offers. openAddOn signs in, brings an order into repair, credits the balance if asked,
 * raises the add-on and opens it from the in-repair list. It returns both the list screen and the
 * add-on screen. answer then hands the add-on's result back to the list screen so the row's status
 * can be checked. Paying from the balance and refusing change the stored change, while WeChat and
 * Alipay leave it pending.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseApplication;
import com.lorvevia.flashshoprepair.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import repairserver.Order;
import repairserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** An add-on (加单) the master raised: paid from the balance, refused, or WeChat/Alipay that never pay. */
@RunWith(RobolectricTestRunner.class)
public class IncreasedSingleTest {

    /** Logs in, brings an order into repair with an add-on of 30, credits the balance and opens the add-on from the in-repair list. */
    static Activity[] openAddOn(String phone, int credit) throws Exception {
        Activity repair = Host.logIn(phone);
        Order order = InRepair.order(phone);
        // The balance is left at 0 after the order is paid, so a credit of 0 is skipped and the
        // balance stays empty.
        if (credit > 0) {
            Host.server().admin("creditBalance", "phone=" + phone, "money=" + credit);
        }
        // Type 1 is the kind that opens the add-on screen; as the only change it sits at position
        // 0.
        Host.server().admin("raisePrice", "order=" + order.order, "type=1", "money=30");
        Activity maintenance = InRepair.maintenance(repair, order.order);
        ((ListView) maintenance.findViewById(R.id.lv_master_say)).performItemClick(null, 0, 0);
        // The list screen is returned too, because it later has to receive the add-on's result.
        return new Activity[]{maintenance, Host.next(maintenance)};
    }

    static void answer(Activity maintenance, Activity child) {
        // Robolectric does not pass a finished child's result to its parent by itself; this feeds
        // the child's result code and intent into the list screen's result handling.
        shadowOf(maintenance).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void payFromBalanceTakesItAndShowsItAgreed() throws Exception {
        Activity[] screens = openAddOn("13900000510", 50);
        Activity increased = screens[1];
        TextView balance = increased.findViewById(R.id.tv_balance);
        // The balance is fetched after the screen opens; 50.00 is the credit from openAddOn.
        Host.waitUntil(() -> "50.00".equals(balance.getText().toString()));
        assertEquals("30.00", ((TextView) increased.findViewById(R.id.tv_money)).getText().toString());

        // The balance channel has to be chosen first, or pay only asks for a channel, as the third
        // test shows.
        increased.findViewById(R.id.layout_balance).performClick();
        increased.findViewById(R.id.tv_pay).performClick();
        Host.waitUntil(increased::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        answer(screens[0], increased);
        ListView list = screens[0].findViewById(R.id.lv_master_say);
        assertEquals(increased.getString(R.string.have_agree), InMaintenanceTest.text(list, 0, R.id.tv_status));

        Store.User user = Host.server().getStore().userByPhone("13900000510");
        Order order = user.orders.get(0);
        // 50 - 30 leaves 20; the trade is recorded as 维修加单, the change is marked 1 and the order
        // cost rises from 100.00 to 130.00.
        assertEquals(20.0, user.balance, 0.001);
        assertEquals("维修加单", user.trades.get(0).get("title"));
        assertEquals(1, order.acceptance.priceChanges.get(0).status);
        assertEquals("130.00", order.cost);
    }

    @Test
    public void refusingMarksItRefusedAndTakesNothing() throws Exception {
        Activity[] screens = openAddOn("13900000511", 0);
        Activity increased = screens[1];
        increased.findViewById(R.id.tv_unagree).performClick();
        Host.waitUntil(increased::isFinishing);
        assertEquals(increased.getString(R.string.have_refuse), ShadowToast.getTextOfLatestToast());
        // The refusal goes back as result extra 2, matching the stored change's status.
        assertEquals(2, shadowOf(increased).getResultIntent().getIntExtra("result", 0));
        answer(screens[0], increased);
        ListView list = screens[0].findViewById(R.id.lv_master_say);
        assertEquals(increased.getString(R.string.have_refuse), InMaintenanceTest.text(list, 0, R.id.tv_status));

        Store.User user = Host.server().getStore().userByPhone("13900000511");
        assertEquals(2, user.orders.get(0).acceptance.priceChanges.get(0).status);
        assertEquals(0.0, user.balance, 0.001);
        // Nothing is taken: the balance stays 0 and the cost stays at the quoted 100.00.
        assertEquals("100.00", user.orders.get(0).cost);
    }

    @Test
    public void weChatAndAlipayShowTheirFailureAndLeaveItPending() throws Exception {
        Activity increased = openAddOn("13900000512", 0)[1];
        increased.findViewById(R.id.tv_pay).performClick();
        // With no channel chosen, pay only shows this toast.
        assertEquals("请先选择支付渠道", ShadowToast.getTextOfLatestToast());

        increased.findViewById(R.id.layout_weixin).performClick();
        increased.findViewById(R.id.tv_pay).performClick();
        // The WeChat path starts its pay-entry screen; peek waits for the intent without taking
        // it, and the next line then takes it.
        Host.waitUntil(() -> shadowOf(BaseApplication.getApplication()).peekNextStartedActivity() != null);
        Intent weixin = shadowOf(BaseApplication.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), weixin.getComponent().getClassName());
        // Starting that entry screen with the same intent ends in the cancelled toast.
        Robolectric.buildActivity(WXPayEntryActivity.class, weixin).setup();
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());

        increased.findViewById(R.id.layout_zhi).performClick();
        increased.findViewById(R.id.tv_pay).performClick();
        // String.valueOf covers the time before any toast text exists; the Alipay path ends in a
        // toast ending with 支付失败.
        Host.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("支付失败"));
        assertFalse(increased.isFinishing());

        Store.User user = Host.server().getStore().userByPhone("13900000512");
        // The change stays at status 0 and nothing leaves the balance.
        assertEquals(0, user.orders.get(0).acceptance.priceChanges.get(0).status);
        assertEquals(0.0, user.balance, 0.001);
    }
}
