package repairserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static repairserver.Store.str;

/**
 * The /user_api/... endpoints, one method per endpoint name. Each gets the decrypted request JSON
 * and returns the "data" of the answer; a {@link RepairServer.Fail} becomes a failed answer.
 */
public class UserApi {

    private final Store store;

    UserApi(Store store) {
        this.store = store;
    }

    // ---- register: codes, account, password ----

    public Object sendSmsCode(JsonObject r) {
        String phone = str(r, "phone");
        String type = str(r, "sms_type");
        boolean registered = store.usersByPhone.containsKey(phone);
        if ("register".equals(type) && registered) {
            throw new RepairServer.Fail("该手机号已注册");
        }
        if (!"register".equals(type) && !registered) {
            throw new RepairServer.Fail("该手机号未注册");
        }
        store.sendSms(phone, type);
        return null;
    }

    public Object checkSms(JsonObject r) {
        String phone = str(r, "phone");
        String type = str(r, "sms_type");
        store.useSms(phone, type, str(r, "sms_code"));
        synchronized (store) {
            store.checkedSms.add(phone + "|" + type);
        }
        return null;
    }

    public Object registerFromPhone(JsonObject r) {
        String phone = str(r, "phone");
        synchronized (store) {
            if (store.usersByPhone.containsKey(phone)) {
                throw new RepairServer.Fail("该手机号已注册");
            }
            store.useSms(phone, "register", str(r, "sms_code"));
            Store.User user = store.addUser(phone, str(r, "password"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("user_id", user.id);
            data.put("token", store.newToken(user));
            data.put("phone", user.phone);
            return data;
        }
    }

    public Object loginFromPassword(JsonObject r) {
        synchronized (store) {
            Store.User user = store.usersByPhone.get(str(r, "phone"));
            if (user == null || !user.password.equals(str(r, "password"))) {
                throw new RepairServer.Fail("手机号或密码错误");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("user_id", user.id);
            data.put("token", store.newToken(user));
            data.putAll(user.profile());
            return data;
        }
    }

    /** Needs a checkSms of the phone for forgetPassword just before (the request carries no code). */
    public Object forgetPassword(JsonObject r) {
        String phone = str(r, "phone");
        synchronized (store) {
            Store.User user = store.usersByPhone.get(phone);
            if (user == null || !store.checkedSms.remove(phone + "|forgetPassword")) {
                throw new RepairServer.Fail("请先验证手机号");
            }
            user.password = str(r, "password");
            return null;
        }
    }
}
