/*
 * Launches the app through Host.launch and checks that LoginActivity comes up with visible account
 * and password fields and the expected hint, button and link labels. A second test leaves the
 * phone empty with a six-character password, then checks the local toast and that the server's
 * apiRequests counter did not move.
 */
package com.lorvevia.flashshoprepair.activity.login;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import repairserver.RepairServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the manifest's application and launcher bring up the login form. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsLoginForm() throws Exception {
        // Host.server() is not called in this test; the form is checked straight after launch.
        Activity activity = Host.launch();

        assertTrue(activity instanceof LoginActivity);
        assertTrue(activity.findViewById(R.id.et_account).isShown());
        assertEquals("请输入手机号", ((EditText) activity.findViewById(R.id.et_account)).getHint().toString());
        assertTrue(activity.findViewById(R.id.et_pwd).isShown());
        assertEquals("登录", ((Button) activity.findViewById(R.id.btn_login)).getText().toString());
        assertEquals("注册账号", ((TextView) activity.findViewById(R.id.tv_register)).getText().toString());
        assertEquals("忘记密码", ((TextView) activity.findViewById(R.id.tv_forget)).getText().toString());
    }

    @Test
    public void emptyPhoneShowsToastAndSendsNothing() throws Exception {
        RepairServer server = Host.server();
        int before = server.apiRequests.get();
        Activity activity = Host.launch();
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("123456");

        activity.findViewById(R.id.btn_login).performClick();
        // Sleeping and then idling lets any request the click might start be counted before the
        // counters are compared.
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle();

        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.apiRequests.get());
    }
}
