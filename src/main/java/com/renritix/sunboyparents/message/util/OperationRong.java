/*
 * Static helpers that change one conversation's settings through the RongIM client: whether new
 * messages alert, and whether it is pinned. Each maps its boolean onto the library call, returns
 * without doing anything when no client instance exists, and shows a short toast once the library
 * reports success or failure.
 */
package com.renritix.sunboyparents.message.util;

import android.content.Context;
import android.widget.Toast;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * 会话设置: 消息免打扰 和 会话置顶
 */
public class OperationRong {

    /**
     * Private so the class is reached only through its static methods.
     */
    private OperationRong() {
    }

    /**
     * 消息免打扰: state 为 true 时不再提醒该会话的新消息
     */
    public static void setConverstionNotif(final Context context, Conversation.ConversationType type, String targetId, boolean state) {
        // true maps to DO_NOT_DISTURB and false to NOTIFY, e.g. state true silences the
        // conversation.
        Conversation.ConversationNotificationStatus status = state
                ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                : Conversation.ConversationNotificationStatus.NOTIFY;
        // With no client instance the setting is dropped silently, with no toast either way.
        if (RongIM.getInstance() == null) {
            return;
        }
        RongIM.getInstance().setConversationNotificationStatus(type, targetId, status,
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus s) {
                        Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Toast.makeText(context, "设置失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 会话置顶: state 为 true 时该会话排在会话列表最前
     */
    public static void setConversationTop(final Context context, Conversation.ConversationType type, String targetId, boolean state) {
        // Unlike the notification setter, a null targetId also returns early here, again without
        // any toast.
        if (RongIM.getInstance() == null || targetId == null) {
            return;
        }
        RongIM.getInstance().setConversationToTop(type, targetId, state, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean ok) {
                Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Toast.makeText(context, "设置失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
