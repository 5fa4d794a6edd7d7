/*
 * Screen that searches users by the typed text and lists the matches. The button runs search,
 * which rejects blank input and sends the word to CommunityApi.requestSearch. On success it
 * replaces the shared results list that the SearchAdapter draws from, then tells the adapter to
 * redraw.
 */
package com.easemob.chatuidemo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ab.d.i;
import com.ab.util.AbToastUtil;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.activity.BaseActivity;
import com.mivolix.palmcon.adapter.SearchAdapter;
import com.mivolix.palmcon.api.CommunityApi;
import com.mivolix.palmcon.model.SearchItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加好友：按昵称或手机号搜索用户(1098)
 */
public class AddContactActivity extends BaseActivity {
	private EditText searchInput;
	/**
	 * The same list object is handed to the adapter, so it must be changed in place, never
	 * reassigned.
	 */
	private final List<SearchItem> results = new ArrayList<SearchItem>();
	private SearchAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.chat_add_contact);
		setTitle("添加好友");
		searchInput = (EditText) findViewById(R.id.chat_search_input);
		adapter = new SearchAdapter(this, results);
		((ListView) findViewById(R.id.chat_search_list)).setAdapter(adapter);
		findViewById(R.id.chat_search_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search();
			}
		});
	}

	private void search() {
		// Trimmed so input of only spaces counts as empty: two spaces give length 0 and show the
		// prompt toast.
		String word = searchInput.getText().toString().trim();
		if (word.length() == 0) {
			AbToastUtil.showToast(this, "请输入要查找的用户");
			return;
		}
		new CommunityApi(this).requestSearch(word, new i() {
			@Override
			@SuppressWarnings("unchecked")
			public void onSuccess(int code, List<?> list) {
				// Old matches are cleared even when the new list is null, so an empty reply shows
				// an empty list and the not-found toast.
				results.clear();
				if (list != null) {
					results.addAll((List<SearchItem>) list);
				}
				adapter.notifyDataSetChanged();
				if (results.isEmpty()) {
					AbToastUtil.showToast(AddContactActivity.this, "没有找到该用户");
				}
			}

			@Override
			public void onFailure(int code, String msg) {
				// On failure the previous results stay on screen.
				AbToastUtil.showToast(AddContactActivity.this, "网络请求失败");
			}
		});
	}
}
