/*
 * Stand-in for RongCloud IMKit (cloud IM, not to be had here): a plain in-memory IM that lets the app's code run.
 * connect() succeeds asynchronously on the main thread when the token is non-empty (onTokenIncorrect otherwise);
 * conversations, messages, top and notification status are kept in memory per connected user; starting a chat
 * sends the rong://<package>/conversation/<type>?targetId=..&title=.. VIEW intent that the app's
 * ConversationActivity answers; the chat screen (fragment.ConversationFragment) asks the LocationProvider for a
 * location and reports message clicks to the ConversationBehaviorListener. There is no cloud: a message from
 * someone else comes in only through receiveMessage(), the stand-in's single entry point for what the cloud
 * would push (tests play the cloud).
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

public class RongIM {

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    public interface LocationProvider {
        void onStartLocation(Context context, LocationCallback callback);

        interface LocationCallback {
            void onSuccess(LocationMessage message);
        }
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    private static final RongIM INSTANCE = new RongIM();
    private static LocationProvider locationProvider;
    private static ConversationBehaviorListener behaviorListener;
    private static UserInfoProvider userInfoProvider;
    private static GroupInfoProvider groupInfoProvider;

    /** Per user: conversations (key type:targetId), their messages and notification status. */
    private final Map<String, Map<String, Conversation>> conversationsByUser = new HashMap<>();
    private final Map<String, Map<String, List<Message>>> messagesByUser = new HashMap<>();
    private final Map<String, Map<String, Conversation.ConversationNotificationStatus>> statusByUser = new HashMap<>();
    private final Map<String, UserInfo> userCache = new HashMap<>();
    private final Map<String, Group> groupCache = new HashMap<>();
    private final List<Runnable> observers = new ArrayList<>();
    private RongIMClient client;
    private String currentUserId = "";
    /** user|type:targetId of the chat on screen */
    private String openConversation;
    private OnReceiveUnreadCountChangedListener unreadListener;
    private List<Conversation.ConversationType> unreadTypes = new ArrayList<>();

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** The stand-in has no cloud to resolve a token: the token itself stands for the connected user. */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        main().post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    if (callback != null) callback.onTokenIncorrect();
                    return;
                }
                INSTANCE.client = new RongIMClient();
                INSTANCE.currentUserId = token;
                INSTANCE.changed();
                if (callback != null) callback.onSuccess(token);
            }
        });
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        behaviorListener = listener;
    }

    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return behaviorListener;
    }

    /**
     * isCacheUserInfo is ignored, and a provider's answer is not kept here: only
     * refreshUserInfoCache fills the cache; in RongIM the flag tells whether the SDK keeps the
     * user info it gets from the provider.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    /**
     * isCacheGroupInfo is ignored in the same way; in RongIM it tells whether the SDK keeps the
     * group info the provider returns.
     */
    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        groupInfoProvider = provider;
    }

    public RongIMClient getRongIMClient() {
        return client;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void disconnect() {
        client = null;
    }

    public void logout() {
        client = null;
        currentUserId = "";
        unreadListener = null;
        changed();
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null) {
            userCache.put(userInfo.getUserId(), userInfo);
            changed();
        }
    }

    public void refreshGroupInfoCache(Group group) {
        if (group != null) {
            groupCache.put(group.getId(), group);
            changed();
        }
    }

    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener,
                                                       Conversation.ConversationType... types) {
        unreadListener = listener;
        unreadTypes = new ArrayList<>(Arrays.asList(types));
        main().post(new Runnable() {
            @Override
            public void run() {
                notifyUnread();
            }
        });
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  final RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        // A status that was never set reads as NOTIFY with no lookup; RongIM asks the cloud for
        // it.
        Conversation.ConversationNotificationStatus s = statuses().get(key(type, targetId));
        deliver(callback, s == null ? Conversation.ConversationNotificationStatus.NOTIFY : s);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        statuses().put(key(type, targetId), status);
        deliver(callback, status);
    }

    public void getConversation(Conversation.ConversationType type, String targetId,
                                RongIMClient.ResultCallback<Conversation> callback) {
        deliver(callback, conversations().get(key(type, targetId)));
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top,
                                     RongIMClient.ResultCallback<Boolean> callback) {
        conversation(type, targetId).setTop(top);
        changed();
        deliver(callback, Boolean.TRUE);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId,
                              RongIMClient.ResultCallback<Boolean> callback) {
        String k = key(type, targetId);
        messages().remove(k);
        Conversation c = conversations().get(k);
        if (c != null) {
            c.setLatestMessage(null);
            c.setUnreadMessageCount(0);
        }
        changed();
        deliver(callback, Boolean.TRUE);
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title);
    }

    public void startGroupChat(Context context, String targetGroupId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetGroupId, title);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Sends a message of the current user; it is stored at once (there is no cloud to deliver it to). */
    public Message sendMessage(Conversation.ConversationType type, String targetId, String title,
                               io.rong.imlib.model.MessageContent content) {
        Message m = Message.obtain(targetId, type, content);
        m.setSenderUserId(currentUserId);
        Conversation c = conversation(type, targetId);
        if (!TextUtils.isEmpty(title)) c.setConversationTitle(title);
        add(c, m);
        changed();
        return m;
    }

    /** What the cloud would push to the current user: stored, counted unread unless its chat is open. */
    public void receiveMessage(Message message) {
        Conversation c = conversation(message.getConversationType(), message.getTargetId());
        if (c.getConversationTitle() == null) c.setConversationTitle(titleOf(c));
        add(c, message);
        if (!(currentUserId + "|" + key(message.getConversationType(), message.getTargetId())).equals(openConversation)) {
            c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
        }
        changed();
        notifyUnread();
    }

    /** Conversations of the current user, top ones first, then the latest first. */
    public List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>(conversations().values());
        java.util.Collections.sort(list, new java.util.Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                if (a.isTop() != b.isTop()) return a.isTop() ? -1 : 1;
                return Long.compare(time(b), time(a));
            }
        });
        return list;
    }

    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages().get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    /** The chat screen tells which conversation is on screen (null when none); opening one reads it. */
    public void setOpenConversation(Conversation.ConversationType type, String targetId) {
        openConversation = type == null ? null : currentUserId + "|" + key(type, targetId);
        Conversation c = type == null ? null : conversations().get(key(type, targetId));
        if (c != null && c.getUnreadMessageCount() > 0) {
            c.setUnreadMessageCount(0);
            changed();
            notifyUnread();
        }
    }

    /** The stand-in's own screens refresh through these. */
    public void addObserver(Runnable r) {
        observers.add(r);
    }

    public void removeObserver(Runnable r) {
        observers.remove(r);
    }

    private String titleOf(Conversation c) {
        if (c.getConversationType() == Conversation.ConversationType.GROUP) {
            Group g = groupCache.get(c.getTargetId());
            if (g == null && groupInfoProvider != null) g = groupInfoProvider.getGroupInfo(c.getTargetId());
            return g != null ? g.getName() : c.getTargetId();
        }
        UserInfo u = userCache.get(c.getTargetId());
        if (u == null && userInfoProvider != null) u = userInfoProvider.getUserInfo(c.getTargetId());
        return u != null ? u.getName() : c.getTargetId();
    }

    /** The title to show: a name learnt later through the providers' refresh wins over the target id. */
    public String getTitle(Conversation c) {
        String t = c.getConversationTitle();
        if (t == null || t.equals(c.getTargetId())) {
            t = titleOf(c);
            c.setConversationTitle(t);
        }
        return t;
    }

    private static long time(Conversation c) {
        return c.getLatestMessage() == null ? 0 : c.getLatestMessage().getSentTime();
    }

    private void add(Conversation c, Message m) {
        String k = key(c.getConversationType(), c.getTargetId());
        List<Message> list = messages().get(k);
        if (list == null) {
            list = new ArrayList<>();
            messages().put(k, list);
        }
        list.add(m);
        c.setLatestMessage(m);
    }

    private Conversation conversation(Conversation.ConversationType type, String targetId) {
        String k = key(type, targetId);
        Conversation c = conversations().get(k);
        if (c == null) {
            c = new Conversation(type, targetId);
            conversations().put(k, c);
        }
        return c;
    }

    private void notifyUnread() {
        if (unreadListener == null) return;
        int n = 0;
        for (Conversation c : conversations().values()) {
            if (unreadTypes.contains(c.getConversationType())) n += c.getUnreadMessageCount();
        }
        unreadListener.onMessageIncreased(n);
    }

    private void changed() {
        for (Runnable r : new ArrayList<>(observers)) r.run();
    }

    /**
     * Each result is posted as a success on the main thread and onError is never called; RongIM
     * reports a failed operation through the callback's onError.
     */
    private <T> void deliver(final RongIMClient.ResultCallback<T> callback, final T value) {
        if (callback == null) return;
        main().post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(value);
            }
        });
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.name() + ":" + targetId;
    }

    private Map<String, Conversation> conversations() {
        Map<String, Conversation> m = conversationsByUser.get(currentUserId);
        if (m == null) conversationsByUser.put(currentUserId, m = new LinkedHashMap<>());
        return m;
    }

    private Map<String, List<Message>> messages() {
        Map<String, List<Message>> m = messagesByUser.get(currentUserId);
        if (m == null) messagesByUser.put(currentUserId, m = new HashMap<>());
        return m;
    }

    private Map<String, Conversation.ConversationNotificationStatus> statuses() {
        Map<String, Conversation.ConversationNotificationStatus> m = statusByUser.get(currentUserId);
        if (m == null) statusByUser.put(currentUserId, m = new HashMap<>());
        return m;
    }
}
