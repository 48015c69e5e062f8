/*
 * Fetches a chat group's name and image from a remote API and wraps them in a RongIM Group that
 * goes to one registered listener. The singleton holds the last requested id, the last built Group
 * and the listener. startEngine records the id, starts an asynchronous POST, and immediately
 * returns the Group cached from an earlier response if its id matches. The fresh result arrives
 * later through GroupInfoListeners.onResult, so a caller registers with setmListener before
 * calling startEngine.
 */
package com.renritix.sunboyparents.message.util;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.renritix.sunboyparents.message.bean.GroupInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imlib.model.Group;

import okhttp3.Call;

public class GroupInfoEngine {
    private static GroupInfoEngine instance;

    private GroupInfoEngine() {
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards, so
     * every caller shares the listener and the cached group.
     */
    public static GroupInfoEngine getInstance() {
        if (instance == null) {
            instance = new GroupInfoEngine();
        }

        return instance;
    }

    private String groupId;
    private static final int REQUEST_GROUP_INFO = 0X13;
    private GroupInfoListeners mListener;
    /**
     * Last Group built from a parsed response; each successful parse replaces it, and failures
     * leave it unchanged.
     */
    private Group group;

    /**
     * Returns a cached hit while a refresh still runs. Example: after a response for "g1",
     * startEngine("g1") returns that Group at once, while startEngine("g2") returns null and waits
     * for the listener.
     */
    public Group startEngine(String groupId, Context context) {
        setGroupId(groupId);
        requestGroupInfo(groupId, context);
        Group cached = getGroup();
        // A null groupId or an empty cache also yields null.
        return cached != null && groupId != null && groupId.equals(cached.getId()) ? cached : null;

    }


    private void requestGroupInfo( final String groupId, final Context context) {
        // The id is URL-encoded so characters such as '&' or spaces cannot break the query string.
        String url = "http://app.example/sunshinebaby/api/rongyun/getClassByGroupId.do?groupId=" + Uri.encode(groupId);
        OkHttpUtils.post()
                .url(url).build()

                .execute(new StringCallback() {
                    // Network failures are ignored: the listener is not called and the cached
                    // group keeps its old value.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Malformed JSON or a missing result object throws inside this block and
                        // is only printed, so the listener is not called.
                        try {
                            System.out.println(response);
                            Gson gson = new Gson();
                            GroupInfo groupInfo = gson.fromJson(response, GroupInfo.class);
                            // Uses the id captured by this request, not the field, so the Group
                            // carries the id that was asked for even if startEngine ran again
                            // meanwhile.
                            group = new Group( groupId,groupInfo.getResult().getGroup_name() ,Uri.parse(groupInfo.getResult().getImg()));
                            if (mListener != null) {
                                mListener.onResult(group);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public String getGroupId() {
        return groupId;
    }

    public void setmListener(GroupInfoListeners listener) {
        this.mListener = listener;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public interface GroupInfoListeners {
        void onResult(Group cacheUserInfo);
    }
}
