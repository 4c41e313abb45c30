package repairserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static repairserver.Store.intOf;
import static repairserver.Store.str;

/**
 * Stands in for the back end's /user_api/home/... and /user_api/location/... endpoints: banners,
 * the top notice, articles (information) and their pages, collecting articles, masters near a
 * position, the open cities and the city a user chose. Starting content: home.json and
 * masters.json beside this class; the article pages are served under {base}files/.
 */
public class HomeApi {

    private final Store store;
    private final JsonArray banners;
    private final JsonArray cities;
    /** The pinned notice: action (text), create_time (unix s). */
    private JsonObject notice;

    HomeApi(Store store) {
        this.store = store;
        JsonObject home = store.dataFile("home.json");
        banners = home.getAsJsonArray("banners");
        cities = home.getAsJsonArray("cities");
        notice = home.getAsJsonObject("notice");
        synchronized (store) {
            for (JsonElement e : home.getAsJsonArray("articles")) {
                JsonObject article = e.getAsJsonObject();
                String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(article, "title")
                        + "</title></head><body><h3>" + str(article, "title") + "</h3><p>" + str(article, "content") + "</p></body></html>";
                article.addProperty("word_link", store.baseUrl + "files/" + store.saveFile(page.getBytes(StandardCharsets.UTF_8), ".html"));
                store.articles.put(article.get("id").getAsInt(), article);
            }
            for (JsonElement e : store.dataFile("masters.json").getAsJsonArray("masters")) {
                store.masters.add(e.getAsJsonObject());
            }
        }
    }

    // ---- home ----

    public Object getBanner(JsonObject r) {
        return banners;
    }

    public Object getTopNotice(JsonObject r) {
        synchronized (store) {
            return notice;
        }
    }

    /** Articles of one type (1 行业资讯, 2 维修资讯, 3 常见问题), newest first, paged. */
    public Object information(JsonObject r) {
        int type = intOf(r, "type");
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (store) {
            for (JsonObject article : store.articles.values()) {
                if (intOf(article, "type") == type) {
                    rows.add(articleRow(article));
                }
            }
        }
        rows.sort(Comparator.comparing((Map<String, Object> row) -> Long.parseLong((String) row.get("create_time"))).reversed());
        return Store.page(rows, r);
    }

    /** An article's title and page; each reading counts. */
    public Object informationDetails(JsonObject r) {
        synchronized (store) {
            JsonObject article = article(intOf(r, "id"));
            article.addProperty("read_count", intOf(article, "read_count") + 1);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("title", str(article, "title"));
            data.put("word_link", str(article, "word_link"));
            return data;
        }
    }

    /** Collects the article for the user; a second collect keeps it. 我的收藏 deletes it. */
    public Object collectionInformation(JsonObject r) {
        Store.User user = store.user(r);
        synchronized (store) {
            user.infoCollections.add(article(intOf(r, "information_id")).get("id").getAsInt());
        }
        return null;
    }

    /** Masters in the chosen area (city + district; any area when none), nearest first, paged. */
    public Object getMasterWorkerList(JsonObject r) {
        store.user(r);
        String area = str(r, "area");
        List<JsonObject> near = new ArrayList<>();
        synchronized (store) {
            for (JsonObject master : store.masters) {
                if (area == null || area.isEmpty() || area.equals(str(master, "city") + str(master, "district"))) {
                    near.add(master);
                }
            }
        }
        near.sort(Comparator.comparingDouble(master -> km(master, r)));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject master : Store.page(near, r)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", master.get("id").getAsInt());
            for (String key : new String[]{"picture", "name", "volume", "star", "average_score"}) {
                row.put(key, str(master, key));
            }
            row.put("evaluate", str(master, "evaluate_num") + "条");
            row.put("distance", distance(master, r));
            rows.add(row);
        }
        return rows;
    }

    // ---- location ----

    /** The open provinces (pid 0), the cities of a province or the districts of a city. */
    public Object getOpenCity(JsonObject r) {
        int pid = intOf(r, "pid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : cities) {
            if (intOf(e.getAsJsonObject(), "pid") == pid) {
                JsonObject row = new JsonObject();
                row.add("id", e.getAsJsonObject().get("id"));
                row.add("name", e.getAsJsonObject().get("name"));
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * The city the user chose: it must be an open district of that city and province. It is
     * remembered for a signed-in user; a guest's choice is only checked.
     */
    public Object sendNowCity(JsonObject r) {
        String[] chosen = {str(r, "province"), str(r, "city"), str(r, "area")};
        JsonObject district = null;
        for (JsonElement e : cities) {
            JsonObject candidate = e.getAsJsonObject();
            if (chosen[2] != null && chosen[2].equals(str(candidate, "name")) && isNamed(intOf(candidate, "pid"), chosen[1], chosen[0])) {
                district = candidate;
            }
        }
        if (district == null) {
            throw new RepairServer.Fail("该城市暂未开通服务");
        }
        Store.User user;
        try {
            user = store.user(r);
        } catch (RepairServer.Fail guest) {
            return null;
        }
        synchronized (store) {
            user.nowCity = chosen;
        }
        return null;
    }

    // ---- admin ----

    /** topNotice action=...: the platform pins a new notice at the top of the news tab. */
    public Object adminTopNotice(JsonObject a) {
        JsonObject newNotice = new JsonObject();
        newNotice.addProperty("action", str(a, "action"));
        newNotice.addProperty("create_time", Long.parseLong(Store.now()));
        synchronized (store) {
            notice = newNotice;
        }
        return newNotice;
    }

    // ---- helpers ----

    /** True when the city with this id has the name and its parent (the province) has its name. */
    private boolean isNamed(int id, String name, String parentName) {
        for (JsonElement e : cities) {
            JsonObject city = e.getAsJsonObject();
            if (intOf(city, "id") == id && name != null && name.equals(str(city, "name"))) {
                return parentName == null || isNamed(intOf(city, "pid"), parentName, null);
            }
        }
        return false;
    }

    /** The article of that id, else a refusal. Call it holding the store. */
    private JsonObject article(int id) {
        JsonObject article = store.articles.get(id);
        if (article == null) {
            throw new RepairServer.Fail("资讯不存在");
        }
        return article;
    }

    /** An article as the app's lists read it (InformationEntity). */
    static Map<String, Object> articleRow(JsonObject article) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", article.get("id").getAsInt());
        for (String key : new String[]{"show_picture", "title", "word", "create_time", "read_count"}) {
            row.put(key, str(article, key));
        }
        return row;
    }

    /** The master's distance in km from the request's latitude and longitude. */
    static double km(JsonObject master, JsonObject request) {
        return Store.km(master.get("latitude").getAsDouble(), master.get("longitude").getAsDouble(),
                Double.parseDouble(str(request, "latitude")), Double.parseDouble(str(request, "longitude")));
    }

    /** The distance as the app shows it, e.g. "0.35km". */
    static String distance(JsonObject master, JsonObject request) {
        return String.format(java.util.Locale.ROOT, "%.2fkm", km(master, request));
    }
}
