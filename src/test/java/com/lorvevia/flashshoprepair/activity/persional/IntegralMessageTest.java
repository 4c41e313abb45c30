/*
 * Tests the points screen, its history list, and the message centre against data seeded through
 * server admin calls. pointsAndTheirHistory gives 120 points, then takes 20. It expects a total of
 * 100 and history rows newest first with signed values. noticesArePagedAndOpenTheirPage sends ten
 * notices and expects them newest first, then pulls up for more. It opens the first notice and
 * checks that its fetched page contains the notice body.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.util.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import repairserver.RepairServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 积分信息 with 积分明细, and 消息中心 (paged) whose notices open their pages. */
@RunWith(RobolectricTestRunner.class)
public class IntegralMessageTest {

    @Test
    public void pointsAndTheirHistory() throws Exception {
        RepairServer server = Host.server();
        server.getStore().addUser("13900000640", MD5.getMd5("secret1"));
        server.admin("givePoints", "phone=13900000640", "points=120", "title=完成订单");
        server.admin("givePoints", "phone=13900000640", "points=-20", "title=积分兑换");
        Activity main = Steps.myTab("13900000640");
        main.findViewById(R.id.layout_integal).performClick();
        Activity points = Host.next(main);
        TextView total = points.findViewById(R.id.tv_integral);
        // The total arrives after the screen opens, so it is polled as text; 120 - 20 = 100.
        Host.waitUntil(() -> total.getText().toString().equals("100"));

        points.findViewById(R.id.layout_detail).performClick();
        Activity detail = Host.next(points);
        ListView list = detail.findViewById(R.id.lv_integral_detail);
        Host.waitUntil(() -> list.getCount() == 2);
        assertEquals("积分兑换", Steps.text(list, 0, R.id.tv_title));
        assertEquals("-20", Steps.text(list, 0, R.id.tv_value));
        assertEquals("完成订单", Steps.text(list, 1, R.id.tv_title));
        // Positive points get a plus sign and negative ones keep their minus, with no decimals,
        // unlike the bill's amounts.
        assertEquals("+120", Steps.text(list, 1, R.id.tv_value));
        assertEquals(100, server.getStore().userByPhone("13900000640").integral);
    }

    @Test
    public void noticesArePagedAndOpenTheirPage() throws Exception {
        RepairServer server = Host.server();
        server.getStore().addUser("13900000641", MD5.getMd5("secret1"));
        // Notice i has title 通知i and body 第i条内容, so notice 10, the newest, heads the list.
        for (int i = 1; i <= 10; i++) {
            server.admin("sendNotice", "phone=13900000641", "title=通知" + i, "word=第" + i + "条内容");
        }
        Activity main = Steps.myTab("13900000641");
        main.findViewById(R.id.layout_center).performClick();
        Activity center = Host.next(main);
        ListView list = center.findViewById(R.id.lv_center);
        Host.waitUntil(() -> list.getCount() == 10);
        assertEquals("通知10", Steps.text(list, 0, R.id.tv_title));
        assertEquals("第10条内容", Steps.text(list, 0, R.id.tv_word));

        Steps.pullUp(list);
        // The ten sent notices fill the first page, yet pulling up must add rows; the last one is
        // expected to be 欢迎使用闪店修, a notice not sent above.
        Host.waitUntil(() -> list.getCount() > 10);
        assertEquals("欢迎使用闪店修", Steps.text(list, list.getCount() - 1, R.id.tv_title));

        // Tapping position 0 opens the page of notice 10.
        list.performItemClick(null, 0, 0);
        Activity page = Host.next(center);
        assertEquals("通知10", page.getTitle().toString());
        // The URL is read straight after Host.next with no wait, then fetched to check that the
        // notice body is in the page.
        String url = shadowOf((WebView) page.findViewById(R.id.wb_detail)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(url, new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("第10条内容"));
        }
    }
}
