/*
 * Tests of posting a new community message made of text and pictures picked on the device.
 * devicePictures writes PNG resources into the external Pictures folder. releaseWithPictures goes
 * from the feed's toolbar menu to the posting screen, into the picker and back with pictures
 * selected; ShowImageTest reuses both helpers and cell. After a post, the tests compare the
 * store's last post and the bytes served at its picture URLs with the local files, then refresh
 * the feed and look at the new row. Refusals are shown by unchanged request and post counts.
 */
package com.lorvevia.flashshoprepair.activity.community;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import repairserver.CommunityApi;
import repairserver.Store;

import static android.os.Looper.getMainLooper;
import static com.lorvevia.flashshoprepair.activity.community.CommunityFeedTest.openCommunity;
import static com.lorvevia.flashshoprepair.activity.community.CommunityFeedTest.page;
import static com.lorvevia.flashshoprepair.activity.community.CommunityFeedTest.row;
import static com.lorvevia.flashshoprepair.activity.community.CommunityFeedTest.rows;
import static com.lorvevia.flashshoprepair.activity.community.CommunityFeedTest.words;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posting from the 社区 tab's 发布: text and pictures picked on the device, uploaded, posted. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseInfoTest {

    /** Pictures on the device's storage, where the picker looks (Pictures of the external storage). */
    static List<File> devicePictures(String... names) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        // Makes sure the Pictures folder exists in the test's external storage before files are
        // written.
        dir.mkdirs();
        List<File> files = new ArrayList<>();
        for (String name : names) {
            File file = new File(dir, name);
            // File number n is filled from resource community_n.png, where n counts the files
            // already written plus one, so the first name gets community_1.png.
            try (InputStream in = Store.class.getResourceAsStream("files/community_" + (files.size() + 1) + ".png");
                 FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[4096];
                // The copy stops when read returns -1 at end of stream (or 0).
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            // Each later file is dated one second older than the one before. The upload check
            // pairs files.get(i) with the i-th picked picture, which relies on the picker listing
            // the files in this order.
            file.setLastModified(System.currentTimeMillis() - files.size() * 1000L);
            files.add(file);
        }
        return files;
    }

    /** The grid cell at position, after a layout pass. */
    static View cell(GridView grid, int position) {
        // Idling the main looper lets a pending layout pass run, so the grid's children exist
        // before getChildAt.
        shadowOf(getMainLooper()).idle();
        return grid.getChildAt(position);
    }

    /** From the feed's 发布, opens the picker through the add cell and picks the first count pictures. */
    static Activity releaseWithPictures(FragmentActivity main, int count) throws Exception {
        main.findViewById(R.id.tool_bar_menu).performClick();
        Activity release = Host.next(main);
        // With nothing picked yet, grid cell 0 is the add cell.
        cell(release.findViewById(R.id.gv_add_image), 0).findViewById(R.id.iv_add_img).performClick();
        // The test waits until the picker's intent has been recorded before following it.
        Host.waitUntil(() -> shadowOf(release).peekNextStartedActivity() != null);
        Activity picker = Host.next(release);
        GridView gallery = picker.findViewById(R.id.gv_gallery);
        for (int i = 1; i <= count; i++) {
            // Gallery cells are clicked from position 1 through count; position 0 is not used as a
            // picture.
            gallery.performItemClick(cell(gallery, i), i, i);
        }
        // The finish button shows the number picked out of a limit of 9, for example 完成(2/9) after
        // two picks.
        assertEquals("完成(" + count + "/9)", ((TextView) picker.findViewById(R.id.tv_finish)).getText().toString());
        picker.findViewById(R.id.tv_finish).performClick();
        assertTrue(picker.isFinishing());
        return release;
    }

    @Test
    public void textAndPicturesArePostedAndAppearInTheFeed() throws Exception {
        FragmentActivity main = openCommunity(Host.logIn("13900000203"));
        Store.User user = Host.server().getStore().userByPhone("13900000203");
        List<File> files = devicePictures("IMG_kitchen.png", "IMG_sink.png");
        Activity release = releaseWithPictures(main, 2);
        GridView grid = release.findViewById(R.id.gv_add_image);
        // Two picked pictures plus the add cell make three grid cells.
        assertEquals(3, grid.getAdapter().getCount());
        ((EditText) release.findViewById(R.id.et_value)).setText("新装的水槽，师傅手艺不错");

        release.findViewById(R.id.btn_release).performClick();
        // The posting screen finishes only after the upload and the post succeed; the
        // failed-upload test shows it staying open otherwise.
        Host.waitUntil(release::isFinishing);

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        CommunityApi.Post post = null;
        // The last value in the posts map's iteration order is taken as the new post, so this
        // relies on that map putting the newest post last.
        for (CommunityApi.Post p : Host.server().getStore().posts.values()) {
            post = p;
        }
        assertEquals(user.id, post.user_id);
        assertEquals("新装的水槽，师傅手艺不错", post.word);
        // Location and latitude match the device position that the 附近 page also uses; the form
        // never sets them.
        assertEquals("深圳市南山区", post.location);
        assertEquals("22.5405", post.latitude);
        // url_set joins one URL per picture with commas, in the order the pictures were picked.
        String[] urls = post.url_set.split(",");
        assertEquals(2, urls.length);
        for (int i = 0; i < 2; i++) {
            try (InputStream in = new URL(urls[i]).openStream()) {
                ByteArrayOutputStream served = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    served.write(buffer, 0, n);
                }
                // Matching bytes show the server stored each upload unchanged.
                assertArrayEquals(Files.readAllBytes(files.get(i).toPath()), served.toByteArray());
            }
        }

        // pulled down, the feed shows the new post first, with its pictures
        page(main, "1").onRefresh();
        // onRefresh is called directly in place of a pull gesture. The wait ends when the new post
        // is first in the list.
        Host.waitUntil(() -> "新装的水槽，师傅手艺不错".equals(words(rows(main, "1")).get(0)));
        View mine = row(rows(main, "1"), "新装的水槽，师傅手艺不错");
        assertEquals(2, ((GridView) mine.findViewById(R.id.gv_image)).getAdapter().getCount());
        // its author can't comment on it
        Dialog before = ShadowDialog.getLatestDialog();
        mine.findViewById(R.id.iv_info).performClick();
        assertEquals("不能评论自己发布的消息", ShadowToast.getTextOfLatestToast());
        // The author's own comment tap only shows a toast. The latest dialog is still the one from
        // before the tap, so no new dialog was opened.
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void postWithoutTextOrPictureOrWithAFailedUploadIsRefused() throws Exception {
        FragmentActivity main = openCommunity(Host.logIn("13900000204"));
        int posts = Host.server().getStore().posts.size();
        List<File> files = devicePictures("IMG_door.png");
        main.findViewById(R.id.tool_bar_menu).performClick();
        Activity release = Host.next(main);
        // Request baseline taken on the posting screen, before either refused tap.
        int before = Host.server().apiRequests.get();

        release.findViewById(R.id.btn_release).performClick();
        // With neither text nor pictures, the text is checked first.
        assertEquals("请输入要发布的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) release.findViewById(R.id.et_value)).setText("门锁坏了");
        release.findViewById(R.id.btn_release).performClick();
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());
        // Both refusals happen before any request is sent.
        assertEquals(before, Host.server().apiRequests.get());

        // the picked picture is gone from the device before it is sent: the upload fails, nothing is posted
        release = releaseWithPictures(main, 1);
        ((EditText) release.findViewById(R.id.et_value)).setText("门锁坏了");
        // Deleting the file after it was picked but before sending makes the upload fail.
        files.get(0).delete();
        release.findViewById(R.id.btn_release).performClick();
        Host.waitUntil(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!release.isFinishing());
        // The screen stays open and the store gains no post.
        assertEquals(posts, Host.server().getStore().posts.size());
    }
}
