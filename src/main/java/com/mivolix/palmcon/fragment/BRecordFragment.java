/*
 * Shows a grid of live-video items that ApiClient2 fills page by page, and plays one chosen stream
 * full screen in an RtspView laid over the grid. When the view is built, the grid,
 * VideoLiveAdapter and the videoItems list are wired together, and this fragment is registered for
 * header and footer pull events. Those events route to loadFirstPage and loadNextPage, which share
 * the pageNumber counter and hand this fragment to their callbacks. startPlayback and
 * exitFullscreen set and clear the fullscreen flag, which a host reads through isFullscreen to
 * decide how Back behaves.
 */
package com.mivolix.palmcon.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.ab.fragment.AbFragment;
import com.ab.util.AbSharedUtil;
import com.ab.util.AbViewUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.api.ApiClient2;
import com.mivolix.palmcon.adapter.VideoLiveAdapter;
import com.ab.activity.AbActivity;
import com.mivolix.palmcon.media.RtspView;
import com.mivolix.palmcon.model.VideoLiveItem;

import java.util.ArrayList;
import java.util.List;

public class BRecordFragment extends AbFragment implements AbPullToRefreshView.a_2,AbPullToRefreshView.b_2{
	
	AbActivity activity = null;
	AbPullToRefreshView refreshView = null;
	private GridView gridView = null;
	List<VideoLiveItem> videoItems = null;
	VideoLiveAdapter adapter = null;
	RelativeLayout noRightLayout;
	private RtspView rtspView;
	private boolean fullscreen;
	/**
	 * One-based page index sent with each fetch. loadFirstPage resets it to 1, and loadNextPage
	 * raises it before sending, so the first load-more after a refresh requests page 2.
	 */
	private int pageNumber =1;

	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {		
		activity = (AbActivity) getActivity();
		View view = inflater.inflate(R.layout.pull_to_refresh_grid, null);
		
		refreshView = (AbPullToRefreshView) view.findViewById(R.id.mPullRefreshView);
		gridView = (GridView) view.findViewById(R.id.mGridView);
		//设置监听器
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterLoadListener(this);
		//设置进度条的样式
		refreshView.getHeaderView().setHeaderProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
		refreshView.getFooterView().setFooterProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
		// The column width is 200 passed through AbViewUtil.scaleValue for this activity, and
		// STRETCH_COLUMN_WIDTH then widens the columns to fill the row.
		gridView.setColumnWidth(AbViewUtil.scaleValue(activity, 200f));
		gridView.setGravity(Gravity.CENTER);
		gridView.setPadding(0,0,0,0);
		gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		videoItems = new ArrayList<VideoLiveItem>();
		// The adapter receives this fragment as well as the list, and it is also registered below
		// as the RtspView's fullscreen listener.
		adapter = new VideoLiveAdapter(activity, videoItems,this);
		gridView.setAdapter(adapter);
		
		a(new RecordInitListener(this));
		
		noRightLayout = (RelativeLayout)view.findViewById(R.id.ll_no_right);
		
		// rtspView is only assigned here, so startPlayback and exitFullscreen can be called only
		// after this method has run.
		rtspView = (RtspView) view.findViewById(R.id.rv_video_live_fullscreen);
		rtspView.hideState();
		rtspView.setOnFullscreenListener(adapter);
		

		return view;
	}
	
	/**
	 * 方法说明：全屏播放
	 * @param url
	 */
	public void startPlayback(String url) {
		// Shows the overlay player, points it at url and starts playback. The fullscreen state is
		// tracked only in the field below, not read back from the view.
		rtspView.setVisibility(View.VISIBLE);
		rtspView.setUrl(url);
		rtspView.play();
		fullscreen=true;
	}
	/**
	 * 方法说明：退出全屏
	 */
	public void exitFullscreen(){
		// INVISIBLE keeps the player's layout space. The title bar is restored through the
		// activity cast when the view was built, and playback is not paused here, so
		// VideoActivity3 pauses the current RtspView itself after calling this.
		rtspView.setVisibility(View.INVISIBLE);
		activity.showTitleBar();
		fullscreen=false;
	}
	/**
	 * 方法说明：是否是全屏模式
	 * @return
	 */
	public boolean isFullscreen(){
		return fullscreen;
	}

	@Override
	public void a() {
		c(R.drawable.ic_refresh);
		a("正在查询,请稍候");
		d(R.drawable.ic_refresh);
		b("请求出错，请重试");
	}


	
	/**
	 * 方法说明: 加载第一页
	 */
	public void loadFirstPage(){
		// Page 1 is requested with the user_uid stored in AbSharedUtil, and FirstPageCallback
		// receives this fragment.
		pageNumber =1;
		new ApiClient2(activity).fetchLiveVideos(AbSharedUtil.getInt(activity, "user_uid"), pageNumber, new FirstPageCallback(this));
	}
	
	/**
	 * 方法说明: 加载下一页
	 */
	public void loadNextPage(){
		// The counter is raised before the request goes out, whatever the result, and only
		// loadFirstPage brings it back to 1.
		pageNumber++;
		new ApiClient2(activity).fetchLiveVideos(AbSharedUtil.getInt(activity, "user_uid"), pageNumber, new NextPageCallback(this));
	}
	
	/**
	 * 方法说明: 下拉刷新数据
	 */
	@Override
	public void b(AbPullToRefreshView view) {
		// A header pull always restarts from page 1.
		loadFirstPage();
	}

	/**
	 * 方法说明: 加载更多数据
	 * 
	 */
	@Override
	public void a(AbPullToRefreshView view) {
		// A footer pull continues from the current pageNumber.
		loadNextPage();
		
	}
	
	

}
