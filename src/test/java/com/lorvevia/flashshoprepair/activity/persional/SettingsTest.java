/*
 * Robolectric tests for the system-settings screen: clearing the cache and logging out. open is
 * the navigation helper the other personal-centre tests reuse: it clicks a row and returns the
 * activity that row started. The logout test checks the server session, the push alias and tags,
 * and the saved login flags. It then relaunches the app to show that nothing logs in by itself.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.activity.login.LoginActivity;
import com.lorvevia.flashshoprepair.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import cn.jpush.android.api.JPushInterface;
import repairserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** System settings: clearing the cache, and logging out (session ended, push cleared, no auto-login at the next start). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** From the personal tab, taps the row and starts the screen it opens. */
    static Activity open(Activity main, int row) {
        main.findViewById(row).performClick();
        // Host.next returns the activity for main's next started intent, so the row must start an
        // activity.
        return Host.next(main);
    }

    @Test
    public void clearCacheDropsTheCachedFiles() throws Exception {
        Activity settings = open(Steps.myTab("13900000700"), R.id.layout_set);
        // A 4096-byte file is planted under the cache dir so there is something to clear.
        File cached = new File(settings.getCacheDir(), "image_manager_disk_cache/picture.0");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[4096]);

        settings.findViewById(R.id.layout_clear_cache).performClick();
        Host.waitUntil(() -> "缓存清除成功".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(cached.exists());
        // The cache dir totalling under 4096 bytes shows the planted bytes are gone, not only that
        // one file.
        assertTrue(size(settings.getCacheDir()) < 4096);
    }

    /**
     * Sums sizes recursively; listFiles gives null for a plain file, which the loop's null check
     * covers, so a file counts its length and a directory adds its children's (a folder holding
     * files of 10 and 20 bytes gives 30).
     */
    private static long size(File file) {
        File[] children = file.listFiles();
        long size = file.isFile() ? file.length() : 0;
        for (int i = 0; children != null && i < children.length; i++) {
            size += size(children[i]);
        }
        return size;
    }

    @Test
    public void logoutEndsSessionClearsPushAndNextStartStaysAtLogin() throws Exception {
        Activity main = Steps.myTab("13900000701");
        Store.User user = Host.server().getStore().userByPhone("13900000701");
        // Logging in set the push alias to the user's id as a string.
        assertEquals("" + user.id, JPushInterface.getAlias());
        Activity settings = open(main, R.id.layout_set);

        settings.findViewById(R.id.btn_logout).performClick();
        // Logout first asks for confirmation in a dialog; only its yes button goes on.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_yes).performClick();
        Host.waitUntil(settings::isFinishing);

        Intent toLogin = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // a new task in place of the old one, so Back can't return into the app
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, toLogin.getFlags());
        // The server token and the push alias and tags are cleared, and the saved flags read
        // isLogin "2" and an empty pass.
        assertEquals("", user.token);
        assertEquals("", JPushInterface.getAlias());
        assertTrue(JPushInterface.getTags().isEmpty());
        assertEquals("2", SPUtil.get("isLogin", ""));
        assertEquals("", SPUtil.get("pass", ""));

        int requests = Host.server().apiRequests.get();
        Activity login = Host.launch();
        // Sleeping and then idling the main looper gives any auto-login time to run; an unchanged
        // request count and a login screen still open show none ran.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(login.isFinishing());
        assertEquals(requests, Host.server().apiRequests.get());
    }
}
