/*
 * Opens the register screen from a fresh login launch before each test and checks three paths. A
 * requested SMS code with the agreement ticked creates the user, stores the session and opens
 * RepairActivity. A wrong code is refused by the server and creates no user. An unticked agreement
 * is stopped locally with no request sent. Tests combine requestCode, which reads the sent code
 * back from the server store, with fill.
 */
package com.lorvevia.flashshoprepair.activity.login;

import android.app.Activity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.activity.home.RepairActivity;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering from the login screen: SMS code with its countdown, the agreement tick, a refused code. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private RepairServer server;
    /**
     * Set in setUp; every test works on this one screen.
     */
    private Activity register;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        Activity login = Host.launch();
        login.findViewById(R.id.tv_register).performClick();
        register = Host.next(login);
    }

    /**
     * Sets all four inputs at once. setChecked fixes the box's final state whatever it started as,
     * which a click would not.
     */
    private void fill(String phone, String code, String password, boolean tick) {
        ((EditText) register.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) register.findViewById(R.id.et_code)).setText(code);
        ((EditText) register.findViewById(R.id.et_pwd)).setText(password);
        ((CheckBox) register.findViewById(R.id.cb_is_read)).setChecked(tick);
    }

    private String requestCode(String phone) throws Exception {
        ((EditText) register.findViewById(R.id.et_phone)).setText(phone);
        register.findViewById(R.id.btn_query_code).performClick();
        // The button turns disabled once the request is made, and the code is then read under the
        // "register" purpose.
        Host.waitUntil(() -> !register.findViewById(R.id.btn_query_code).isEnabled());
        return server.getStore().sentCode(phone, "register");
    }

    @Test
    public void codeAndTickedAgreementRegisterAndOpenRepair() throws Exception {
        String code = requestCode("13900000021");
        // While counting down, the button label ends with a seconds-remaining suffix.
        assertTrue(((Button) register.findViewById(R.id.btn_query_code)).getText().toString().endsWith("秒后可重发"));

        fill("13900000021", code, "secret1", true);
        register.findViewById(R.id.btn_register).performClick();
        Host.waitUntil(register::isFinishing);

        Store.User user = server.getStore().userByPhone("13900000021");
        assertEquals("" + user.id, SPUtil.get("user_id", ""));
        assertEquals("1", SPUtil.get("isLogin", ""));
        assertEquals(RepairActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongCodeIsRefusedWithServerMessage() throws Exception {
        String code = requestCode("13900000022");
        // Picks a code sure to differ from the sent one: if the server sent 000000 the wrong code
        // is 111111, otherwise it is 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";

        fill("13900000022", wrong, "secret1", true);
        register.findViewById(R.id.btn_register).performClick();
        Host.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(register.isFinishing());
        // A null lookup shows that no account was created.
        assertNull(server.getStore().userByPhone("13900000022"));
    }

    @Test
    public void withoutTickNothingIsSent() throws Exception {
        int before = server.apiRequests.get();
        fill("13900000023", "123456", "secret1", false);

        register.findViewById(R.id.btn_register).performClick();
        // The same sleep-then-idle as in the login checks, so an unchanged counter means nothing
        // was sent.
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle();

        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.apiRequests.get());
    }
}
