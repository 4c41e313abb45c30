package repairserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static repairserver.Store.intOf;
import static repairserver.Store.str;

/**
 * The wallet endpoints that orders and the personal centre share (balance, coupons), and the
 * platform's admin commands that credit a balance or give a coupon.
 */
public class WalletApi {

    private final Store store;

    WalletApi(Store store) {
        this.store = store;
    }

    public Object getBalance(JsonObject r) {
        Store.User user = store.user(r);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("balance", getBalanceOf(user));
        return data;
    }

    /** The user's usable coupons, newest first, paged. */
    public Object getUserCoupon(JsonObject r) {
        Store.User user = store.user(r);
        long now = System.currentTimeMillis() / 1000;
        List<Store.Coupon> usable = new ArrayList<>();
        synchronized (store) {
            for (Store.Coupon coupon : user.coupons) {
                if (coupon.status == 1 && Long.parseLong(coupon.end_time) > now) {
                    usable.add(coupon);
                }
            }
        }
        return Store.page(usable, r);
    }

    // ---- admin ----

    /** creditBalance phone=... money=... [title=...]: the platform credits (or, negative, debits) a balance. */
    public Object adminCreditBalance(JsonObject a) {
        Store.User user = adminUser(store, a);
        String title = str(a, "title");
        store.moveBalance(user, Double.parseDouble(str(a, "money")), title == null ? "平台充值" : title);
        return getBalanceOf(user);
    }

    /** giveCoupon phone=... money=... limit=... [name=...] [ps=...] [days=30]: gives the user a coupon. */
    public Object adminGiveCoupon(JsonObject a) {
        Store.User user = adminUser(store, a);
        String name = str(a, "name");
        String ps = str(a, "ps");
        int days = intOf(a, "days");
        return store.giveCoupon(user, name == null ? "维修优惠券" : name, ps == null ? "满" + intOf(a, "limit") + "可用" : ps,
                intOf(a, "money"), intOf(a, "limit"), days > 0 ? days : 30);
    }

    private Object getBalanceOf(Store.User user) {
        synchronized (store) {
            return Store.money(user.balance);
        }
    }

    /** The user an admin command names by phone=... */
    static Store.User adminUser(Store store, JsonObject a) {
        Store.User user = store.userByPhone(str(a, "phone"));
        if (user == null) {
            throw new RepairServer.Fail("用户不存在");
        }
        return user;
    }
}
