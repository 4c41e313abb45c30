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
import repairserver.RepairServer;
import repairserver.Store;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test fixture of the price-change, acceptance and after-sales tests: an order of the signed-in user
 * released, quoted (100.00) and paid from the balance through the stand-in, then put "in
 * maintenance with a master" (master 1, offer 150.00, arrived) by setting its state directly. The
 * last step is the one place to switch to the admin commands offerOrder / scanQr once they are
 * merged. Also opens the user's order list on a status tab and a row's button.
 */
final class InRepair {

    private InRepair() {
    }

    /** The signed-in user's order in repair with master 1 (logIn first, so the app holds the session). */
    static Order order(String phone) throws Exception {
        HttpApi api = HttpClient.getInstance(0).create(HttpApi.class);
        String number = api.releaseOrder(GenerateParam.releaseOrder("深圳市南山区科技园", "22.54", "113.95", "南山区", "张三", phone, "",
                "[{\"big_class\":\"家电维修\",\"small_class\":\"空调\",\"describe\":\"空调不制冷\",\"url_set\":\"\"}]"))
                .blockingFirst().getData().getOrder();
        RepairServer server = Host.server();
        server.admin("quoteOrder", "order=" + number, "price=100");
        server.admin("creditBalance", "phone=" + phone, "money=100");
        api.paymentOrder(GenerateParam.paymentOrder(number, "3", "", "100.00")).blockingFirst();
        Store store = server.getStore();
        Order order = store.userByPhone(phone).orders.get(0);
        // stands for: masters offer, the user books master 1, the master scans the QR code (issue 9's commands)
        synchronized (store) {
            order.status = 4;
            order.master_worker = "1";
            order.offer = "150.00";
            order.start_time = (int) (System.currentTimeMillis() / 1000);
            order.end_time = order.start_time + 7200;
            order.enter_to_door = 1;
        }
        return order;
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
