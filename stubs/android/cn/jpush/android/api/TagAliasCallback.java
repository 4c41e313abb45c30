package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the JPush SDK's TagAliasCallback: the answer to setAliasAndTags (0 = success).
 */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
