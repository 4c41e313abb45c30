/*
 * Checks the picture viewer ShowImageActivity opened in two ways. The first is tapping a picked
 * local picture on the posting screen, whose intent carries the file path as "url" and isNoNet
 * true. The second is starting the viewer directly with only a served URL. In each case the test
 * waits for Glide to put a GlideBitmapDrawable into iv_img.
 */
package com.lorvevia.flashshoprepair.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static com.lorvevia.flashshoprepair.activity.community.CommunityFeedTest.openCommunity;
import static com.lorvevia.flashshoprepair.activity.community.ReleaseInfoTest.cell;
import static com.lorvevia.flashshoprepair.activity.community.ReleaseInfoTest.devicePictures;
import static com.lorvevia.flashshoprepair.activity.community.ReleaseInfoTest.releaseWithPictures;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The picture viewer: a picked picture (a local file) tapped on the posting screen, and a served picture (a URL). */
@RunWith(RobolectricTestRunner.class)
public class ShowImageTest {

    @Test
    public void tappedPictureShowsFullScreenFromFileOrUrl() throws Exception {
        File picture = devicePictures("IMG_tap.png").get(0);
        Activity release = releaseWithPictures(openCommunity(Host.logIn("13900000205")), 1);

        // Once a picture is picked, cell 0 holds that picture instead of the add cell, so tapping
        // it opens the viewer.
        cell(release.findViewById(R.id.gv_add_image), 0).findViewById(R.id.iv_add_img).performClick();
        Intent intent = shadowOf(release).peekNextStartedActivity();
        assertEquals(picture.getPath(), intent.getStringExtra("url"));
        assertTrue(intent.getBooleanExtra("isNoNet", false));
        // Host.next follows the intent just checked, opening the viewer with the file path.
        Activity viewer = Host.next(release);
        assertEquals("图片详情", viewer.getTitle().toString());
        ImageView local = viewer.findViewById(R.id.iv_img);
        Host.waitUntil(() -> local.getDrawable() instanceof GlideBitmapDrawable);

        // a served picture, as the order screens open it (url, no isNoNet)
        String url = Host.server().getStore().posts.get(1).url_set.split(",")[1];
        // Built directly with Robolectric and no isNoNet extra, so the viewer reads that flag as
        // false.
        Activity remote = Robolectric.buildActivity(ShowImageActivity.class, new Intent().putExtra("url", url)).setup().get();
        ImageView image = remote.findViewById(R.id.iv_img);
        Host.waitUntil(() -> image.getDrawable() instanceof GlideBitmapDrawable);
        // A positive intrinsic width shows a real image was decoded, not an empty drawable.
        assertTrue(image.getDrawable().getIntrinsicWidth() > 0);
    }
}
