package repairserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static repairserver.Store.intOf;
import static repairserver.Store.str;

/**
 * Stands in for the back end's order endpoints from a paid order to the master's arrival: the
 * masters who offered on the order, a master's profile, choosing and booking one, the door
 * countdown, late requests, cancelling a paid order with its refund and damages; and the admin
 * commands for what masters do in their own tool: offerOrder, askLate, scanQr. Cancel reasons come
 * from booking.json beside this class.
 */
public class BookingApi {

    /** shortest booked time window, s */
    static final int MIN_WINDOW = 2 * 60 * 60;
    /** share of the money paid kept as damages when an order is cancelled once a master is booked */
    static final double DAMAGES_RATE = 0.2;

    private final Store store;
    private final JsonObject booking;
    /** the masters' offers on each paid order: order number → (master id → price in yuan), in the order made */
    private final Map<String, Map<Integer, String>> offers = new LinkedHashMap<>();
    /** the late requests of each order, newest first: id, reason, word, extend_hour, extend_minute, status (1 waiting, 2 agreed, 3 refused) */
    private final Map<String, List<Map<String, Object>>> lates = new LinkedHashMap<>();
    private int nextLate = 1;

    BookingApi(Store store) {
        this.store = store;
        booking = store.dataFile("booking.json");
    }

    /** The masters who offered on the user's paid order, sorted by type (1 综合: stars, then distance; 2 距离, 3 评分, 4 数量, 5 价格), paged. */
    public Object getOrderMasterWorkerList(JsonObject r) {
        Order o = Order.find(store, store.user(r), str(r, "order"));
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (store) {
            for (Map.Entry<Integer, String> offer : offersOf(o.order).entrySet()) {
                Map<String, Object> row = masterRow(store.master(offer.getKey()), r);
                row.put("offer", offer.getValue());
                rows.add(row);
            }
        }
        Comparator<Map<String, Object>> byDistance = Comparator.comparingDouble(row -> (Double) row.get("km"));
        Comparator<Map<String, Object>> byScore = Comparator.comparingDouble(row -> -Double.parseDouble((String) row.get("average_score")));
        switch (str(r, "type") == null ? "" : str(r, "type")) {
            case "1":
                rows.sort(Comparator.comparingInt((Map<String, Object> row) -> -Integer.parseInt((String) row.get("star"))).thenComparing(byDistance));
                break;
            case "2":
                rows.sort(byDistance);
                break;
            case "3":
                rows.sort(byScore);
                break;
            case "4":
                rows.sort(Comparator.comparingInt(row -> -Integer.parseInt((String) row.get("volume"))));
                break;
            case "5":
                rows.sort(Comparator.comparingDouble(row -> Double.parseDouble((String) row.get("offer"))));
                break;
            default:
                break;
        }
        for (Map<String, Object> row : rows) {
            row.remove("km");
        }
        return Store.page(rows, r);
    }

    /** A master's public profile with his evaluation tags and reviews; the distance from the given position. */
    public Object getMasterWorkerInfo(JsonObject r) {
        JsonObject master = store.master(intOf(r, "master_worker_id"));
        Map<String, Object> info = masterRow(master, r);
        info.remove("km");
        for (String key : new String[]{"average_score", "evaluate_num"}) {
            info.put(key, str(master, key));
        }
        info.put("evaluate", master.get("evaluate"));
        info.put("score", master.get("score"));
        return info;
    }

    /** The user chooses a master who offered on the order; the choice is bound when it is booked. */
    public Object selectMasterWorker(JsonObject r) {
        Order o = Order.find(store, store.user(r), str(r, "order"));
        int masterId = intOf(r, "master_worker_id");
        synchronized (store) {
            waitingForMaster(o);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("master_worker_id", masterId);
            data.put("offer", offerOf(o, masterId));
            data.put("order", o.order);
            return data;
        }
    }

    /** Books the master for a window of at least two hours: the contact, the address and the window; the door deadline is its end. */
    public Object bespeakMasterWorker(JsonObject r) {
        Order o = Order.find(store, store.user(r), str(r, "order"));
        int masterId = intOf(r, "master_worker_id");
        int start = intOf(r, "start_time");
        int end = intOf(r, "end_time");
        if (end - start < MIN_WINDOW) {
            throw new RepairServer.Fail("预约时间至少两小时");
        }
        if (end <= Integer.parseInt(Store.now())) {
            throw new RepairServer.Fail("预约时间已过，请重新选择");
        }
        synchronized (store) {
            waitingForMaster(o);
            o.offer = offerOf(o, masterId);
            o.master_worker = "" + masterId;
            o.start_time = start;
            o.end_time = end;
            o.contact(r);
        }
        return null;
    }

    /** The door deadline of the order's countdown (0 while no master is booked). */
    public Object getMasterWorkerAndLastTime(JsonObject r) {
        Order o = Order.find(store, store.user(r), str(r, "order"));
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (store) {
            data.put("end_time", o.end_time);
        }
        return data;
    }

    /** The booked master (distance from the given position) and the door deadline. */
    public Object getMasterWorkerInfoAndLastTime(JsonObject r) {
        Order o = Order.find(store, store.user(r), str(r, "order"));
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (store) {
            if (o.master_worker.isEmpty()) {
                throw new RepairServer.Fail("尚未预约师傅");
            }
            Map<String, Object> master = masterRow(store.master(Integer.parseInt(o.master_worker)), r);
            master.remove("km");
            data.put("master_worker", master);
            data.put("end_time", o.end_time);
        }
        return data;
    }

    /** The master's late requests on the order, the waiting one first; refused while there is none. */
    public Object getLateApply(JsonObject r) {
        Order o = Order.find(store, store.user(r), str(r, "order"));
        synchronized (store) {
            List<Map<String, Object>> list = new ArrayList<>(latesOf(o.order));
            if (list.isEmpty()) {
                throw new RepairServer.Fail("暂无迟到申请");
            }
            list.sort(Comparator.comparingInt(late -> (Integer) late.get("status") == 1 ? 0 : 1));
            return list;
        }
    }

    /** The user's answer to a waiting late request: type 2 agrees (the door deadline moves on), 3 refuses. */
    public Object enterLateApply(JsonObject r) {
        Order o = Order.find(store, store.user(r), str(r, "order"));
        String type = str(r, "type");
        if (!"2".equals(type) && !"3".equals(type)) {
            throw new RepairServer.Fail("请选择同意或拒绝");
        }
        synchronized (store) {
            for (Map<String, Object> late : latesOf(o.order)) {
                if (String.valueOf(late.get("id")).equals(str(r, "late_id"))) {
                    if ((Integer) late.get("status") != 1) {
                        throw new RepairServer.Fail("该申请已处理");
                    }
                    late.put("status", Integer.parseInt(type));
                    if ("2".equals(type)) {
                        o.end_time += Integer.parseInt((String) late.get("extend_hour")) * 3600
                                + Integer.parseInt((String) late.get("extend_minute")) * 60;
                    }
                    o.late_status = 2;
                    return null;
                }
            }
        }
        throw new RepairServer.Fail("迟到申请不存在");
    }

    public Object getCancelReason(JsonObject r) {
        store.user(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : booking.getAsJsonArray("cancel_reasons")) {
            Map<String, Object> reason = new LinkedHashMap<>();
            reason.put("word", e.getAsString());
            list.add(reason);
        }
        return list;
    }

    /** What cancelling the paid order now would give back and keep. */
    public Object getLiquidatedDamages(JsonObject r) {
        Order o = Order.find(store, store.user(r), str(r, "order"));
        synchronized (store) {
            paid(o);
            double damages = damages(o);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("LiquidatedDamages", damages);
            data.put("refund", Math.round((Double.parseDouble(o.pay_money) - damages) * 100) / 100.0);
            return data;
        }
    }

    /**
     * Cancels a paid order for the reason title: the money paid less the damages goes back to the
     * balance and the order is gone. Type "2" (the master is late) only takes the late master off
     * the order, which waits for another master again.
     */
    public Object cancelOrder(JsonObject r) {
        Store.User user = store.user(r);
        Order o = Order.find(store, user, str(r, "order"));
        String title = str(r, "title");
        if (title == null || title.isEmpty()) {
            throw new RepairServer.Fail("请选择取消原因");
        }
        synchronized (store) {
            paid(o);
            if ("2".equals(str(r, "type"))) {
                if (!late(o)) {
                    throw new RepairServer.Fail("师傅未迟到");
                }
                offersOf(o.order).remove(Integer.parseInt(o.master_worker));
                o.master_worker = "";
                o.offer = "";
                o.start_time = 0;
                o.end_time = 0;
                o.late_status = 0;
                return null;
            }
            double refund = Double.parseDouble(o.pay_money) - damages(o);
            store.moveBalance(user, refund, "取消订单退款（" + title + "）");
            o.remove(store);
            offers.remove(o.order);
            lates.remove(o.order);
        }
        return null;
    }

    // ---- admin: what the masters do in their own tool ----

    /** offerOrder order=... master=... price=...: a master offers on a paid order waiting for a master (again: a new price). */
    public Object adminOfferOrder(JsonObject a) {
        Order o = Order.find(store, str(a, "order"));
        JsonObject master = store.master(intOf(a, "master"));
        double price = Double.parseDouble(str(a, "price"));
        if (price <= 0) {
            throw new RepairServer.Fail("报价有误");
        }
        synchronized (store) {
            waitingForMaster(o);
            offersOf(o.order).put(master.get("id").getAsInt(), Store.money(price));
            return offersOf(o.order);
        }
    }

    /** askLate order=... minutes=... [reason=...] [word=...]: the booked master asks for more time to reach the door. */
    public Object adminAskLate(JsonObject a) {
        Order o = Order.find(store, str(a, "order"));
        int minutes = intOf(a, "minutes");
        if (minutes <= 0) {
            throw new RepairServer.Fail("请填写迟到时间");
        }
        synchronized (store) {
            if (o.status != 3 || o.master_worker.isEmpty() || o.enter_to_door == 1) {
                throw new RepairServer.Fail("订单没有待上门的师傅");
            }
            Map<String, Object> late = new LinkedHashMap<>();
            late.put("id", nextLate++);
            late.put("reason", str(a, "reason") != null ? str(a, "reason") : booking.get("late_reason").getAsString());
            late.put("word", str(a, "word") != null ? str(a, "word") : "");
            late.put("extend_hour", "" + minutes / 60);
            late.put("extend_minute", "" + minutes % 60);
            late.put("status", 1);
            latesOf(o.order).add(0, late);
            o.late_status = 1;
            return late;
        }
    }

    /**
     * scanQr order=...: the booked master scans the customer's QR code at the door: the order is in
     * maintenance (status 4, enter_to_door 1). Answers the push the platform sends the app (code 111,
     * message the order number), which reaches the device as the push receiver's broadcast.
     */
    public Object adminScanQr(JsonObject a) {
        Order o = Order.find(store, str(a, "order"));
        synchronized (store) {
            if (o.master_worker.isEmpty()) {
                throw new RepairServer.Fail("尚未预约师傅");
            }
            o.move(3, 4);
            o.enter_to_door = 1;
            o.late_status = 0;
        }
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("code", 111);
        push.put("message", o.order);
        return push;
    }

    // ---- helpers (hold the store) ----

    private Map<Integer, String> offersOf(String order) {
        return offers.computeIfAbsent(order, k -> new LinkedHashMap<>());
    }

    private List<Map<String, Object>> latesOf(String order) {
        return lates.computeIfAbsent(order, k -> new ArrayList<>());
    }

    /** The price the master offered on the order, else Fail. */
    private String offerOf(Order o, int masterId) {
        String offer = offersOf(o.order).get(masterId);
        if (offer == null) {
            throw new RepairServer.Fail("该师傅未对此订单报价");
        }
        return offer;
    }

    /** Refuses unless the order is paid and has no master booked. */
    private static void waitingForMaster(Order o) {
        if (o.status != 3 || !o.master_worker.isEmpty()) {
            throw new RepairServer.Fail(o.status < 3 ? "订单尚未支付" : "订单已预约师傅");
        }
    }

    private static void paid(Order o) {
        if (o.status != 3 && o.status != 4) {
            throw new RepairServer.Fail("订单无法取消");
        }
    }

    /** The booked master has not reached the door by the deadline. */
    private static boolean late(Order o) {
        return !o.master_worker.isEmpty() && o.enter_to_door != 1 && o.end_time < Integer.parseInt(Store.now());
    }

    /** Damages: a share of the money paid once a master is booked, none while none is or when he is late. */
    private static double damages(Order o) {
        if (o.master_worker.isEmpty() || late(o)) {
            return 0;
        }
        return Math.round(Double.parseDouble(o.pay_money) * DAMAGES_RATE * 100) / 100.0;
    }

    /** The master fields the app's master cards read, the distance from the request's position ("" without one) and km for sorting. */
    private static Map<String, Object> masterRow(JsonObject master, JsonObject r) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("master_worker_id", master.get("id").getAsInt());
        for (String key : new String[]{"picture", "name", "star", "phone", "word_num", "volume", "sex", "age", "working_hours", "to_door_score", "skill", "average_score"}) {
            row.put(key, str(master, key));
        }
        boolean located;
        try {
            Double.parseDouble(str(r, "latitude"));
            Double.parseDouble(str(r, "longitude"));
            located = true;
        } catch (RuntimeException e) {
            located = false;
        }
        row.put("distance", located ? HomeApi.distance(master, r) : "");
        row.put("km", located ? HomeApi.km(master, r) : 0.0);
        return row;
    }
}
