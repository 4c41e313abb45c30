/*
 * Walks an order from its row on the order tab through the process screen, the pricing screen and
 * the pay screen. The test server's admin calls provide the quote, balance and coupons.
 * openFromTab and openPay are the shared routes, and openPay returns only once the pay screen
 * shows both balance and amount. Tests assert on the Order and Store.User objects held by the
 * server, so status, balance, trades and coupon state can be read right after each step. Result
 * codes 103 and 100 are checked where a screen finishes, and receiveResult passes them to the
 * calling screen by hand.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.activity.persional.Steps;
import com.lorvevia.flashshoprepair.adapter.HomeFragmentAdapter;
import com.lorvevia.flashshoprepair.base.BaseApplication;
import com.lorvevia.flashshoprepair.model.GenerateParam;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;
import com.lorvevia.flashshoprepair.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import repairserver.Order;
import repairserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From an order's row: the process steps, the platform's quote, cancelling it unpaid, paying for it. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

    /** Opens the order tab's page (0 = 已发布) and clicks the view id in the row of the order. */
    static Activity openFromTab(Activity repair, int tab, Order order, int id) throws Exception {
        // Starts from the landing screen's order button on every call, so callers pass the landing
        // screen, not the main one.
        repair.findViewById(R.id.tv_order).performClick();
        Activity main = Host.next(repair);
        ViewPager pager = main.findViewById(R.id.vp_order);
        pager.setCurrentItem(tab);
        Fragment fragment = ((HomeFragmentAdapter) pager.getAdapter()).getItem(tab);
        // The page fragment's view exists only after the pager has built it, so the list is looked
        // up only after that.
        Host.waitUntil(() -> fragment.getView() != null);
        RecyclerView list = fragment.getView().findViewById(R.id.lrv_order_list);
        Orders.clickInRow(main, list, order.order, id);
        // Callers take the screen started by the row click with Host.next(main).
        return main;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The quoted order's pay screen, from the pricing screen's 同意并支付. */
    static Activity openPay(Activity repair, Order order) throws Exception {
        // Page 1 holds quoted orders. tv_watch_detail opens the process screen, whose layout_offer
        // step leads on to pricing.
        Activity main = openFromTab(repair, 1, order, R.id.tv_watch_detail);
        Activity management = Host.next(main);
        management.findViewById(R.id.layout_offer).performClick();
        Activity pricing = Host.next(management);
        // 同意并支付 shows only once the quote has loaded.
        Host.waitUntil(() -> pricing.findViewById(R.id.tv_agree_pay).isShown());
        pricing.findViewById(R.id.tv_agree_pay).performClick();
        Activity pay = Host.next(pricing);
        // Both fields stay empty until the pay screen has loaded its data.
        Host.waitUntil(() -> !text(pay, R.id.tv_balance).isEmpty() && !text(pay, R.id.tv_money).isEmpty());
        return pay;
    }

    @Test
    public void managementShowsTheStepAndLeadsOnToPricingThenToFindingAMaster() throws Exception {
        String phone = "13900000303";
        Activity repair = Host.logIn(phone);
        Order order = Orders.release(phone, "冰箱不制冷");
        Host.server().admin("quoteOrder", "order=" + order.order, "price=90");

        Activity main = openFromTab(repair, 1, order, R.id.btn_order_check);
        Activity management = Host.next(main);
        assertEquals(order.order, text(management, R.id.tv_order));
        // At this stage only the offer step is enabled; the three later steps stay disabled.
        Host.waitUntil(() -> management.findViewById(R.id.layout_offer).isEnabled());
        assertFalse(management.findViewById(R.id.layout_tasking).isEnabled());
        assertFalse(management.findViewById(R.id.layout_door_quotation).isEnabled());
        assertFalse(management.findViewById(R.id.layout_acceptance_payment).isEnabled());

        management.findViewById(R.id.layout_offer).performClick();
        Activity pricing = Host.next(management);
        assertEquals(OrderPricingActivity.class, pricing.getClass());
        assertEquals(order.order, pricing.getIntent().getStringExtra("order"));

        // once paid (result 103) the process moves on to 派单 and leads to finding a master
        Host.server().admin("creditBalance", "phone=" + phone, "money=90");
        // Exactly 90 is credited and then paid directly over HTTP, so the server's order is paid
        // before the screen is told.
        HttpClient.getInstance(0).create(HttpApi.class).paymentOrder(GenerateParam.paymentOrder(order.order, "3", "0", "90.0")).blockingFirst();
        // Hands the management screen the 103 that the pricing screen returns after payment. The
        // screen is then expected to enable 派单, disable the offer step and set 103 as its own
        // result.
        shadowOf(management).receiveResult(pricing.getIntent(), 103, null);
        Host.waitUntil(() -> management.findViewById(R.id.layout_tasking).isEnabled());
        assertFalse(management.findViewById(R.id.layout_offer).isEnabled());
        assertEquals(103, shadowOf(management).getResultCode());
        management.findViewById(R.id.layout_tasking).performClick();
        assertEquals(FindMasterActivity.class, Host.next(management).getClass());
    }

    @Test
    public void pricingCountsDownUntilQuotedThenCouponAndBalancePayReturnToProcess() throws Exception {
        String phone = "13900000304";
        Activity repair = Host.logIn(phone);
        Order order = Orders.release(phone, "洗衣机不排水");
        Store.User user = Host.server().getStore().userByPhone(phone);
        Host.server().admin("creditBalance", "phone=" + phone, "money=200");
        // Two coupons: 20 off from 100 and 50 off from 500. With the 120 quote below, only the
        // first can apply.
        Host.server().admin("giveCoupon", "phone=" + phone, "money=20", "limit=100", "name=满100减20");
        Host.server().admin("giveCoupon", "phone=" + phone, "money=50", "limit=500", "name=满500减50");

        Activity main = openFromTab(repair, 0, order, R.id.tv_watch_detail);
        Activity pricing = Host.next(main);
        Host.waitUntil(() -> text(pricing, R.id.tv_order_number_refresh).equals(order.order));
        // Before a quote, the countdown bar shows and 同意并支付 is hidden.
        assertTrue(pricing.findViewById(R.id.rpb_time).isShown());
        assertFalse(pricing.findViewById(R.id.tv_agree_pay).isShown());

        Host.server().admin("quoteOrder", "order=" + order.order, "price=120", "message=更换排水泵");
        // layout_refresh reloads the pricing, so the new quote and its message appear without
        // reopening the screen.
        pricing.findViewById(R.id.layout_refresh).performClick();
        Host.waitUntil(() -> pricing.findViewById(R.id.tv_agree_pay).isShown());
        // The pricing screen formats the amount with two decimals, while the pay screen shows
        // "120.0".
        assertEquals("120.00", text(pricing, R.id.tv_money));
        assertEquals("更换排水泵", text(pricing, R.id.tv_feedback));
        assertFalse(pricing.findViewById(R.id.rpb_time).isShown());

        pricing.findViewById(R.id.tv_agree_pay).performClick();
        Activity pay = Host.next(pricing);
        Host.waitUntil(() -> text(pay, R.id.tv_balance).equals("200.00"));
        assertEquals("120.0", text(pay, R.id.tv_money));
        assertFalse(Host.screen(pay).contains("报价倒计时"));

        // the coupon popup: only the coupon whose limit the order passes can be taken
        pay.findViewById(R.id.tv_how_much_counpon).performClick();
        PopupWindow popup = shadowOf(BaseApplication.getApplication()).getLatestPopupWindow();
        ListView coupons = popup.getContentView().findViewById(R.id.lv_coupon);
        Host.waitUntil(() -> coupons.getAdapter().getCount() == 2);
        // Row 0 is expected to be the 满500减50 coupon. 120 is under its 500 limit, so its check
        // mark is GONE and its limit text starts with 不满500.
        View unusable = coupons.getAdapter().getView(0, null, coupons);
        assertEquals(View.GONE, unusable.findViewById(R.id.iv_check).getVisibility());
        assertTrue(((TextView) unusable.findViewById(R.id.tv_limit)).getText().toString().startsWith("不满500"));
        // Taking the 满100减20 coupon in row 1 and closing the popup gives 120 − 20 = 100.0, shown
        // as 省20.
        coupons.getAdapter().getView(1, null, coupons).findViewById(R.id.iv_check).performClick();
        popup.getContentView().findViewById(R.id.btn_cancel).performClick();
        assertEquals("100.0", text(pay, R.id.tv_money));
        assertEquals("省20", text(pay, R.id.tv_how_much));

        // Balance is chosen and the agreement box ticked before confirming.
        pay.findViewById(R.id.layout_balance).performClick();
        ((CheckBox) pay.findViewById(R.id.cb_is_read)).setChecked(true);
        pay.findViewById(R.id.btn_confirm).performClick();
        // Waiting also for dialog_yes makes sure the latest dialog is the success dialog with its
        // confirm button.
        Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes) != null);
        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals("支付成功", ((TextView) success.findViewById(R.id.dialog_content)).getText().toString());
        success.findViewById(R.id.dialog_yes).performClick();
        assertTrue(pay.isFinishing());
        assertEquals(103, shadowOf(pay).getResultCode());
        // Passes 103 to the pricing screen, which is expected to finish and pass 103 on as well.
        shadowOf(pricing).receiveResult(pay.getIntent(), 103, null);
        assertTrue(pricing.isFinishing());
        assertEquals(103, shadowOf(pricing).getResultCode());

        assertEquals(3, order.status);
        // The paid amount is the discounted 100.00, and the balance goes 200 − 100 = 100.
        assertEquals("100.00", order.pay_money);
        assertEquals(100.0, user.balance, 0.001);
        assertEquals("-100.00", user.trades.get(0).get("money"));
        // The two coupon records are checked by their index in the store, one reading 0 and the
        // other 1.
        assertEquals(0, user.coupons.get(1).status);
        assertEquals(1, user.coupons.get(0).status);
    }

    @Test
    public void cancellingTheUnpaidOrderRemovesIt() throws Exception {
        String phone = "13900000305";
        Activity repair = Host.logIn(phone);
        Order order = Orders.release(phone, "灯不亮");
        Activity main = openFromTab(repair, 0, order, R.id.tv_watch_detail);
        Activity pricing = Host.next(main);
        Host.waitUntil(() -> text(pricing, R.id.tv_order_number_refresh).equals(order.order));

        pricing.findViewById(R.id.tv_cancel_order).performClick();
        // Cancelling asks for confirmation first, and dialog_yes confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        Host.waitUntil(pricing::isFinishing);
        assertTrue(ShadowToast.showedToast("订单取消成功"));
        // Cancelling finishes the screen with result 100, and the server drops the order from the
        // user's list.
        assertEquals(100, shadowOf(pricing).getResultCode());
        assertTrue(Host.server().getStore().userByPhone(phone).orders.isEmpty());
    }

    @Test
    public void tooSmallBalanceIsRefusedWithTheServersMessage() throws Exception {
        String phone = "13900000306";
        Activity repair = Host.logIn(phone);
        Order order = Orders.release(phone, "门锁坏了");
        Host.server().admin("quoteOrder", "order=" + order.order, "price=120");
        // 50 of balance against a 120 quote.
        Host.server().admin("creditBalance", "phone=" + phone, "money=50");
        Activity pay = openPay(repair, order);

        pay.findViewById(R.id.layout_balance).performClick();
        ((CheckBox) pay.findViewById(R.id.cb_is_read)).setChecked(true);
        pay.findViewById(R.id.btn_confirm).performClick();
        // The server's message is shown as a toast. The pay screen stays open, and the order
        // status and balance are unchanged.
        Host.waitUntil(() -> ShadowToast.showedToast("余额不足"));
        assertFalse(pay.isFinishing());
        assertEquals(2, order.status);
        assertEquals(50.0, Host.server().getStore().userByPhone(phone).balance, 0.001);
    }

    @Test
    public void weChatAndAlipayShowTheirFailureAsBillingAnswersUnpaid() throws Exception {
        String phone = "13900000307";
        Activity repair = Host.logIn(phone);
        Order order = Orders.release(phone, "柜门松动");
        Host.server().admin("quoteOrder", "order=" + order.order, "price=60");
        Activity pay = openPay(repair, order);
        ((CheckBox) pay.findViewById(R.id.cb_is_read)).setChecked(true);

        pay.findViewById(R.id.layout_weixin).performClick();
        pay.findViewById(R.id.btn_confirm).performClick();
        Intent[] weixin = new Intent[1];
        // The WeChat entry screen is started through the application, so the application's started
        // Intents are polled. Each poll removes one Intent, skipping others until
        // WXPayEntryActivity appears.
        Host.waitUntil(() -> {
            Intent started = shadowOf(BaseApplication.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent().getClassName().equals(WXPayEntryActivity.class.getName())) {
                weixin[0] = started;
            }
            return weixin[0] != null;
        });
        // Built with that Intent, the entry screen finishes at once and shows 支付已取消, since billing
        // answers unpaid.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, weixin[0]).setup().get().isFinishing());
        assertTrue(ShadowToast.showedToast("支付已取消"));

        pay.findViewById(R.id.layout_zhi).performClick();
        pay.findViewById(R.id.btn_confirm).performClick();
        // The expected Alipay toast text is ":支付失败", colon included.
        Host.waitUntil(() -> ShadowToast.showedToast(":支付失败"));
        // Neither failed attempt changes the order's status.
        assertEquals(2, order.status);
        assertFalse(pay.isFinishing());
    }

    @Test
    public void doorStepWaitsForTheOrdersDetail() throws Exception {
        String phone = "13900000309";
        Activity repair = Host.logIn(phone);
        Order order = Orders.release(phone, "插座没电");
        Host.server().admin("quoteOrder", "order=" + order.order, "price=90");
        Activity main = openFromTab(repair, 1, order, R.id.btn_order_check);
        // the session ends (the account logged in on another phone) before the detail is asked for
        Host.server().getStore().userByPhone(phone).token = "elsewhere";
        Activity management = Host.next(main);
        Host.waitUntil(() -> ShadowToast.showedToast("登录已失效，请重新登录"));

        management.findViewById(R.id.layout_door_quotation).performClick();
        // With no detail loaded, tapping the door-quotation step starts no screen.
        assertEquals(null, shadowOf(management).getNextStartedActivity());
    }

    @Test
    public void orderWithoutDemandStillShowsItsQuoteAndPayScreen() throws Exception {
        String phone = "13900000206";
        Activity repair = Host.logIn(phone);
        Order order = Orders.release(phone, "门铃不响");
        Host.server().admin("quoteOrder", "order=" + order.order, "price=70");
        // demand is set to an empty JSON array after quoting, before the screens read it.
        order.demand = "[]";

        Activity pay = openPay(repair, order);
        assertEquals("70.0", text(pay, R.id.tv_money));
        // An empty demand gives empty detail text while the amount still shows.
        assertEquals("", text(pay, R.id.tv_detail));
    }

    @Test
    public void couponPopupRefreshesAfterLoadingMore() throws Exception {
        String phone = "13900000642";
        Activity repair = Host.logIn(phone);
        Order order = Orders.release(phone, "马桶漏水");
        Host.server().admin("quoteOrder", "order=" + order.order, "price=300");
        // 12 coupons worth 1 to 12, each with a limit of 10, so all of them apply to the 300
        // quote.
        for (int i = 1; i <= 12; i++) {
            Host.server().admin("giveCoupon", "phone=" + phone, "money=" + i, "limit=10", "name=券" + i);
        }
        Activity pay = openPay(repair, order);
        pay.findViewById(R.id.tv_how_much_counpon).performClick();
        PopupWindow popup = shadowOf(BaseApplication.getApplication()).getLatestPopupWindow();
        ListView coupons = popup.getContentView().findViewById(R.id.lv_coupon);
        // The coupon popup loads 10 per page.
        Host.waitUntil(() -> coupons.getAdapter().getCount() == 10);

        Steps.pullUp(coupons);
        // pullUp loads the next page: 10 + 2 = 12.
        Host.waitUntil(() -> coupons.getAdapter().getCount() == 12);
        Host.server().admin("giveCoupon", "phone=" + phone, "money=13", "limit=10", "name=券13");
        Steps.pullDown(coupons);
        // pullDown reloads from the first page, so the count drops back to 10 and coupon 13, given
        // after the earlier loads, is expected in row 0.
        Host.waitUntil(() -> coupons.getAdapter().getCount() == 10);
        assertEquals("13", ((TextView) coupons.getAdapter().getView(0, null, coupons).findViewById(R.id.tv_money)).getText().toString());
    }
}
