/*
 * Covers LoginActivity, with a server obtained before each test. A valid password login stores
 * user_id, token and isLogin and opens RepairActivity. A malformed phone or short password is
 * rejected locally, with no request counted by apiRequests. A wrong password shows the server's
 * message and leaves isLogin empty. A stored session logs in at launch, and the guest button sets
 * is_tourist and opens MainActivity.
 */
package com.lorvevia.flashshoprepair.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.activity.home.MainActivity;
import com.lorvevia.flashshoprepair.activity.home.RepairActivity;
import com.lorvevia.flashshoprepair.util.MD5;
import com.lorvevia.flashshoprepair.util.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import repairserver.RepairServer;
import repairserver.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Logging in from the app's start: password login, the local checks, a refused password, auto-login, guest. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Set in setUp before each test; its apiRequests counter shows whether a request went out.
     */
    private RepairServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
    }

    /**
     * Only fills the fields; the click is left to the test, so local checks can be tried one after
     * another on the same screen.
     */
    private Activity launchWith(String phone, String password) throws Exception {
        Activity login = Host.launch();
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        return login;
    }

    @Test
    public void passwordLoginStoresSessionAndOpensRepair() throws Exception {
        Store.User user = server.getStore().addUser("13900000011", MD5.getMd5("secret1"));
        Activity login = launchWith("13900000011", "secret1");

        login.findViewById(R.id.btn_login).performClick();
        Host.waitUntil(login::isFinishing);

        // user_id is stored as a string, so the numeric id is turned into one for the comparison.
        assertEquals("" + user.id, SPUtil.get("user_id", ""));
        assertEquals(user.token, SPUtil.get("token", ""));
        assertEquals("1", SPUtil.get("isLogin", ""));
        assertEquals(RepairActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void malformedPhoneAndShortPasswordAreRefusedWithoutRequest() throws Exception {
        int before = server.apiRequests.get();
        // Seven digits fail the phone check; the toast is read right after the click, with no
        // wait.
        Activity login = launchWith("1390000", "secret1");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_account)).setText("13900000012");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("12345");
        login.findViewById(R.id.btn_login).performClick();
        // Five characters, one fewer than the six the check requires.
        assertEquals("密码长度不能少于6位", ShadowToast.getTextOfLatestToast());

        // The sleep and the idle give any background request time to be counted, so an unchanged
        // counter means no request at all, not merely none yet.
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle();
        assertEquals(before, server.apiRequests.get());
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() throws Exception {
        server.getStore().addUser("13900000013", MD5.getMd5("secret1"));
        Activity login = launchWith("13900000013", "secret2");

        login.findViewById(R.id.btn_login).performClick();
        Host.waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // The empty default means isLogin was never written.
        assertEquals("", SPUtil.get("isLogin", ""));
    }

    @Test
    public void storedSessionLogsInAtStart() throws Exception {
        server.getStore().addUser("13900000014", MD5.getMd5("secret1"));
        // isLogin "1" together with the stored phone and plain password is enough for the app to
        // log in at launch, with no click.
        SPUtil.put("isLogin", "1");
        SPUtil.put("phone", "13900000014");
        SPUtil.put("pass", "secret1");

        Activity login = Host.launch();
        Host.waitUntil(login::isFinishing);

        assertEquals(RepairActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestBrowsesWithoutAccount() throws Exception {
        Activity login = Host.launch();

        login.findViewById(R.id.iv_other).performClick();

        // The default is false, so true means the flag was actually written.
        assertEquals(true, SPUtil.get("is_tourist", false));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
