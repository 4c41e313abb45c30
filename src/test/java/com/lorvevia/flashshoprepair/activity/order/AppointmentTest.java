/*
 * Tests the booking screen reached from the find-master list of a paid order on which master 4
 * offered 130. The static helpers are shared: pick turns DatePickDialog wheels and confirms, and
 * book picks a date next year with a two-hour window. The main test checks the prefilled contact,
 * map marker and address. It then checks that booking is refused with no date and with a window
 * under two hours. A valid booking must write master, offer, times, spare phone and location onto
 * the server order and return 102 with the end time, which the list passes back with the master
 * and offer. The other tests cover locating when the order's place never loads and an order placed
 * far from every known place.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.util.dateAndTime.DatePickDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import repairserver.Order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking the master: contact, the address on the map, a date and a window of at least two hours. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {

    /** Opens the picker behind the view, turns the wheels to the values (-1 leaves one) and confirms. */
    static void pick(Activity screen, int viewId, int[] wheels, int... values) {
        screen.findViewById(viewId).performClick();
        // The click opens the picker, which is then taken as the latest dialog shown.
        DatePickDialog dialog = (DatePickDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = dialog.findViewById(wheels[i]);
            // NumberPicker.setValue does not notify listeners, so the dialog's onValueChange is
            // called by hand with the old and new values a user's scroll would give.
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            dialog.onValueChange(wheel, old, values[i]);
        }
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    /**
     * Wheel ids of the time pickers: hour, then minute.
     */
    static final int[] HOUR_MINUTE = {R.id.np_hour, R.id.np_minute};

    /** Books the master of the open booking screen next year on 6 June, 09:00 to 11:00, and waits until it closes. */
    static void book(Activity booking) throws Exception {
        // Using next year keeps the booked date in the future whenever the test runs.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        pick(booking, R.id.tv_date, new int[]{R.id.np_year, R.id.np_month, R.id.np_day}, year, 6, 6);
        pick(booking, R.id.tv_start_hour, HOUR_MINUTE, 9, 0);
        pick(booking, R.id.tv_end_hour, HOUR_MINUTE, 11, 0);
        booking.findViewById(R.id.btn_booking).performClick();
        Host.waitUntil(booking::isFinishing);
    }

    /** 找师傅 for a new paid order of the user, on which 张伟 (master 4) offered 130. */
    static Activity findMaster(String phone) throws Exception {
        Activity repair = Host.logIn(phone);
        // The order created here is the one given the offer and opened in the list.
        String order = BookingFixture.paidOrder(phone, "120");
        Host.server().admin("offerOrder", "order=" + order, "master=4", "price=130");
        return FindMasterTest.openFindMaster(repair, order);
    }

    /** 立即预约 on 张伟's row: the booking screen. */
    static Activity openBooking(Activity find) throws Exception {
        // Tab 0 of the find-master screen holds the master rows.
        RecyclerView list = FindMasterTest.tab(find, 0, 1);
        BookingFixture.row(list, R.id.tv_master_name, "张伟").findViewById(R.id.btn_immediately).performClick();
        return Host.next(find);
    }

    @Test
    public void bookingFromTheListSendsContactAddressAndWindow() throws Exception {
        Activity find = findMaster("13900000420");
        Activity booking = openBooking(find);

        assertEquals("张伟", ((TextView) booking.findViewById(R.id.tv_master_name)).getText().toString());
        EditText name = booking.findViewById(R.id.et_name);
        Host.waitUntil(() -> "王先生".equals(name.getText().toString()));
        assertEquals("13900000420", ((EditText) booking.findViewById(R.id.et_phone)).getText().toString());
        Marker marker = ((MapView) booking.findViewById(R.id.mapview)).getMap().getMapScreenMarkers().get(0);
        // The marker's latitude must match the order's place to within 0.00001.
        assertEquals(22.5401, marker.getPosition().latitude, 0.00001);
        EditText location = booking.findViewById(R.id.et_location);
        Host.waitUntil(() -> location.getText().toString().contains("明德大厦"));
        ((EditText) booking.findViewById(R.id.et_spare_phone)).setText("13900000421");

        booking.findViewById(R.id.btn_booking).performClick();
        // No date is picked yet, so the screen refuses the booking with the choose-date prompt.
        assertEquals(booking.getString(R.string.please_choice_date), ShadowToast.getTextOfLatestToast());
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        pick(booking, R.id.tv_date, new int[]{R.id.np_year, R.id.np_month, R.id.np_day}, year, 6, 6);
        assertEquals(year + "-06-06", ((TextView) booking.findViewById(R.id.tv_date)).getText().toString());
        pick(booking, R.id.tv_start_hour, HOUR_MINUTE, 9, 0);
        // 09:00 to 10:30 is 90 minutes, under the two-hour minimum, so the window check refuses
        // it.
        pick(booking, R.id.tv_end_hour, HOUR_MINUTE, 10, 30);
        booking.findViewById(R.id.btn_booking).performClick();
        assertEquals(booking.getString(R.string.appointment_two), ShadowToast.getTextOfLatestToast());
        Order o = Host.server().getStore().userByPhone("13900000420").orders.get(0);
        // The refused booking left the server order with no master assigned.
        assertEquals("", o.master_worker);

        pick(booking, R.id.tv_end_hour, HOUR_MINUTE, 11, 0);
        booking.findViewById(R.id.btn_booking).performClick();
        Host.waitUntil(booking::isFinishing);

        assertEquals("4", o.master_worker);
        assertEquals("130.00", o.offer);
        // 09:00 to 11:00 is 7200 seconds; the times are in seconds, hence the factor of 1000 when
        // converting to milliseconds below.
        assertEquals(2 * 3600, o.end_time - o.start_time);
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(o.start_time * 1000L);
        assertEquals(year, start.get(Calendar.YEAR));
        assertEquals(9, start.get(Calendar.HOUR_OF_DAY));
        assertEquals("13900000421", o.spare_phone);
        assertTrue(o.location.contains("明德大厦"));
        // 102 is the result code the list acts on after a booking.
        assertEquals(102, shadowOf(booking).getResultCode());
        Intent result = shadowOf(booking).getResultIntent();
        // The end time travels in the result as an int extra; the default of -1 makes a missing
        // extra fail.
        assertEquals(o.end_time, result.getIntExtra("endTime", -1));

        // the list hands the booked master back to the order management
        shadowOf(find).receiveResult(booking.getIntent(), 102, result);
        assertTrue(find.isFinishing());
        assertEquals("4", shadowOf(find).getResultIntent().getStringExtra("master_work"));
        assertEquals("130.00", shadowOf(find).getResultIntent().getStringExtra("master_offer"));
    }

    @Test
    public void locatingBeforeTheOrdersPlaceIsKnownDoesNothing() throws Exception {
        Activity find = findMaster("13900000422");
        // Loads the master list while the session is still valid.
        FindMasterTest.tab(find, 0, 1);
        // the session ends (the account logged in on another phone), so the order's place never comes
        Host.server().getStore().userByPhone("13900000422").token = "elsewhere";
        Activity booking = openBooking(find);
        // The booking screen's request is refused on the changed token, which the session-expired
        // toast shows.
        Host.waitUntil(() -> ShadowToast.showedToast("登录已失效，请重新登录"));

        booking.findViewById(R.id.position_btn).performClick();
        // With no known place for the order, locating leaves the map without markers.
        assertTrue(((MapView) booking.findViewById(R.id.mapview)).getMap().getMapScreenMarkers().isEmpty());
    }

    @Test
    public void orderFarFromEveryKnownPlaceStartsAtTheNearestPlace() throws Exception {
        Activity find = findMaster("13900000423");
        Order o = Host.server().getStore().userByPhone("13900000423").orders.get(0);
        // Moves the order's coordinates away from its seeded place, so the address field must
        // start at the nearest known place instead.
        o.latitude = "22.6000";
        o.longitude = "113.9300";
        EditText location = openBooking(find).findViewById(R.id.et_location);
        Host.waitUntil(() -> "湖畔路9号".equals(location.getText().toString()));
    }
}
