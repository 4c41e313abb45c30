package com.lorvevia.flashshoprepair;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host: Robolectric creates BaseApplication and the manifest's launcher
 * activity against the server stand-in that is already running, and prints what the screen shows.
 * With -Dlogin.phone and -Dlogin.password it also logs in and prints the screen that follows.
 * Not part of the test run; README.md gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        Activity activity = Host.launch();
        System.out.println(Host.screen(activity));
        String phone = System.getProperty("login.phone");
        if (phone != null) {
            ((EditText) activity.findViewById(R.id.et_account)).setText(phone);
            ((EditText) activity.findViewById(R.id.et_pwd)).setText(System.getProperty("login.password", ""));
            activity.findViewById(R.id.btn_login).performClick();
            Host.waitUntil(() -> activity.isFinishing() || org.robolectric.shadows.ShadowToast.getLatestToast() != null);
            if (activity.isFinishing()) {
                System.out.println(Host.screen(Host.next(activity)));
            } else {
                System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
