/*
 * Robolectric tests drive the account-security screens from login to the server's stored data,
 * reading results both from the UI (toasts, the masked phone, finished screens) and from the
 * server's Store (MD5 passwords, pay_password, balance). Steps.myTab logs in, and
 * SettingsTest.open taps a row and returns the activity that row started. Verification codes are
 * never typed by hand: requestCode taps the code button, waits, then reads the code the Store
 * recorded for that phone and SMS type. Each test works on its own phone number, so one test's
 * password or binding changes don't meet another's users.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.util.MD5;
import com.lorvevia.flashshoprepair.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import repairserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** Account security: the bound phone, the login password, moving to a new phone, setting and resetting the pay password. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    /** Logs in from the app's start and opens 我的 → 系统设置 → 账户安全. */
    static Activity security(String phone) throws Exception {
        // The settings screen comes first because the account-security row is on it, not on the 我的
        // tab.
        Activity settings = SettingsTest.open(Steps.myTab(phone), R.id.layout_set);
        return SettingsTest.open(settings, R.id.layout_account_security);
    }

    /**
     * The cast fails with ClassCastException if the id is not an EditText in that activity's
     * layout.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the code button and waits until the stand-in has "sent" the code. */
    static String requestCode(Activity activity, String phone, String smsType) throws Exception {
        activity.findViewById(R.id.btn_query_code).performClick();
        // The button turning disabled shows the click went through; reading the Store before then
        // could race the request.
        Host.waitUntil(() -> !activity.findViewById(R.id.btn_query_code).isEnabled());
        // The smsType must be the one the screen sends, for example "updateBindPhone" on the bind
        // screen; otherwise no matching code is read.
        return Host.server().getStore().sentCode(phone, smsType);
    }

    @Test
    public void showsBoundPhoneAndChangesLoginPassword() throws Exception {
        Activity security = security("13900000710");
        // The mask keeps the first three and last four digits: 13900000710 shows as 139****0710.
        assertEquals("139****0710", ((TextView) security.findViewById(R.id.tv_phone)).getText().toString());

        Activity setPwd = SettingsTest.open(security, R.id.layout_login_pwd);
        type(setPwd, R.id.et_current_pwd, "secret1");
        type(setPwd, R.id.et_new_pwd, "newpass1");
        type(setPwd, R.id.et_confirm_new_pwd, "newpass1");
        setPwd.findViewById(R.id.btn_submit).performClick();
        // The submit is answered asynchronously, so the test waits for the screen to close rather
        // than checking at once.
        Host.waitUntil(setPwd::isFinishing);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The Store keeps the MD5 of the password, so the plain new password is hashed before
        // comparing.
        assertEquals(MD5.getMd5("newpass1"), Host.server().getStore().userByPhone("13900000710").password);
        // Logging in again with the new password proves the server accepts it; the login screen
        // only finishes on a successful login.
        Activity login = Host.launch();
        type(login, R.id.et_account, "13900000710");
        type(login, R.id.et_pwd, "newpass1");
        login.findViewById(R.id.btn_login).performClick();
        Host.waitUntil(login::isFinishing);
    }

    @Test
    public void wrongCurrentPasswordAndMismatchAreRefused() throws Exception {
        Activity setPwd = SettingsTest.open(security("13900000711"), R.id.layout_login_pwd);
        type(setPwd, R.id.et_current_pwd, "secret9");
        type(setPwd, R.id.et_new_pwd, "newpass1");
        type(setPwd, R.id.et_confirm_new_pwd, "newpass1");
        setPwd.findViewById(R.id.btn_submit).performClick();
        // This refusal comes from the server's answer, hence the wait instead of a direct check.
        Host.waitUntil(() -> "当前密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // The request count is taken so the mismatch below can be shown to be caught on the device
        // with no request.
        int requests = Host.server().apiRequests.get();
        type(setPwd, R.id.et_current_pwd, "secret1");
        type(setPwd, R.id.et_confirm_new_pwd, "newpass2");
        setPwd.findViewById(R.id.btn_submit).performClick();
        // No wait here: the mismatch toast is shown within the click itself.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        assertFalse(setPwd.isFinishing());
        assertEquals(requests, Host.server().apiRequests.get());
        // After both refusals the stored hash is still that of the old password.
        assertEquals(MD5.getMd5("secret1"), Host.server().getStore().userByPhone("13900000711").password);
    }

    @Test
    public void movesAccountToNewPhoneWithCode() throws Exception {
        Activity security = security("13900000712");
        // The user object is kept so the test can show later that this same record moved to the
        // new number.
        Store.User user = Host.server().getStore().userByPhone("13900000712");
        Activity bind = SettingsTest.open(security, R.id.layout_bind_phone);

        type(bind, R.id.et_old_phone, "13900000712");
        type(bind, R.id.et_code, requestCode(bind, "13900000712", "updateBindPhone"));
        type(bind, R.id.et_new_phone, "13900000713");
        bind.findViewById(R.id.btn_confirm).performClick();
        Host.waitUntil(bind::isFinishing);
        // The bind screen was started for a result, which Robolectric does not deliver by itself;
        // handing it back lets the security screen show the new number.
        Steps.returnResult(security, bind);

        assertEquals("139****0713", ((TextView) security.findViewById(R.id.tv_phone)).getText().toString());
        // assertSame shows the account was renumbered in place, and the old number now finds no
        // user.
        assertSame(user, Host.server().getStore().userByPhone("13900000713"));
        assertNull(Host.server().getStore().userByPhone("13900000712"));
        assertEquals("13900000713", SPUtil.get("phone", ""));
    }

    @Test
    public void setsPayPasswordWithCodeResetsItAndWithdrawsWithIt() throws Exception {
        // The user is made directly with a 300 balance so the withdrawal at the end has money to
        // take.
        Host.server().getStore().addUser("13900000714", MD5.getMd5("secret1"));
        Host.server().admin("creditBalance", "phone=13900000714", "money=300");
        Activity main = Steps.myTab("13900000714");
        // The path is opened from main by hand because main is needed again later for the wallet.
        Activity security = SettingsTest.open(SettingsTest.open(main, R.id.layout_set), R.id.layout_account_security);
        Activity updatePay = SettingsTest.open(security, R.id.layout_pay_pwd);
        Store.User user = Host.server().getStore().userByPhone("13900000714");
        type(updatePay, R.id.et_phone, "13900000714");
        type(updatePay, R.id.et_code, requestCode(updatePay, "13900000714", "resetPayPassword"));
        type(updatePay, R.id.et_new_pay_pwd, "123456");
        type(updatePay, R.id.et_confirm_new_pay_pwd, "123456");
        updatePay.findViewById(R.id.btn_submit).performClick();
        Host.waitUntil(updatePay::isFinishing);
        // pay_password is read from the held user object, which shows the Store changed that same
        // record.
        assertEquals(MD5.getMd5("123456"), user.pay_password);

        // The forget link leads to the find screen, which shows the bound phone masked as
        // 139****0714.
        Activity find = SettingsTest.open(updatePay, R.id.tv_forget_pay);
        assertEquals("您当前的手机号码是139****0714", ((TextView) find.findViewById(R.id.tv_phone_info)).getText().toString());
        type(find, R.id.et_identifying_code, requestCode(find, "13900000714", "findPayPassword"));
        find.findViewById(R.id.btn_submit).performClick();
        Host.waitUntil(find::isFinishing);

        // After the code is accepted the find screen starts the reset screen and closes; Host.next
        // picks that reset screen up.
        Activity reset = Host.next(find);
        type(reset, R.id.et_new_pay_pwd, "654321");
        type(reset, R.id.et_confirm_pay_pwd, "654321");
        reset.findViewById(R.id.btn_confirm).performClick();
        Host.waitUntil(reset::isFinishing);
        assertEquals(MD5.getMd5("654321"), user.pay_password);

        Activity cash = SettingsTest.open(SettingsTest.open(main, R.id.layout_wallet), R.id.layout_cash);
        // The balance arrives asynchronously, so the form is filled only once it shows.
        Host.waitUntil(() -> ((TextView) cash.findViewById(R.id.tv_balance)).getText().length() > 0);
        cash.findViewById(R.id.iv_zhi_ticket).performClick();
        type(cash, R.id.et_account, "li@example.com");
        type(cash, R.id.et_cash_money, "100");
        type(cash, R.id.et_cash_pwd, "654321");
        cash.findViewById(R.id.btn_confirm).performClick();
        Host.waitUntil(cash::isFinishing);
        // 300 less the 100 withdrawn leaves 200, which also proves the reset password 654321 was
        // accepted.
        assertEquals(200.0, user.balance, 0.001);
    }

    @Test
    public void wrongCodeOrTakenPhoneIsRefused() throws Exception {
        Activity security = security("13900000715");
        Host.server().getStore().addUser("13900000716", MD5.getMd5("secret1"));
        Activity bind = SettingsTest.open(security, R.id.layout_bind_phone);
        type(bind, R.id.et_old_phone, "13900000715");
        String code = requestCode(bind, "13900000715", "updateBindPhone");
        // The code typed is sure to be wrong: 111111 if the real code is 000000, otherwise 000000.
        type(bind, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(bind, R.id.et_new_phone, "13900000717");
        bind.findViewById(R.id.btn_confirm).performClick();
        Host.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(bind, R.id.et_code, code);
        // The correct code now, but 13900000716 already belongs to the user added above, so the
        // server refuses the move.
        type(bind, R.id.et_new_phone, "13900000716");
        bind.findViewById(R.id.btn_confirm).performClick();
        Host.waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        // Neither refusal changed the stored number.
        assertEquals("13900000715", Host.server().getStore().userByPhone("13900000715").phone);

        Activity updatePay = SettingsTest.open(security, R.id.layout_pay_pwd);
        type(updatePay, R.id.et_phone, "13900000715");
        // The same wrong-code choice as on the bind screen, made inline.
        type(updatePay, R.id.et_code, requestCode(updatePay, "13900000715", "resetPayPassword").equals("000000") ? "111111" : "000000");
        type(updatePay, R.id.et_new_pay_pwd, "123456");
        type(updatePay, R.id.et_confirm_new_pay_pwd, "123456");
        updatePay.findViewById(R.id.btn_submit).performClick();
        Host.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(updatePay.isFinishing());
        // The user never set a pay password, so it stays the empty string the Store started with.
        assertEquals("", Host.server().getStore().userByPhone("13900000715").pay_password);
    }
}
