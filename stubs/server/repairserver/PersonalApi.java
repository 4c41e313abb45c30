/*
 * All profiles, points, notices and recharge orders live only in this object's memory and in
 * Store, and this class never marks a recharge order as paid.
 */
package repairserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static repairserver.Store.intOf;
import static repairserver.Store.str;

/**
 * The personal centre's endpoints (/personal, /register/checkUserName, /pay): profile, member level
 * and points, recharge orders, withdrawals, the bill and the notices; and the platform's admin
 * commands that give points and send a notice. Levels and the first notices come from personal.json.
 */
public class PersonalApi {

    private final Store store;
    /** level thresholds, ascending: {level, integral} */
    private final List<JsonObject> levels = new ArrayList<>();
    /** notices for every user, newest first: title, word, create_time, content_link */
    private final List<Map<String, Object>> notices = new ArrayList<>();
    /** notices sent to one user, by user id, newest first */
    private final Map<Integer, List<Map<String, Object>>> userNotices = new HashMap<>();
    /** points history by user id, newest first: title, integral ("+10" / "-10"), create_time */
    private final Map<Integer, List<Map<String, Object>>> points = new HashMap<>();
    /** recharge orders by order number: user_id, money, channel, status ("unpaid" until billing pays) */
    final Map<String, Map<String, Object>> rechargeOrders = new LinkedHashMap<>();
    private int nextOrder = 1;

    PersonalApi(Store store) {
        this.store = store;
        JsonObject data = store.dataFile("personal.json");
        for (JsonElement e : data.getAsJsonArray("levels")) {
            levels.add(e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            notices.add(0, notice(n.get("title").getAsString(), n.get("word").getAsString(), n.get("content_link").getAsString()));
        }
    }

    // ---- personal: profile ----

    public Object baseInfo(JsonObject r) {
        Store.User user = store.user(r);
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (store) {
            data.put("avatar_img", user.avatar_img);
            data.put("nickname", user.nickname);
            data.put("member_level", "" + level(user.integral));
            data.put("integral", "" + user.integral);
        }
        return data;
    }

    public Object getSelfData(JsonObject r) {
        Store.User user = store.user(r);
        synchronized (store) {
            return user.profile();
        }
    }

    /** The request names no user: a nickname that any user has is taken. */
    public Object checkUserName(JsonObject r) {
        String nickname = str(r, "nickname");
        synchronized (store) {
            for (Store.User user : store.usersByPhone.values()) {
                if (user.nickname.equals(nickname)) {
                    throw new RepairServer.Fail("该昵称已被使用");
                }
            }
        }
        return null;
    }

    public Object preservationSelfData(JsonObject r) {
        Store.User user = store.user(r);
        synchronized (store) {
            for (Store.User other : store.usersByPhone.values()) {
                if (other != user && other.nickname.equals(str(r, "nickname"))) {
                    throw new RepairServer.Fail("该昵称已被使用");
                }
            }
            user.avatar_img = str(r, "avatar_img") == null ? "" : str(r, "avatar_img");
            user.nickname = str(r, "nickname");
            user.common_add = str(r, "common_add");
            user.longitude = str(r, "longitude");
            user.latitude = str(r, "latitude");
        }
        return null;
    }

    // ---- personal: points, bill, notices ----

    public Object getIntegral(JsonObject r) {
        Store.User user = store.user(r);
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (store) {
            data.put("integral", user.integral);
        }
        return data;
    }

    public Object getIntegralList(JsonObject r) {
        Store.User user = store.user(r);
        synchronized (store) {
            return Store.page(historyOf(user), r);
        }
    }

    public Object userTradeHistory(JsonObject r) {
        Store.User user = store.user(r);
        synchronized (store) {
            return Store.page(user.trades, r);
        }
    }

    /** The user's own notices and those for everyone, newest first. */
    public Object getUserNoticeList(JsonObject r) {
        Store.User user = store.user(r);
        List<Map<String, Object>> all = new ArrayList<>();
        synchronized (store) {
            all.addAll(notices);
            all.addAll(userNotices.getOrDefault(user.id, new ArrayList<>()));
        }
        all.sort((a, b) -> Long.compare((Long) b.get("seq"), (Long) a.get("seq")));
        List<Map<String, Object>> page = new ArrayList<>();
        for (Map<String, Object> n : Store.page(all, r)) {
            Map<String, Object> row = new LinkedHashMap<>(n);
            row.remove("seq");
            page.add(row);
        }
        return page;
    }

    // ---- pay: recharge orders (billing answers them unpaid) and withdrawals ----

    public Object getWeiXinPayOrder(JsonObject r) {
        Map<String, Object> order = rechargeOrder(r, "weixin");
        Map<String, Object> bean = new LinkedHashMap<>();
        // The appid and partnerid are fixed strings, and the sign is an md5 of the map's text, so
        // no payment provider made these parameters.
        bean.put("appid", "fsr_wx_app");
        bean.put("partnerid", "fsr_partner");
        bean.put("prepayid", order.get("order"));
        bean.put("packageValue", "Sign=WXPay");
        bean.put("noncestr", Store.md5("" + order.get("order")).substring(0, 16));
        bean.put("timestamp", Store.now());
        bean.put("sign", Store.md5(bean.toString()));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_weixin", bean);
        return data;
    }

    public Object getAliPayOrder(JsonObject r) {
        Map<String, Object> order = rechargeOrder(r, "alipay");
        String text = "out_trade_no=" + order.get("order") + "&total_amount=" + order.get("money") + "&subject=账户充值";
        Map<String, Object> data = new LinkedHashMap<>();
        // The trailing sign is an md5 of the text itself, not a signature made with a merchant
        // key.
        data.put("order_zhifubao", text + "&sign=" + Store.md5(text));
        return data;
    }

    private Map<String, Object> rechargeOrder(JsonObject r, String channel) {
        Store.User user = store.user(r);
        double money = amount(r, "充值金额有误");
        synchronized (store) {
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("order", "R" + Store.now() + (nextOrder++));
            order.put("user_id", user.id);
            order.put("money", Store.money(money));
            order.put("channel", channel);
            // Nothing in this class changes "unpaid" or adds the money to the balance, so a
            // recharge made here never raises it.
            order.put("status", "unpaid");
            rechargeOrders.put((String) order.get("order"), order);
            return order;
        }
    }

    /** Checks the withdrawal password, then takes the money from the balance (refused past it). */
    public Object OrderForUserWithdrawals(JsonObject r) {
        Store.User user = store.user(r);
        double money = amount(r, "提现金额有误");
        synchronized (store) {
            if (user.pay_password.isEmpty()) {
                throw new RepairServer.Fail("请先设置提现密码");
            }
            if (!user.pay_password.equals(str(r, "withdrawals_password"))) {
                throw new RepairServer.Fail("提现密码错误");
            }
            store.moveBalance(user, -money, ("alipay".equals(str(r, "type")) ? "提现到支付宝 " : "提现到微信 ") + str(r, "account"));
        }
        return null;
    }

    private static double amount(JsonObject r, String error) {
        try {
            double money = Double.parseDouble(str(r, "money"));
            if (money > 0) {
                return money;
            }
        } catch (RuntimeException e) {
            // refused below
        }
        throw new RepairServer.Fail(error);
    }

    // ---- admin ----

    /** givePoints phone=... points=... [title=...]: the platform gives (negative: takes) points. */
    public Object adminGivePoints(JsonObject a) {
        Store.User user = WalletApi.adminUser(store, a);
        int amount = intOf(a, "points");
        String title = str(a, "title");
        synchronized (store) {
            if (user.integral + amount < 0) {
                throw new RepairServer.Fail("积分不足");
            }
            user.integral += amount;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("title", title == null ? "平台赠送" : title);
            row.put("integral", (amount >= 0 ? "+" : "") + amount);
            row.put("create_time", Store.now());
            historyOf(user).add(0, row);
            return user.integral;
        }
    }

    /** sendNotice title=... word=... [phone=...]: a notice to one user, or to everyone; its page is served. */
    public Object adminSendNotice(JsonObject a) {
        String title = str(a, "title");
        String word = str(a, "word");
        if (title == null || word == null) {
            throw new RepairServer.Fail("命令格式错误");
        }
        Store.User user = str(a, "phone") == null ? null : WalletApi.adminUser(store, a);
        String page = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + word + "</p></body></html>";
        String link = store.baseUrl + "files/" + store.saveFile(page.getBytes(StandardCharsets.UTF_8), ".html");
        synchronized (store) {
            Map<String, Object> notice = notice(title, word, link);
            if (user == null) {
                notices.add(0, notice);
            } else {
                userNotices.computeIfAbsent(user.id, id -> new ArrayList<>()).add(0, notice);
            }
            return notice;
        }
    }

    // ---- helpers ----

    private int level(int integral) {
        int level = 1;
        for (JsonObject l : levels) {
            if (integral >= l.get("integral").getAsInt()) {
                level = l.get("level").getAsInt();
            }
        }
        return level;
    }

    private List<Map<String, Object>> historyOf(Store.User user) {
        return points.computeIfAbsent(user.id, id -> new ArrayList<>());
    }

    private long seq;

    private Map<String, Object> notice(String title, String word, String link) {
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("title", title);
        notice.put("word", word);
        notice.put("create_time", Store.now());
        notice.put("content_link", link);
        notice.put("seq", seq++);
        return notice;
    }
}
