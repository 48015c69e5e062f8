/*
 * Shows the chat conversation list by hosting the RongIM list fragment inside its own layout:
 * onCreateView inflates the container, then onViewCreated adds the list into it.
 */
package com.renritix.sunboyparents.message.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jinanyouer.com.R;

import io.rong.imkit.fragment.ConversationListFragment;

/**
 * 消息页: 融云的会话列表 (私聊、群聊、系统消息); 点一条会话进入 ConversationActivity
 */
public class MessageFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_conversation_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adds the list only when none is present; after re-creation the child manager restores
        // the earlier one, and adding again would stack a second list.
        if (getChildFragmentManager().findFragmentById(R.id.conversation_list) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.conversation_list, new ConversationListFragment())
                    .commit();
        }
    }
}
