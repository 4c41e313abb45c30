package repairserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static repairserver.Store.str;

/**
 * The order endpoints from the repair on (the master's price changes and the user's answer to
 * them, acceptance and final payment with the pay password, rating, after-sales) and the admin
 * commands for what the masters and the platform do there: raisePrice, finishWork,
 * settleAfterSales. The after-sales reasons come from acceptance.json beside this class.
 */
public class AcceptanceApi {

    /** time the user has to accept and pay once the work is finished; then it is accepted by itself, s */
    static final int ACCEPT_SECONDS = 24 * 60 * 60;

    private final Store store;
    private final List<Map<String, Object>> reasons = new ArrayList<>();
    private int nextPriceChange = 1;

    /** What this class keeps on an order ({@link Order#acceptance}). */
    public static class State {
        /** the master's price changes, newest first */
        public final List<PriceChange> priceChanges = new ArrayList<>();
        /** deadline of acceptance and final payment (unix s), 0 before the work is finished */
        public int payDeadline;
        /** the final payment: the master's offer beyond the quote paid up front */
        public double due;
        public boolean paid;
        /** the user's rating: word, attitude, quality, to_door_time */
        public Map<String, String> score;
        /** the after-sales request (title, word, url_set, result, money, create_time) and the platform's reply */
        public Map<String, String> afterSales;
    }

    /** A price change the master raised (GetPriceFluctuationEntity). */
    public static class PriceChange {
        public String id;
        public String order;
        public String money;
        /** 1 加单, 2 多退, 3 补差价 */
        public int money_type;
        /** 0 pending, 1 agreed, 2 refused */
        public int status;
        public String master_worker_name;
        public String word;
        public String create_time;
        public String url_set = "";
    }

    AcceptanceApi(Store store) {
        this.store = store;
        for (JsonElement e : store.dataFile("acceptance.json").getAsJsonArray("after_sales_reasons")) {
            Map<String, Object> reason = new LinkedHashMap<>();
            reason.put("word", e.getAsString());
            reasons.add(reason);
        }
    }

    /** The price changes the master raised on the user's order, newest first, paged. */
    public Object getPriceFluctuation(JsonObject r) {
        Order o = Order.find(store, store.user(r), str(r, "order"));
        synchronized (store) {
            return Store.page(o.acceptance.priceChanges, r);
        }
    }

    /**
     * The user's answer to a price change: handle 2 refuses it; handle 1 agrees: a refund (type 2)
     * goes to the balance, an add-on (1) or a difference (3) is paid from the balance (money_type 3)
     * or answered with the billing order (1 WeChat, 2 Alipay), which the billing never pays.
     */
    public Object enterPriceFluctuation(JsonObject r) {
        Store.User user = store.user(r);
        Order o = Order.find(store, user, str(r, "order"));
        String handle = str(r, "handle");
        String channel = str(r, "money_type");
        synchronized (store) {
            PriceChange change = null;
            for (PriceChange c : o.acceptance.priceChanges) {
                if (c.id.equals(str(r, "price_fluctuation_id"))) {
                    change = c;
                }
            }
            if (change == null || !String.valueOf(change.money_type).equals(str(r, "type"))) {
                throw new RepairServer.Fail("价格变动不存在");
            }
            if (change.status != 0) {
                throw new RepairServer.Fail("该价格变动已处理");
            }
            double money = Double.parseDouble(change.money);
            Map<String, Object> data = new LinkedHashMap<>();
            if ("2".equals(handle)) {
                change.status = 2;
            } else if (!"1".equals(handle)) {
                throw new RepairServer.Fail("请求格式错误");
            } else if (change.money_type == 2) {
                store.moveBalance(user, money, "维修多退退款");
                change.status = 1;
                o.cost = Store.money(Double.parseDouble(o.cost) - money);
            } else if ("3".equals(channel)) {
                store.moveBalance(user, -money, change.money_type == 1 ? "维修加单" : "维修补差价");
                change.status = 1;
                o.cost = Store.money(Double.parseDouble(o.cost) + money);
            } else if ("1".equals(channel)) {
                Map<String, Object> weixin = new LinkedHashMap<>();
                weixin.put("appid", "wxrepairstandin");
                weixin.put("partnerid", "1000000001");
                weixin.put("prepayid", "wx" + o.order + "_" + change.id + Store.now());
                weixin.put("package", "Sign=WXPay");
                weixin.put("noncestr", Store.md5(change.id + System.nanoTime()).substring(0, 16));
                weixin.put("timestamp", Store.now());
                weixin.put("sign", Store.md5(o.order + change.id + change.money));
                data.put("order_weixin", weixin);
            } else if ("2".equals(channel)) {
                data.put("order_zhifubao", "out_trade_no=" + o.order + "_" + change.id + "&total_amount=" + change.money + "&subject=维修价格变动");
            } else {
                throw new RepairServer.Fail("请选择支付方式");
            }
            return data;
        }
    }

    /** The deadline of acceptance and final payment of a finished order. */
    public Object getPayPaidCountdown(JsonObject r) {
        Order o = Order.find(store, store.user(r), str(r, "order"));
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (store) {
            if (o.payment != 3) {
                throw new RepairServer.Fail("师傅尚未完工");
            }
            data.put("pay_paid_countdown_time", o.acceptance.payDeadline);
        }
        return data;
    }

    /** The final payment from the balance, with the pay password (code 2 when none is set). */
    public Object enterPayOrder(JsonObject r) {
        Store.User user = store.user(r);
        Order o = Order.find(store, user, str(r, "order"));
        synchronized (store) {
            if (o.status != 4 || o.payment != 3) {
                throw new RepairServer.Fail("师傅尚未完工");
            }
            if (o.acceptance.paid) {
                throw new RepairServer.Fail("订单已支付");
            }
            if (user.pay_password.isEmpty()) {
                throw new RepairServer.Fail("未设置支付密码", 2);
            }
            if (!user.pay_password.equals(str(r, "pay_password"))) {
                throw new RepairServer.Fail("支付密码错误");
            }
            store.moveBalance(user, -o.acceptance.due, "维修尾款");
            o.acceptance.paid = true;
        }
        return null;
    }

    /**
     * The user's rating accepts the order (进行中 → 已验收): once paid, or once the acceptance time
     * is over, when the final payment is taken from the balance by itself.
     */
    public Object score(JsonObject r) {
        Store.User user = store.user(r);
        Order o = Order.find(store, user, str(r, "order"));
        synchronized (store) {
            if (o.status != 4 || o.payment != 3) {
                throw new RepairServer.Fail("师傅尚未完工");
            }
            if (!o.acceptance.paid) {
                if (Integer.parseInt(Store.now()) < o.acceptance.payDeadline) {
                    throw new RepairServer.Fail("请先支付尾款");
                }
                store.moveBalance(user, -o.acceptance.due, "维修尾款（自动验收）");
                o.acceptance.paid = true;
            }
            o.acceptance.score = new LinkedHashMap<>();
            for (String key : new String[]{"word", "attitude", "quality", "to_door_time"}) {
                o.acceptance.score.put(key, str(r, key));
            }
            o.move(4, 5);
        }
        return null;
    }

    public Object getCustomerServiceReason(JsonObject r) {
        store.user(r);
        return reasons;
    }

    /** Opens an after-sales case on an order in repair or accepted: it moves to 售后 (处理中). */
    public Object customerService(JsonObject r) {
        Order o = Order.find(store, store.user(r), str(r, "order"));
        synchronized (store) {
            if (o.status != 4 && o.status != 5) {
                throw new RepairServer.Fail(o.status == 6 ? "已申请售后" : "订单尚未开始维修");
            }
            Map<String, String> request = new LinkedHashMap<>();
            for (String key : new String[]{"title", "word", "url_set", "result", "money"}) {
                request.put(key, str(r, key) == null ? "" : str(r, key));
            }
            request.put("create_time", Store.now());
            request.put("after_sales_feedback", "");
            o.acceptance.afterSales = request;
            o.status = 6;
            o.customer_service_status = 2;
        }
        return null;
    }

    /** The order with the user's after-sales request and the platform's reply. */
    public Object afterSalesFeedback(JsonObject r) {
        Order o = Order.find(store, store.user(r), str(r, "order"));
        synchronized (store) {
            if (o.acceptance.afterSales == null) {
                throw new RepairServer.Fail("未申请售后");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order", o.order);
            data.put("create_time", o.create_time);
            data.put("demand", o.demand);
            data.put("cost", o.cost);
            data.put("offer", o.offer);
            data.put("name", o.name);
            data.put("phone", o.phone);
            data.put("spare_phone", o.spare_phone);
            data.put("location", o.location);
            for (String key : new String[]{"title", "word", "url_set", "after_sales_feedback"}) {
                data.put(key, o.acceptance.afterSales.get(key));
            }
            return data;
        }
    }

    /** The user agrees to close the case (同意结束): 已解决. */
    public Object enterCustomerServiceOver(JsonObject r) {
        Order o = Order.find(store, store.user(r), str(r, "order"));
        synchronized (store) {
            if (o.status != 6 || (o.customer_service_status != 2 && o.customer_service_status != 4)) {
                throw new RepairServer.Fail("售后已结束");
            }
            o.customer_service_status = 1;
        }
        return null;
    }

    // ---- admin ----

    /** raisePrice order=... type=1|2|3 money=... [reason=...]: the master raises a price change during the repair. */
    public Object adminRaisePrice(JsonObject a) {
        Order o = Order.find(store, str(a, "order"));
        int type = Integer.parseInt(str(a, "type"));
        double money = Double.parseDouble(str(a, "money"));
        if (type < 1 || type > 3 || money <= 0) {
            throw new RepairServer.Fail("命令格式错误");
        }
        synchronized (store) {
            if (o.status != 4 || o.enter_to_door != 1 || o.payment == 3) {
                throw new RepairServer.Fail("订单不在维修中");
            }
            PriceChange change = new PriceChange();
            change.id = "" + nextPriceChange++;
            change.order = o.order;
            change.money = Store.money(money);
            change.money_type = type;
            change.master_worker_name = store.master(Integer.parseInt(o.master_worker)).get("name").getAsString();
            String reason = str(a, "reason");
            change.word = reason != null ? reason : type == 1 ? "需要增加维修项目" : type == 2 ? "实际用料少于报价" : "实际费用高于报价";
            change.create_time = Store.now();
            o.acceptance.priceChanges.add(0, change);
            return change;
        }
    }

    /** finishWork order=...: the master has finished; the order waits for acceptance and the final payment. */
    public Object adminFinishWork(JsonObject a) {
        Order o = Order.find(store, str(a, "order"));
        synchronized (store) {
            if (o.status != 4 || o.enter_to_door != 1 || o.payment == 3) {
                throw new RepairServer.Fail("订单不在维修中");
            }
            o.payment = 3;
            o.acceptance.payDeadline = Integer.parseInt(Store.now()) + ACCEPT_SECONDS;
            double offer = o.offer.isEmpty() ? 0 : Double.parseDouble(o.offer);
            double quote = o.official_price.isEmpty() ? 0 : Double.parseDouble(o.official_price);
            o.acceptance.due = Math.max(0, offer - quote);
            return o;
        }
    }

    /**
     * settleAfterSales order=... result=resolved|refunded [reply=...] [money=...]: the platform
     * answers the case; resolved waits for the user's 同意结束, refunded credits money (default:
     * the amount asked) to the balance.
     */
    public Object adminSettleAfterSales(JsonObject a) {
        Order o = Order.find(store, str(a, "order"));
        String result = str(a, "result");
        String reply = str(a, "reply");
        synchronized (store) {
            if (o.status != 6 || (o.customer_service_status != 2 && o.customer_service_status != 4)) {
                throw new RepairServer.Fail("没有处理中的售后");
            }
            if ("refunded".equals(result)) {
                String money = str(a, "money") != null ? str(a, "money") : o.acceptance.afterSales.get("money");
                store.moveBalance(o.user, Double.parseDouble(money), "售后退款");
                o.customer_service_status = 5;
                o.acceptance.afterSales.put("after_sales_feedback", reply != null ? reply : "已退款" + Store.money(Double.parseDouble(money)) + "元至余额");
            } else if ("resolved".equals(result)) {
                o.customer_service_status = 4;
                o.acceptance.afterSales.put("after_sales_feedback", reply != null ? reply : "已安排师傅再次上门处理");
            } else {
                throw new RepairServer.Fail("命令格式错误");
            }
            return o.acceptance.afterSales;
        }
    }
}
