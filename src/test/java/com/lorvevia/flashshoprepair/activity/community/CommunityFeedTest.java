/*
 * Shared helpers and tests for the community tab's feed. openCommunity, page, rows, words and row
 * form a chain that the other test classes import. From MainActivity, CommunityFragment is found
 * by its class-name tag, then the child CommonFragment whose getCurrentTag equals a page type ("1"
 * 综合, "2" 热门, "3" 附近), then that page's RecyclerView, then the post texts in data order, and
 * finally the row showing a given text. page and rows return null until the view and the adapter
 * exist, so callers poll them inside Host.waitUntil. The tests cover tab labels, the first page,
 * pictures, comment threads, paging by scrolling, the order of each page, and asking again for a
 * page that failed to load.
 */
package com.lorvevia.flashshoprepair.activity.community;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.adapter.CommonAdapter;
import com.lorvevia.flashshoprepair.fragment.CommonFragment;
import com.lorvevia.flashshoprepair.fragment.CommunityFragment;
import com.lorvevia.flashshoprepair.net.entity.GetCommunityListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import repairserver.CommunityApi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community tab: label tabs, each page's posts with pictures, comments and replies, paging. */
@RunWith(RobolectricTestRunner.class)
public class CommunityFeedTest {

    /**
     * Texts of two seeded posts. Rows are located by exact text, so these strings must match the
     * store's posts character for character.
     */
    static final String WATER_HEATER = "家里热水器不出热水，师傅上门半小时就修好了，换了个点火针，价格也公道。";
    static final String AIR_CONDITIONER = "空调清洗做完了，制冷明显好多了，夏天前记得清洗一次。";

    /** Opens the 社区 tab of MainActivity (from RepairActivity's tab bar) and waits for its 综合 page. */
    static FragmentActivity openCommunity(Activity repair) throws Exception {
        // tv_community is the tab-bar item on the screen passed in; clicking it starts
        // MainActivity, which Host.next follows.
        repair.findViewById(R.id.tv_community).performClick();
        FragmentActivity main = (FragmentActivity) Host.next(repair);
        // The first load is treated as done only when the 综合 page has an adapter and at least one
        // item.
        Host.waitUntil(() -> rows(main, "1") != null && rows(main, "1").getAdapter().getItemCount() > 0);
        return main;
    }

    /** The community page of that type, once its view is there: a page of the 社区 tab's pager. */
    static CommonFragment page(FragmentActivity main, String type) {
        // The fragment is null while CommunityFragment is not yet added. That case gives an empty
        // loop below, so the method returns null.
        Fragment community = main.getSupportFragmentManager().findFragmentByTag(CommunityFragment.class.getName());
        for (Fragment f : community == null ? new ArrayList<Fragment>() : community.getChildFragmentManager().getFragments()) {
            // A page whose view is not created yet is skipped, so callers can rely on getView()
            // being non-null.
            if (f instanceof CommonFragment && type.equals(((CommonFragment) f).getCurrentTag()) && f.getView() != null) {
                return (CommonFragment) f;
            }
        }
        return null;
    }

    /** The post list of the community page of that type, once it has an adapter. */
    static RecyclerView rows(FragmentActivity main, String type) {
        CommonFragment page = page(main, type);
        if (page == null) {
            return null;
        }
        RecyclerView rv = page.getView().findViewById(R.id.recycler_view);
        // The list is returned only once it has an adapter, so a non-null result also means
        // getAdapter() can be called.
        return rv.getAdapter() == null ? null : rv;
    }

    /** The texts of the posts the list holds, in order. */
    static List<String> words(RecyclerView rv) {
        List<String> words = new ArrayList<>();
        // The list's adapter is a LuRecyclerViewAdapter. The posts are read from the app's
        // CommonAdapter inside it, in data order.
        for (GetCommunityListEntity post : ((CommonAdapter) ((LuRecyclerViewAdapter) rv.getAdapter()).getInnerAdapter()).getDatas()) {
            words.add(post.getWord());
        }
        return words;
    }

    /** The row showing the post with that text, scrolled into view. */
    static View row(RecyclerView rv, String word) {
        // The index in the data list is used directly as the adapter position. Idling the main
        // looper lets the scroll lay out that row, so its view holder exists when it is looked up.
        int position = words(rv).indexOf(word);
        rv.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsShowAndEachPageListsPostsWithPicturesCommentsAndPaging() throws Exception {
        FragmentActivity main = openCommunity(Host.logIn("13900000200"));
        // The sliding tab strip's first child holds one TextView per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.sliding_tab)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("综合", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("热门", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("附近", ((TextView) tabs.getChildAt(2)).getText().toString());

        // 综合: newest first, ten a page; a post shows its pictures and its comment thread
        RecyclerView all = rows(main, "1");
        // The first page holds exactly ten of the stored posts.
        assertEquals(10, all.getAdapter().getItemCount());
        View post = row(all, WATER_HEATER);
        assertEquals("南山小陈", text(post, R.id.tv_name));
        assertEquals("深圳市南山区", text(post, R.id.tv_location));
        GridView pictures = post.findViewById(R.id.gv_image);
        // This post has two pictures. The first one is awaited until Glide has set a loaded
        // GlideBitmapDrawable.
        assertEquals(2, pictures.getAdapter().getCount());
        ImageView picture = pictures.getChildAt(0).findViewById(R.id.iv_image);
        Host.waitUntil(() -> picture.getDrawable() instanceof GlideBitmapDrawable);
        ListView comments = post.findViewById(R.id.lv_comment);
        // Child 0 is a comment row. Child 1 is a reply row, shown as replier, replied-to user and
        // text.
        assertEquals("蛇口阿梅", text(comments.getChildAt(0), R.id.tv_who_comment));
        assertEquals("请问是哪位师傅？我家也想修一下", text(comments.getChildAt(0), R.id.tv_comment_word));
        assertEquals("南山小陈", text(comments.getChildAt(1), R.id.tv_who_reply));
        assertEquals("蛇口阿梅", text(comments.getChildAt(1), R.id.tv_replay_user));
        assertEquals("李师傅，订单里可以选", text(comments.getChildAt(1), R.id.tv_replay_word));

        // scrolled to its end, the page loads the next one
        while (all.canScrollVertically(1)) {
            // Scrolls in 400-pixel steps until the list cannot move further down, which reaches
            // the end and triggers the next page.
            all.scrollBy(0, 400);
        }
        int total = Host.server().getStore().posts.size();
        // Paging is complete when the adapter holds every post in the store. The last item is then
        // the final post in newest-first order.
        Host.waitUntil(() -> all.getAdapter().getItemCount() == total);
        assertEquals("老房子电线老化，整体换线要多久？", words(all).get(total - 1));

        // 热门: most commented and collected first
        tabs.getChildAt(1).performClick();
        // The 热门 page (type "2") is awaited after its tab is clicked, with the same condition used
        // for the first page.
        Host.waitUntil(() -> rows(main, "2") != null && rows(main, "2").getAdapter().getItemCount() > 0);
        // Only the first position of the 热门 order is checked.
        assertEquals(AIR_CONDITIONER, words(rows(main, "2")).get(0));

        // 附近: only the posts near the device's position (深圳市南山区), nearest first
        tabs.getChildAt(2).performClick();
        Host.waitUntil(() -> rows(main, "3") != null && rows(main, "3").getAdapter().getItemCount() > 0);
        List<String> near = words(rows(main, "3"));
        for (CommunityApi.Post p : Host.server().getStore().posts.values()) {
            // For every stored post, the post must be in the 附近 list exactly when its location is
            // 深圳市南山区. The post text serves as the assertion message.
            assertEquals(p.word, "深圳市南山区".equals(p.location), near.contains(p.word));
        }
        // These two comparisons check nearest-first order among three posts from that district.
        assertTrue(near.indexOf("马桶水箱一直进水，换了进水阀，二十分钟完工。") < near.indexOf(WATER_HEATER));
        assertTrue(near.indexOf(WATER_HEATER) < near.indexOf("厨房下水道堵了两天，有没有人知道自己先怎么处理？"));
    }

    @Test
    public void pageThatFailedToLoadIsAskedForAgainOnTheNextPull() throws Exception {
        FragmentActivity main = openCommunity(Host.logIn("13900000207"));
        RecyclerView all = rows(main, "1");
        // The network is turned off after the first page has loaded, so only the request for the
        // next page fails.
        Host.network(false);
        try {
            while (all.canScrollVertically(1)) {
                all.scrollBy(0, 400);
            }
            // showedToast matches any toast shown so far, not only the latest one.
            Host.waitUntil(() -> ShadowToast.showedToast("网络连接失败，请稍后重试"));
        } finally {
            // Restored in finally, so the network is back on even when the wait times out.
            Host.network(true);
        }

        // Scrolling up one step and back to the end asks again for the page that failed. The wait
        // then needs every post, which shows that page was loaded this time.
        all.scrollBy(0, -400);
        while (all.canScrollVertically(1)) {
            all.scrollBy(0, 400);
        }
        int total = Host.server().getStore().posts.size();
        Host.waitUntil(() -> all.getAdapter().getItemCount() == total);
    }
}
