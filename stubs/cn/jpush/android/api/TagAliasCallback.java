/*
 * Plain stand-in for JPush (cn.jpush; a cloud push service whose Android client is not served by Maven Central):
 * the result of setting the alias and tags; code 0 is success.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
