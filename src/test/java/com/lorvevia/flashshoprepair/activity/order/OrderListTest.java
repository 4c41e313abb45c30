/*
 * Exercises the order tab's six-page ViewPager and the all-orders screen against orders placed on
 * the test server. Orders are created with Orders.release and then moved on in one of three ways:
 * by admin calls, by a real paymentOrder request, or by setting status fields directly. page
 * switches the pager and waits for that page fragment's view. The first test walks each status
 * page and checks which screen and extras each row button starts. The second checks that the
 * all-orders list can still load more after an empty refresh and a failed one.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.adapter.HomeFragmentAdapter;
import com.lorvevia.flashshoprepair.model.GenerateParam;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import repairserver.Order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order tab: six status pages with their rows, paging and buttons, the list of all orders, 再次预约. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    private static RecyclerView page(ViewPager pager, int index) throws Exception {
        pager.setCurrentItem(index);
        // The fragment is fetched from the pager's adapter, and the wait covers its view being
        // created after setCurrentItem.
        Fragment fragment = ((HomeFragmentAdapter) pager.getAdapter()).getItem(index);
        Host.waitUntil(() -> fragment.getView() != null);
        return fragment.getView().findViewById(R.id.lrv_order_list);
    }

    private static int rows(RecyclerView list) {
        // The Lu adapter wraps the real one, so the inner adapter's count is the number of order
        // rows alone.
        return ((LuRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount();
    }

    private static Intent opened(Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the Intent from the queue, so each call checks the next
        // started screen only once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void statusTabsShowTheirOrdersPageAndRouteEachRow() throws Exception {
        String phone = "13900000302";
        Activity repair = Host.logIn(phone);
        List<Order> published = new ArrayList<>();
        // Inserting at index 0 reverses the order: published.get(0) is 漏水10, the last released,
        // and get(10) is 漏水0, the first.
        for (int i = 0; i < 11; i++) {
            published.add(0, Orders.release(phone, "漏水" + i));
        }
        Order expired = published.get(10);
        // A quote deadline 60 seconds in the past makes this row offer 再次预约.
        expired.end_price_time = (int) (System.currentTimeMillis() / 1000) - 60;
        Order quoted = Orders.release(phone, "不制冷");
        Host.server().admin("quoteOrder", "order=" + quoted.order, "price=120");
        Order paid = Orders.release(phone, "门锁坏了");
        Host.server().admin("quoteOrder", "order=" + paid.order, "price=80");
        Host.server().admin("creditBalance", "phone=" + phone, "money=100");
        // Paid through the app's own HTTP client with the quoted 80.0. blockingFirst makes the
        // request finish before status is asserted.
        HttpClient.getInstance(0).create(HttpApi.class).paymentOrder(GenerateParam.paymentOrder(paid.order, "3", "", "80.0")).blockingFirst();
        assertEquals(3, paid.status);
        // the later stages are the masters' and the platform's moves (later issues): set here as they would leave them
        Order inRepair = Orders.release(phone, "电路跳闸");
        inRepair.status = 4;
        Order accepted = Orders.release(phone, "柜门松动");
        accepted.status = 5;
        Order afterSales = Orders.release(phone, "热水器漏电");
        afterSales.status = 6;
        afterSales.customer_service_status = 2;

        repair.findViewById(R.id.tv_order).performClick();
        Activity main = Host.next(repair);
        ViewPager pager = main.findViewById(R.id.vp_order);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals("已发布", pager.getAdapter().getPageTitle(0));

        // 已发布: ten rows, the eleventh after scrolling to the end; the quote detail opens OrderPricing
        RecyclerView list = page(pager, 0);
        Host.waitUntil(() -> Orders.row(list, published.get(0).order) != null);
        // The first load brings 10 of the 11 published orders; scrolling to the end requests the
        // remaining one.
        assertEquals(10, rows(list));
        Orders.clickInRow(main, list, published.get(0).order, R.id.tv_watch_detail);
        assertEquals(published.get(0).order, opened(main, OrderPricingActivity.class).getStringExtra("order"));
        list.scrollBy(0, 100000);
        Host.waitUntil(() -> rows(list) == 11);
        // Brings position 10, the last row, into layout so that the expired order's button can be
        // clicked.
        list.scrollToPosition(10);

        // 再次预约 on the row whose quote time ran out gives the platform another 30 minutes
        Orders.clickInRow(main, list, expired.order, R.id.btn_again);
        // 1700 seconds leaves slack below the 30 minutes (1800 s) that the new deadline should lie
        // ahead of now.
        Host.waitUntil(() -> expired.end_price_time > System.currentTimeMillis() / 1000 + 1700);
        Host.waitUntil(() -> !Orders.row(list, expired.order).findViewById(R.id.btn_again).isShown());
        assertTrue(Orders.row(list, expired.order).findViewById(R.id.rpb_time).isShown());

        // Each entry holds the order, the button id in its row, and the type extra
        // OrderManagementActivity should get. Entry i is checked on pager page i + 1.
        Object[][] routes = {
                {quoted, R.id.btn_order_check, "release"},
                {paid, R.id.btn_send_work_orders, "find"},
                {inRepair, R.id.btn_to_door_nuclear_price, "countdown"},
        };
        for (int i = 0; i < routes.length; i++) {
            RecyclerView tab = page(pager, i + 1);
            Order order = (Order) routes[i][0];
            Orders.clickInRow(main, tab, order.order, (Integer) routes[i][1]);
            Intent intent = opened(main, OrderManagementActivity.class);
            assertEquals(order.order, intent.getStringExtra("order"));
            assertEquals(routes[i][2], intent.getStringExtra("type"));
            // Each of these pages holds exactly one order, the one set up for it.
            assertEquals(1, rows(tab));
        }
        Orders.clickInRow(main, page(pager, 4), accepted.order, R.id.tv_watch_detail);
        assertEquals(accepted.order, opened(main, AcceptedOrderActivity.class).getStringExtra("order"));
        Orders.clickInRow(main, page(pager, 5), afterSales.order, R.id.btn_in_process);
        Intent feedback = opened(main, SafeFeedBackActivity.class);
        // The feedback screen receives the order's customer_service_status, which was set to 2
        // above.
        assertEquals(2, feedback.getIntExtra("status", 0));

        // 查看全部: every order of every status
        main.findViewById(R.id.tool_bar_menu).performClick();
        Activity all = Host.next(main);
        RecyclerView allList = all.findViewById(R.id.lrv_all_order_list);
        Host.waitUntil(() -> Orders.row(allList, afterSales.order) != null);
        allList.scrollBy(0, 100000);
        // 16 = the 11 published orders plus quoted, paid, inRepair, accepted and afterSales.
        Host.waitUntil(() -> rows(allList) == 16);
    }

    @Test
    public void allOrdersStopLoadingAfterAnEmptyAndAFailedRefresh() throws Exception {
        String phone = "13900000308";
        Activity repair = Host.logIn(phone);
        repair.findViewById(R.id.tv_order).performClick();
        Activity main = Host.next(repair);
        main.findViewById(R.id.tool_bar_menu).performClick();
        AllOrderActivity all = (AllOrderActivity) Host.next(main);
        LuRecyclerView list = all.findViewById(R.id.lrv_all_order_list);
        // no orders yet
        Host.waitUntil(() -> !list.isRefreshing());

        for (int i = 0; i < 12; i++) {
            Orders.release(phone, "插座没电" + i);
        }
        all.onRefresh();
        // Pages hold 10, so 12 orders give a first page of 10.
        Host.waitUntil(() -> rows(list) == 10);
        Host.network(false);
        try {
            // With the network off this refresh fails, and the wait checks that the spinner still
            // stops.
            all.onRefresh();
            Host.waitUntil(() -> !list.isRefreshing());
        } finally {
            Host.network(true);
        }

        // loading more works again once the network is back
        list.scrollBy(0, 100000);
        Host.waitUntil(() -> rows(list) == 12);
    }
}
