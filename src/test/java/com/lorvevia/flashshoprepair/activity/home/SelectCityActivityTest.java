/*
 * Walks SelectCityActivity through its three chained lists (provinces, then cities, then
 * districts) for a logged-in user, whose choice is also written to the server's user record, and
 * for a guest. The helper choose waits for a list to reach the expected size, checks each row name
 * in order and clicks the named row's view. Once the result code reaches LOCATION_SUCCESS, the
 * test presses back and feeds the result intent to the caller's shadow, whose location label must
 * then show the chosen city.
 */
package com.lorvevia.flashshoprepair.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.net.entity.GetOpenCityEntity;
import com.lorvevia.flashshoprepair.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import repairserver.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Choosing an open city: province → city → district from the server, sent and handed back. */
@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {

    /** Waits for the list of that id on the screen to show the names, then taps the named row as the user would. */
    private static void choose(Activity select, int id, String name, String... shown) throws Exception {
        // The wait looks only at the row count, so a list still holding another level's rows of
        // the same count would pass it; the name checks below catch that case.
        Host.waitUntil(() -> ((ListView) select.findViewById(id)).getAdapter().getCount() == shown.length);
        ListView list = select.findViewById(id);
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i], ((GetOpenCityEntity) list.getAdapter().getItem(i)).getName());
        }
        // The row position is the index of name among the shown names: choosing "福田区" from "南山区",
        // "福田区", "宝安区" clicks position 1. A name missing from shown gives -1.
        list.getAdapter().getView(Arrays.asList(shown).indexOf(name), null, list).performClick();
    }

    @Test
    public void chosenDistrictIsSentAndHandedBack() throws Exception {
        Activity repair = Host.logIn("13900000120");
        repair.findViewById(R.id.tv_location).performClick();
        // Taken before Host.next so the request intent is kept, to be paired with the result
        // later.
        ShadowActivity.IntentForResult request = shadowOf(repair).getNextStartedActivityForResult();
        Activity select = Host.next(repair);
        // The current-district label fills in asynchronously; waiting for it keeps the list steps
        // below from racing it.
        Host.waitUntil(() -> "南山区".contentEquals(((TextView) select.findViewById(R.id.tv_city)).getText()));

        choose(select, R.id.listView, "广东省", "广东省", "北京市");
        // one set of the three lists, the one that shows the provinces
        assertEquals(1, ((ViewGroup) select.findViewById(R.id.city_third_view)).getChildCount());
        choose(select, R.id.listView2, "深圳市", "深圳市", "广州市");
        choose(select, R.id.listView3, "福田区", "南山区", "福田区", "宝安区");
        // The result code is waited on after the last district click, and only then are the toast,
        // the server record and the preference checked.
        Host.waitUntil(() -> shadowOf(select).getResultCode() == SelectCityActivity.LOCATION_SUCCESS);

        assertEquals("选择城市成功", ShadowToast.getTextOfLatestToast());
        Store.User user = Host.server().getStore().userByPhone("13900000120");
        // The server record keeps the choice as a three-element array: province, city, district.
        assertArrayEquals(new String[]{"广东省", "深圳市", "福田区"}, user.nowCity);
        assertEquals("深圳市福田区", SPUtil.get("select_area", ""));

        select.onBackPressed();
        Intent result = shadowOf(select).getResultIntent();
        // Robolectric does not carry results between activities here, so the test hands the select
        // screen's code and intent to the caller itself.
        shadowOf(repair).receiveResult(request.intent, shadowOf(select).getResultCode(), result);
        // The label shows only the city part of the choice, not the district.
        assertEquals("深圳市", ((TextView) repair.findViewById(R.id.tv_location)).getText().toString());
    }

    @Test
    public void guestChoiceIsAcceptedAndHandedBackToTheTabHost() throws Exception {
        Host.server();
        Activity login = Host.launch();
        login.findViewById(R.id.iv_other).performClick();
        Activity main = Host.next(login);
        main.findViewById(R.id.tv_location).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        Activity select = Host.next(main);

        choose(select, R.id.listView, "广东省", "广东省", "北京市");
        choose(select, R.id.listView2, "广州市", "深圳市", "广州市");
        choose(select, R.id.listView3, "天河区", "天河区", "越秀区");
        Host.waitUntil(() -> shadowOf(select).getResultCode() == SelectCityActivity.LOCATION_SUCCESS);
        // For the guest only the select_area preference is checked; no server user record is
        // looked up.
        assertEquals("广州市天河区", SPUtil.get("select_area", ""));

        select.onBackPressed();
        shadowOf(main).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("广州市", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
    }
}
