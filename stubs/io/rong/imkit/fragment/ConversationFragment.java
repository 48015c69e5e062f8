/*
 * Stand-in for RongCloud IMKit's chat screen (cloud IM, not to be had here): shows the messages the stand-in
 * RongIM keeps for the conversation named by the activity's rong:// URI, sends text, asks the app's
 * LocationProvider for a location to send, and reports message clicks to the ConversationBehaviorListener.
 */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType type;
    private String targetId;
    private String title;
    private ArrayAdapter<Message> adapter;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && type != null) {
                adapter.clear();
                adapter.addAll(RongIM.getInstance().getMessages(type, targetId));
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getActivity().getIntent().getData();
        if (uri != null && uri.getLastPathSegment() != null) {
            type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
            targetId = uri.getQueryParameter("targetId");
            title = uri.getQueryParameter("title");
        }
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        final ListView listView = new ListView(getActivity());
        listView.setTag("rong_message_list");
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(getActivity());
        final EditText input = new EditText(getActivity());
        input.setTag("rong_input");
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getActivity());
        send.setTag("rong_send");
        send.setText("发送");
        bar.addView(send);
        Button location = new Button(getActivity());
        location.setTag("rong_location");
        location.setText("位置");
        bar.addView(location);
        root.addView(bar);

        adapter = new ArrayAdapter<Message>(getActivity(), android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                Message m = getItem(position);
                String who = RongIM.getInstance().getCurrentUserId().equals(m.getSenderUserId()) ? "我" : m.getSenderUserId();
                tv.setText(who + ": " + m.getContent().summary());
                return tv;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationBehaviorListener l = RongIM.getConversationBehaviorListener();
                // A click does nothing beyond calling the listener in this stub, unlike IMKit,
                // which runs its own default action for the clicked message (such as opening a
                // location on a map) when the listener is absent or does not consume the click.
                if (l != null) l.onMessageClick(getActivity(), view, adapter.getItem(position));
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (type != null && !TextUtils.isEmpty(text)) {
                    RongIM.getInstance().sendMessage(type, targetId, title, TextMessage.obtain(text));
                    input.setText("");
                }
            }
        });
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.LocationProvider provider = RongIM.getLocationProvider();
                if (provider != null && type != null) {
                    final Conversation.ConversationType t = type;
                    final String id = targetId, ti = title;
                    provider.onStartLocation(getActivity(), new RongIM.LocationProvider.LocationCallback() {
                        @Override
                        public void onSuccess(LocationMessage message) {
                            RongIM.getInstance().sendMessage(t, id, ti, message);
                        }
                    });
                }
            }
        });
        RongIM.getInstance().addObserver(refresh);
        refresh.run();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (type != null) RongIM.getInstance().setOpenConversation(type, targetId);
    }

    @Override
    public void onPause() {
        RongIM.getInstance().setOpenConversation(null, null);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        RongIM.getInstance().removeObserver(refresh);
        adapter = null;
        super.onDestroyView();
    }
}
