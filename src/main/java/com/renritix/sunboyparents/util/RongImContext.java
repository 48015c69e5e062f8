/*
 * Process-wide holder for RongIM chat state. The first getInstance registers user and group info
 * providers: each provider returns null at once and starts a server lookup in UserInfoEngine or
 * GroupInfoEngine, and when a lookup answers, the listener set here pushes the result into
 * RongIM's cache. The same instance carries the location callback from the conversation screen to
 * the screen where a place is chosen.
 */
package com.renritix.sunboyparents.util;

import android.content.Context;

import com.renritix.sunboyparents.message.util.GroupInfoEngine;
import com.renritix.sunboyparents.message.util.UserInfoEngine;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/**
 * 融云会话的共享状态：位置消息的回调（会话页发起，位置页选好后回调）；连接后设置用户、群组信息的提供者
 */
public class RongImContext {

    private static RongImContext instance;
    private RongIM.LocationProvider.LocationCallback lastLocationCallback;

    /**
     * Only the first call's context is used, and only its application context is kept by the group
     * provider; a later call with another activity returns the same instance and changes nothing.
     */
    public static synchronized RongImContext getInstance(Context context) {
        if (instance == null) {
            instance = new RongImContext();
            instance.setInfoProviders(context.getApplicationContext());
        }
        return instance;
    }

    /** 融云的用户、群组信息从服务器取（异步，取到后刷新融云的缓存） */
    private void setInfoProviders(final Context context) {
        // Listeners are installed before the providers, so every lookup the providers start
        // already has a listener for its answer.
        UserInfoEngine.getInstance().setListener(new UserInfoEngine.UserInfoListener() {
            @Override
            public void onResult(UserInfo userInfo) {
                RongIM.getInstance().refreshUserInfoCache(userInfo);
            }
        });
        GroupInfoEngine.getInstance().setmListener(new GroupInfoEngine.GroupInfoListeners() {
            @Override
            public void onResult(Group group) {
                RongIM.getInstance().refreshGroupInfoCache(group);
            }
        });
        // The true flag asks RongIM to cache user info; returning null means "not known yet", and
        // the refreshUserInfoCache call in the listener fills the cache once the engine answers.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                UserInfoEngine.getInstance().startEngine(userId);
                return null;
            }
        }, true);
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String groupId) {
                // Group lookups get the application context captured in getInstance, not the
                // context of whichever screen asked.
                GroupInfoEngine.getInstance().startEngine(groupId, context);
                return null;
            }
        }, true);
    }

    /**
     * Only the most recent callback is kept; each set replaces the one before.
     */
    public RongIM.LocationProvider.LocationCallback getLastLocationCallback() {
        return lastLocationCallback;
    }

    public void setLastLocationCallback(RongIM.LocationProvider.LocationCallback lastLocationCallback) {
        this.lastLocationCallback = lastLocationCallback;
    }
}
