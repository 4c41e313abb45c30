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
import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.fragment.CommonFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** The community tab: label tabs, each page's posts with pictures, comments and replies, paging. */
@RunWith(RobolectricTestRunner.class)
public class CommunityFeedTest {

    /** Logs in, opens the 社区 tab and waits until its first page (综合) shows posts. */
    static FragmentActivity openCommunity(String phone) throws Exception {
        Activity repair = Host.logIn(phone);
        repair.findViewById(R.id.tv_community).performClick();
        FragmentActivity main = (FragmentActivity) Host.next(repair);
        Host.waitUntil(() -> rows(main, "1") != null && rows(main, "1").getAdapter().getItemCount() > 0);
        return main;
    }

    /** The post list of the community page of that type, once it has an adapter. */
    static RecyclerView rows(FragmentActivity main, String type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonFragment && type.equals(((CommonFragment) f).getCurrentTag()) && f.getView() != null) {
                RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
                return rv.getAdapter() == null ? null : rv;
            }
        }
        return null;
    }

    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsShowAndEachPageListsPostsWithPicturesCommentsAndPaging() throws Exception {
        FragmentActivity main = openCommunity("13900000200");
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.sliding_tab)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("综合", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("热门", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("附近", ((TextView) tabs.getChildAt(2)).getText().toString());

        // 综合: newest first, ten a page, with pictures and the comment thread
        RecyclerView all = rows(main, "1");
        assertEquals(10, all.getAdapter().getItemCount());
        View first = row(all, 0);
        assertEquals("南山小陈", text(first, R.id.tv_name));
        assertEquals("家里热水器不出热水，师傅上门半小时就修好了，换了个点火针，价格也公道。", text(first, R.id.tv_content));
        GridView pictures = first.findViewById(R.id.gv_image);
        assertEquals(2, pictures.getAdapter().getCount());
        ImageView picture = pictures.getChildAt(0).findViewById(R.id.iv_image);
        Host.waitUntil(() -> picture.getDrawable() instanceof GlideBitmapDrawable);
        ListView comments = first.findViewById(R.id.lv_comment);
        assertEquals(2, comments.getAdapter().getCount());
        assertEquals("请问是哪位师傅？我家也想修一下", text(comments.getChildAt(0), R.id.tv_comment_word));
        assertEquals("蛇口阿梅", text(comments.getChildAt(1), R.id.tv_replay_user));
        assertEquals("李师傅，订单里可以选", text(comments.getChildAt(1), R.id.tv_replay_word));

        // scrolled to its end, the page loads the rest
        while (all.canScrollVertically(1)) {
            all.scrollBy(0, 400);
        }
        Host.waitUntil(() -> all.getAdapter().getItemCount() == 12);
        assertEquals("老房子电线老化，整体换线要多久？", text(row(all, 11), R.id.tv_content));

        // 热门: most comments first
        tabs.getChildAt(1).performClick();
        Host.waitUntil(() -> rows(main, "2") != null && rows(main, "2").getAdapter().getItemCount() > 0);
        assertEquals(10, rows(main, "2").getAdapter().getItemCount());
        assertEquals("空调清洗做完了，制冷明显好多了，夏天前记得清洗一次。", text(row(rows(main, "2"), 0), R.id.tv_content));

        // 附近: only the posts near the device's position (深圳市南山区), nearest first
        tabs.getChildAt(2).performClick();
        Host.waitUntil(() -> rows(main, "3") != null && rows(main, "3").getAdapter().getItemCount() > 0);
        RecyclerView near = rows(main, "3");
        assertEquals(5, near.getAdapter().getItemCount());
        assertEquals("马桶水箱一直进水，换了进水阀，二十分钟完工。", text(row(near, 0), R.id.tv_content));
        for (int i = 0; i < 5; i++) {
            assertEquals("深圳市南山区", text(row(near, i), R.id.tv_location));
        }
    }
}
