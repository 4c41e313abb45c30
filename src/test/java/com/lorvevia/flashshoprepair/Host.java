package com.lorvevia.flashshoprepair;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.base.BaseApplication;
import com.lorvevia.flashshoprepair.net.Config;
import com.lorvevia.flashshoprepair.net.http.HttpClient;
import com.lorvevia.flashshoprepair.util.MD5;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URI;
import java.util.concurrent.Callable;

import repairserver.RepairServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test and run helpers: the server stand-in in this JVM, the launcher activity, waiting, screen text. */
public final class Host {

    private static RepairServer server;

    private Host() {
    }

    /** The server stand-in, started once per JVM at the app's own setting (net.Config.SERVER_URL). */
    public static synchronized RepairServer server() throws Exception {
        if (server == null) {
            server = new RepairServer(Config.SERVER_URL).start();
        }
        return server;
    }

    /**
     * Takes the network down (false) or brings it back (true): while it is down the app's requests
     * go to a port of this machine where nothing listens, so they fail as they do without a network.
     */
    public static void network(boolean up) throws Exception {
        Field field = HttpClient.class.getDeclaredField("INSTANCES");
        field.setAccessible(true);
        HttpClient[] instances = (HttpClient[]) field.get(null);
        if (up) {
            instances[0] = null;
            return;
        }
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        Constructor<HttpClient> client = HttpClient.class.getDeclaredConstructor(String.class);
        client.setAccessible(true);
        instances[0] = client.newInstance("http://" + URI.create(Config.SERVER_URL).getHost() + ":" + closed + "/");
    }

    /**
     * Starts the launcher activity that the manifest names, as the device would, with the
     * permissions the manifest asks for granted by the user.
     */
    public static Activity launch() throws Exception {
        shadowOf(BaseApplication.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(BaseApplication.getApplication().getPackageName());
        ResolveInfo info = BaseApplication.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), main);
        return controller.setup().get();
    }

    /**
     * Logs in from the app's start through the login screen, with password "secret1" (the account is
     * added to the stand-in first if it is new), and returns the screen that the login opens.
     */
    public static Activity logIn(String phone) throws Exception {
        if (server().getStore().userByPhone(phone) == null) {
            server().getStore().addUser(phone, MD5.getMd5("secret1"));
        }
        Activity login = launch();
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        return next(login);
    }

    /** Starts the activity that the given one started last. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail("no activity was started by " + from.getClass().getSimpleName());
        }
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper until the condition holds (io-thread results arrive there), for at most 10 s. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** The visible texts of the screen, one view a line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append(" ").append(activity.getTitle()).append('\n');
        dump(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void dump(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            out.append("  [").append(view.getClass().getSimpleName()).append(' ').append(id).append("] ")
                    .append(text.getText());
            if (view instanceof EditText && text.getText().length() == 0 && text.getHint() != null) {
                out.append("(").append(text.getHint()).append(")");
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
