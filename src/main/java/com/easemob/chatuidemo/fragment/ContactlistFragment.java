/*
 * Shows the chat SDK's contacts, minus blacklisted ones, grouped and sorted by the first letter of
 * each nickname, with avatars, a remark button and a long-press blacklist menu. refresh first
 * draws from local data through show. It then sends all usernames to
 * ApiClient2.fetchFriendProfiles; on success it stores the returned aliases and icons in MapStore
 * and calls show again. show rebuilds the contacts list from the SDK names, the application's
 * cached contact map and MapStore, writes the whole map back through UserDao, and notifies the
 * adapter.
 */
package com.easemob.chatuidemo.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.d.i;
import com.ab.e.a_2;
import com.ab.util.AbToastUtil;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.Friends;
import com.easemob.chatuidemo.domain.User;
import com.easemob.util.HanziToPinyin;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.activity.InviteCodeActivity;
import com.mivolix.palmcon.api.ApiClient2;
import com.mivolix.palmcon.utils.MapStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 通讯录：按昵称拼音首字母分组，昵称和头像来自服务器(1099)
 */
public class ContactlistFragment extends Fragment {
	/**
	 * Backing list of the adapter; only show fills it, and it never holds blacklisted users.
	 */
	private final List<User> contacts = new ArrayList<User>();
	private ArrayAdapter<User> adapter;
	private a_2 imageLoader;

	public static ContactlistFragment getInstance() {
		return new ContactlistFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.chat_list, container, false);
		ListView listView = (ListView) view.findViewById(R.id.chat_list);
		TextView empty = (TextView) view.findViewById(R.id.chat_empty);
		empty.setText("暂无好友");
		listView.setEmptyView(empty);
		imageLoader = new a_2(getActivity());
		imageLoader.e(72);
		imageLoader.f(72);
		imageLoader.a(R.drawable.hx_default_avatar);
		imageLoader.b(R.drawable.hx_default_avatar);
		imageLoader.c(R.drawable.hx_default_avatar);
		adapter = new ArrayAdapter<User>(getActivity(), R.layout.chat_row_contact, contacts) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = LayoutInflater.from(getContext()).inflate(R.layout.chat_row_contact, parent, false);
				}
				final User user = getItem(position);
				TextView header = (TextView) convertView.findViewById(R.id.chat_header);
				header.setText(user.getHeader());
				// The letter heading shows only on the first row of a group: row 0, or a row whose
				// header differs from the row above. This depends on show sorting by header first.
				// For example, headers A, A, B show headings at rows 0 and 2.
				header.setVisibility(position == 0 || !user.getHeader().equals(getItem(position - 1).getHeader()) ? View.VISIBLE : View.GONE);
				((TextView) convertView.findViewById(R.id.chat_name)).setText(user.getNick());
				// The value passed is read from MapStore by username; refresh fills it from the
				// server reply.
				imageLoader.a((ImageView) convertView.findViewById(R.id.chat_avatar), MapStore.getAvatar(user.getUsername()));
				// A new listener is set on every bind, so a recycled row opens the remark screen
				// for the user it now shows, not the one it showed before.
				convertView.findViewById(R.id.chat_remark).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						editRemark(user.getUsername());
					}
				});
				return convertView;
			}
		};
		listView.setAdapter(adapter);
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// contacts backs the adapter, so the row position maps directly to the user.
				showMenu(contacts.get(position).getUsername());
				// Returning true consumes the long press, so no item click follows.
				return true;
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	private void editRemark(String username) {
		// Started through the activity, so the result goes to the activity's onActivityResult with
		// request code 0, not to this fragment.
		getActivity().startActivityForResult(new Intent(getActivity(), InviteCodeActivity.class).putExtra("friend", username), 0);
	}

	private void showMenu(final String username) {
		new AlertDialog.Builder(getActivity()).setItems(new String[] { "加入黑名单" }, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				EMContactManager.getInstance().addUserToBlackList(username);
				AbToastUtil.showToast(getActivity(), "已加入黑名单");
				// show, not refresh, is enough here because only the blacklist changed; the
				// rebuilt list leaves out the newly blocked user.
				show();
			}
		}).show();
	}

	/**
	 * 先按本地昵称显示，再向服务器取好友的昵称和头像
	 */
	public void refresh() {
		if (adapter == null) {
			return;
		}
		final List<String> usernames = EMContactManager.getInstance().getContactUserNames();
		show();
		// With no contacts there is nothing to ask the server for; show has already emptied the
		// list.
		if (usernames.isEmpty()) {
			return;
		}
		StringBuilder users = new StringBuilder();
		for (String username : usernames) {
			// Each username is followed by a bar, so [a, b] gives "a|b|".
			users.append(username).append("|");
		}
		new ApiClient2(getActivity()).fetchFriendProfiles(users.toString(), EMChatManager.getInstance().getCurrentUser(), usernames, new i() {
			@Override
			public void onSuccess(int code, List<?> list) {
				// A null list leaves the locally drawn list as it is.
				if (list == null) {
					return;
				}
				for (Object item : list) {
					Friends friend = (Friends) item;
					MapStore.putNick(friend.getUsername(), friend.getAlias());
					// The alias is always stored, but a missing icon leaves any avatar stored
					// earlier in place.
					if (friend.getUserIcon() != null) {
						MapStore.putAvatar(friend.getUsername(), friend.getUserIcon());
					}
				}
				// Redraws so the new nicknames feed into the headers and the sort order.
				show();
			}

			@Override
			public void onFailure(int code, String msg) {
			}
		});
	}

	private void show() {
		// The server reply may arrive after the fragment has left its activity. getActivity is
		// then null, and the rebuild is skipped because UserDao needs a context.
		if (adapter == null || getActivity() == null) {
			return;
		}
		List<String> blacklist = EMContactManager.getInstance().getBlackListUsernames();
		Map<String, User> contactList = DemoApplication.getInstance().getContactList();
		contacts.clear();
		for (String username : EMContactManager.getInstance().getContactUserNames()) {
			User user = contactList.get(username);
			if (user == null) {
				user = new User();
				user.setUsername(username);
				// New contacts are added to the application's shared map, so the save below stores
				// them too.
				contactList.put(username, user);
			}
			String nick = MapStore.getNick(username);
			// An empty or missing nickname falls back to the username, so initial and the
			// comparator get the username instead.
			user.setNick(nick != null && nick.length() > 0 ? nick : username);
			user.setHeader(initial(user.getNick()));
			// Blacklisted users still get their nick and header and are saved, but are left out of
			// the shown list.
			if (!blacklist.contains(username)) {
				contacts.add(user);
			}
		}
		Collections.sort(contacts, new Comparator<User>() {
			@Override
			public int compare(User a, User b) {
				// Compares the header letter first, then the nickname. '#' has a lower character
				// code than 'A', so the '#' group comes first.
				int c = a.getHeader().compareTo(b.getHeader());
				return c != 0 ? c : a.getNick().compareTo(b.getNick());
			}
		});
		// Saves the whole cached map, blacklisted users included, replacing the table on every
		// call.
		new UserDao(getActivity()).saveContactList(new ArrayList<User>(contactList.values()));
		adapter.notifyDataSetChanged();
	}

	private static String initial(String nick) {
		// Only the first character of the nickname is converted.
		List<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(nick.substring(0, 1));
		// Takes the first letter of the first token's target and upper-cases it; no token gives
		// '#'.
		String letter = tokens.isEmpty() ? "#" : tokens.get(0).target.substring(0, 1).toUpperCase();
		// Anything other than an ASCII letter becomes '#'. A target starting with '1' fails
		// isLetter, and one starting with a non-Latin letter fails the below-128 test.
		return Character.isLetter(letter.charAt(0)) && letter.charAt(0) < 128 ? letter : "#";
	}
}
