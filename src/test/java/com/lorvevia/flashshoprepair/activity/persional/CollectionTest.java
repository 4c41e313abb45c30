/*
 * Tests the collections screen against the server store. The first test seeds a user with two
 * collected articles and one collected post. It checks listing, opening and deleting on both pages
 * of the pager, and reads each deletion back from the user's lists. The second test opens the
 * screen with the network off so the article page shows its reload view, then turns the network
 * back on. It checks that tapping reload loads the one article; reload finds that view through the
 * fragment manager.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.fragment.InfoCollectionFragment;
import com.lorvevia.flashshoprepair.util.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import repairserver.Store;

import static org.junit.Assert.assertEquals;

/** My collections: the collected articles and posts are listed, an article opens, deleting removes a collection. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    @Test
    public void listsOpensAndDeletesCollections() throws Exception {
        Store.User user = Host.server().getStore().addUser("13900000750", MD5.getMd5("secret1"));
        // Article ids 3 and 12; the row at position 0 is expected to show the holiday service
        // article.
        user.infoCollections.addAll(Arrays.asList(3, 12));
        user.communityCollections.add(3);
        Activity collection = SettingsTest.open(Steps.myTab("13900000750"), R.id.layout_collect);

        ListView articles = collection.findViewById(R.id.lv_info_collection);
        Host.waitUntil(() -> articles.getChildCount() == 2);
        assertEquals("节假日上门维修服务安排", ((TextView) articles.getChildAt(0).findViewById(R.id.tv_info_title)).getText().toString());
        // Drives the list's item listener for position 0 as a tap would, which must start the
        // article's detail screen.
        articles.performItemClick(articles.getChildAt(0), 0, 0);
        Activity detail = Host.next(collection);
        Host.waitUntil(() -> "节假日上门维修服务安排".contentEquals(detail.getTitle()));

        // Deleting the first row leaves only id 3 in infoCollections, so that row was article 12.
        articles.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        Host.waitUntil(() -> articles.getAdapter().getCount() == 1);
        assertEquals(Collections.singleton(3), new HashSet<>(user.infoCollections));

        ((ViewPager) collection.findViewById(R.id.vp_order)).setCurrentItem(1);
        ListView posts = collection.findViewById(R.id.lv_my_collection);
        Host.waitUntil(() -> posts != null && posts.getChildCount() == 1);
        // The post row must show the word of post 3 as stored on the server.
        assertEquals(Host.server().getStore().posts.get(3).word, ((TextView) posts.getChildAt(0).findViewById(R.id.tv_word)).getText().toString());
        posts.getChildAt(0).findViewById(R.id.iv_del).performClick();
        Host.waitUntil(() -> posts.getAdapter().getCount() == 0);
        // Removing the post must empty communityCollections on the server too.
        assertEquals(0, user.communityCollections.size());
    }

    @Test
    public void firstPageThatFailedIsLoadedAgainByReload() throws Exception {
        Host.server().getStore().addUser("13900000751", MD5.getMd5("secret1")).infoCollections.add(3);
        Activity main = Steps.myTab("13900000751");
        Activity collection;
        // The finally turns the network back on even if the wait times out.
        Host.network(false);
        try {
            collection = SettingsTest.open(main, R.id.layout_collect);
            Host.waitUntil(() -> reload(collection).isShown());
        } finally {
            Host.network(true);
        }

        // The network is back, so this tap must fetch again and list the single collected article.
        reload(collection).performClick();
        ListView articles = collection.findViewById(R.id.lv_info_collection);
        Host.waitUntil(() -> articles.getAdapter() != null && articles.getAdapter().getCount() == 1);
    }

    /** 重新加载 of the collected articles' page. */
    private static View reload(Activity collection) {
        // tv_reload lives inside the article fragment's view, so the fragments are searched for
        // it. The call fails with an AssertionError if no article page is attached.
        for (Fragment f : ((FragmentActivity) collection).getSupportFragmentManager().getFragments()) {
            if (f instanceof InfoCollectionFragment) {
                return f.getView().findViewById(R.id.tv_reload);
            }
        }
        throw new AssertionError("no article page");
    }
}
