package com.lorvevia.flashshoprepair.activity.persional;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;

import static org.robolectric.Shadows.shadowOf;

/** Steps the personal-centre tests share: the 我的 tab after logging in, results, pulling a list. */
public final class Steps {

    private Steps() {
    }

    /** Logs in from the app's start and opens the tab 我的 of MainActivity. */
    static Activity myTab(String phone) throws Exception {
        Activity repair = Host.logIn(phone);
        repair.findViewById(R.id.tv_my).performClick();
        return Host.next(repair);
    }

    /** Hands the finished child's result back to the activity that started it for a result. */
    static void returnResult(Activity from, Activity child) {
        Intent started = child.getIntent();
        shadowOf(from).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Scrolls the list to its end and pulls it up, as a finger would, so the layout loads more. */
    public static void pullUp(ListView list) {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        pull(list, -150);
    }

    /** Scrolls the list to its top and pulls it down, as a finger would, so the layout refreshes. */
    public static void pullDown(ListView list) {
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        pull(list, 150);
    }

    private static void pull(ListView list, float dy) {
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The picture URL the image loader was asked to show in the view. */
    /** The text of the view of that id in the list's row at that position. */
    static String text(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String shownUrl(ImageView view) throws Exception {
        Object request = view.getTag();
        if (request == null) {
            return "";
        }
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return String.valueOf(model.get(request));
    }
}
