/*
 * Guide screen: a ViewPager over three full-screen images, a row of dots with one per image, and a
 * separate curDot. LeadingPreDrawListener, LeadingPageChangeListener and LeadingStartClickListener
 * each receive this activity and use its package-visible fields, such as curDot, dotContainer,
 * dotWidth, currentPage and startButton. initView finds the views, builds the dots, builds the
 * pages, then attaches the pre-draw listener, the adapter and the page listener in that order.
 */
package com.mivolix.palmcon.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.mivolix.palmcon.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导界面
 * 
 */
public class LeadingActivity extends Activity {

	private ViewPager guidePager;// 引导页

	/**
	 * The length of this array sets both the page count and the dot count, so adding an image adds
	 * one page and one dot.
	 */
	private int[] guideImages = new int[] { R.drawable.pic_leading_1, R.drawable.pic_leading_2, R.drawable.pic_leading_3 };
	private List<View> guideViews = new ArrayList<View>();// 引导图片列表

	ImageView curDot;

	LinearLayout dotContainer;

	private final static int FIRST_PAGE_INDEX = 0;
	private final static int SECOND_PAGE_INDEX = 1;

	TextView startButton;

	int dotWidth;

	/**
	 * Starts at 0, the first page.
	 */
	int currentPage = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_leading);

		initView();
	}

	/**
	 * 生成引导图片
	 * 
	 * @param resId 图片资源
	 */
	private ImageView createGuideImage(int resId) {
		ImageView view = new ImageView(this);
		view.setImageResource(resId);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// FIT_XY stretches each image to fill the page without keeping its aspect ratio.
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		return view;
	}

	/**
	 * 初始化页面
	 */
	private void initView() {
		bindViews();
		initDots();
		// 生成引导列表图片
		guideViews.clear();
		for (int i = 0; i < guideImages.length; i++) {
			ImageView view = createGuideImage(guideImages[i]);
			guideViews.add(view);
		}
		System.out.println("guild_size=" + guideViews.size());
		// 当前圆点绘制前的监听

		curDot.getViewTreeObserver().addOnPreDrawListener(new LeadingPreDrawListener(this));

		GuidePagerAdapter adapter = new GuidePagerAdapter();
		guidePager.setAdapter(adapter);
		guidePager.clearAnimation();
		guidePager.setOnPageChangeListener(new LeadingPageChangeListener(this));
	}

	/**
	 * 自定义适配器，可放进单独的文件中
	 * 
	 */
	class GuidePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return guideViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The page objects are the ImageViews themselves, because instantiateItem returns the
			// same view it adds.
			return view == object;
		}

		/**
		 * 移除指定位置的项
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Views live in guideViews for the activity's lifetime: destroyItem only detaches one,
			// and instantiateItem re-adds the same instance.
			container.removeView(guideViews.get(position));
		}

		/**
		 * 初始化将要显示的项
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(guideViews.get(position));

			return guideViews.get(position);
		}
	}

	private void bindViews() {
		dotContainer = (LinearLayout) findViewById(R.id.dot_contain);
		guidePager = (ViewPager) findViewById(R.id.contentPager);
		curDot = (ImageView) findViewById(R.id.cur_dot);
		startButton = (TextView) findViewById(R.id.tv_start);
		startButton.setOnClickListener(new LeadingStartClickListener(this));
	}

	/**
	 * 初始化圆点，并添加到LinearLayout容器中
	 * 
	 * @return 是否添加了圆点
	 */
	private boolean initDots() {
		// Returns false only when there are no images; initView ignores the result.
		if (guideImages.length > 0) {
			for (int i = 0; i < guideImages.length; i++) {
				ImageView dot = new ImageView(this);
				// The first dot uses ic_play_s and the rest use ic_play_n, matching page 0 being
				// shown first.
				if (0 == i) {
					dot.setImageResource(R.drawable.ic_play_s);
				} else {
					dot.setImageResource(R.drawable.ic_play_n);
				}
				// A weight of 1f gives each dot an equal share of the container's width.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
				// 4dp converted to pixels, for example 8 px on a density-2 screen.
				int margin = (int) (AbViewUtil.dip2px(this, 4));
				params.setMargins(margin, margin, margin, margin);
				dot.setLayoutParams(params);
				dotContainer.addView(dot);
			}
		} else {
			return false;
		}
		return true;
	}
}
