/*
 * Shows the video list for the user id stored under "user_uid" in shared preferences; ApiClient's
 * reply goes to LiveListResponseHandler and taps go to LiveListItemClickListener. The list reloads
 * in onCreate, on every onResume, and whenever a broadcast with action "com.wanwang" arrives. The
 * receiver is registered in onCreate and unregistered in onDestroy, so those two calls must stay
 * paired.
 */
package com.mivolix.palmcon.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ab.util.AbSharedUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.adapter.SchoolListAdapter;
import com.mivolix.palmcon.api.ApiClient;
import com.mivolix.palmcon.model.SchoolListItem;

import java.util.ArrayList;

/**
 * 宝宝视频直播列表
 */
public class LiveListActivity extends BaseActivity implements
        AbPullToRefreshView.a_2, AbPullToRefreshView.b_2 {

    AbPullToRefreshView pullRefreshView = null;
    ListView listView;
    private RelativeLayout emptyLayout;

    ArrayList<SchoolListItem> schoolList = null;
    SchoolListAdapter adapter = null;
    private RefreshReceiver refreshReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.fragment_live);
        setTitle("宝宝视频");
         // onDestroy unregisters without checking, so this registration must happen on every path
         // through onCreate.
         registerRefreshReceiver();
        pullRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
        emptyLayout = (RelativeLayout) findViewById(R.id.ll_no_right);
        listView = (ListView) findViewById(R.id.livelistView);

        // 设置监听器
        pullRefreshView.setOnHeaderRefreshListener(this);
        pullRefreshView.setOnFooterLoadListener(this);
        // 设置进度条的样式
        pullRefreshView.getHeaderView().setHeaderProgressBarDrawable(
                getResources().getDrawable(R.drawable.progress_circular));
        pullRefreshView.getFooterView().setFooterProgressBarDrawable(
                getResources().getDrawable(R.drawable.progress_circular));

        // On first start this request and the one from onResume both run, so the list is fetched
        // twice.
        loadLiveList();
        // 设置空的视图
        listView.setEmptyView(emptyLayout);
        listView.setOnItemClickListener(new LiveListItemClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        loadLiveList();
    }

    /**
     * 加载视频列表
     */
    public void loadLiveList() {
        int userUid = AbSharedUtil.getInt(this, "user_uid");

        // Each call builds a fresh ApiClient, and nothing here stops calls from overlapping.
        new ApiClient(this).fetchVideoList(userUid, new LiveListResponseHandler(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
    }

    public void registerRefreshReceiver() {
        refreshReceiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.wanwang");
        registerReceiver(refreshReceiver, intentFilter);
    }

    private class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            loadLiveList();
        }

    }
    /**
     * Neither pull callback fetches data itself; each only calls back into pullRefreshView.
     */
    @Override
    public void b(AbPullToRefreshView view) {
        pullRefreshView.b();
    }
    @Override
    public void a(AbPullToRefreshView view) {
        pullRefreshView.c();
    }

}
