/*
 * Shows one feed of circle posts in a pull-to-refresh list, choosing the feed from the INDEX
 * argument set by its parent. The view factory wires this object as header, footer and scroll
 * listener, binds a CircleItemAdapter to the items list and starts the first request. Pulling down
 * calls loadData, which resets page to 1, and pulling up calls loadMoreData, which advances page.
 * Both map INDEX to an ApiClient2 call and pass the user id from shared preferences. Scrolling
 * stops video or audio whose list position has left the visible range.
 */
package com.mivolix.palmcon.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ab.fragment.AbFragment;
import com.ab.util.AbSharedUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.adapter.CircleItemAdapter;
import com.mivolix.palmcon.api.ApiClient2;
import com.mivolix.palmcon.global.MyApplication;
import com.mivolix.palmcon.media.MusicView;
import com.mivolix.palmcon.media.VideoView;
import com.mivolix.palmcon.model.CircleItem;

import java.util.ArrayList;
import java.util.List;

public class ACircleItemFragment extends AbFragment implements AbsListView.OnScrollListener,AbPullToRefreshView.a_2,AbPullToRefreshView.b_2{
    AbPullToRefreshView pullRefreshView = null;
    private Activity activity = null;
    private MyApplication app = null;

    private ListView listView = null;
    List<CircleItem> items = null;
    CircleItemAdapter adapter = null;

    private ApiClient2 dataManager;
    private int mode;

    private int index = 0;
    /**
     * order stays -1 until an INDEX of 1 to 4 sets it; loadData and loadMoreData send a type
     * request only when it is positive.
     */
    private int order = -1;
    /**
     * Page number of the last request. loadData resets it to 1 and loadMoreData raises it before
     * asking, so the first pull-up requests page 2.
     */
    int page = 1;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activity =getActivity();
        app = (MyApplication)activity.getApplication();

        // getArguments() must be non-null, which ACircleFragment ensures by calling setArguments
        // on every tab. A missing INDEX key reads as 0, the all-posts feed.
        index = this.getArguments().getInt("INDEX");

        dataManager = new ApiClient2(activity);
        View contentView = inflater.inflate(R.layout.fragment_listview, null);
        pullRefreshView = (AbPullToRefreshView) contentView.findViewById(R.id.mPullRefreshView);
        listView = (ListView)contentView.findViewById(R.id.listview);


        pullRefreshView.setOnHeaderRefreshListener(this);
        pullRefreshView.setOnFooterLoadListener(this);
        //设置进度条的样式
        pullRefreshView.getHeaderView().setHeaderProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
        pullRefreshView.getFooterView().setFooterProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));

        items = new ArrayList<CircleItem>();
        mode = 1;
        adapter = new CircleItemAdapter(activity, items, mode,listView);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);

        //设置刷新按钮的点击处理
        a(new CircleRefreshListener(this));

        // The first page is requested as soon as the view is built, so each tab starts its fetch
        // when its view is created.
        loadData();

        return contentView;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /*
    * 处理网络或服务器错误
    */
    @Override
    public void a() {
        // 设置重新刷新按钮数据
        this.e(R.drawable.ic_refresh);
        this.a("加载中...");
        this.f(R.drawable.ic_refresh);
        this.b("加载失败，请重试!");
    }

    public void loadData(){

        page = 1;

        // INDEX maps to a request. 0 fetches all posts and 5 the ranked posts, each returning at
        // once. 1, 2, 3 and 4 set order to 4, 3, 2 and 1 for fetchPostsByType. For example, the
        // image tab with INDEX 3 requests type 2, page 1.
        switch (index){
            case 0:
                //全部
                dataManager.fetchAllPosts(AbSharedUtil.getInt(activity,"user_uid"),page,new CircleFirstPageCallback(this),true);
                return;
            case 1:
                //视频
                order = 4;
                break;
            case 2:
                order = 3;
                break;
            case 3:
                order = 2;
                break;
            case 4:
                order = 1;
                break;
            case 5:
                dataManager.fetchRankedPosts(AbSharedUtil.getInt(activity,"user_uid"),page,new CircleFirstPageCallback(this),true);
                return;
        }

        // An INDEX outside 0 to 5 leaves order unchanged, so with the initial -1 no request is
        // made.
        if(order > 0) {
            dataManager.fetchPostsByType(AbSharedUtil.getInt(activity, "user_uid"), order, page, new CircleFirstPageCallback(this), true);
        }
    }

    public void loadMoreData(){

        // page is raised before the switch and is never lowered here, so each pull-up asks for the
        // page after the last one requested.
        page ++ ;
        switch (index){
            case 0:
                //全部
                dataManager.fetchAllPosts(AbSharedUtil.getInt(activity,"user_uid"),page,new CircleAppendCallback(this),true);
                return;
            case 1:
                //视频
                order = 4;
                break;
            case 2:
                order = 3;
                break;
            case 3:
                order = 2;
                break;
            case 4:
                order = 1;
                break;
            case 5:
                dataManager.fetchRankedPosts(AbSharedUtil.getInt(activity,"user_uid"),page,new CircleAppendCallback(this),true);
                return;
        }

        if(order > 0) {
            dataManager.fetchPostsByType(AbSharedUtil.getInt(activity, "user_uid"), order, page, new CircleAppendCallback(this), true);
        }
    }


    /**
     * 方法描述：下拉刷新的时候的响应方法
     * @param view
     */
    @Override
    public void b(AbPullToRefreshView view) {
        loadData();

    }

    /**
     * 方法描述：上拉加载更多的时候响应的方法
     * @param view
     */
    @Override
    public void a(AbPullToRefreshView view) {
        loadMoreData();

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // When the first row is visible (firstVisibleItem 0), nothing is checked, so playback
        // continues even if the playing row is below the screen.
        if(firstVisibleItem > 0) {
            int playingPosition = 0;
            //滚动时停止视频播放
            if (VideoView.getCurPlaying() != null) {
                playingPosition = VideoView.getCurPlaying().getPosition();
                // A player whose row lies outside the visible range is stopped. With rows 3 to 7
                // visible, a video at position 2 or 8 stops, while one at 5 keeps playing.
                if (playingPosition < firstVisibleItem || playingPosition > listView.getLastVisiblePosition()) {
                    VideoView.getCurPlaying().stop();
                }
            }
            //滚动时停止音频播放
            if (MusicView.getCurPlaying() != null) {
                // The same check runs for audio, reusing playingPosition.
                playingPosition = MusicView.getCurPlaying().getPosition();
                if (playingPosition < firstVisibleItem || playingPosition > listView.getLastVisiblePosition()) {
                    MusicView.getCurPlaying().stop();
                }
            }
        }

    }
}
