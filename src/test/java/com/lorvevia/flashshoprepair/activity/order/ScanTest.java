/*
 * Covers the screen shown while the master is on his way, using an order booked through
 * BookingFixture. push rebuilds the JPush custom-message broadcast and runs it on the main looper.
 * decode reads a QR image back with ZXing. The first test checks the master's card, the countdown,
 * the code's text and sharing on long press. It then checks that scanQr and its push finish the
 * screen with 104 and open InMaintenanceActivity. The second denies location and checks that
 * cancelling still opens CancelOrderActivity.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import repairserver.Order;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Waiting for the master: his card, the door countdown and the QR code he scans on arrival (admin command + push). */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /** Delivers a push of the platform as the device would: the push receiver's broadcast. */
    static void push(Map<?, ?> push) {
        // The category and package are both the app's own, so only the app's receiver gets the
        // broadcast.
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(BaseApplication.getApplication().getPackageName())
                .setPackage(BaseApplication.getApplication().getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, (String) push.get("message"))
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"code\":" + push.get("code") + "}");
        BaseApplication.getApplication().sendBroadcast(intent);
        // The broadcast is queued, so idling the main looper delivers it before the caller's next
        // assertion.
        shadowOf(getMainLooper()).idle();
    }

    static String decode(Bitmap qr) throws Exception {
        // Copies the pixels row by row, with the stride equal to the width, for
        // RGBLuminanceSource. The reader throws if it finds no readable code.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    }

    @Test
    public void qrCodeScannedByTheMasterMovesOnToMaintenance() throws Exception {
        Activity repair = Host.logIn("13900000430");
        String order = BookingFixture.bookedOrder("13900000430", "100", 1, "110");
        Activity scan = BookingFixture.openScan(repair, order);
        assertEquals(InMaintenanceScanActivity.class, scan.getClass());

        TextView name = scan.findViewById(R.id.tv_master_name);
        Host.waitUntil(() -> "李建国".equals(name.getText().toString()));
        assertEquals("13700000001", ((TextView) scan.findViewById(R.id.tv_master_phone)).getText().toString());
        // The countdown must read as hh:mm:ss with the hours 02 or 03.
        assertTrue(((TextView) scan.findViewById(R.id.tv_count_down_time)).getText().toString().matches("0[23]:\\d\\d:\\d\\d"));
        assertEquals(View.GONE, scan.findViewById(R.id.btn_late_audit).getVisibility());
        ImageView code = scan.findViewById(R.id.iv_code);
        Host.waitUntil(() -> code.getDrawable() instanceof BitmapDrawable);
        // The code's text is "order-" followed by the order number.
        assertEquals("order-" + order, decode(((BitmapDrawable) code.getDrawable()).getBitmap()));
        // a long press shares the code as a picture
        code.performLongClick();
        // The long press starts a chooser whose wrapped intent shares a non-empty image/jpg file.
        Intent share = shadowOf(scan).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpg", share.getType());
        assertTrue(new java.io.File(((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);

        // scanQr moves the stored order to status 4 with enter_to_door 1 and returns the push,
        // which is then delivered.
        Map<?, ?> sent = (Map<?, ?>) Host.server().admin("scanQr", "order=" + order);
        Order o = Host.server().getStore().userByPhone("13900000430").orders.get(0);
        assertEquals(4, o.status);
        assertEquals(1, o.enter_to_door);
        push(sent);

        // The push alone makes the screen toast, finish with 104 and start InMaintenanceActivity.
        assertEquals("师傅扫码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(scan.isFinishing());
        assertEquals(104, shadowOf(scan).getResultCode());
        assertEquals(InMaintenanceActivity.class, Host.next(scan).getClass());
    }

    @Test
    public void cancellingBeforeTheMastersCardHasLoadedOpensThePlainCancelScreen() throws Exception {
        Activity repair = Host.logIn("13900000431");
        String order = BookingFixture.bookedOrder("13900000431", "100", 1, "110");
        // location refused: the master's card, which waits for a fix, does not load
        shadowOf(BaseApplication.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity scan = BookingFixture.openScan(repair, order);

        scan.findViewById(R.id.btn_cancel_order).performClick();
        Intent cancel = shadowOf(scan).getNextStartedActivity();
        assertEquals(CancelOrderActivity.class.getName(), cancel.getComponent().getClassName());
        // getIntExtra yields -1 here, so "type" is either absent or set to -1.
        assertEquals(-1, cancel.getIntExtra("type", -1));
    }
}
