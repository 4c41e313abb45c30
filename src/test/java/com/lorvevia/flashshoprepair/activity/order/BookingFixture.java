package com.lorvevia.flashshoprepair.activity.order;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.model.GenerateParam;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.ReleaseOrderEntity;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;
import com.lorvevia.flashshoprepair.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Brings an order of the signed-in user to "paid" through the stand-in's own endpoints (released,
 * quoted by the platform, paid from the balance) and opens orders from the all-orders list.
 */
final class BookingFixture {

    private BookingFixture() {
    }

    /** A new order of the signed-in user (phone), quoted at price and paid from the balance: status 3, no master yet. */
    static String paidOrder(String phone, String price) throws Exception {
        HttpApi api = HttpClient.getInstance(0).create(HttpApi.class);
        String demand = "[{\"big_class\":\"家电维修\",\"small_class\":\"空调\",\"describe\":\"空调不制冷\",\"url_set\":\"\"}]";
        BaseResult<ReleaseOrderEntity> released = api.releaseOrder(GenerateParam.releaseOrder("深圳市南山区明德大厦", "22.5401", "113.9342",
                "深圳市南山区", "王先生", phone, "", demand)).blockingFirst();
        assertEquals(released.getMsg(), 1, released.getCode());
        String order = released.getData().getOrder();
        Host.server().admin("quoteOrder", "order=" + order, "price=" + price);
        Host.server().admin("creditBalance", "phone=" + phone, "money=" + price);
        BaseResult<? extends Object> paid = api.paymentOrder(GenerateParam.paymentOrder(order, "3", "", price)).blockingFirst();
        assertEquals(paid.getMsg(), 1, paid.getCode());
        return order;
    }

    /** A paid order of the signed-in user with master booked at offer for the next three hours (the door deadline). */
    static String bookedOrder(String phone, String price, int master, String offer) throws Exception {
        String order = paidOrder(phone, price);
        Host.server().admin("offerOrder", "order=" + order, "master=" + master, "price=" + offer);
        long now = System.currentTimeMillis() / 1000;
        BaseResult<? extends Object> booked = HttpClient.getInstance(0).create(HttpApi.class).bespeakMasterWorker(GenerateParam.bespeakMasterWorker(
                "" + master, order, "王先生", phone, "", "113.9342", "22.5401", "深圳市南山区明德大厦", "" + now, "" + (now + 3 * 3600))).blockingFirst();
        assertEquals(booked.getMsg(), 1, booked.getCode());
        return order;
    }

    /** From the repair landing, the booked order's 上门核价 and the door step: the waiting-for-the-master screen. */
    static Activity openScan(Activity repair, String order) throws Exception {
        Activity management = openFromAllOrders(repair, order, R.id.btn_to_door_nuclear_price);
        // the door step is marked current once the order's detail is in
        Host.waitUntil(() -> ((TextView) management.findViewById(R.id.tv_door_quotation)).getCurrentTextColor() == 0xff333333);
        management.findViewById(R.id.layout_door_quotation).performClick();
        return Host.next(management);
    }

    /** From the repair landing: order tab, 查看全部, then the button buttonId of the order's row; returns the screen it opens. */
    static Activity openFromAllOrders(Activity repair, String order, int buttonId) throws Exception {
        Host.waitUntil(() -> !"".equals(SPUtil.get("latitude", "")));
        repair.findViewById(R.id.tv_order).performClick();
        Activity main = Host.next(repair);
        main.findViewById(R.id.tool_bar_menu).performClick();
        Activity all = Host.next(main);
        RecyclerView list = all.findViewById(R.id.lrv_all_order_list);
        Host.waitUntil(() -> row(list, R.id.tv_order, order) != null);
        row(list, R.id.tv_order, order).findViewById(buttonId).performClick();
        return Host.next(all);
    }

    /** The laid-out row of the list whose view viewId shows text, else null. */
    static View row(RecyclerView list, int viewId, String text) {
        for (View row : rows(list)) {
            TextView view = row.findViewById(viewId);
            if (view != null && text.equals(view.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /** The rows of the list, laid out on a tall screen so that every row of a page is there. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The text of view viewId in each row. */
    static List<String> column(RecyclerView list, int viewId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            TextView view = row.findViewById(viewId);
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }
}
