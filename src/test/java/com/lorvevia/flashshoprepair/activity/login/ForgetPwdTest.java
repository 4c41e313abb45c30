/*
 * Seeds a user whose stored password is the MD5 of an old one, then requests an SMS code on the
 * forgot-password screen. The code is read straight from the server store and entered, which moves
 * the flow to the reset screen where a new password is set. Confirming returns to LoginActivity.
 * Two fresh login screens then show the old password refused with the server's message and the new
 * one accepted.
 */
package com.lorvevia.flashshoprepair.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.util.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import repairserver.RepairServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Forgot password: the SMS code is checked, the new password set; then the new one logs in and the old one doesn't. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

    @Test
    public void codeCheckedNewPasswordSetAndUsable() throws Exception {
        RepairServer server = Host.server();
        // The store keeps the MD5 digest rather than the plain password.
        server.getStore().addUser("13900000031", MD5.getMd5("oldpass1"));
        Activity login = Host.launch();
        login.findViewById(R.id.tv_forget).performClick();
        Activity forget = Host.next(login);

        ((EditText) forget.findViewById(R.id.et_phone)).setText("13900000031");
        forget.findViewById(R.id.btn_query_code).performClick();
        // The code button turning disabled marks that the request was made, so the stored code is
        // read only after this.
        Host.waitUntil(() -> !forget.findViewById(R.id.btn_query_code).isEnabled());
        ((EditText) forget.findViewById(R.id.et_code)).setText(server.getStore().sentCode("13900000031", "forgetPassword"));
        forget.findViewById(R.id.btn_next).performClick();
        // peek leaves the started intent queued, so Host.next can still use it.
        Host.waitUntil(() -> shadowOf(forget).peekNextStartedActivity() != null);

        Activity reset = Host.next(forget);
        ((EditText) reset.findViewById(R.id.et_new_pwd)).setText("newpass1");
        ((EditText) reset.findViewById(R.id.et_confirm_pwd)).setText("newpass1");
        reset.findViewById(R.id.btn_confirm).performClick();
        Host.waitUntil(reset::isFinishing);
        Intent back = shadowOf(reset).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());

        Activity oldLogin = loginWith("13900000031", "oldpass1");
        Host.waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login keeps its screen open, while a successful one finishes it.
        assertFalse(oldLogin.isFinishing());
        Activity newLogin = loginWith("13900000031", "newpass1");
        Host.waitUntil(newLogin::isFinishing);
    }

    /**
     * Fills phone and password on a new login launch and clicks login without waiting; each caller
     * waits on its own toast or on finishing.
     */
    private Activity loginWith(String phone, String password) throws Exception {
        Activity login = Host.launch();
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }
}
