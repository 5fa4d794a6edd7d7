/*
 * Lists the chat SDK's blocked usernames, showing each by its stored nickname, and lets the user
 * unblock one after a confirmation dialog. Two parallel lists are kept: usernames for SDK calls
 * and names for display. refresh fills them together, so index i refers to the same person in
 * both. Unblocking calls the SDK and then rebuilds both lists.
 */
package com.easemob.chatuidemo.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.util.AbToastUtil;
import com.easemob.chat.EMContactManager;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.activity.BaseActivity;
import com.mivolix.palmcon.utils.MapStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单：点击一行移出黑名单
 */
public class BlacklistActivity extends BaseActivity {
	/**
	 * Parallel to names: the entry at each index is the SDK username for the row shown at the same
	 * index.
	 */
	private final List<String> usernames = new ArrayList<String>();
	private final List<String> names = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.chat_list);
		setTitle("黑名单");
		ListView listView = (ListView) findViewById(R.id.chat_list);
		TextView empty = (TextView) findViewById(R.id.chat_empty);
		empty.setText("黑名单为空");
		listView.setEmptyView(empty);
		// The adapter reads names directly, so refresh must fill that list in place and then
		// notify.
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				new AlertDialog.Builder(BlacklistActivity.this).setMessage("将" + names.get(position) + "移出黑名单?")
						.setPositiveButton("移出", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Uses usernames, not the display names, because the SDK keys the
								// blacklist by username.
								EMContactManager.getInstance().deleteUserFromBlackList(usernames.get(position));
								AbToastUtil.showToast(BlacklistActivity.this, "已移出黑名单");
								refresh();
							}
						}).setNegativeButton("取消", null).show();
			}
		});
		// Initial fill; until it runs, the empty view shows the empty-blacklist text.
		refresh();
	}

	private void refresh() {
		usernames.clear();
		names.clear();
		usernames.addAll(EMContactManager.getInstance().getBlackListUsernames());
		for (String username : usernames) {
			String nick = MapStore.getNick(username);
			// Falls back to the raw username when MapStore has no nickname, so every row has a
			// label.
			names.add(nick != null ? nick : username);
		}
		adapter.notifyDataSetChanged();
	}
}
