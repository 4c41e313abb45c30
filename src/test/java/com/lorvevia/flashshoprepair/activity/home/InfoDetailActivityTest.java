/*
 * Tests of the article detail screen, opened from the first row of the news tab through
 * InfoFragmentTest's helpers, as a user or as a guest. The screen title is polled until it shows
 * the article's title. The WebView's last loaded URL is then fetched to check the served HTML. The
 * toolbar's 收藏 action is found by a depth-first search for a visible TextView with that text.
 * Collecting is checked in the store's infoCollections, including that a second tap leaves it
 * unchanged; for a guest the action is missing.
 */
package com.lorvevia.flashshoprepair.activity.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.fragment.InfoFragment;
import com.lorvevia.flashshoprepair.fragment.InfoFragmentTest;
import com.lorvevia.flashshoprepair.net.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading an article: its title and page from the server, and collecting it (not for guests). */
@RunWith(RobolectricTestRunner.class)
public class InfoDetailActivityTest {

    /** Opens the first article of the news tab, once the articles are there. */
    private static Activity openFirstArticle(InfoFragment info) throws Exception {
        InfoFragmentTest.row(info, 0).performClick();
        // Host.next follows the activity that the row click started.
        return Host.next(info.getActivity());
    }

    /** The toolbar's action that shows this text, or null. */
    private static View toolbarAction(View view, String text) {
        // Only a shown TextView counts, so a hidden item with the same text is ignored. Children
        // are searched depth-first and the first match wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = toolbarAction(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void articleTitleAndPageLoadAndCollectIsStoredForTheUserAndKeptWhenTappedAgain() throws Exception {
        Activity detail = openFirstArticle(InfoFragmentTest.openInfoTab("13900000140"));
        Host.waitUntil(() -> "节假日上门维修服务安排".contentEquals(detail.getTitle()));

        String page = shadowOf((WebView) detail.findViewById(R.id.wv_agreement)).getLastLoadedUrl();
        // The page is a file served under the server's files/ path.
        assertTrue(page.startsWith(Config.SERVER_URL + "files/"));
        try (InputStream in = new URL(page).openStream()) {
            // The \A delimiter makes next() return the whole stream as one string.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<h3>节假日上门维修服务安排</h3>"));
        }

        toolbarAction(detail.getWindow().getDecorView(), "收藏").performClick();
        Host.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // After collecting, the user's set holds exactly one article.
        assertEquals(Collections.singleton(12), Host.server().getStore().userByPhone("13900000140").infoCollections);

        int toasts = ShadowToast.shownToastCount();
        toolbarAction(detail.getWindow().getDecorView(), "收藏").performClick();
        // The second tap is awaited by any new toast, whatever its text. The set must still hold
        // that single entry afterwards.
        Host.waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(Collections.singleton(12), Host.server().getStore().userByPhone("13900000140").infoCollections);
    }

    @Test
    public void guestReadsTheArticleButHasNoCollect() throws Exception {
        Activity detail = openFirstArticle(InfoFragmentTest.openInfoTabAsGuest());
        Host.waitUntil(() -> "节假日上门维修服务安排".contentEquals(detail.getTitle()));

        // For a guest there is no visible 收藏 action, and the text does not appear anywhere in
        // Host.screen's output for the screen.
        assertNull(toolbarAction(detail.getWindow().getDecorView(), "收藏"));
        assertFalse(Host.screen(detail).contains("收藏"));
    }
}
