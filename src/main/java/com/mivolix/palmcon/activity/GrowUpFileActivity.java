/*
 * Growth-record screen with three tabs (all, video, picture), each an ACircleItemFragment that
 * learns its kind from an "INDEX" argument. An AbSlidingTabView is the whole content. Each page
 * change stops any current video or music playback and asks the newly selected fragment to load.
 * The right title button uses GrowUpClickListener, which receives this activity and so can call
 * refreshCurrentFragment.
 */
package com.mivolix.palmcon.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.ab.view.sliding.AbSlidingTabView;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.fragment.ACircleItemFragment;
import com.mivolix.palmcon.media.MusicView;
import com.mivolix.palmcon.media.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 成长档案界面
 * 
 */
public class GrowUpFileActivity extends BaseActivity implements OnPageChangeListener {

	private AbSlidingTabView slidingTabView;
	private ACircleItemFragment allFragment;
	private ACircleItemFragment videoFragment;
	private ACircleItemFragment pictureFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarText("成长档案");

		slidingTabView = new AbSlidingTabView(GrowUpFileActivity.this);
		setAbContentView(slidingTabView);
		// A limit of 3 keeps all three tab pages alive while swiping, so their fragments are not
		// torn down.
		slidingTabView.getViewPager().setOffscreenPageLimit(3);
		allFragment = new ACircleItemFragment();
		videoFragment = new ACircleItemFragment();
		pictureFragment = new ACircleItemFragment();

		Bundle bundle_allFragment = new Bundle();
		bundle_allFragment.putInt("INDEX", 0);
		allFragment.setArguments(bundle_allFragment);
		Bundle bundle_videoFragment = new Bundle();
		bundle_videoFragment.putInt("INDEX", 1);
		videoFragment.setArguments(bundle_videoFragment);
		Bundle bundle_pictureFragment = new Bundle();
		// The picture tab is given INDEX 3, while its pager position is 2. The INDEX argument is
		// separate from the position that onPageSelected switches on.
		bundle_pictureFragment.putInt("INDEX", 3);
		pictureFragment.setArguments(bundle_pictureFragment);

		// The fragment list and the title list are paired by index: entry i of each makes one tab,
		// so both must stay in the same order.
		List<Fragment> mFragmentArrays = new ArrayList<Fragment>();
		mFragmentArrays.add(allFragment);
		mFragmentArrays.add(videoFragment);
		mFragmentArrays.add(pictureFragment);

		List<String> mDatas = new ArrayList<String>();
		mDatas.add("全部");
		mDatas.add("视频");
		mDatas.add("图片");

		slidingTabView.setTabTextColor(getResources().getColor(R.color.text_color_common));
		slidingTabView.setTabSelectColor(getResources().getColor(R.color.text_color_common_blue));
		slidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
		slidingTabView.setTabLayoutBackgroundResource(R.color.white);
		slidingTabView.a(mDatas, mFragmentArrays);
		slidingTabView.a(0, 20, 0, 20);
		slidingTabView.setOnPageChangeListener(this);
		slidingTabView.setCurrentItem(0);
		initView();
		initRightButton();
		initListeners();

	}

	private void initView() {
	}

	/** 设置右功能按钮的效果及监听器等 */
	private void initRightButton() {
		setRightButtonIcon(R.drawable.ic_fabiao);
		getRightButton().setOnClickListener(new GrowUpClickListener(this));
	}

	/** 初始化监听器 */
	private void initListeners() {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	/**
	 * Pager positions 0, 1 and 2 map to the all, video and picture fragments; any other index
	 * loads nothing.
	 */
	@Override
	public void onPageSelected(int index) {
		// Playback is stopped before loading, so audio or video from the page being left does not
		// keep running.
		if(VideoView.getCurPlaying() != null)
			VideoView.getCurPlaying().stop();
		if(MusicView.getCurPlaying() != null)
			MusicView.getCurPlaying().stop();
		switch (index) {
		case 0:
			allFragment.loadData();
			break;
		case 1:
			videoFragment.loadData();
			break;
		case 2:
			pictureFragment.loadData();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Reloads the first tab.
	 */
	public void refreshCurrentFragment(){
		if(allFragment != null){
			allFragment.loadData();
		}else{
			allFragment.loadData();
		}
	}
}
