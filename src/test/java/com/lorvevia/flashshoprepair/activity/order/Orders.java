package com.lorvevia.flashshoprepair.activity.order;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.model.GenerateParam;
import com.lorvevia.flashshoprepair.net.http.HttpApi;
import com.lorvevia.flashshoprepair.net.http.HttpClient;

import repairserver.Order;

/** Test helpers: orders released over the app's own request path by the signed-in user, rows of the order lists. */
final class Orders {

    private Orders() {
    }

    /** Releases an order with one sub-order, as ReleaseOrderActivity sends it, and returns it from the stand-in. */
    static Order release(String phone, String describe) throws Exception {
        String demand = "[{\"big_class\":\"家电维修\",\"small_class\":\"空调\",\"describe\":\"" + describe + "\",\"url_set\":\"\"}]";
        String number = HttpClient.getInstance(0).create(HttpApi.class)
                .releaseOrder(GenerateParam.releaseOrder("广东省深圳市南山区明德路88号明德大厦", "22.5405", "113.9346", "南山区",
                        "张先生", phone, "", demand))
                .blockingFirst().getData().getOrder();
        for (Order o : Host.server().getStore().userByPhone(phone).orders) {
            if (o.order.equals(number)) {
                return o;
            }
        }
        throw new AssertionError("not released");
    }

    /** The list row showing that order number, or null while it is not laid out. */
    static View row(RecyclerView list, String order) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView number = list.getChildAt(i).findViewById(R.id.tv_order);
            if (number != null && number.getText().toString().equals(order)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Clicks the view of that id in the row of the order, once the row is shown. */
    static void clickInRow(Activity activity, RecyclerView list, String order, int id) throws Exception {
        Host.waitUntil(() -> row(list, order) != null);
        View view = row(list, order).findViewById(id);
        if (!view.isShown()) {
            throw new AssertionError(activity.getResources().getResourceEntryName(id) + " not shown for " + order);
        }
        view.performClick();
    }
}
