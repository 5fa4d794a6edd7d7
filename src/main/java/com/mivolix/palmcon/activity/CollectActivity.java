/*
 * Shows the user's collected posts in a swipeable list with pull-to-refresh. onCreate sets the
 * title, then the views, then the data. initData creates the shared list, the API client and the
 * user id before initAdapter and refreshData, so the adapter and the first request can use them.
 * Pulling down resets pageIndex to 1 and reloads, pulling up moves to the next page, and each
 * callback is given this activity. Swiping an item off removes it from the list at once, then
 * calls praisePost for that post.
 */
package com.mivolix.palmcon.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.ab.util.AbSharedUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.adapter.CircleItemAdapter;
import com.mivolix.palmcon.adapter.SlideCutListView;
import com.mivolix.palmcon.api.ApiClient;
import com.mivolix.palmcon.model.CircleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：收藏列表活动，列表上下左右滑动
 */
public class CollectActivity extends BaseActivity implements AbPullToRefreshView.a_2,
		AbPullToRefreshView.b_2, SlideCutListView.SwipeListener{

	/** 上下拉刷新控件 */
	AbPullToRefreshView refreshView;
	/** 收藏列表 */
	private SlideCutListView listView;
	/** 暂无数据页面 */
	RelativeLayout emptyView;
	//请求收藏数据的接口
	private ApiClient collectService;
	
	/**
	 * This is the page last requested: refresh sets it to 1, and loading more raises it before the
	 * request is sent.
	 */
	int pageIndex;
	/**
	 * The adapter is given this same list object, so removing from it and calling
	 * notifyDataSetChanged updates the view.
	 */
	List<CircleItem> collectItems;
	private int userUid;
	CircleItemAdapter adapter;
	
	
	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_collect);

		initTitleBar();

		initViews();

		initData();

	
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		emptyView = (RelativeLayout)findViewById(R.id.fl_no_data);
    	
    	//获得SlideCutListView
    	listView = (SlideCutListView) findViewById(R.id.collectList); 

        //设置左右滑动删除的事件监听
		listView.setRemoveListener(this);

    	refreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterLoadListener(this);
        refreshView.getHeaderView().setHeaderProgressBarDrawable(  this.getResources().getDrawable(R.drawable.progress_circular));
        refreshView.getFooterView().setFooterProgressBarDrawable(  this.getResources().getDrawable(R.drawable.progress_circular));

        refreshView.setVisibility(View.VISIBLE);
        
	}
	
	private void initData() {
		collectItems=new ArrayList<>();
    	collectService=new ApiClient(this);
		// The user id is read from shared preferences under "user_uid" and used for every request
		// on this screen.
		userUid=AbSharedUtil.getInt(CollectActivity.this,"user_uid");
    	
    	initAdapter();
    	refreshData();
    	 
	}
	
	public void initAdapter(){	
		//设置适配器
		adapter=new CircleItemAdapter(CollectActivity.this, collectItems,3,listView);
		listView.setAdapter(adapter);
	}
	
	
	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
        setTitleText("我的收藏");
    }

	/**
	 * 刷新加载数据
	 */
    public void refreshData() {
    	//第一页
    	pageIndex = 1;
    	//请求数据
    	    collectService.loadPosts(userUid, pageIndex, new CollectRefreshCallback(this), true);
	}

	/**
	 * 加载更多数据
	 */
	public void loadNextPage() {
		//下一页
		pageIndex += 1 ;
		//请求数据
        collectService.loadPosts(userUid, pageIndex,new CollectLoadMoreCallback(this),true);
	}

	/**
	 * 加载更多(上拉)
	 */
	@Override
	public void a(AbPullToRefreshView view) {
		// The footer (pull-up) callback loads the next page.
		loadMore();
	}

	/**
	 * 刷新(下拉)
	 */
	@Override
	public void b(AbPullToRefreshView view) {
		// The header (pull-down) callback restarts from page 1.
		reload();
	}

	/**
	 * 刷新
	 */
	public void reload() {
		//刷新加载数据
		refreshData();	
	}

	/**
	 * 加载更多
	 */
	public void loadMore() {
		//加载更多数据
		loadNextPage();
	}

	@Override
	public void onSlideRemove(SlideCutListView.SwipeDirection direction, int position) {

		// The post id is read before the removal, because afterwards this position points at the
		// next item.
		int postId=collectItems.get(position).getPostId();
		collectItems.remove(position);
		adapter.notifyDataSetChanged();
		// Any direction other than RIGHT or LEFT still removes the item locally, but sends no
		// request.
		switch (direction){
			case RIGHT://右划
				// Both branches send the same arguments and differ only in the callback class.
				collectService.praisePost(userUid, 33, postId, new RightSwipeCallback(this),true);
                break;
            case LEFT://左划
                collectService.praisePost(userUid, 33, postId, new LeftSwipeCallback(this),true);
                break;
		}
	}

	class ItemClickHandler implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		}
	}
}
