package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the JPush SDK's JPushInterface (the push service is not reachable): it keeps the
 * alias and the tags the app gives it and whether push is on. A pushed custom message reaches the
 * app as the SDK's broadcast ACTION_MESSAGE_RECEIVED (category: the app's package) with the text in
 * EXTRA_MESSAGE and the extras JSON in EXTRA_EXTRA; a run or test sends it as the device would.
 */
public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static String alias = "";
    private static final Set<String> tags = new HashSet<>();
    private static boolean pushStopped = true;

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    /** Replaces the tags; empty strings are no tags. */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.tags.clear();
        for (String tag : tags) {
            if (!tag.isEmpty()) {
                JPushInterface.tags.add(tag);
            }
        }
    }

    /** Null leaves the alias or the tags as they are; the callback answers on the main thread. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, final TagAliasCallback callback) {
        if (alias != null) {
            setAlias(context, 0, alias);
        }
        if (tags != null) {
            setTags(context, 0, tags);
        }
        final String newAlias = getAlias();
        final Set<String> newTags = getTags();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.gotResult(0, newAlias, newTags);
                }
            }
        });
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }

    public static void stopPush(Context context) {
        pushStopped = true;
    }

    public static String getAlias() {
        return alias;
    }

    public static Set<String> getTags() {
        return new HashSet<>(tags);
    }
}
