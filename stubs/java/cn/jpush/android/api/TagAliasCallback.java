// Stand-in for JPush's TagAliasCallback, written from this app's calls.
package cn.jpush.android.api;

import java.util.Set;

/** code 0 is success. */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
