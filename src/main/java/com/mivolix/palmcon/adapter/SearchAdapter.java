/*
 * Lists search results as rows with an avatar, a name and an add button, and starts a friend
 * request when the button is tapped. getView stores the row position as the button's tag. onClick
 * is the one listener shared by every button; it reads that tag back to find the result's IM
 * account. addFriend first screens out the signed-in user and existing contacts, showing a message
 * through the AlertDialog activity. Otherwise it shows a progress dialog and hands the request to
 * AddFriendTask on a new thread.
 */
package com.mivolix.palmcon.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMContactManager;
import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.AlertDialog;
import com.ab.e.a_2;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.model.SearchItem;

import java.util.List;

public class SearchAdapter extends BaseAdapter implements
		View.OnClickListener {
	ProgressDialog progressDialog;
	Context context;
	Activity activity;
	private a_2 imageLoader=null;
	
	private List<SearchItem> searchResults;

	public SearchAdapter(Context context,
			List<SearchItem> searchResults) {
		this.context = context;
		// The context must be an Activity, or this cast throws ClassCastException.
		activity = (Activity) context;
		this.searchResults = searchResults;
		
		// A single imageLoader is built and set up once here, then reused by every getView call.
		imageLoader = new a_2(context);
		imageLoader.e(72);
		imageLoader.f(72);
		imageLoader.a(R.drawable.hx_default_avatar);
		imageLoader.b(R.drawable.hx_default_avatar);
		imageLoader.c(R.drawable.hx_default_avatar);
	}

	@Override
	public int getCount() {
		return searchResults == null ? 0 : searchResults.size();
	}

	@Override
	public Object getItem(int position) {
		return searchResults.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.hx_list_item_search, null);
			holder = new SearchHolder();
			holder.avatar =  (ImageView) convertView.findViewById(R.id.avatar);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.indicator = (Button) convertView.findViewById(R.id.indicator);
			// The listener is set only when a row is first inflated, since reused rows already
			// carry it.
			holder.indicator.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (SearchHolder) convertView.getTag();
		}
		// 按钮记录所在位置，供点击时取出对应用户
		holder.indicator.setTag(position);

		SearchItem user = searchResults.get(position);
		holder.name.setText(user.getAlias());
		imageLoader.a(holder.avatar, null,user.getUserIcon());
		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.indicator:
			// 找到朋友
			int position = (Integer) v.getTag();
			String hxId = searchResults.get(position).getIMaccount();
			// 准备添加好友
			addFriend(hxId);
			break;

		default:
			break;
		}

	}

	/**
	 * 添加好友
	 * 
	 * @param hxId
	 */
	public void addFriend(String hxId) {
		// The self check comes first, so your own account never reaches the contact checks.
		if (DemoApplication.getInstance().getUserName().equals(hxId)) {
			String message = context.getString(R.string.not_add_myself);
			context.startActivity(new Intent(context, AlertDialog.class).putExtra("msg", message));
			return;
		}
		if (DemoApplication.getInstance().getContactList().containsKey(hxId)) {
			// 提示已在好友列表中(在黑名单列表里)，无需添加
			if (EMContactManager.getInstance().getBlackListUsernames().contains(hxId)) {
				String message = "此用户已是你好友(被拉黑状态)，从黑名单列表中移出即可";
				context.startActivity(new Intent(context, AlertDialog.class).putExtra("msg", message));
				return;
			}
			String message = context.getString(R.string.This_user_is_already_your_friend);
			context.startActivity(new Intent(context, AlertDialog.class).putExtra("msg", message));
			return;
		}

		progressDialog = new ProgressDialog(context);
		String message = context.getResources().getString(R.string.Is_sending_a_request);
		progressDialog.setMessage(message);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();

		// The request runs off the UI thread; the task is given this adapter, whose progressDialog
		// field holds the dialog just shown.
		new Thread(new AddFriendTask(this,hxId)).start();
	}

	static class SearchHolder {
		ImageView avatar;
		TextView name;
		Button indicator;
	}

}
