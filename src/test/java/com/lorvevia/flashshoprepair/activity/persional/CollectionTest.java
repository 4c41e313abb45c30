package com.lorvevia.flashshoprepair.activity.persional;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.activity.home.InfoDetailActivity;
import com.lorvevia.flashshoprepair.util.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.function.IntFunction;

import repairserver.SettingsApi;
import repairserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My collections: the collected articles and posts are listed, an article opens, deleting removes a collection. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    /**
     * Rows for the ids 9001.. (articles and posts the home and community endpoints would hold); other
     * ids still go to the lookup joined before.
     */
    private static void rows() throws Exception {
        SettingsApi settings = Host.server().api(SettingsApi.class);
        IntFunction<Map<String, Object>> article = settings.article;
        IntFunction<Map<String, Object>> post = settings.post;
        settings.article = id -> id < 9001 ? article.apply(id) : row("id", id, "title", "空调清洗小妙招" + id, "word", "三步清洗空调滤网",
                "show_picture", "", "create_time", "" + System.currentTimeMillis() / 1000, "read_count", "12");
        settings.post = id -> id < 9001 ? post.apply(id) : row("id", id, "avatar_img", "", "nickname", "王师傅", "word", "今天修好了三台洗衣机",
                "url_set", "", "create_time", "" + System.currentTimeMillis() / 1000);
    }

    private static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            row.put((String) keyValues[i], keyValues[i + 1]);
        }
        return row;
    }

    @Test
    public void listsOpensAndDeletesCollections() throws Exception {
        rows();
        Store.User user = Host.server().getStore().addUser("13900000750", MD5.getMd5("secret1"));
        user.infoCollections.addAll(Arrays.asList(9001, 9002));
        user.communityCollections.add(9003);
        Activity collection = SettingsTest.open(SettingsTest.personal("13900000750"), R.id.layout_collect);

        ListView articles = collection.findViewById(R.id.lv_info_collection);
        Host.waitUntil(() -> articles.getChildCount() == 2);
        assertEquals("空调清洗小妙招9002", ((TextView) articles.getChildAt(0).findViewById(R.id.tv_info_title)).getText().toString());
        articles.performItemClick(articles.getChildAt(0), 0, 0);
        Intent open = shadowOf(collection).getNextStartedActivity();
        assertEquals(InfoDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("9002", open.getStringExtra("info_id"));

        articles.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        Host.waitUntil(() -> articles.getAdapter().getCount() == 1);
        assertEquals(new LinkedHashSet<>(Collections.singleton(9001)), user.infoCollections);

        ((ViewPager) collection.findViewById(R.id.vp_order)).setCurrentItem(1);
        ListView posts = collection.findViewById(R.id.lv_my_collection);
        Host.waitUntil(() -> posts != null && posts.getChildCount() == 1);
        assertEquals("今天修好了三台洗衣机", ((TextView) posts.getChildAt(0).findViewById(R.id.tv_word)).getText().toString());
        posts.getChildAt(0).findViewById(R.id.iv_del).performClick();
        Host.waitUntil(() -> posts.getAdapter().getCount() == 0);
        assertEquals(0, user.communityCollections.size());
    }
}
