/*
 * Logs a user in and waits until the landing RepairActivity has its banner adapter set and its
 * district label filled. It then clicks the repair button, the location label and the order tab in
 * turn, reading each started intent from the shadow. The order tab hands off to MainActivity with
 * a "which" extra and finishes the landing screen.
 */
package com.lorvevia.flashshoprepair.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.activity.order.ReleaseOrderActivity;
import com.lorvevia.flashshoprepair.util.SPUtil;
import com.lorvevia.flashshoprepair.util.customview.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The landing screen after login: banner, located district, repair button, city label, tab bar. */
@RunWith(RobolectricTestRunner.class)
public class RepairActivityTest {

    @Test
    public void landingShowsBannerAndDistrictAndOpensItsScreens() throws Exception {
        Activity repair = Host.logIn("13900000100");
        assertTrue(repair instanceof RepairActivity);
        Banner banner = repair.findViewById(R.id.house_info_Banner);
        TextView location = repair.findViewById(R.id.tv_location);
        // The banner pages and the district both arrive asynchronously. The banner's first child
        // is taken as its ViewPager, whose adapter stays null until the data is set.
        Host.waitUntil(() -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null && "南山区".contentEquals(location.getText()));
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // Locating the district also stores the full city-plus-district string under select_area.
        assertEquals("深圳市南山区", SPUtil.get("select_area", ""));

        repair.findViewById(R.id.lv_repair).performClick();
        assertEquals(ReleaseOrderActivity.class.getName(), shadowOf(repair).getNextStartedActivity().getComponent().getClassName());

        location.performClick();
        // The location label starts SelectCityActivity for a result, so its intent is read from
        // the for-result queue, not from getNextStartedActivity.
        Intent select = shadowOf(repair).getNextStartedActivityForResult().intent;
        assertEquals(SelectCityActivity.class.getName(), select.getComponent().getClassName());

        repair.findViewById(R.id.tv_order).performClick();
        Intent main = shadowOf(repair).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // 2 is the tab index MainActivity is told to open; the default of 0 makes a missing extra
        // fail.
        assertEquals(2, main.getIntExtra("which", 0));
        assertTrue(repair.isFinishing());
    }
}
