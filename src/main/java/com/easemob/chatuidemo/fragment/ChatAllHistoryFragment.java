/*
 * Shows every chat SDK conversation in one list, newest first, with the peer's nickname, last
 * message text and unread count. onCreateView builds the adapter over the conversations list.
 * refresh runs on each onResume and from MainActivity; it reloads that list from EMChatManager,
 * sorts it by last message time and notifies the adapter.
 */
package com.easemob.chatuidemo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.utils.MapStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 会话列表，最近的在前
 */
public class ChatAllHistoryFragment extends Fragment {
	private final List<EMConversation> conversations = new ArrayList<EMConversation>();
	private ArrayAdapter<EMConversation> adapter;

	/**
	 * Returns a new fragment on every call; no instance is shared.
	 */
	public static ChatAllHistoryFragment getInstance() {
		return new ChatAllHistoryFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.chat_list, container, false);
		ListView listView = (ListView) view.findViewById(R.id.chat_list);
		TextView empty = (TextView) view.findViewById(R.id.chat_empty);
		empty.setText("暂无消息");
		listView.setEmptyView(empty);
		adapter = new ArrayAdapter<EMConversation>(getActivity(), R.layout.chat_row_history, conversations) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses recycled rows and inflates only when the list has none to give.
				if (convertView == null) {
					convertView = LayoutInflater.from(getContext()).inflate(R.layout.chat_row_history, parent, false);
				}
				EMConversation conversation = getItem(position);
				String nick = MapStore.getNick(conversation.getUserName());
				((TextView) convertView.findViewById(R.id.chat_name)).setText(nick != null ? nick : conversation.getUserName());
				EMMessage last = conversation.getLastMessage();
				((TextView) convertView.findViewById(R.id.chat_message)).setText(last != null ? last.getText() : "");
				TextView unread = (TextView) convertView.findViewById(R.id.chat_unread);
				int count = conversation.getUnreadMsgCount();
				unread.setText(String.valueOf(count));
				// Every field is set on each bind, so a recycled row never keeps a previous
				// conversation's name, text or count.
				unread.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
				return convertView;
			}
		};
		listView.setAdapter(adapter);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	public void refresh() {
		// There is no adapter before onCreateView, so calls from MainActivity.onResume made that
		// early do nothing.
		if (adapter == null) {
			return;
		}
		conversations.clear();
		conversations.addAll(EMChatManager.getInstance().getAllConversations().values());
		Collections.sort(conversations, new Comparator<EMConversation>() {
			@Override
			public int compare(EMConversation a, EMConversation b) {
				// Arguments are swapped for descending order. For a with time 200 and b with 100,
				// Long.compare(100, 200) returns -1, so the newer conversation sorts first.
				return Long.compare(b.getLastMsgTime(), a.getLastMsgTime());
			}
		});
		adapter.notifyDataSetChanged();
	}
}
