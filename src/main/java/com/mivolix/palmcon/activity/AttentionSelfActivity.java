/*
 * Shows the logged-in user's own profile above a pull-to-refresh list of that user's posts. The
 * name, avatar and uid are read from shared preferences rather than an intent extra. The flow
 * matches AttentionActivity: onCreate builds the header and sends loadPosts and
 * loadAttentionState. The two pull-to-refresh callbacks route to reloadPage and loadNextPage. The
 * header's counters open AttentionFriendsActivity for this uid. The items list is shared with the
 * adapter and is only changed in place.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.mivolix.palmcon.model.BabyItem;
import com.mivolix.palmcon.model.BabyLogin;
import com.mivolix.palmcon.model.CircleItem;
import com.mivolix.palmcon.model.UserInfo;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

public class AttentionSelfActivity extends BaseActivity implements View.OnClickListener,
		AbPullToRefreshView.a_2,AbPullToRefreshView.b_2{
	/**
	 * Avatar URL read from "user_userIcon" and loaded into the header by addHeader.
	 */
	private String userIcon;
	/**
	 * Uid sent as "num" when the fans or followed lists are opened. onCreate sets it equal to
	 * userUid.
	 */
	private int targetUid;
	private TextView nameView;
	TextView postNumView,fansNumView,attentionNumView,childView,addAttenView,delectAttentionView;
	private LinearLayout postLayout,fansLayout,attentionLayout,addAttentionLayout;
	private AbPullToRefreshView refreshView = null;
	ListView listView = null;
	View emptyView;
	private ApiClient2 circleApi;
	private CommunityApi attentionApi;
	/**
	 * Same instance the adapter holds. Callbacks clear, refill or append to it in place and then
	 * notify the adapter.
	 */
	List<CircleItem> items = null;
	BabyItem babyItem ;
	BabyLogin babyLogin ;
	UserInfo userInfo = null;
    /**
     * Stored "user_uid", read once in onCreate. Every post request uses this value.
     */
    private int userUid;
	private int flag;
	private int adapterType;
	CircleItemAdapter adapter = null;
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
		// Title, uid and avatar all come from shared preferences, so this screen needs no intent
		// extras.
		setTitle(AbSharedUtil.getString(AttentionSelfActivity.this, "user_alias"));
		userUid = AbSharedUtil.getInt(AttentionSelfActivity.this, "user_uid");
		userIcon = AbSharedUtil.getString(AttentionSelfActivity.this, "user_userIcon");
		imageLoader = com.ab.e.a_2.a(this);
		imageLoader.e(72);
		imageLoader.f(72);
		imageLoader.a(R.drawable.ic_touxiang);
		imageLoader.b(R.drawable.ic_touxiang);
		imageLoader.c(R.drawable.ic_touxiang);
		circleApi = new ApiClient2(this);
		attentionApi = new CommunityApi(this);
		refreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
		listView = (ListView) findViewById(R.id.mListView);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterLoadListener(this);
		refreshView.getHeaderView().setHeaderProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
		refreshView.getFooterView().setFooterProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
		// Set before addHeader so the counters in the header open lists for this uid.
		targetUid = userUid;
		// The header is added before setAdapter because older ListView versions reject
		// addHeaderView afterwards. It also needs imageLoader configured above.
		addHeader();
		items = new ArrayList<CircleItem>();
		// Same adapter class as AttentionActivity, built with type 3 instead of 2.
		adapterType = 3;
		adapter = new CircleItemAdapter(AttentionSelfActivity.this, items, adapterType, listView);
		listView.setAdapter(adapter);
		loadPosts();
		loadAttentionState();
	}

	public void loadPosts() {
		// Fetches the current page for userUid. A non-null reply replaces items, while a null
		// parse or a failure leaves them as they were.
		circleApi.getUserCircles(page, userUid, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				List<CircleItem> data = new Gson().fromJson(responseString, new TypeToken<List<CircleItem>>(){}.getType());
				if(data != null) {
					items.clear();
					items.addAll(data);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

			}
		}, true);
	}

	public void loadAttentionState(){
		// The reply is parsed as a list of CircleItem, and the loop below compares each aliasUid
		// with the stored uid. A failed request leaves the follow views unchanged.
		attentionApi.getAttentionState(AbSharedUtil.getInt(AttentionSelfActivity.this, "user_uid"), userUid, new TextHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
								  Throwable throwable) {

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				List<CircleItem> items = new Gson().fromJson(responseString, new TypeToken<List<CircleItem>>(){}.getType());
				// Stops at the first entry whose aliasUid matches and shows the delete view alone.
				// Earlier entries show the add view alone. An empty list or a null parse changes
				// neither.
				if(items == null) return;
				for(CircleItem attenData:items){
					if(attenData.getAliasUid() == AbSharedUtil.getInt(AttentionSelfActivity.this, "user_uid")){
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
		View view = View.inflate(AttentionSelfActivity.this,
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
		// Avatar and name come from stored preferences. The counter views are looked up but not
		// filled here.
		imageLoader.a(headImageView,userIcon);
		nameView.setText(AbSharedUtil.getString(AttentionSelfActivity.this, "user_alias"));
		postLayout.setOnClickListener(this);
		fansLayout.setOnClickListener(this);
		attentionLayout.setOnClickListener(this);
		addAttentionLayout.setOnClickListener(this);
		// The header becomes the first row, above the posts.
		listView.addHeaderView(view);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.post:
				reloadPage();
				break;
			case R.id.fans:
				// flag 1 with targetUid opens the fans list. The flag 2 branch below opens the
				// followed list of the same uid.
				flag = 1;
				Intent intentFans = new Intent(AttentionSelfActivity.this,AttentionFriendsActivity.class);
				intentFans.putExtra("num", targetUid);
				intentFans.putExtra("flag", flag);
				startActivity(intentFans);
				break;
			case R.id.attention:
				flag = 2;
				Intent intentAttentionFriends = new Intent(AttentionSelfActivity.this,AttentionFriendsActivity.class);
				intentAttentionFriends.putExtra("flag", flag);
				intentAttentionFriends.putExtra("num", targetUid);
				startActivity(intentAttentionFriends);
				break;
			case R.id.addAttention:
				if(userUid == AbSharedUtil.getInt(AttentionSelfActivity.this, "user_uid")){
					Toast.makeText(AttentionSelfActivity.this, "不能关注自己", Toast.LENGTH_SHORT).show();
					break;
				}
				if(AbSharedUtil.getInt(AttentionSelfActivity.this, "user_uid") == -1){
					startActivity(new Intent(AttentionSelfActivity.this, LoginActivity.class));
					break;
				}
				if(AbSharedUtil.getInt(AttentionSelfActivity.this, "user_uid") != 0) {
					if (addAttenView.getVisibility() == View.VISIBLE) {
						attentionApi.setAttention(AbSharedUtil.getInt(AttentionSelfActivity.this, "user_uid"),1, userUid, new AsyncHttpResponseHandler() {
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
						attentionApi.setAttention(AbSharedUtil.getInt(AttentionSelfActivity.this, "user_uid"),11, userUid, new AsyncHttpResponseHandler() {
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

	/**
	 * page goes back to 1, and the reply replaces the loaded posts. refreshView.b() runs before
	 * any reply.
	 */
	public void reloadPage() {
		page = 1;
		loadPosts();
		loadAttentionState();
		refreshView.b();
	}

	public void loadNextPage() {
		// page rises before the request, so the first call asks for page 2. The reply is appended,
		// and a null parse adds nothing.
		page++;
		circleApi.getUserCircles(page, userUid, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				List<CircleItem> data = new Gson().fromJson(responseString, new TypeToken<List<CircleItem>>(){}.getType());
				if(data != null) {
					items.addAll(data);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

			}
		}, true);
		// Runs as soon as the request is sent, before any reply.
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
