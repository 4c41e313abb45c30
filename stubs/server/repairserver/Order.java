package repairserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One repair order of the server stand-in, shared by every order endpoint class. Gson writes it as
 * it is for getAllOrderList (GetAllOrderListEntity) and getReleaseOrder (GetReleaseOrderEntity), so
 * the field names are the app's keys. A user's orders are Store.User.orders, newest first; change
 * them inside synchronized (store).
 */
public class Order {

    private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis() / 1000 % 100000000L * 100);

    /** 1 已发布 (waiting for the quote), 2 已报价, 3 已支付 (matching a master / on the way), 4 进行中, 5 已验收, 6 售后 */
    public int status = 1;
    /** the order number */
    public String order;
    public String create_time;
    /** JSON list of RepairBean (big_class, small_class, describe, url_set) as the app sent it */
    public String demand;
    /** the first sub-order of demand (small_class, describe, url_set) */
    public Map<String, Object> one_demand;
    public String name;
    public String phone;
    public String spare_phone;
    public String location;
    public String latitude;
    public String longitude;
    public String area;
    /** deadline of the platform's quote, unix s */
    public int end_price_time;
    /** the platform's price (set when quoted) and its message */
    public String official_price = "";
    public String official_message = "";
    /** the amount of the order: the quote; price changes move it later */
    public String cost = "";
    /** how it was paid: pay_type 1 WeChat, 2 Alipay, 3 balance; the money paid; the coupon used */
    public String pay_type = "";
    public String pay_money = "";
    public String coupon_id = "";
    /** the chosen master's id ("" while none), his offer, the booked time window (unix s) */
    public String master_worker = "";
    public String offer = "";
    public int start_time;
    /** deadline of the current countdown (door arrival), unix s */
    public int end_time;
    /** 1 once the master has arrived (scanned the user's QR code) */
    public int enter_to_door;
    /** 1 while a late request waits for the user, 2 handled */
    public int late_status;
    /** 3 once the master has finished and the order waits for acceptance and payment */
    public int payment;
    /** after-sales state: 1 已解决, 2/4 处理中, 5 已退款 */
    public int customer_service_status;
    /** the owner */
    transient Store.User user;
    /** price changes, acceptance, final payment, rating and after-sales ({@link AcceptanceApi}) */
    public transient final AcceptanceApi.State acceptance = new AcceptanceApi.State();

    /** The contact and address of a release or a booking request. */
    void contact(JsonObject r) {
        name = Store.str(r, "name");
        phone = Store.str(r, "phone");
        spare_phone = Store.str(r, "spare_phone");
        location = Store.str(r, "location");
        latitude = Store.str(r, "latitude");
        longitude = Store.str(r, "longitude");
    }

    static String newNumber() {
        return "" + NEXT.incrementAndGet();
    }

    /** The user's order by its number, else Fail. */
    static Order find(Store store, Store.User user, String number) {
        synchronized (store) {
            for (Order o : user.orders) {
                if (o.order.equals(number)) {
                    return o;
                }
            }
        }
        throw new RepairServer.Fail("订单不存在");
    }

    /** Any user's order by its number (admin commands), else Fail. */
    static Order find(Store store, String number) {
        synchronized (store) {
            for (Store.User user : store.usersById.values()) {
                for (Order o : user.orders) {
                    if (o.order.equals(number)) {
                        return o;
                    }
                }
            }
        }
        throw new RepairServer.Fail("订单不存在");
    }

    /** The user's orders with that status (0: all), newest first. */
    static List<Order> list(Store store, Store.User user, int status) {
        List<Order> list = new ArrayList<>();
        synchronized (store) {
            for (Order o : user.orders) {
                if (status == 0 || o.status == status) {
                    list.add(o);
                }
            }
        }
        return list;
    }

    /** Moves the order from status from to status to; refused when it is no longer in from. */
    void move(int from, int to) {
        if (status != from) {
            throw new RepairServer.Fail("订单状态已变更，请刷新");
        }
        status = to;
    }

    /** Takes the order out of the user's list (cancelled). */
    void remove(Store store) {
        synchronized (store) {
            user.orders.remove(this);
        }
    }
}
