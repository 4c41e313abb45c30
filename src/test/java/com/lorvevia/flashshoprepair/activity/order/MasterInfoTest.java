/*
 * Checks the master profile screen reached by two routes. One is the find-master list of a paid
 * order that carries a server offer; the other is the news tab's nearby-masters list.
 * assertProfile waits on the name before reading anything else, because the fields fill in only
 * after the server answers, and every test reuses it or the same wait. The third test edits the
 * store's master record in place and restores it in finally, so later tests see the original
 * review count.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.util.customview.StartBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A master's profile: from 找师傅 选择此师傅 opens the booking; from the news tab it is view-only. */
@RunWith(RobolectricTestRunner.class)
public class MasterInfoTest {

    /** Waits for the profile, then checks the name, stars, review count, tags and reviews. */
    static void assertProfile(Activity info, String name, int stars, int reviews) throws Exception {
        TextView tvName = info.findViewById(R.id.tv_master_name);
        // The name is the field waited on; once it matches, the stars, count label and both
        // adapters are read without further waiting.
        Host.waitUntil(() -> name.equals(tvName.getText().toString()));
        assertEquals(stars, ((StartBar) info.findViewById(R.id.sb_master)).getScore());
        assertEquals(reviews + "条评价", ((TextView) info.findViewById(R.id.tv_master_evaluation_number)).getText().toString());
        // The tag grid is expected to hold 3 entries for both masters shown here.
        assertEquals(3, ((GridView) info.findViewById(R.id.gv_evaluation)).getAdapter().getCount());
        // One list row per review, so this count must equal the number in the "N条评价" label.
        assertEquals(reviews, ((ListView) info.findViewById(R.id.lv_evaluation)).getAdapter().getCount());
    }

    @Test
    public void profileFromFindMasterAndChoosingOpensBooking() throws Exception {
        Activity repair = Host.logIn("13900000410");
        String order = BookingFixture.paidOrder("13900000410", "150");
        // A server-side offer of 160 on the order paid at 150, so the find-master screen has an
        // offering master to list.
        Host.server().admin("offerOrder", "order=" + order, "master=2", "price=160");
        Activity find = FindMasterTest.openFindMaster(repair, order);
        RecyclerView list = FindMasterTest.tab(find, 0, 1);
        BookingFixture.row(list, R.id.tv_master_name, "王志强").performClick();
        Activity info = Host.next(find);
        assertEquals(MasterInfoActivity.class, info.getClass());

        assertProfile(info, "王志强", 5, 3);
        assertTrue(Host.screen(info).contains("[AppCompatTextView tv_master_skill] 水电维修、管道疏通"));
        info.findViewById(R.id.btn_choice).performClick();
        // 选择此师傅 starts the booking screen asynchronously, so wait until an Intent is queued before
        // Host.next reads it.
        Host.waitUntil(() -> org.robolectric.Shadows.shadowOf(info).peekNextStartedActivity() != null);
        Activity booking = Host.next(info);
        assertEquals(AppointmentActivity.class, booking.getClass());
        // The booking screen is expected to carry the chosen master's name.
        assertEquals("王志强", ((TextView) booking.findViewById(R.id.tv_master_name)).getText().toString());
        // the choice is bound only when booked
        assertEquals("", Host.server().getStore().userByPhone("13900000410").orders.get(0).master_worker);
    }

    /** The profile of 陈海燕 (master 3), opened from the news tab's 附近师傅. */
    static Activity fromNewsTab(String phone) throws Exception {
        Activity repair = Host.logIn(phone);
        repair.findViewById(R.id.tv_info).performClick();
        Activity main = Host.next(repair);
        RecyclerView list = main.findViewById(R.id.rlv_info);
        // More than one row means the news feed has loaded. The first row carries the 附近师傅 entry
        // that is clicked next.
        Host.waitUntil(() -> BookingFixture.rows(list).size() > 1);
        BookingFixture.rows(list).get(0).findViewById(R.id.tv_nearby_master).performClick();
        // The nearby masters load into the same list, so wait until 陈海燕's row appears in it before
        // clicking.
        Host.waitUntil(() -> BookingFixture.row(list, R.id.tv_name, "陈海燕") != null);
        BookingFixture.row(list, R.id.tv_name, "陈海燕").performClick();
        return Host.next(main);
    }

    @Test
    public void profileFromNewsTabIsViewOnly() throws Exception {
        Activity info = fromNewsTab("13900000411");

        assertProfile(info, "陈海燕", 4, 2);
        assertEquals(View.GONE, info.findViewById(R.id.btn_choice).getVisibility());
    }

    @Test
    public void profileWithoutAReviewCountStillShows() throws Exception {
        // The JSON object returned by master(3) is edited directly, and the next profile response
        // is expected to reflect the change. The original count is kept so it can be restored.
        JsonObject master = Host.server().getStore().master(3);
        String count = master.get("evaluate_num").getAsString();
        // The case under test is an empty string, not a missing key.
        master.addProperty("evaluate_num", "");
        try {
            Activity info = fromNewsTab("13900000412");
            TextView name = info.findViewById(R.id.tv_master_name);
            Host.waitUntil(() -> "陈海燕".equals(name.getText().toString()));
            // The empty count is expected to show as 0 instead of breaking the screen, and the tag
            // grid still loads its three entries.
            assertEquals("0条评价", ((TextView) info.findViewById(R.id.tv_master_evaluation_number)).getText().toString());
            assertEquals(3, ((GridView) info.findViewById(R.id.gv_evaluation)).getAdapter().getCount());
        } finally {
            // Restored in finally so that a failed assertion does not leave master 3 with an empty
            // count for later tests.
            master.addProperty("evaluate_num", count);
        }
    }
}
