/*
 * Lists users related to one uid in a pull-to-refresh list. Launched with flag 1 it shows fans,
 * and with flag 2 it shows followed users. onCreate reads the "flag" and "num" extras, titles the
 * bar from the flag and loads page 1. loadList requests one page, and reloadList and loadNextPage
 * set page before calling it.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.titlebar.AbTitleBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.adapter.UserListAdapter;
import com.mivolix.palmcon.api.CommunityApi;
import com.mivolix.palmcon.model.CircleItem;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

public class AttentionFriendsActivity extends BaseActivity implements
		View.OnClickListener, AbPullToRefreshView.a_2,AbPullToRefreshView.b_2 {

	private AbPullToRefreshView refreshView = null;
	private ListView listView = null;
	private CommunityApi attentionApi;
	List<CircleItem> items = null;
	CircleItem circleItem;
	UserListAdapter adapter;
	private AbTitleBar titleBar;
	int userUid,listType = 1;
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.comment);
		Intent intent = this.getIntent();
		// Both extras default to -1 when absent. They are read before initTitleBar, which picks
		// the title from listType.
		listType = intent.getIntExtra("flag", -1);
		userUid = intent.getIntExtra("num", -1);
		attentionApi = new CommunityApi(this);
		initTitleBar();
		refreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
		listView = (ListView) findViewById(R.id.mListView);
		View view = findViewById(R.id.ll_no_right);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterLoadListener(this);
		refreshView.getHeaderView().setHeaderProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
		refreshView.getFooterView().setFooterProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
		circleItem = new CircleItem();
		items = new ArrayList<CircleItem>();
		adapter = new UserListAdapter(AttentionFriendsActivity.this, items);
		listView.setAdapter(adapter);
		// The ListView shows ll_no_right whenever the adapter has no rows.
		listView.setEmptyView(view);
		loadList();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Appends the current page; page 1 replaces the earlier rows.
	 */
	public void loadList(){
		attentionApi.getAttentionList(userUid, listType, page, new TextHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
								  Throwable throwable) {

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				List<CircleItem> listData = new Gson().fromJson(responseString, new TypeToken<List<CircleItem>>(){}.getType());
				if (listData != null) {
					// page is read when the reply arrives, not when the request was sent. Only a
					// page-1 reply clears the earlier rows, and later pages are appended.
					if (page == 1) items.clear();
					items.addAll(listData);
					adapter.notifyDataSetChanged();
				}
			}
		}, true);
	}

	private void initTitleBar() {
		titleBar = getTitleBar();
		// 1 gives the fans title and 2 the followed-users title. Any other value, such as -1 from
		// a missing extra, keeps the empty title set by BaseActivity.
		if(listType == 1){
			titleBar.setTitleText("粉丝");
		}else if(listType == 2){
			titleBar.setTitleText("关注人");
		}
		getPublishButton().setVisibility(View.INVISIBLE);
		titleBar.setLogo(R.drawable.button_selector_back);
		// Replaces the background set in BaseActivity.onCreate. The publish button stays hidden.
		titleBar.setTitleBarBackground(R.color.white);
		titleBar.a(10, 0, 0, 0);
	}

	public void reloadList() {
		page = 1;
		loadList();
		refreshView.b();
	}

	public void loadNextPage() {
		// page rises before loadList, so the first call asks for page 2. refreshView.c() runs as
		// soon as the request is sent.
		page++;
		loadList();
		refreshView.c();
	}

	@Override
	public void b(AbPullToRefreshView view) {
		reloadList();
	}

	@Override
	public void a(AbPullToRefreshView view) {
		loadNextPage();
	}
}
