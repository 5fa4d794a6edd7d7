/*
 * Lists pick-up applications for the user whose uid is stored in shared preferences, in a
 * pull-to-refresh ListView. initData reads the login type and uid, adds a submit footer only for
 * login type 5, and calls loadAnswers. loadAnswers requests the list through RequestSender, with
 * ApplyForJiniResponseHandler receiving this activity. AnswerAdapter draws rows from the answers
 * list and loads each row's image through avatarLoader. The request runs again from callback b and
 * whenever a REQUEST_APPLY_REFRESH result returns.
 */
package com.mivolix.palmcon.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.util.AbSharedUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.api.RequestSender;
import com.mivolix.palmcon.model.AnswerItem;
import com.mivolix.palmcon.utils.DateUtils;

import java.util.ArrayList;

/**
 * List of pick-up applications
 * 
 */
public class ApplyForJiniActivity extends BaseActivity implements AbPullToRefreshView.a_2,
		AbPullToRefreshView.b_2 {
	ListView listView;
	private RequestSender applyApi;
	int loginType;
	private int userUid;
	AbPullToRefreshView refreshView;
	AnswerAdapter adapter;
	private com.ab.e.a_2 avatarLoader;
	public static final int REQUEST_APPLY_REFRESH = 1;
	ProgressDialog progressDialog;
	/**
	 * Backs AnswerAdapter; it is created empty in onCreate before the first request, so the list
	 * has no rows until data arrives.
	 */
	ArrayList<AnswerItem> answers = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_applayfor);
		setBarTitle("代接申请");
		// Shown before the first request starts; cancelable so the user can dismiss it.
		progressDialog = ProgressDialog
				.show(ApplyForJiniActivity.this, null, "加载中！");
		progressDialog.setCancelable(true);
		answers = new ArrayList<AnswerItem>();
		bindViews();
		initData();
		// The adapter is set after initData, so the footer added there is already in place; before
		// API level 19, addFooterView fails once an adapter is set.
		adapter = new AnswerAdapter();
		listView.setAdapter(adapter);
	}

	private void bindViews() {
		listView = (ListView) findViewById(R.id.lv_applylist);
		refreshView = (AbPullToRefreshView) this
				.findViewById(R.id.ap_mPullRefreshView);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterLoadListener(this);
		// This activity registers for both header and footer callbacks, but the refresh view's
		// footer is hidden.
		refreshView.getFooterView().setVisibility(View.GONE);

		this.avatarLoader = new com.ab.e.a_2(this);
		this.avatarLoader.e(72);
		this.avatarLoader.f(72);

		// 设置默认显示图片
		avatarLoader.a(R.drawable.image_loading);
		avatarLoader.b(R.drawable.image_error);
		avatarLoader.c(R.drawable.image_empty);
	}

	private void initData() {
		/**
		 * 用户登录方式
		 */
		loginType = AbSharedUtil.getInt(ApplyForJiniActivity.this,
				"userLoginType");

		// 网络访问类
		applyApi = new RequestSender(ApplyForJiniActivity.this);
		// 初始化用户id
		userUid = AbSharedUtil.getInt(ApplyForJiniActivity.this, "user_uid");
		/**
		 * 监听 点击条目监听
		 */
		listView.setOnItemClickListener(new ApplyForJiniItemClickListener(this));
		// Only login type 5 gets the footer with the apply button; every other type sees just the
		// list.
		if (loginType == 5) {
			/**
			 * 动态添加申请按钮 点击事件
			 */
			View bottomView = View.inflate(this, R.layout.item_foot_applay,
					null);
			TextView submit = (TextView) bottomView
					.findViewById(R.id.tv_apply_submit);
			submit.setOnClickListener(new ApplyForJiniSubmitClickListener(this));
			bottomView.setFocusable(false);
			listView.addFooterView(bottomView);
		}
		loadAnswers();
	}

	/***
	 * Load the submitted applications
	 */
	private void loadAnswers() {
		// Each call requests the full list for userUid again.
		applyApi.getAnswer(userUid, "getanswer",
				new ApplyForJiniResponseHandler(this), false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only REQUEST_APPLY_REFRESH triggers a reload, whatever the result code, so returning
		// from that screen refreshes the list even after a cancel.
		switch (requestCode) {
		case REQUEST_APPLY_REFRESH:
			loadAnswers();
			break;
		}
	}

	/**
	 * Reloads the applications
	 */
	public void b(AbPullToRefreshView view) {
		loadAnswers();
	}

	/**
	 * Only calls c on the refresh view; it requests no data.
	 */
	public void a(AbPullToRefreshView view) {
		refreshView.c();
	}

	/**
	 * Adapter for the application list
	 */
	class AnswerAdapter extends BaseAdapter {
		public int getCount() {
			// A null list counts as zero rows.
			return answers == null ? 0 : answers.size();
		}

		public Object getItem(int position) {
			return answers.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are recycled: a row is inflated and its views cached in a ViewHolder only when
			// no convertView is given; otherwise the holder comes from the view's tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(ApplyForJiniActivity.this,
						R.layout.item_apply, null);
				holder.hornView = (ImageView) convertView
						.findViewById(R.id.iv_horn);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.tv_time);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.tv_title);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			AnswerItem answer = answers.get(position);
			holder.nameView.setText(answer.getAppellation());
			holder.timeView.setText(DateUtils.secondsToDateString(answer
					.getTime()));
			holder.titleView.setText(answer.getReason());
			avatarLoader.a(holder.hornView, null, answer.getImg());
			return convertView;
		}
	}

	static class ViewHolder {
		TextView nameView;
		TextView timeView;
		TextView titleView;
		ImageView hornView;
	}

}
