/*
 * Tests the personal tab against a seeded user with a nickname, 150 points and a default avatar
 * URL. Once the name loads, it checks level, points, avatar and the wallet label. It then taps
 * each entry in turn and checks which activity class starts, pairing entries with screens by index
 * in two parallel arrays.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.app.Activity;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.net.Config;
import com.lorvevia.flashshoprepair.util.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import repairserver.RepairServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tab 我的: name, level and points from the server; each entry opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class PersionalTabTest {

    @Test
    public void showsProfileAndOpensEachEntry() throws Exception {
        RepairServer server = Host.server();
        server.getStore().addUser("13900000600", MD5.getMd5("secret1")).nickname = "王师傅的客户";
        server.admin("givePoints", "phone=13900000600", "points=150", "title=首单奖励");
        String avatar = Config.SERVER_URL + "files/avatar_default.png";
        server.getStore().userByPhone("13900000600").avatar_img = avatar;

        Activity main = Steps.myTab("13900000600");
        TextView name = main.findViewById(R.id.tv_name);
        // The name arrives from the server after the tab opens, so it is polled; the other fields
        // are read only once it shows.
        Host.waitUntil(() -> name.getText().toString().equals("王师傅的客户"));

        // With 150 points the tab is expected to show Lv.2.
        assertEquals("Lv.2", ((TextView) main.findViewById(R.id.tv_levle)).getText().toString());
        assertEquals("150", ((TextView) main.findViewById(R.id.tv_integral)).getText().toString());
        assertEquals(avatar, Steps.shownUrl(main.findViewById(R.id.iv_head_image)));
        assertTrue(Host.screen(main), Host.screen(main).contains("我的钱包"));

        // entries[i] must start screens[i]; both arrays hold ten items and must keep the same
        // length and order.
        int[] entries = {R.id.iv_head_image, R.id.layout_wallet, R.id.layout_collect, R.id.layout_center, R.id.layout_integal,
                R.id.layout_about, R.id.layout_law, R.id.layout_guide, R.id.layout_feedback, R.id.layout_set};
        Class<?>[] screens = {PersionalDataActivity.class, BalanceActivity.class, MyCollectionActivity.class,
                MessageCenterActivity.class, IntegralInformationActivity.class, AboutActivity.class, AgreementActivity.class,
                UserGuideActivity.class, FeedBackActivity.class, SystemSettingsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            // getNextStartedActivity takes the intent off Robolectric's queue of started
            // activities, so each pass sees only the intent its own tap produced.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Opening every screen leaves the points on the server at 150.
        assertEquals(150, server.getStore().userByPhone("13900000600").integral);
    }
}
