/*
 * Drives MainActivity under Robolectric by two routes: a logged-in user arriving from the repair
 * landing screen's community tab, and a guest arriving from the login screen. The first test
 * clicks each bottom tab in turn and idles the main looper after each click. It then checks the
 * toolbar title, the fragment visible in fl_main, the toolbar action and the activity that action
 * starts, and finally the push alias and tags. The second test uses a fresh guest launch for each
 * protected tab and expects a redirect to login, with the host finishing.
 */
package com.lorvevia.flashshoprepair.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.activity.community.ReleaseInfoActivity;
import com.lorvevia.flashshoprepair.activity.login.LoginActivity;
import com.lorvevia.flashshoprepair.activity.order.AllOrderActivity;
import com.lorvevia.flashshoprepair.fragment.CommunityFragment;
import com.lorvevia.flashshoprepair.fragment.InfoFragment;
import com.lorvevia.flashshoprepair.fragment.OrderFragment;
import com.lorvevia.flashshoprepair.fragment.PersionalFragment;
import com.lorvevia.flashshoprepair.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The four-tab host: tabs, titles, toolbar actions, push registration, guests sent to login. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The fragment that fl_main shows now. */
    private static Fragment shown(Activity main) {
        // Scans every fragment the support manager holds. A fragment counts only if it sits in the
        // fl_main container and is visible, so tab fragments that are kept but hidden are skipped.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fl_main && fragment.isVisible()) {
                return fragment;
            }
        }
        // Null when no fragment matches, which makes the instanceof assertions fail instead of
        // throwing.
        return null;
    }

    private static String title(Activity main) {
        // Reads the toolbar title view tool_top as a plain string.
        return ((TextView) main.findViewById(R.id.tool_top)).getText().toString();
    }

    @Test
    public void tabsSwitchFragmentAndTitleAndToolbarActionsOpenTheirScreens() throws Exception {
        // The screen returned by Host.logIn is used as the repair landing screen, and clicking its
        // community tab is what opens the tab host.
        Activity repair = Host.logIn("13900000110");
        repair.findViewById(R.id.tv_community).performClick();
        Activity main = Host.next(repair);
        TextView action = main.findViewById(R.id.tool_bar_menu);

        assertEquals("社区", title(main));
        assertTrue(shown(main) instanceof CommunityFragment);
        assertEquals("发布", action.getText().toString());
        // The release action passes on the stored location, so the test waits for a non-empty
        // locationCityArea preference before clicking; clicking earlier could send an empty
        // location extra.
        Host.waitUntil(() -> !"".equals(SPUtil.get("locationCityArea", "")));
        action.performClick();
        Intent release = shadowOf(main).getNextStartedActivity();
        assertEquals(ReleaseInfoActivity.class.getName(), release.getComponent().getClassName());
        assertEquals("深圳市南山区", release.getStringExtra("location"));

        main.findViewById(R.id.tv_order).performClick();
        // Idling lets the work posted by the tab switch run before the title and the fragment are
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("订单列表", title(main));
        assertTrue(shown(main) instanceof OrderFragment);
        assertEquals("查看全部", action.getText().toString());
        action.performClick();
        assertEquals(AllOrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.tv_my).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof PersionalFragment);
        // The personal tab hides the whole top bar instead of giving it a title.
        assertEquals(View.GONE, main.findViewById(R.id.layout_top).getVisibility());

        main.findViewById(R.id.tv_info).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("资讯", title(main));
        assertTrue(shown(main) instanceof InfoFragment);
        assertEquals(View.GONE, action.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_location).getVisibility());
        main.findViewById(R.id.tv_location).performClick();
        assertEquals(SelectCityActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // The expected alias is the stored user's numeric id, turned into a string by
        // concatenating it with "".
        String userId = "" + Host.server().getStore().userByPhone("13900000110").id;
        assertEquals(userId, JPushInterface.getAlias());
        assertEquals(Collections.singleton("user"), JPushInterface.getTags());
    }

    @Test
    public void guestIsSentToLoginForOrdersMineAndRepair() throws Exception {
        // Each tab gets its own launch because the redirect finishes the host, so one host cannot
        // be reused for the next tab.
        for (int id : new int[]{R.id.tv_order, R.id.tv_my, R.id.tv_repairs}) {
            Activity login = Host.launch();
            login.findViewById(R.id.iv_other).performClick();
            Activity main = Host.next(login);
            // For a guest the toolbar action is hidden from the start.
            assertEquals(View.GONE, main.findViewById(R.id.tool_bar_menu).getVisibility());

            main.findViewById(id).performClick();

            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertTrue(main.isFinishing());
            // The title is still the info tab's, showing that the tab did not switch before the
            // redirect.
            assertEquals("资讯", title(main));
        }
    }
}
