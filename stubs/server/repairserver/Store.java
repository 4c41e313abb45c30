package repairserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvevia.flashshoprepair.content.Content;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The server stand-in's state, in memory. It starts from data.json beside this class; every
 * request and admin command changes the same objects, so what the app reads back is what was done.
 */
public class Store {

    private final Random random = new Random();
    final String baseUrl;
    /** Starting content (cities, repair types, masters, banners, articles, ...), URLs made absolute. */
    final JsonObject data;

    final Map<String, User> usersByPhone = new LinkedHashMap<>();
    final Map<Integer, User> usersById = new HashMap<>();
    /** Last code sent per phone and sms_type. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** phone|sms_type pairs whose code was checked and not yet used. */
    final Set<String> checkedSms = new HashSet<>();
    /** Community posts by id, oldest first (see {@link CommunityApi}). */
    public final Map<Integer, CommunityApi.Post> posts = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** The articles (information) by id and the masters, from home.json and masters.json (HomeApi loads them). */
    final Map<Integer, JsonObject> articles = new LinkedHashMap<>();
    final List<JsonObject> masters = new ArrayList<>();
    private int nextUserId = 1;
    private int nextFile = 1;
    private int nextCoupon = 1;

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        data = dataFile("data.json");
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = addUser(u.get("phone").getAsString(), md5(u.get("password").getAsString()));
            user.nickname = u.get("nickname").getAsString();
        }
    }

    public static class User {
        public int id;
        public String phone;
        /** md5 of the password, as the app sends it */
        public String password;
        public String token = "";
        public String nickname;
        public String avatar_img = "";
        public String common_add = "";
        public String longitude = "";
        public String latitude = "";
        /** wallet balance in yuan; every change goes through {@link Store#moveBalance} */
        public double balance;
        /** md5 of the withdrawal / pay password, empty while none is set */
        public String pay_password = "";
        public int integral;
        /** wallet movements, newest first: title, money ("+10.00" / "-10.00"), create_time (unix s) */
        public final List<Map<String, Object>> trades = new ArrayList<>();
        /** Avatar, nickname, phone and the usual address with its position, as login and the profile answer them. */
        Map<String, Object> profile() {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("avatar_img", avatar_img);
            data.put("nickname", nickname);
            data.put("phone", phone);
            data.put("common_add", common_add);
            data.put("longitude", longitude);
            data.put("latitude", latitude);
            return data;
        }

        /** ids of the articles (information) the user collected, in the order collected */
        public final Set<Integer> infoCollections = new java.util.LinkedHashSet<>();
        /** ids of the community posts the user collected, in the order collected */
        public final Set<Integer> communityCollections = new java.util.LinkedHashSet<>();
        /** province, city and district the user chose last (sendNowCity), empty before */
        public String[] nowCity = {};
        /** the user's coupons, newest first */
        public final List<Coupon> coupons = new ArrayList<>();
        /** the user's repair orders, newest first ({@link Order}) */
        public final List<Order> orders = new ArrayList<>();
    }

    public static class Coupon {
        public int user_coupon_id;
        public String name;
        public String ps;
        /** discount in yuan */
        public int money;
        /** smallest order amount it applies to */
        public int limit_money;
        public String start_time;
        public String end_time;
        /** 1 usable, 0 used */
        public int status = 1;
    }

    /**
     * Adds amount (negative to take) to the user's balance and writes the movement into the trade
     * history; taking more than the balance is refused.
     */
    public synchronized void moveBalance(User user, double amount, String title) {
        if (user.balance + amount < -0.001) {
            throw new RepairServer.Fail("余额不足");
        }
        user.balance = Math.round((user.balance + amount) * 100) / 100.0;
        Map<String, Object> trade = new LinkedHashMap<>();
        trade.put("title", title);
        trade.put("money", (amount >= 0 ? "+" : "-") + money(Math.abs(amount)));
        trade.put("create_time", now());
        user.trades.add(0, trade);
    }

    public synchronized Coupon giveCoupon(User user, String name, String ps, int money, int limitMoney, int days) {
        Coupon coupon = new Coupon();
        coupon.user_coupon_id = nextCoupon++;
        coupon.name = name;
        coupon.ps = ps;
        coupon.money = money;
        coupon.limit_money = limitMoney;
        long start = System.currentTimeMillis() / 1000;
        coupon.start_time = "" + start;
        coupon.end_time = "" + (start + days * 86400L);
        user.coupons.add(0, coupon);
        return coupon;
    }

    /** The master of that id in masters.json. */
    public synchronized JsonObject master(int id) {
        for (JsonObject master : masters) {
            if (intOf(master, "id") == id) {
                return master;
            }
        }
        throw new RepairServer.Fail("师傅不存在");
    }

    public synchronized User addUser(String phone, String password) {
        User user = new User();
        user.id = nextUserId++;
        user.phone = phone;
        user.password = password;
        user.nickname = "用户" + phone.substring(phone.length() - 4);
        usersByPhone.put(phone, user);
        usersById.put(user.id, user);
        return user;
    }

    /** A new session token for the user (logging in again ends the old session). */
    synchronized String newToken(User user) {
        user.token = md5(user.phone + System.nanoTime() + random.nextInt());
        return user.token;
    }

    /** The signed-in user of a request, by its user_id and token. */
    synchronized User user(JsonObject request) {
        User user = usersById.get(intOf(request, "user_id"));
        if (user == null || user.token.isEmpty() || !user.token.equals(str(request, "token"))) {
            throw new RepairServer.Fail("登录已失效，请重新登录");
        }
        return user;
    }

    /** "Sends" a code: the SMS gateway can't be reached, so the code is printed on the console. */
    synchronized String sendSms(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "|" + type, code);
        System.out.println("[SMS] " + phone + " (" + type + "): " + code);
        return code;
    }

    /** The last code sent to the phone for that type and not used yet, or null. */
    public synchronized String sentCode(String phone, String type) {
        return smsCodes.get(phone + "|" + type);
    }

    public synchronized User userByPhone(String phone) {
        return usersByPhone.get(phone);
    }

    /** Checks the last code sent to the phone for that type; a right code can be used once. */
    synchronized void useSms(String phone, String type, String code) {
        if (code == null || !code.equals(smsCodes.get(phone + "|" + type))) {
            throw new RepairServer.Fail("验证码错误");
        }
        smsCodes.remove(phone + "|" + type);
    }

    synchronized String saveFile(byte[] content, String extension) {
        String name = "upload_" + (nextFile++) + extension;
        files.put(name, content);
        return name;
    }

    synchronized byte[] readFile(String name) {
        byte[] content = files.get(name);
        return content != null ? content : readResourceOrNull("files/" + name);
    }

    // ---- helpers ----

    /** Another data file beside this class, "{base}" replaced by the server's address. */
    JsonObject dataFile(String name) {
        String text = new String(readResource(name), StandardCharsets.UTF_8).replace("{base}", baseUrl);
        return new JsonParser().parse(text).getAsJsonObject();
    }

    /** Page "page" (from 1) of the list, Content.PAGE_COUNT rows a page as the app reads it. */
    static <T> List<T> page(List<T> all, JsonObject request) {
        int page = Math.max(1, intOf(request, "page"));
        int from = Math.min(all.size(), (page - 1) * Content.PAGE_COUNT);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Content.PAGE_COUNT)));
    }

    /** Now as unix seconds in a string, the form the app's DateFormatUtil reads. */
    static String now() {
        return "" + System.currentTimeMillis() / 1000;
    }

    /** Great-circle distance in km between two positions in degrees. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    static String money(double amount) {
        return String.format(java.util.Locale.ROOT, "%.2f", amount);
    }

    static String str(JsonObject request, String key) {
        JsonElement e = request.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int intOf(JsonObject request, String key) {
        try {
            return (int) Double.parseDouble(str(request, key));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String md5(String text) {
        try {
            return RepairServer.md5(text);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readResource(String name) {
        byte[] content = readResourceOrNull(name);
        if (content == null) {
            throw new IllegalStateException("missing " + name);
        }
        return content;
    }

    private static byte[] readResourceOrNull(String name) {
        try (InputStream in = Store.class.getResourceAsStream(name)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
