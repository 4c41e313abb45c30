/*
 * Robolectric tests for the news tab fragment: its banner, top notice, article lists with paging,
 * nearby masters, and a pushed notice. The helpers open the tab as a logged-in user or as a guest
 * and find the fragment by its class-name tag. They also reach list rows through the recycler,
 * whose adapter position 0 is a header. Tests read the fragment's fields directly and check the
 * intents its rows start. Server data comes from the seeded server, plus a notice set through
 * admin.
 */
package com.lorvevia.flashshoprepair.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.activity.home.InfoDetailActivity;
import com.lorvevia.flashshoprepair.activity.login.LoginActivity;
import com.lorvevia.flashshoprepair.activity.order.MasterInfoActivity;
import com.lorvevia.flashshoprepair.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news tab: banner, top notice, articles of types 1–3 with paging, nearby masters, pushed notice. */
@RunWith(RobolectricTestRunner.class)
public class InfoFragmentTest {

    /** Logs in and opens the news tab from the landing screen's tab bar. */
    public static InfoFragment openInfoTab(String phone) throws Exception {
        Activity repair = Host.logIn(phone);
        repair.findViewById(R.id.tv_info).performClick();
        return infoTab(Host.next(repair));
    }

    /** Opens the app as a guest, which shows the news tab. */
    public static InfoFragment openInfoTabAsGuest() throws Exception {
        // Called only for what it does to Host; the returned server is not kept.
        Host.server();
        Activity login = Host.launch();
        // iv_other on the login screen enters without logging in, which lands on the news tab.
        login.findViewById(R.id.iv_other).performClick();
        return infoTab(Host.next(login));
    }

    private static InfoFragment infoTab(Activity main) {
        // The fragment is looked up by the tag its class name gives; under any other tag this
        // returns null.
        return (InfoFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(InfoFragment.class.getName());
    }

    /** The list row (row 0 is the first article or master below the header), scrolled into view. */
    public static View row(InfoFragment info, int row) throws Exception {
        // Adapter positions are one past the row because the header sits at 0, so row 0 is
        // position 1; the wait makes sure that position exists.
        Host.waitUntil(() -> info.lRecyclerViewAdapter.getItemCount() > row + 1);
        info.rlvInfo.scrollToPosition(row + 1);
        // scrollToPosition binds the row only on a later layout, hence the wait for its holder.
        Host.waitUntil(() -> info.rlvInfo.findViewHolderForAdapterPosition(row + 1) != null);
        return info.rlvInfo.findViewHolderForAdapterPosition(row + 1).itemView;
    }

    static String rowText(InfoFragment info, int row, int id) throws Exception {
        return ((TextView) row(info, row).findViewById(id)).getText().toString();
    }

    @Test
    public void newsTabShowsBannerNoticeArticlesAndMastersAndOpensThem() throws Exception {
        Host.server().admin("topNotice", "action=本周六上午小区停水，热水器维修顺延");
        InfoFragment info = openInfoTab("13900000130");
        // The test waits for all three: ten articles, the notice text, and an adapter on the
        // banner's pager.
        Host.waitUntil(() -> info.mInfoAdapter.getItemCount() == 10 && info.tvPush.getText().length() > 0
                && ((ViewPager) info.infoBanner.getChildAt(0)).getAdapter() != null);
        assertEquals(3, ((ViewPager) info.infoBanner.getChildAt(0)).getAdapter().getCount());
        assertEquals("本周六上午小区停水，热水器维修顺延", info.tvPush.getText().toString());
        assertEquals("行业资讯", info.tvListTitle.getText().toString());
        assertEquals("节假日上门维修服务安排", rowText(info, 0, R.id.tv_info_title));

        row(info, 0).performClick();
        // getNextStartedActivity takes the intent off the queue, so the next check sees only what
        // the master row starts.
        Intent detail = shadowOf(info.getActivity()).getNextStartedActivity();
        assertEquals(InfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("12", detail.getStringExtra("info_id"));

        // The tab switches sit outside tvListTitle's own branch, so they are found from the root
        // view.
        info.tvListTitle.getRootView().findViewById(R.id.tv_nearby_master).performClick();
        Host.waitUntil(() -> info.masterList.size() == 5);
        assertEquals("附近师傅", info.tvListTitle.getText().toString());
        assertEquals("李建国", rowText(info, 0, R.id.tv_name));
        assertEquals("0.35km", rowText(info, 0, R.id.tv_distance));
        row(info, 0).performClick();
        Intent master = shadowOf(info.getActivity()).getNextStartedActivity();
        assertEquals(MasterInfoActivity.class.getName(), master.getComponent().getClassName());
        assertEquals("1", master.getStringExtra("master_worker_id"));
        assertTrue(master.getBooleanExtra("isInfo", false));

        String pkg = BaseApplication.getApplication().getPackageName();
        BaseApplication.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(pkg).setPackage(pkg)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "今晚22点系统维护").putExtra(JPushInterface.EXTRA_EXTRA, "{\"code\":166}"));
        Host.waitUntil(() -> "今晚22点系统维护".contentEquals(info.tvPush.getText()));
    }

    @Test
    public void shortPageEndsLoadingAndEachTypeStartsPagingAgain() throws Exception {
        InfoFragment info = openInfoTab("13900000131");
        Host.waitUntil(() -> info.mInfoAdapter.getItemCount() == 10);

        // Scrolling far past the end loads the next page: 10 becomes 12, and with fewer than the
        // first page's ten the list marks no more.
        info.rlvInfo.scrollBy(0, 100000);
        Host.waitUntil(() -> info.mInfoAdapter.getItemCount() == 12);
        assertEquals("家电维修行业迎来上门服务新规", rowText(info, 11, R.id.tv_info_title));
        assertTrue(info.rlvInfo.isNoMore());
        int requests = Host.server().apiRequests.get();
        // Scrolling again once no more is marked sends no request.
        info.rlvInfo.scrollBy(0, 100000);
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(requests, Host.server().apiRequests.get());

        // Switching to another article type starts paging again: three items, and no more at once.
        info.tvListTitle.getRootView().findViewById(R.id.tv_common_problem).performClick();
        Host.waitUntil(() -> info.mInfoAdapter.getItemCount() == 3);
        assertEquals("常见问题", info.tvListTitle.getText().toString());
        assertEquals("维修后出现问题怎么办？", rowText(info, 0, R.id.tv_info_title));
        assertTrue(info.rlvInfo.isNoMore());
    }

    @Test
    public void guestGetsNoNoticeAndIsSentToLoginForNearbyMasters() throws Exception {
        InfoFragment info = openInfoTabAsGuest();
        Activity main = info.getActivity();
        Host.waitUntil(() -> info.mInfoAdapter.getItemCount() == 10);
        // A guest gets no notice: its layout is gone and the text empty.
        assertEquals(View.GONE, info.layoutPush.getVisibility());
        assertEquals("", info.tvPush.getText().toString());

        info.tvListTitle.getRootView().findViewById(R.id.tv_nearby_master).performClick();

        // Nearby masters sends a guest to login and closes main, leaving the title and the empty
        // master list as they were.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("行业资讯", info.tvListTitle.getText().toString());
        assertTrue(info.masterList.isEmpty());
    }

    @Test
    public void refusedLocationStopsTheSpinners() throws Exception {
        Activity repair = Host.logIn("13900000132");
        // Location is denied before the tab opens, so its location request fails.
        shadowOf(BaseApplication.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        repair.findViewById(R.id.tv_info).performClick();
        InfoFragment info = infoTab(Host.next(repair));
        Host.waitUntil(() -> ShadowToast.showedToast("定位权限被拒绝，无法进行定位操作，请到设置中允许相关的权限"));

        // After the refusal neither refresh spinner is left running.
        assertFalse(info.srfInfo.isRefreshing());
        assertFalse(info.rlvInfo.isRefreshing());
    }
}
