package com.lorvevia.flashshoprepair.activity.order;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.fragment.OrderFragment;
import com.lorvevia.flashshoprepair.fragment.OrderListFragment;
import com.lorvevia.flashshoprepair.model.GenerateParam;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;
import com.lorvevia.flashshoprepair.util.MD5;

import repairserver.Order;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test fixture of the price-change, acceptance and after-sales tests: an order of the signed-in user
 * released, quoted (100.00), paid from the balance, offered on and booked (master 1, 150.00) and
 * scanned at the door (admin scanQr), all through the stand-in. Also opens the user's order list on
 * a status tab and a row's button.
 */
final class InRepair {

    private InRepair() {
    }

    /** The signed-in user's order in repair: master 1 offered 150.00 and was booked, then scanned the QR code at the door. */
    static Order order(String phone) throws Exception {
        String number = BookingFixture.bookedOrder(phone, "100.00", 1, "150.00");
        Host.server().admin("scanQr", "order=" + number);
        return Host.server().getStore().userByPhone(phone).orders.get(0);
    }

    /** The order in repair, its work finished (admin finishWork): final payment 150.00 - 100.00, balance credited 50. */
    static Order finished(String phone) throws Exception {
        Order order = order(phone);
        Host.server().admin("finishWork", "order=" + order.order);
        Host.server().admin("creditBalance", "phone=" + phone, "money=50");
        return order;
    }

    /** The finished order paid with pay password 123456 and rated through the stand-in (已验收). */
    static Order accepted(String phone) throws Exception {
        Order order = finished(phone);
        Host.server().getStore().userByPhone(phone).pay_password = MD5.getMd5("123456");
        HttpApi api = HttpClient.getInstance(0).create(HttpApi.class);
        api.enterPayOrder(GenerateParam.enterPayOrder(order.order, "123456")).blockingFirst();
        api.score(GenerateParam.score(order.order, "修得很好", "5", "5", "5")).blockingFirst();
        return order;
    }

    /** The accepted order with an after-sales request (售后, 处理中) sent through the stand-in. */
    static Order afterSales(String phone) throws Exception {
        Order order = accepted(phone);
        HttpClient.getInstance(0).create(HttpApi.class)
                .customerService(GenerateParam.customerService(order.order, "空调又不制冷了", "维修后问题依旧", "", "重新维修", "30")).blockingFirst();
        return order;
    }

    /** From the landing screen through the order list (进行中) and the order's management to its acceptance and payment screen. */
    static Activity acceptance(Activity repair, String number) throws Exception {
        Activity management = click(orderList(repair, 4, number), 4, number, R.id.btn_acceptance_payment);
        Host.waitUntil(() -> !management.findViewById(R.id.layout_offer).isEnabled());
        management.findViewById(R.id.layout_acceptance_payment).performClick();
        return Host.next(management);
    }

    /** From the landing screen: the order list on the tab of that status (1..6), once the order's row is there. */
    static Activity orderList(Activity repair, int status, String number) throws Exception {
        repair.findViewById(R.id.tv_order).performClick();
        Activity main = Host.next(repair);
        ViewPager pager = main.findViewById(R.id.vp_order);
        pager.setCurrentItem(status - 1, false);
        Host.waitUntil(() -> row(main, status, number) != null);
        return main;
    }

    /** The row of the order in the list of that tab, or null. */
    static View row(Activity main, int status, String number) {
        shadowOf(getMainLooper()).idle();
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (!(f instanceof OrderFragment)) {
                continue;
            }
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (page instanceof OrderListFragment && ((OrderListFragment) page).getTagId() == status && page.getView() != null) {
                    ViewGroup list = page.getView().findViewById(R.id.lrv_order_list);
                    for (int i = 0; i < list.getChildCount(); i++) {
                        TextView order = list.getChildAt(i).findViewById(R.id.tv_order);
                        if (order != null && number.equals(order.getText().toString())) {
                            return list.getChildAt(i);
                        }
                    }
                }
            }
        }
        return null;
    }

    /** From the landing screen through the order list (进行中) and the order's management to its in-repair screen. */
    static Activity maintenance(Activity repair, String number) throws Exception {
        Activity management = click(orderList(repair, 4, number), 4, number, R.id.btn_to_door_nuclear_price);
        Host.waitUntil(() -> !management.findViewById(R.id.layout_offer).isEnabled());
        management.findViewById(R.id.layout_door_quotation).performClick();
        Activity maintenance = Host.next(management);
        android.widget.ListView list = maintenance.findViewById(R.id.lv_master_say);
        Host.waitUntil(() -> list.getAdapter() != null);
        return maintenance;
    }

    /** Clicks the button of the order's row and starts the screen it opens. */
    static Activity click(Activity main, int status, String number, int button) {
        row(main, status, number).findViewById(button).performClick();
        return Host.next(main);
    }
}
