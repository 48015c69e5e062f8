/*
 * Stand-in for RongCloud IMKit's conversation list (cloud IM, not to be had here): a plain list of the
 * conversations the stand-in RongIM keeps in memory (top ones first, unread counts shown); a row opens its chat.
 */
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public class ConversationListFragment extends Fragment {
    private ArrayAdapter<Conversation> adapter;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            if (adapter != null) {
                List<Conversation> list = RongIM.getInstance().getConversationList();
                adapter.clear();
                adapter.addAll(list);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        listView.setTag("rong_conversation_list");
        adapter = new ArrayAdapter<Conversation>(getActivity(), android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                Conversation c = getItem(position);
                String text = RongIM.getInstance().getTitle(c);
                if (c.isTop()) text = "[置顶] " + text;
                if (c.getLatestMessage() != null) text += "\n" + c.getLatestMessage().getContent().summary();
                if (c.getUnreadMessageCount() > 0) text += " (" + c.getUnreadMessageCount() + ")";
                tv.setText(text);
                return tv;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation c = adapter.getItem(position);
                RongIM.getInstance().startConversation(getActivity(), c.getConversationType(), c.getTargetId(),
                        RongIM.getInstance().getTitle(c));
            }
        });
        RongIM.getInstance().addObserver(refresh);
        refresh.run();
        return listView;
    }

    @Override
    public void onDestroyView() {
        RongIM.getInstance().removeObserver(refresh);
        adapter = null;
        super.onDestroyView();
    }
}
