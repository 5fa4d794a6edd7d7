/*
 * Shows a pull-to-refresh grid for one node, whose id arrives as the string extra "nid". The
 * boolean "flag" chooses what is requested: the node's videos through ApiClient2, or video
 * permissions through RequestSender. The user id and the "charge" value are read from shared
 * preferences before either request. The optional "name" extra sets the title. Both pull handlers
 * only call back into refreshView and send no new request.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.GridView;

import com.ab.util.AbSharedUtil;
import com.ab.util.AbViewUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.adapter.VideoListAdapter;
import com.mivolix.palmcon.api.ApiClient2;
import com.mivolix.palmcon.api.RequestSender;
import com.mivolix.palmcon.model.OpenTime;
import com.mivolix.palmcon.model.SchoolListItem;
import com.mivolix.palmcon.model.VideoItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * 体验馆列表项界面
 */
public class ExperienceLook extends BaseActivity implements AbPullToRefreshView.a_2,
		AbPullToRefreshView.b_2{

	private int nodeId;
	private String nodeIdText;
	boolean flagEnabled;
	/** 上下拉刷新控件 */
	AbPullToRefreshView refreshView = null;
	GridView gridView = null;

	int pageIndex;
	int pageCount,pageSize;
	int userUid,userCharge;

	ArrayList<VideoItem> videoItems=null;
	private ArrayList<SchoolListItem> schoolItems = null;
	VideoListAdapter adapter=null;

	Date lastUpdate;
	OpenTime openTime;
	Map<String, String> params;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setAbContentView(R.layout.pull_to_refresh_grid);

        //获取传来的值
        Intent intent = getIntent();
        flagEnabled = intent.getBooleanExtra("flag", false);
        nodeIdText = intent.getStringExtra("nid");
        // "nid" must hold an integer string; a null or non-numeric value makes Integer.valueOf
        // throw, and the screen fails to open.
        nodeId=Integer.valueOf(nodeIdText);
        //设置标题
        String name=intent.getStringExtra("name");
        // A null or empty name leaves the title as it was.
        if (null != name && !name.equals("")) {
            setTitleText(name);
        }

		refreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
        gridView = (GridView) findViewById(R.id.mGridView);
        userUid = AbSharedUtil.getInt(ExperienceLook.this, "user_uid");
		userCharge=AbSharedUtil.getInt(ExperienceLook.this, "charge");

        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterLoadListener(this);
        refreshView.getHeaderView().setHeaderProgressBarDrawable(  this.getResources().getDrawable(R.drawable.progress_circular));
        refreshView.getFooterView().setFooterProgressBarDrawable(  this.getResources().getDrawable(R.drawable.progress_circular));

        // STRETCH_COLUMN_WIDTH shares any spare width among the columns, so the given width acts
        // as a minimum.
        gridView.setColumnWidth(AbViewUtil.scaleValue(this, 200));
        gridView.setGravity(Gravity.CENTER);
        gridView.setPadding(0, 0, 0, 0);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

        // The flag chooses the data source; in both cases the callback is given this activity.
        if(flagEnabled){
			loadVideos();
		}else{
            loadSchoolItems();
        }
        gridView.setOnItemClickListener(new ExperienceItemClickListener(this));

	}

	public void loadVideos() {
		// flagEnabled is passed as the last argument here, while loadSchoolItems passes a literal
		// false.
		new ApiClient2(this).fetchVideoNode(nodeId, userUid,new VideoListCallback(this), flagEnabled);
	}

	private void loadSchoolItems() {
		new RequestSender(this).getVideoPermissions(userUid,new OpenTimeCallback(this), false);
	}


	@Override
	public void b(AbPullToRefreshView view) {
		// Pull-down only calls back into the view; no data is reloaded.
		refreshView.b();
	}

	@Override
	public void a(AbPullToRefreshView view) {
		// Pull-up likewise requests no further page.
		refreshView.c();
	}

}
