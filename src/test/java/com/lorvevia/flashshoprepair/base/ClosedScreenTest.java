/*
 * Shows that an answer arriving after its screen is destroyed raises no error. The server's answer
 * is held back by taking the Store's monitor, and the screen is opened and destroyed while it is
 * held. Once the monitor is released the answer arrives; any error RxJava could not deliver would
 * land in the collected list. The handler is reset at the end so it does not outlast the test.
 */
package com.lorvevia.flashshoprepair.base;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.activity.persional.IntegralInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import repairserver.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A screen closed before its answer arrives: the answer no longer reaches its detached presenter. */
@RunWith(RobolectricTestRunner.class)
public class ClosedScreenTest {

    @Test
    public void answerAfterTheScreenClosedIsDropped() throws Exception {
        Host.logIn("13900000801");
        List<Throwable> errors = new ArrayList<>();
        // Errors RxJava cannot deliver go to this list instead of the default handler.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            Store store = Host.server().getStore();
            int before = Host.server().apiRequests.get();
            // the stand-in answers only once the screen is closed: it waits for the store the test holds
            synchronized (store) {
                ActivityController<IntegralInformationActivity> points = Robolectric.buildActivity(IntegralInformationActivity.class).setup();
                // Waiting for the request count to rise makes sure the request is at the server
                // before the screen closes.
                Host.waitUntil(() -> Host.server().apiRequests.get() > before);
                points.pause().stop().destroy();
            }
            Thread.sleep(300);
            // After the monitor is released, the sleep and the idle let the held answer come back
            // and run on the main thread.
            shadowOf(getMainLooper()).idle();
            assertEquals(new ArrayList<Throwable>(), errors);
        } finally {
            // Reset in finally so the collecting handler does not outlast this test, even if an
            // assertion fails.
            RxJavaPlugins.reset();
        }
    }
}
