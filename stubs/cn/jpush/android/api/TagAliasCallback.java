// Stand-in for JPush's cn.jpush.android.api.TagAliasCallback (the JPush SDK is not served by Maven
// Central): the callback that reports the result of setting an alias or tags.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
