package repairserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static repairserver.Store.intOf;
import static repairserver.Store.str;

/**
 * The order endpoints up to payment (repair types, releasing an order, the order lists, the
 * platform's quote, cancelling an unpaid order, paying for it) and the platform's admin command
 * quoteOrder. Repair types come from orders.json beside this class.
 */
public class OrderApi {

    /** time the platform has for its quote, s */
    static final int QUOTE_SECONDS = 30 * 60;

    private final Store store;
    private final JsonArray repairTypes;

    OrderApi(Store store) {
        this.store = store;
        repairTypes = store.dataFile("orders.json").getAsJsonArray("repair_types");
    }

    /** pid 0: the repair types; else the sub-types of type pid. */
    public Object getRepairType(JsonObject r) {
        store.user(r);
        String pid = str(r, "pid");
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : repairTypes) {
            JsonObject type = e.getAsJsonObject();
            if ("0".equals(pid)) {
                Map<String, Object> big = new LinkedHashMap<>();
                big.put("id", type.get("id").getAsString());
                big.put("name", type.get("name").getAsString());
                big.put("image", type.get("image").getAsString());
                big.put("image_red", type.get("image_red").getAsString());
                list.add(big);
            } else if (type.get("id").getAsString().equals(pid)) {
                for (JsonElement c : type.getAsJsonArray("children")) {
                    Map<String, Object> small = new LinkedHashMap<>();
                    small.put("id", c.getAsJsonObject().get("id").getAsString());
                    small.put("name", c.getAsJsonObject().get("name").getAsString());
                    list.add(small);
                }
            }
        }
        return list;
    }

    /** Publishes a new order (status 1) with its sub-orders (demand) and contact; the quote is due in 30 min. */
    public Object releaseOrder(JsonObject r) {
        Store.User user = store.user(r);
        JsonArray demand;
        try {
            demand = new JsonParser().parse(str(r, "demand")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new RepairServer.Fail("请选择维修类型");
        }
        if (demand.size() == 0) {
            throw new RepairServer.Fail("请选择维修类型");
        }
        Order o = new Order();
        o.user = user;
        o.order = Order.newNumber();
        o.create_time = Store.now();
        o.demand = str(r, "demand");
        JsonObject first = demand.get(0).getAsJsonObject();
        o.one_demand = new LinkedHashMap<>();
        for (String key : new String[]{"small_class", "describe", "url_set"}) {
            o.one_demand.put(key, first.has(key) ? first.get(key).getAsString() : "");
        }
        o.contact(r);
        o.area = str(r, "area");
        o.end_price_time = Integer.parseInt(Store.now()) + QUOTE_SECONDS;
        synchronized (store) {
            user.orders.add(0, o);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order", o.order);
        return data;
    }

    /** The user's orders of status type (0: all), newest first, paged. */
    public Object getAllOrderList(JsonObject r) {
        Store.User user = store.user(r);
        return Store.page(Order.list(store, user, intOf(r, "type")), r);
    }

    public Object getReleaseOrder(JsonObject r) {
        return Order.find(store, store.user(r), str(r, "order"));
    }

    /** The quote time ran out: the platform is reminded and has another 30 min. */
    public Object remindBackstageQuotes(JsonObject r) {
        Order o = Order.find(store, store.user(r), str(r, "order"));
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (store) {
            if (o.status != 1) {
                throw new RepairServer.Fail("订单已报价");
            }
            o.end_price_time = Integer.parseInt(Store.now()) + QUOTE_SECONDS;
            data.put("end_price_time", o.end_price_time);
        }
        return data;
    }

    /**
     * Cancels an order no master has taken on: order_status "3" before payment (status 1 or 2);
     * "1" paid but no master chosen yet (status 3), the money paid goes back to the balance.
     */
    public Object cancelNotMoneyOrder(JsonObject r) {
        Store.User user = store.user(r);
        Order o = Order.find(store, user, str(r, "order"));
        synchronized (store) {
            boolean paid = o.status == 3 && o.master_worker.isEmpty();
            if (o.status != 1 && o.status != 2 && !paid) {
                throw new RepairServer.Fail("订单已无法取消");
            }
            if (paid) {
                store.moveBalance(user, Double.parseDouble(o.pay_money), "订单取消退款");
            }
            o.remove(store);
        }
        return null;
    }

    /**
     * Pays a quoted order (status 2): pay_type 3 from the balance at once (status 3, the coupon used
     * up); 1 WeChat / 2 Alipay answer with the billing order, which the billing never pays.
     */
    public Object paymentOrder(JsonObject r) {
        Store.User user = store.user(r);
        Order o = Order.find(store, user, str(r, "order"));
        String payType = str(r, "pay_type");
        // "0" (or none): no coupon chosen
        String couponId = str(r, "coupon_id") == null ? "" : str(r, "coupon_id");
        synchronized (store) {
            if (o.status != 2) {
                throw new RepairServer.Fail(o.status == 1 ? "平台尚未报价" : "订单已支付");
            }
            double due = Double.parseDouble(o.cost);
            Store.Coupon coupon = null;
            if (!couponId.isEmpty() && !"0".equals(couponId)) {
                coupon = usableCoupon(user, couponId, due);
                due = Math.max(0, due - coupon.money);
            }
            if (Math.abs(due - moneyOf(r)) > 0.005) {
                throw new RepairServer.Fail("支付金额有误，请刷新");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            if ("3".equals(payType)) {
                store.moveBalance(user, -due, "订单支付");
                if (coupon != null) {
                    coupon.status = 0;
                }
                o.move(2, 3);
                o.pay_type = payType;
                o.pay_money = Store.money(due);
                o.coupon_id = couponId;
            } else if ("1".equals(payType)) {
                Map<String, Object> weixin = new LinkedHashMap<>();
                weixin.put("appid", "wxrepairstandin");
                weixin.put("partnerid", "1000000001");
                weixin.put("prepayid", "wx" + o.order + Store.now());
                weixin.put("package", "Sign=WXPay");
                weixin.put("noncestr", Store.md5(o.order + System.nanoTime()).substring(0, 16));
                weixin.put("timestamp", Store.now());
                weixin.put("sign", Store.md5(o.order + Store.money(due)));
                data.put("order_weixin", weixin);
            } else if ("2".equals(payType)) {
                data.put("order_zhifubao", "out_trade_no=" + o.order + "&total_amount=" + Store.money(due) + "&subject=维修订单");
            } else {
                throw new RepairServer.Fail("请选择支付方式");
            }
            return data;
        }
    }

    private static double moneyOf(JsonObject r) {
        try {
            return Double.parseDouble(str(r, "money"));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static Store.Coupon usableCoupon(Store.User user, String couponId, double amount) {
        long now = System.currentTimeMillis() / 1000;
        for (Store.Coupon c : user.coupons) {
            if (String.valueOf(c.user_coupon_id).equals(couponId)) {
                if (c.status != 1 || Long.parseLong(c.end_time) <= now || amount <= c.limit_money) {
                    throw new RepairServer.Fail("优惠券不可用");
                }
                return c;
            }
        }
        throw new RepairServer.Fail("优惠券不可用");
    }

    // ---- admin ----

    /** quoteOrder order=... price=... [message=...]: the platform quotes a published order (status 1 → 2). */
    public Object adminQuoteOrder(JsonObject a) {
        Order o = Order.find(store, str(a, "order"));
        double price = Double.parseDouble(str(a, "price"));
        String message = str(a, "message");
        synchronized (store) {
            o.move(1, 2);
            o.official_price = Store.money(price);
            o.cost = o.official_price;
            o.official_message = message == null ? "平台已核价" : message;
        }
        return o;
    }
}
