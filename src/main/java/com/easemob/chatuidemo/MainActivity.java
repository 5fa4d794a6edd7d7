/*
 * Base activity for the chat screens that keeps the unread-count badge and the conversation and
 * contact fragments in step with the chat SDK. Subclasses hand in their label and fragments
 * through the protected setters. Each onResume recounts unread messages and asks whichever
 * fragments are set to reload.
 */
package com.easemob.chatuidemo;

import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chatuidemo.fragment.ChatAllHistoryFragment;
import com.easemob.chatuidemo.fragment.ContactlistFragment;
import com.mivolix.palmcon.main.BaseActivity;

/**
 * 聊天界面的基类：未读消息数、会话列表和通讯录的刷新
 */
public class MainActivity extends BaseActivity {
	private TextView unreadLabel;
	private ChatAllHistoryFragment chatHistoryFragment;
	private ContactlistFragment contactListFragment;
	private int currentTabIndex;

	protected void setUnreadLabel(TextView unreadLabel) {
		this.unreadLabel = unreadLabel;
		// Updates right away, so the badge is correct without waiting for the next onResume.
		updateUnreadLabel();
	}

	protected void setChatAllHistoryFragment(ChatAllHistoryFragment fragment) {
		chatHistoryFragment = fragment;
	}

	protected void setContactlistFragment(ContactlistFragment fragment) {
		contactListFragment = fragment;
	}

	public void setCurrentTabIndex(int index) {
		currentTabIndex = index;
	}

	public void updateUnreadLabel() {
		// Subclasses that never set a label skip the badge entirely.
		if (unreadLabel == null) {
			return;
		}
		int count = EMChatManager.getInstance().getUnreadMsgsCount();
		unreadLabel.setText(String.valueOf(count));
		// INVISIBLE rather than GONE keeps the badge's space in the layout when the count is zero.
		unreadLabel.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateUnreadLabel();
		if (chatHistoryFragment != null) {
			chatHistoryFragment.refresh();
		}
		if (contactListFragment != null) {
			contactListFragment.refresh();
		}
	}
}
