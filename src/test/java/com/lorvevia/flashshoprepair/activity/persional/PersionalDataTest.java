/*
 * Tests the profile screen end to end. openProfile opens it from the tab and waits until the
 * nickname field is filled. It returns both screens so the tab can later receive the profile's
 * result. The first test writes a PNG into the pictures folder and picks it in the gallery so it
 * uploads. It then picks a nearby place on the map, renames the user, and checks the server's user
 * record and, after Steps.returnResult, the tab. The second test clears the stored position and
 * submits a nickname another user holds, expecting a refusal with nothing saved.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.util.MD5;
import com.lorvevia.flashshoprepair.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import repairserver.RepairServer;
import repairserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 个人资料: avatar (picker + upload), nickname (checked against taken ones), usual address from the map. */
@RunWith(RobolectricTestRunner.class)
public class PersionalDataTest {

    /** Opens 个人资料 from the tab 我的 once the profile has loaded. */
    private static Activity[] openProfile(String phone) throws Exception {
        Activity main = Steps.myTab(phone);
        main.findViewById(R.id.iv_head_image).performClick();
        Activity data = Host.next(main);
        EditText nickname = data.findViewById(R.id.et_nickname);
        // The nickname comes from the server, so a non-empty field marks the profile as loaded;
        // both tests start from that point.
        Host.waitUntil(() -> nickname.getText().length() > 0);
        return new Activity[]{main, data};
    }

    @Test
    public void changesAvatarNameAndAddressAndTabShowsThem() throws Exception {
        RepairServer server = Host.server();
        Activity[] screens = openProfile("13900000610");
        Activity main = screens[0];
        Activity data = screens[1];
        // The phone number is shown masked, with its middle four digits starred.
        assertTrue(Host.screen(data), Host.screen(data).contains("139****0610"));

        // avatar: a picture on the device, picked in the gallery and uploaded
        File picture = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/me.png");
        // mkdirs creates the pictures folder so the stream can open; the 8 by 8 bitmap is written
        // as a real PNG file.
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        data.findViewById(R.id.tv_update_head).performClick();
        Activity gallery = Host.next(data);
        GridView grid = gallery.findViewById(R.id.gv_gallery);
        // Tapping grid position 1 makes the selection that tv_finish then confirms.
        grid.performItemClick(null, 1, 1);
        gallery.findViewById(R.id.tv_finish).performClick();
        ImageView head = data.findViewById(R.id.iv_head);
        // The avatar is done once the head image shows a URL under /files/upload_.
        Host.waitUntil(() -> Steps.shownUrl(head).contains("/files/upload_"));

        // usual address: a nearby place on the map
        data.findViewById(R.id.iv_select).performClick();
        Activity map = Host.next(data);
        ListView places = map.findViewById(R.id.lv_address);
        Host.waitUntil(() -> places.getCount() > 1);
        // The label of place 1 is read before tapping it, so the address field can be checked to
        // end with it.
        String place = ((TextView) places.getAdapter().getView(1, null, places).findViewById(android.R.id.text1)).getText().toString();
        places.performItemClick(null, 1, 1);
        // Tapping a place finishes the map at once; returnResult then hands the pick to the
        // profile screen.
        assertTrue(map.isFinishing());
        Steps.returnResult(data, map);
        String address = ((EditText) data.findViewById(R.id.et_address)).getText().toString();
        assertTrue(address, address.endsWith(place));

        ((EditText) data.findViewById(R.id.et_nickname)).setText("小李修家电");
        data.findViewById(R.id.btn_submit).performClick();
        Host.waitUntil(data::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        Store.User user = server.getStore().userByPhone("13900000610");
        assertEquals("小李修家电", user.nickname);
        // The saved address must equal the field's text, the avatar must be the shown upload URL,
        // and the stored longitude must parse to more than 1.
        assertEquals(address, user.common_add);
        assertEquals(Steps.shownUrl(head), user.avatar_img);
        assertTrue(Double.parseDouble(user.longitude) > 1);

        // Handing the profile's result to the tab makes it show the new name and avatar.
        Steps.returnResult(main, data);
        assertEquals("小李修家电", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(user.avatar_img, Steps.shownUrl(main.findViewById(R.id.iv_head_image)));
    }

    @Test
    public void takenNicknameIsRefusedAndNothingSaved() throws Exception {
        RepairServer server = Host.server();
        // Another user, 13900000612, already holds the nickname 老张.
        server.getStore().addUser("13900000612", MD5.getMd5("secret1")).nickname = "老张";
        Activity data = openProfile("13900000611")[1];
        // no position on the device yet either: the map locates first
        SPUtil.put("longitude", "");
        SPUtil.put("latitude", "");
        data.findViewById(R.id.iv_select).performClick();
        Activity map = Host.next(data);
        ListView places = map.findViewById(R.id.lv_address);
        Host.waitUntil(() -> places.getCount() > 0);
        // btn_confirm closes the map without any place row tapped.
        map.findViewById(R.id.btn_confirm).performClick();
        Steps.returnResult(data, map);

        ((EditText) data.findViewById(R.id.et_nickname)).setText("老张");
        data.findViewById(R.id.btn_submit).performClick();
        // The refusal comes back from the server, so the test polls for its toast.
        Host.waitUntil(() -> "该昵称已被使用".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(data.isFinishing());
        Store.User user = server.getStore().userByPhone("13900000611");
        // The name stays 用户 plus the last four digits and the address stays empty, so nothing was
        // saved.
        assertEquals("用户0611", user.nickname);
        assertEquals("", user.common_add);
    }
}
