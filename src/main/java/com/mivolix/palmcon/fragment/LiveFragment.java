/*
 * Shows the videos returned by fetchIndexVideos for the stored user_uid in a pull-to-refresh list,
 * with an empty view when the list has no rows. The list is fetched when the view is created,
 * again on onTabSelected and on b(view). Each response rebuilds the adapter and calls b() on the
 * pull view. Tapping a row sends that item's peer id and device name to ExperienceLook together
 * with flag true.
 */
package com.mivolix.palmcon.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ab.d.i;
import com.ab.fragment.AbFragment;
import com.ab.util.AbJsonUtil;
import com.ab.util.AbSharedUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.activity.ExperienceLook;
import com.mivolix.palmcon.adapter.VideoListAdapter;
import com.mivolix.palmcon.api.ApiClient;
import com.mivolix.palmcon.model.VideoItem;
import com.mivolix.palmcon.utils.JsonUtils;

import java.util.ArrayList;

/**
 * 直播体验: the free preview list. An item opens ExperienceLook with flag true.
 */
public class LiveFragment extends AbFragment implements AbPullToRefreshView.a_2,
        AbPullToRefreshView.b_2, AdapterView.OnItemClickListener {

    private AbPullToRefreshView pullRefreshView;
    private ListView listView;
    private ArrayList<VideoItem> videoList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live, null);
        pullRefreshView = (AbPullToRefreshView) view.findViewById(R.id.mPullRefreshView);
        listView = (ListView) view.findViewById(R.id.livelistView);
        pullRefreshView.setOnHeaderRefreshListener(this);
        pullRefreshView.setOnFooterLoadListener(this);
        pullRefreshView.getHeaderView().setHeaderProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
        pullRefreshView.getFooterView().setFooterProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
        listView.setEmptyView(view.findViewById(R.id.ll_no_right));
        listView.setOnItemClickListener(this);
        loadLiveList();
        return view;
    }

    public void onTabSelected() {
        // listView is null until onCreateView has run, so a tab selection before that fetches
        // nothing; creating the view fetches anyway.
        if (listView != null) {
            loadLiveList();
        }
    }

    void loadLiveList() {
        new ApiClient(getActivity()).fetchIndexVideos(AbSharedUtil.getInt(getActivity(), "user_uid"), new i() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // videoList is replaced only when msg matches the expected text; any other
                // response keeps the previous list, which is then shown again.
                if ("获取成功".equals(JsonUtils.getStringValue(content, "msg"))) {
                    videoList = AbJsonUtil.fromJson(JsonUtils.getStringValue(content, "data"),
                            new TypeToken<ArrayList<VideoItem>>() {});
                }
                // The fragment may have no activity when the response arrives; then no adapter is
                // built, but b() is still called on the pull view.
                if (getActivity() != null) {
                    listView.setAdapter(new VideoListAdapter(getActivity(), videoList, null));
                }
                pullRefreshView.b();
            }

            @Override
            public void onFailure(int statusCode, String content) {
                pullRefreshView.b();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes videoList directly, the same list the current adapter was built from.
        VideoItem item = videoList.get(position);
        Intent intent = new Intent(getActivity(), ExperienceLook.class);
        intent.putExtra("flag", true);
        intent.putExtra("nid", item.getMedia_peer_id());
        intent.putExtra("name", item.getMedia_device_name());
        startActivity(intent);
    }

    @Override
    public void b(AbPullToRefreshView view) {
        loadLiveList();
    }

    @Override
    public void a(AbPullToRefreshView view) {
        // Nothing more is loaded here; only c() is called on the pull view.
        pullRefreshView.c();
    }
}
