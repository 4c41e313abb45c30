/*
 * Drives the find-master screen of a paid order on which several masters have offered.
 * openFindMaster goes through the all-orders list and the order's management screen. tab then
 * switches the pager and polls until the page with that tag shows the wanted number of rows,
 * counted by BookingFixture.rows. The first test checks the master order on each of the five sort
 * tabs and the prices on the price tab, then cancels and expects the full payment back. The second
 * clears the location fix and checks that no list is left refreshing.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseApplication;
import com.lorvevia.flashshoprepair.fragment.FindMasterCommonFragment;
import com.lorvevia.flashshoprepair.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import repairserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 派工单 on a paid order: the sort tabs list the masters who offered, with their price; cancelling there refunds. */
@RunWith(RobolectricTestRunner.class)
public class FindMasterTest {

    /** Opens 找师傅 for the paid order from the all-orders list (派工单, then the tasking step). */
    static Activity openFindMaster(Activity repair, String order) throws Exception {
        Activity management = BookingFixture.openFromAllOrders(repair, order, R.id.btn_send_work_orders);
        // The tasking step becomes clickable only once the management screen has the order's
        // detail.
        Host.waitUntil(() -> management.findViewById(R.id.layout_tasking).isEnabled());
        management.findViewById(R.id.layout_tasking).performClick();
        return Host.next(management);
    }

    /** The list of the tab at position once it shows rows count rows. */
    static RecyclerView tab(Activity find, int position, int count) throws Exception {
        ((ViewPager) find.findViewById(R.id.vp_find_master)).setCurrentItem(position, false);
        // Pager positions 0 to 4 map to the fragment tags 1 to 5 that getCurrentTag returns; a
        // position past 4 throws.
        String tag = new String[]{"1", "2", "3", "4", "5"}[position];
        // A one-slot array, since the lambda cannot assign a local variable.
        RecyclerView[] list = new RecyclerView[1];
        Host.waitUntil(() -> {
            // The fragments are searched again on each poll, because a page and its view appear
            // only once the pager has built them.
            for (Fragment f : ((FragmentActivity) find).getSupportFragmentManager().getFragments()) {
                if (f instanceof FindMasterCommonFragment && tag.equals(((FindMasterCommonFragment) f).getCurrentTag()) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.lrl_find_master);
                }
            }
            // rows lays the list out on a tall frame, so the count covers every loaded row and not
            // only those that fit a screen.
            return list[0] != null && BookingFixture.rows(list[0]).size() == count;
        });
        return list[0];
    }

    @Test
    public void sortTabsListOffersAndCancellingRefunds() throws Exception {
        Activity repair = Host.logIn("13900000400");
        String order = BookingFixture.paidOrder("13900000400", "200");
        // Four offers as master and price: master 5 is cheapest at 150 and master 3 dearest at
        // 300.
        String[][] offers = {{"3", "300"}, {"5", "150"}, {"6", "200"}, {"7", "250"}};
        for (String[] offer : offers) {
            Host.server().admin("offerOrder", "order=" + order, "master=" + offer[0], "price=" + offer[1]);
        }

        Activity find = openFindMaster(repair, order);
        assertEquals("找师傅", find.getTitle().toString());
        // 综合 (stars, then distance), 距离, 评分, 数量 (deals), 价格
        List<List<String>> names = Arrays.asList(Arrays.asList("赵明", "陈海燕", "刘洋", "孙丽"), Arrays.asList("陈海燕", "刘洋", "孙丽", "赵明"),
                Arrays.asList("赵明", "陈海燕", "孙丽", "刘洋"), Arrays.asList("赵明", "陈海燕", "孙丽", "刘洋"), Arrays.asList("刘洋", "赵明", "孙丽", "陈海燕"));
        // Each tab must show all four masters, in the order listed for it above.
        for (int position = 0; position < 5; position++) {
            RecyclerView list = tab(find, position, 4);
            assertEquals("tab " + position, names.get(position), BookingFixture.column(list, R.id.tv_master_name));
        }
        // Back on the price tab, offers entered as 300, 150, 200 and 250 come out ascending with
        // two decimals.
        RecyclerView byPrice = tab(find, 4, 4);
        assertEquals(Arrays.asList("150.00", "200.00", "250.00", "300.00"), BookingFixture.column(byPrice, R.id.tv_offer));

        find.findViewById(R.id.btn_cancel_order).performClick();
        // Cancelling first asks for confirmation; dialog_yes confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        Host.waitUntil(find::isFinishing);
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(100, shadowOf(find).getResultCode());
        Store.User user = Host.server().getStore().userByPhone("13900000400");
        assertTrue(user.orders.isEmpty());
        // With no master booked, the full 200 paid returns to the balance and the order is
        // removed.
        assertEquals(200, user.balance, 0.001);
    }

    @Test
    public void withoutALocationFixTheListsStopLoadingAndAskForARefresh() throws Exception {
        Activity repair = Host.logIn("13900000401");
        String order = BookingFixture.paidOrder("13900000401", "200");
        Activity management = BookingFixture.openFromAllOrders(repair, order, R.id.btn_send_work_orders);
        // Waits for the management screen first, so only the find-master screen starts without
        // location.
        Host.waitUntil(() -> management.findViewById(R.id.layout_tasking).isEnabled());
        // location refused, and no fix kept from before
        shadowOf(BaseApplication.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Empties the stored fix, which openFromAllOrders had waited to be present.
        SPUtil.put("latitude", "");
        SPUtil.put("longitude", "");
        management.findViewById(R.id.layout_tasking).performClick();
        Activity find = Host.next(management);
        // Without a fix the screen shows this toast instead of loading masters.
        Host.waitUntil(() -> ShadowToast.showedToast("定位未成功，请定位成功后手动刷新界面"));

        // Every page that has a view must have stopped both its swipe indicator and its list's own
        // refresh state.
        for (Fragment f : ((FragmentActivity) find).getSupportFragmentManager().getFragments()) {
            if (f instanceof FindMasterCommonFragment && f.getView() != null) {
                assertFalse(((SwipeRefreshLayout) f.getView().findViewById(R.id.srl_find_master)).isRefreshing());
                assertFalse(((LuRecyclerView) f.getView().findViewById(R.id.lrl_find_master)).isRefreshing());
            }
        }
    }
}
