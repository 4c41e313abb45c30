/*
 * Drives the repair-order release screen under Robolectric, with static helpers that other tests
 * can reuse. openRelease waits for a stored latitude, taps the repair button and returns the
 * started screen once its type grid has items. fillDemand picks a type, its sub-types, a
 * description and one gallery picture. picture writes a file the gallery can list, and drag sends
 * a down, move, move, up sequence to the map. The tests check the order the server stores after
 * release, the draft kept after back, and the starting address for a device far from known places.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.amap.api.location.AMapLocationClient;
import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.net.bean.BigRepairTypeBean;
import com.lorvevia.flashshoprepair.net.bean.SmallRepairTypeBean;
import com.lorvevia.flashshoprepair.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import repairserver.Order;
import repairserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Releasing a repair order from the repair button: types, pictures, sub-orders, the map address, the agreement, the draft. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseOrderTest {

    /** Opens the release screen from the repair button (once located), when the repair types are shown. */
    static Activity openRelease(Activity repair) throws Exception {
        // The button is pressed only once SPUtil returns a latitude other than the given default,
        // that is, once a location has been stored.
        Host.waitUntil(() -> !"".equals(SPUtil.get("latitude", "")));
        repair.findViewById(R.id.lv_repair).performClick();
        Activity release = Host.next(repair);
        GridView types = release.findViewById(R.id.gv_repair_type);
        // Returning before the grid is filled would leave callers indexing into an empty adapter.
        Host.waitUntil(() -> types.getAdapter().getCount() > 0);
        return release;
    }

    /** Picks the type at typeIndex and the sub-types, describes and adds one picture through the picker. */
    static void fillDemand(Activity screen, int typeIndex, String describe, int... smallIndexes) throws Exception {
        GridView types = screen.findViewById(R.id.gv_repair_type);
        // The grid must hold more than typeIndex items before clicking that position; typeIndex 2,
        // for example, needs at least 3.
        Host.waitUntil(() -> types.getAdapter().getCount() > typeIndex);
        clickItem(types, typeIndex);
        GridView small = screen.findViewById(R.id.gv_repair_second_type);
        // The sub-type grid is filled only after a type is picked. Each index is clicked once, and
        // in the first test indexes 0 and 1 end up as small_class "空调,冰箱" in the stored demand.
        Host.waitUntil(() -> small.getAdapter().getCount() > 0);
        for (int i : smallIndexes) {
            clickItem(small, i);
        }
        ((EditText) screen.findViewById(R.id.et_describe)).setText(describe);
        GridView images = screen.findViewById(R.id.gv_add_image);
        ListAdapter adapter = images.getAdapter();
        // The add-picture button is taken from the last cell of the image adapter, built through
        // getView with no recycled view rather than read from laid-out children.
        adapter.getView(adapter.getCount() - 1, null, images).findViewById(R.id.iv_add_img).performClick();
        Activity gallery = Host.next(screen);
        clickItem(gallery.findViewById(R.id.gv_gallery), 1);
        gallery.findViewById(R.id.tv_finish).performClick();
        // tv_finish must close the picker at once.
        assertTrue(gallery.isFinishing());
    }

    static void clickItem(AdapterView<?> view, int position) {
        // Passes no view and uses the position as the id, so this only reaches listeners that act
        // on the position or id.
        view.performItemClick(null, position, position);
    }

    static File picture(String name) throws Exception {
        // Puts the file under the external pictures directory; the result of mkdirs is ignored, so
        // an existing directory is fine.
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        // try-with-resources closes the stream even when the write throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        return file;
    }

    static void drag(View map, float dx, float dy) {
        // All four events share down time t and are 10 ms apart, starting at (100,100). For
        // drag(map,-2460,-2260), the pointer moves to (-1130,-1030), then to (-2360,-2160), where
        // it is released.
        long t = SystemClock.uptimeMillis();
        float x = 100, y = 100;
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    @Test
    public void releaseWithSubOrderAndMapAddressOpensOrderManagement() throws Exception {
        // The picture is written before the screen opens, so the gallery has a file to pick.
        picture("leak.png");
        Activity release = openRelease(Host.logIn("13900000300"));
        EditText location = release.findViewById(R.id.et_location);
        Host.waitUntil(() -> location.getText().toString().contains("明德大厦"));

        fillDemand(release, 0, "空调不制冷", 0, 1);

        // a sub-order: add, then view and edit it
        release.findViewById(R.id.btn_add_more).performClick();
        Activity add = Host.next(release);
        fillDemand(add, 1, "水管漏水", 0);
        add.findViewById(R.id.btn_add).performClick();
        assertTrue(add.isFinishing());
        // The finished child's result is handed back to release by hand through receiveResult,
        // together with the intent that started it.
        shadowOf(release).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        ListView subOrders = release.findViewById(R.id.lv_more_repair_info);
        assertEquals(1, subOrders.getAdapter().getCount());
        clickItem(subOrders, 0);
        // Clicking the single sub-order row opens an edit screen filled from it. Both grids are
        // awaited before its description is read.
        Activity edit = Host.next(release);
        GridView editTypes = edit.findViewById(R.id.gv_repair_type);
        Host.waitUntil(() -> editTypes.getAdapter().getCount() > 0);
        GridView editSmall = edit.findViewById(R.id.gv_repair_second_type);
        Host.waitUntil(() -> editSmall.getAdapter().getCount() > 0);
        assertEquals("水管漏水", ((EditText) edit.findViewById(R.id.et_describe)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_describe)).setText("水管接头漏水");
        Toolbar toolbar = edit.findViewById(R.id.tool_bar);
        // The edit screen saves through its toolbar menu item, not a button.
        toolbar.getMenu().performIdentifierAction(R.id.menu_save, 0);
        assertTrue(edit.isFinishing());
        // After this result, the stored demand carries the edited description, as the final demand
        // check shows.
        shadowOf(release).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

        // moving the map finds the address there
        drag(release.findViewById(R.id.mapview), -2460, -2260);
        // The located address must change after the drag. The stored latitude 22.5377 checked
        // later comes from this new point.
        Host.waitUntil(() -> location.getText().toString().contains("海月商业广场"));

        ((EditText) release.findViewById(R.id.et_reserve_phone)).setText("13900000399");
        release.findViewById(R.id.btn_confirm_release).performClick();
        // The first confirm has cb_is_read unchecked and must show please_choice, so the agreement
        // is checked before the name.
        assertTrue(ShadowToast.showedToast(release.getString(R.string.please_choice)));
        ((CheckBox) release.findViewById(R.id.cb_is_read)).setChecked(true);
        EditText name = release.findViewById(R.id.et_name);
        String nickname = name.getText().toString();
        // The name is cleared to provoke the name toast, then the original is restored so the
        // third confirm can succeed.
        name.setText("");
        release.findViewById(R.id.btn_confirm_release).performClick();
        assertTrue(ShadowToast.showedToast("请输入您的姓名"));
        name.setText(nickname);
        release.findViewById(R.id.btn_confirm_release).performClick();
        Host.waitUntil(release::isFinishing);

        Store.User user = Host.server().getStore().userByPhone("13900000300");
        // Exactly one order is stored, with the dragged address and latitude and the spare phone
        // from et_reserve_phone.
        assertEquals(1, user.orders.size());
        Order order = user.orders.get(0);
        assertEquals(1, order.status);
        assertTrue(order.location.contains("海月商业广场"));
        assertEquals(22.5377, Double.parseDouble(order.latitude), 0.0001);
        assertEquals("13900000399", order.spare_phone);
        // The demand holds one JSON object per demand, the main one first and then the sub-order.
        // The main url_set must end in /files/upload_ plus digits and .png, while the sub-order's
        // only needs to start with http.
        assertTrue(order.demand.matches("\\[\\{\"big_class\":\"家电维修\",\"small_class\":\"空调,冰箱\",\"describe\":\"空调不制冷\",\"url_set\":\"http[^\"]+/files/upload_\\d+\\.png\"\\},"
                + "\\{\"big_class\":\"水电维修\",\"small_class\":\"水管\",\"describe\":\"水管接头漏水\",\"url_set\":\"http[^\"]+\"\\}\\]"));
        Activity management = Host.next(release);
        assertEquals(OrderManagementActivity.class, management.getClass());
        assertTrue(Host.screen(management).contains("[AppCompatTextView tv_order] " + order.order));
        // After a successful release, no draft remains under orderCache.
        assertEquals(null, SPUtil.getOrderCache("orderCache"));
    }

    @Test
    public void backKeepsDraftThatNextVisitRestores() throws Exception {
        // The repair screen is kept so release can be opened from it twice.
        Activity repair = Host.logIn("13900000301");
        Activity release = openRelease(repair);
        clickItem(release.findViewById(R.id.gv_repair_type), 2);
        GridView small = release.findViewById(R.id.gv_repair_second_type);
        // Type 2 has exactly two sub-types, and only the second one is clicked.
        Host.waitUntil(() -> small.getAdapter().getCount() == 2);
        clickItem(small, 1);
        ((EditText) release.findViewById(R.id.et_describe)).setText("窗户关不严");
        ((CheckBox) release.findViewById(R.id.cb_is_read)).setChecked(true);
        release.findViewById(R.id.btn_confirm_release).performClick();
        // With the agreement checked but no picture, confirm shows this toast and releases
        // nothing, as the empty order list at the end confirms.
        assertTrue(ShadowToast.showedToast("请先添加图片"));
        release.onBackPressed();
        assertTrue(release.isFinishing());


        // Reopening restores the draft. The picked type has status 1, and of the sub-types only
        // the clicked one has status 1.
        Activity again = openRelease(repair);
        assertEquals("窗户关不严", ((EditText) again.findViewById(R.id.et_describe)).getText().toString());
        GridView types = again.findViewById(R.id.gv_repair_type);
        assertEquals(1, ((BigRepairTypeBean) types.getAdapter().getItem(2)).getStatus());
        GridView againSmall = again.findViewById(R.id.gv_repair_second_type);
        Host.waitUntil(() -> againSmall.getAdapter().getCount() == 2);
        assertEquals(0, ((SmallRepairTypeBean) againSmall.getAdapter().getItem(0)).getStatus());
        assertEquals(1, ((SmallRepairTypeBean) againSmall.getAdapter().getItem(1)).getStatus());
        assertTrue(Host.server().getStore().userByPhone("13900000301").orders.isEmpty());
    }

    @Test
    public void deviceFarFromEveryKnownPlaceStartsAtTheNearestPlace() throws Exception {
        // The current position property, or its default, is saved so that finally can put it back
        // for later tests.
        String position = System.getProperty(AMapLocationClient.PROPERTY, AMapLocationClient.DEFAULT_POSITION);
        // Moves the device position through AMapLocationClient.PROPERTY for this test only.
        System.setProperty(AMapLocationClient.PROPERTY, "22.6000,113.9300,深圳市,南山区,广东省深圳市南山区");
        try {
            Activity release = openRelease(Host.logIn("13900000310"));
            EditText location = release.findViewById(R.id.et_location);
            // The location field must start at exactly this address.
            Host.waitUntil(() -> "湖畔路9号".equals(location.getText().toString()));
        } finally {
            System.setProperty(AMapLocationClient.PROPERTY, position);
        }
    }
}
