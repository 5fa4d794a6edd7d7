/*
 * Sends a friend request for hxId and, if the call does not throw, adds a User with that name to
 * the app's contact list. The result is then shown on the UI thread.
 */
package com.mivolix.palmcon.adapter;

import android.widget.Toast;

import com.easemob.chat.EMContactManager;
import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.domain.User;

/**
 * 在后台线程里加好友，结果回到界面线程提示
 */
class AddFriendTask implements Runnable {
	final SearchAdapter adapter;
	private final String hxId;

	AddFriendTask(SearchAdapter adapter, String hxId) {
		this.adapter = adapter;
		this.hxId = hxId;
	}

	@Override
	public void run() {
		String result;
		try {
			EMContactManager.getInstance().addContact(hxId, "加个好友呗");
			User user = new User();
			user.setUsername(hxId);
			DemoApplication.getInstance().getContactList().put(hxId, user);
			result = "添加好友成功";
		} catch (Exception e) {
			result = "请求添加好友失败:" + e.getMessage();
		}
		final String message = result;
		// adapter.progressDialog is dismissed unconditionally, so it must exist before the task
		// runs. The failure text includes the exception's message.
		adapter.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adapter.progressDialog.dismiss();
				Toast.makeText(adapter.context, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
