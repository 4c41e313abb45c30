/*
 * Tests the user guide list: ten items on the first page, twelve after a pull-up, and a tap on
 * item 10 opens a detail screen. That screen's WebView page is checked with DocumentTest.shown.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The user guide: the first page, the next page on pulling up, an item opens its page. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void guidePagesAndItemOpensItsPage() throws Exception {
        Activity guide = SettingsTest.open(Steps.myTab("13900000730"), R.id.layout_guide);
        ListView list = guide.findViewById(R.id.lv_guide);
        Host.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);

        Steps.pullUp(list);
        Host.waitUntil(() -> list.getAdapter().getCount() == 12);
        // getView builds the row from the adapter rather than the list's children, so a row not
        // laid out on screen can still be read; the row itself is the TextView.
        View row = list.getAdapter().getView(10, null, list);
        assertEquals("如何收藏资讯", ((TextView) row).getText().toString());

        list.performItemClick(row, 10, 10);
        Activity detail = Host.next(guide);
        // Position 10 is the eleventh item, matching guide_11.html.
        assertTrue(DocumentTest.shown(detail, R.id.wb_detail, "如何收藏资讯").endsWith("guide_11.html"));
    }
}
