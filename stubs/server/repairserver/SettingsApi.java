package repairserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static repairserver.Store.intOf;
import static repairserver.Store.str;

/**
 * Stands in for the back end's settings part of the personal centre: logout, the login and pay
 * passwords, the bound phone, the documents (agreements by type, the user guide; their pages are
 * served under files/), feedback, and the lists of collected articles and posts (their rows from
 * Store's articles and posts, which HomeApi and CommunityApi hold). Documents and guide start from
 * settings.json beside this class.
 */
public class SettingsApi {

    private final Store store;
    private final JsonObject settings;
    /** Feedback kept as sent: phone, word, create_time; the platform reads it with the feedback command. */
    private final List<Map<String, Object>> feedback = new ArrayList<>();

    SettingsApi(Store store) {
        this.store = store;
        settings = store.dataFile("settings.json");
    }

    // ---- session and passwords ----

    /** Ends the session: the token no longer signs requests. */
    public Object userLogout(JsonObject r) {
        Store.User user = store.user(r);
        synchronized (store) {
            user.token = "";
        }
        return null;
    }

    public Object setLoginPassword(JsonObject r) {
        Store.User user = store.user(r);
        synchronized (store) {
            if (!user.password.equals(str(r, "old_password"))) {
                throw new RepairServer.Fail("当前密码错误");
            }
            user.password = str(r, "new_password");
        }
        return null;
    }

    /** Moves the account to new_phone; the code was sent to the bound (old) phone. */
    public Object updateBindPhone(JsonObject r) {
        Store.User user = store.user(r);
        String phone = str(r, "phone");
        String newPhone = str(r, "new_phone");
        synchronized (store) {
            if (!user.phone.equals(phone)) {
                throw new RepairServer.Fail("原手机号不正确");
            }
            if (store.usersByPhone.containsKey(newPhone)) {
                throw new RepairServer.Fail("该手机号已注册");
            }
            store.useSms(phone, "updateBindPhone", str(r, "sms_code"));
            store.usersByPhone.remove(phone);
            user.phone = newPhone;
            store.usersByPhone.put(newPhone, user);
        }
        return null;
    }

    /** Sets the pay (withdrawal) password with a code sent to the bound phone. */
    public Object resetWithdrawalsPassword(JsonObject r) {
        Store.User user = store.user(r);
        String phone = str(r, "phone");
        synchronized (store) {
            if (!user.phone.equals(phone)) {
                throw new RepairServer.Fail("请输入绑定的手机号");
            }
            store.useSms(phone, "resetPayPassword", str(r, "sms_code"));
            user.pay_password = str(r, "new_withdrawals_password");
        }
        return null;
    }

    /** Sets the pay password after the bound phone's code was checked (checkSms, findPayPassword). */
    public Object forgetWithdrawalsPassword(JsonObject r) {
        Store.User user = store.user(r);
        synchronized (store) {
            if (!store.checkedSms.remove(user.phone + "|findPayPassword")) {
                throw new RepairServer.Fail("请先验证手机号");
            }
            user.pay_password = str(r, "new_withdrawals_password");
        }
        return null;
    }

    // ---- documents and feedback ----

    /** The document of a type (1 about, 2 privacy, 4 law, 6 service agreement): title and page URL. */
    public Object userAgreement(JsonObject r) {
        JsonElement doc = settings.getAsJsonObject("agreements").get(str(r, "type"));
        if (doc == null) {
            throw new RepairServer.Fail("协议不存在");
        }
        return doc;
    }

    /** The user guide, paged: title and page URL (word_link). */
    public Object getUserGuide(JsonObject r) {
        List<JsonElement> guide = new ArrayList<>();
        settings.getAsJsonArray("guide").forEach(guide::add);
        return Store.page(guide, r);
    }

    public Object feedback(JsonObject r) {
        Store.User user = store.user(r);
        String word = str(r, "word");
        if (word == null || word.trim().isEmpty()) {
            throw new RepairServer.Fail("请输入反馈内容");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        synchronized (store) {
            row.put("phone", user.phone);
            row.put("word", word);
            row.put("create_time", Store.now());
            feedback.add(row);
        }
        return null;
    }

    // ---- collections ----

    /** The user's collected articles, last collected first, paged; id is the article id. */
    public Object userInformationCollectionList(JsonObject r) {
        Store.User user = store.user(r);
        synchronized (store) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int id : user.infoCollections) {
                if (store.articles.containsKey(id)) {
                    rows.add(0, HomeApi.articleRow(store.articles.get(id)));
                }
            }
            return Store.page(rows, r);
        }
    }

    public Object deleteInformationCollectionList(JsonObject r) {
        Store.User user = store.user(r);
        synchronized (store) {
            if (!user.infoCollections.remove(intOf(r, "information_id"))) {
                throw new RepairServer.Fail("该收藏不存在");
            }
        }
        return null;
    }

    /** The user's collected posts, last collected first, paged; id is the post id. */
    public Object userCommunityCollectionList(JsonObject r) {
        Store.User user = store.user(r);
        synchronized (store) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int id : user.communityCollections) {
                CommunityApi.Post post = store.posts.get(id);
                if (post != null) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", "" + post.id);
                    row.put("avatar_img", post.avatar_img);
                    row.put("nickname", post.nickname);
                    row.put("word", post.word);
                    row.put("url_set", post.url_set);
                    row.put("create_time", post.create_time);
                    rows.add(0, row);
                }
            }
            return Store.page(rows, r);
        }
    }

    public Object deleteCommunityCollectionList(JsonObject r) {
        Store.User user = store.user(r);
        synchronized (store) {
            if (!user.communityCollections.remove(intOf(r, "community_id"))) {
                throw new RepairServer.Fail("该收藏不存在");
            }
        }
        return null;
    }

    // ---- admin ----

    /** feedback [phone=...]: the feedback users sent (of one user if phone is given), oldest first. */
    public Object adminFeedback(JsonObject a) {
        String phone = str(a, "phone");
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> row : feedback) {
                if (phone == null || phone.equals(row.get("phone"))) {
                    rows.add(row);
                }
            }
        }
        return rows;
    }
}
