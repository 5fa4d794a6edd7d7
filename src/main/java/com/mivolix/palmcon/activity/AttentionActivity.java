/*
 * Shows another user's profile, passed in as a CircleItem extra, with a header of avatar, name and
 * counters above a pull-to-refresh list of that user's posts. onCreate wires the views and builds
 * the header, then sends two independent requests. loadPosts fills the circleItems list that the
 * adapter displays. loadAttentionState chooses which of the add and delete follow views is shown.
 * The two pull-to-refresh callbacks route to reloadPage, which refetches page 1, and loadNextPage,
 * which appends the next page. The header's follow control reads that visibility to choose between
 * setAttention codes 1 and 11, and each successful reply flips the two views.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.util.AbSharedUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.adapter.CircleItemAdapter;
import com.mivolix.palmcon.api.ApiClient2;
import com.mivolix.palmcon.api.CommunityApi;
import com.mivolix.palmcon.customview.CircleImageView;
import com.mivolix.palmcon.global.MyApplication;
import com.mivolix.palmcon.model.BabyItem;
import com.mivolix.palmcon.model.BabyLogin;
import com.mivolix.palmcon.model.CircleItem;
import com.mivolix.palmcon.model.UserInfo;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

public class AttentionActivity extends BaseActivity implements View.OnClickListener,
		AbPullToRefreshView.a_2,AbPullToRefreshView.b_2{
	private ImageView iconView;
	private TextView nameView;
	TextView postNumView,fansNumView,attentionNumView,childView,addAttenView,delectAttentionView;
	private LinearLayout postLayout,fansLayout,attentionLayout,addAttentionLayout;
	private MyApplication app = null;
	private int adapterType;
	private AbPullToRefreshView refreshView = null;
	private ListView listView = null;
	private ApiClient2 circleApi;
	private CommunityApi attentionApi;
	/**
	 * Same list instance the adapter was built with. The callbacks clear, refill or append to it
	 * in place and then notify, so assigning a new list to this field would leave the adapter
	 * showing the old one.
	 */
	List<CircleItem> circleItems = null;
	private List<UserInfo> userList = null;
	BabyItem babyItem ;
	BabyLogin babyLogin ;
	UserInfo userInfo = null;
	private CircleItem circleItem;
    /**
     * Copy of the shown user's uid, sent as the "num" extra when the fans or followed lists are
     * opened.
     */
    private int userUid;
	private int flag;
	CircleItemAdapter adapter = null;
	/**
	 * Page number sent to getUserCircles. reloadPage resets it to 1, and loadNextPage raises it
	 * before each request.
	 */
	private int page = 1;
	private com.ab.e.a_2 imageLoader = null;
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.comment);
		Intent intent = this.getIntent();
		// Requires a Serializable CircleItem under "CIRCLE_ITEM". Without any extras, getExtras()
		// returns null and this line throws. The title, the header and every request are keyed to
		// this item.
		circleItem = (CircleItem) intent.getExtras().getSerializable("CIRCLE_ITEM");
		setTitle(circleItem.getAlias());
		app = new MyApplication();
		// The loader is set up before addHeader, which loads the avatar through it.
		imageLoader = com.ab.e.a_2.a(this);
		imageLoader.e(72);
		imageLoader.f(72);
		imageLoader.a(R.drawable.ic_touxiang);
		imageLoader.b(R.drawable.ic_touxiang);
		imageLoader.c(R.drawable.ic_touxiang);
		circleApi = new ApiClient2(this);
		attentionApi = new CommunityApi(this);
		userList = new ArrayList<UserInfo>();
		refreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
		listView = (ListView) findViewById(R.id.mListView);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterLoadListener(this);
		refreshView.getHeaderView().setHeaderProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
		refreshView.getFooterView().setFooterProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
		userUid = circleItem.getUid();
		// addHeader needs listView already found. It runs before setAdapter because older ListView
		// versions reject addHeaderView once an adapter is set.
		addHeader();
		circleItems = new ArrayList<CircleItem>();
		adapterType = 2;
		adapter = new CircleItemAdapter(AttentionActivity.this, circleItems, adapterType, listView);
		listView.setAdapter(adapter);
		// The two requests are independent, so their replies can arrive in either order.
		loadPosts();
		loadAttentionState();
	}

	/**
	 * Requests the current page of the shown user's posts, which replaces the loaded ones. A null
	 * parse leaves the list untouched.
	 */
	public void loadPosts() {
		circleApi.getUserCircles(page, circleItem.getUid(), new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				List<CircleItem> items = new Gson().fromJson(responseString, new TypeToken<List<CircleItem>>(){}.getType());
				if(items != null) {
					circleItems.clear();
					circleItems.addAll(items);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

			}
		}, true);
	}

	public void loadAttentionState(){
		// Sends the stored "user_uid" and the shown user's uid. The reply is parsed as a list of
		// CircleItem, and the loop below compares each aliasUid with the stored uid. A failed
		// request leaves the follow views as they are.
		attentionApi.getAttentionState(AbSharedUtil.getInt(AttentionActivity.this, "user_uid"), circleItem.getUid(), new TextHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
								  Throwable throwable) {

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				List<CircleItem> items = new Gson().fromJson(responseString, new TypeToken<List<CircleItem>>(){}.getType());
				// Stops at the first entry whose aliasUid is the logged-in uid and shows the
				// delete view alone. Every entry checked before that shows the add view alone. An
				// empty list or a null parse changes neither.
				if(items == null) return;
				for(CircleItem attenData:items){
					if(attenData.getAliasUid() == AbSharedUtil.getInt(AttentionActivity.this, "user_uid")){
						addAttenView.setVisibility(View.GONE);
						delectAttentionView.setVisibility(View.VISIBLE);
						break;
					}else{
						delectAttentionView.setVisibility(View.GONE);
						addAttenView.setVisibility(View.VISIBLE);
					}
				}
			}
		}, true);
	}

	/**
	 * 添加头部
	 */
	private void addHeader() {
		View view = View.inflate(AttentionActivity.this,
				R.layout.attentionhead, null);

		CircleImageView headImageView = (CircleImageView) view
				.findViewById(R.id.iv_headimg);
		nameView = (TextView) view.findViewById(R.id.name);
		childView = (TextView) view.findViewById(R.id.child);
		postLayout = (LinearLayout) view.findViewById(R.id.post);
		postNumView = (TextView) view.findViewById(R.id.postnum);
		fansLayout = (LinearLayout) view.findViewById(R.id.fans);
		fansNumView = (TextView) view.findViewById(R.id.fansnum);
		attentionLayout = (LinearLayout) view.findViewById(R.id.attention);
		attentionNumView = (TextView) view.findViewById(R.id.attentionnum);
		addAttentionLayout = (LinearLayout)view.findViewById(R.id.addAttention);
		addAttenView = (TextView)view.findViewById(R.id.addAtten);
		delectAttentionView = (TextView)view.findViewById(R.id.delectAttention);
		// Avatar URL and name come from the passed CircleItem. The counter views are looked up but
		// not filled here.
		imageLoader.a(headImageView,circleItem.getUserIcon());
		nameView.setText(circleItem.getAlias());
		postLayout.setOnClickListener(this);
		fansLayout.setOnClickListener(this);
		attentionLayout.setOnClickListener(this);
		addAttentionLayout.setOnClickListener(this);
		// The header becomes the first row of the list, ahead of the adapter's posts.
		listView.addHeaderView(view);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			// Tapping the post counter reloads from page 1, replacing the list and rechecking
			// follow state.
			case R.id.post:
				reloadPage();
				break;
			case R.id.fans:
				// flag 1 and the shown uid travel as "flag" and "num". AttentionFriendsActivity
				// uses them as listType and userUid for its request and titles itself as the fans
				// list.
				flag = 1;
				Intent intentFans = new Intent(AttentionActivity.this,AttentionFriendsActivity.class);
				intentFans.putExtra("num", userUid);
				intentFans.putExtra("flag", flag);
				startActivity(intentFans);
				break;
			case R.id.attention:
				// flag 2 asks AttentionFriendsActivity for the followed-users list of the same
				// uid.
				flag = 2;
				Intent intentAttentionFriends = new Intent(AttentionActivity.this,AttentionFriendsActivity.class);
				intentAttentionFriends.putExtra("flag", flag);
				intentAttentionFriends.putExtra("num", userUid);
				startActivity(intentAttentionFriends);
				break;
			case R.id.addAttention:
				// The checks run in order. Following oneself only shows a toast saying it is not
				// allowed, and a stored uid of -1 opens LoginActivity. Only a uid other than 0
				// reaches a request, so a stored 0 does nothing.
				if(circleItem.getUid() == AbSharedUtil.getInt(AttentionActivity.this, "user_uid")){
					Toast.makeText(AttentionActivity.this, "不能关注自己", Toast.LENGTH_SHORT).show();
					break;
				}
				if(AbSharedUtil.getInt(AttentionActivity.this, "user_uid") == -1){
					startActivity(new Intent(AttentionActivity.this, LoginActivity.class));
					break;
				}
				if(AbSharedUtil.getInt(AttentionActivity.this, "user_uid") != 0) {
					// The visible view decides the request: code 1 while the add view shows, 11
					// while the delete view shows. The views flip only in onSuccess, so a failed
					// request leaves them unchanged.
					if (addAttenView.getVisibility() == View.VISIBLE) {
						attentionApi.setAttention(AbSharedUtil.getInt(AttentionActivity.this, "user_uid"),1, circleItem.getUid(), new AsyncHttpResponseHandler() {
							@Override
							public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
							}

							@Override
							public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
								addAttenView.setVisibility(View.GONE);
								delectAttentionView.setVisibility(View.VISIBLE);
							}
						}, true);
					}
					if (delectAttentionView.getVisibility() == View.VISIBLE) {
						attentionApi.setAttention(AbSharedUtil.getInt(AttentionActivity.this, "user_uid"),11, circleItem.getUid(), new AsyncHttpResponseHandler() {
							@Override
							public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
							}

							@Override
							public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
								delectAttentionView.setVisibility(View.GONE);
								addAttenView.setVisibility(View.VISIBLE);
							}
						}, true);
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity, and the event is still passed to super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Resets to page 1 and requeries posts and follow state. The reply replaces the loaded posts.
	 * refreshView.b() runs as soon as the requests are sent, before any reply.
	 */
	public void reloadPage() {
		page = 1;
		loadPosts();
		loadAttentionState();
		refreshView.b();
	}

	public void loadNextPage() {
		// page rises before the request, for example from 1 to 2 on the first call. The reply is
		// appended rather than replacing the list, and a null parse appends nothing.
		page++;
		circleApi.getUserCircles(page, circleItem.getUid(), new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				List<CircleItem> items = new Gson().fromJson(responseString, new TypeToken<List<CircleItem>>(){}.getType());
				if(items != null) {
					circleItems.addAll(items);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

			}
		}, true);
		// Runs right after the request is sent, not when its reply arrives.
		refreshView.c();
	}

	@Override
	public void b(AbPullToRefreshView view) {
		// One of the two pull-to-refresh callbacks registered in onCreate. It reloads from page 1.
		reloadPage();
	}

	@Override
	public void a(AbPullToRefreshView view) {
		// The other registered callback. It fetches the next page and appends it.
		loadNextPage();
	}
}
