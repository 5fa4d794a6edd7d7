/*
 * Abstract base for the app's screens. onCreate sets a translucent window and a shared AbTitleBar
 * whose logo serves as the back icon, and adds a right-side image with id global_iv_edit. onResume
 * resets the chat notifier every time one of these screens returns to the foreground. Subclasses
 * either keep that title bar and use the show/hide helpers, or call setContentWithCustomTitle,
 * which hides it and uses a layout with its own left, title and right buttons.
 */
package com.mivolix.palmcon.main;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.ab.activity.AbActivity;
import com.ab.view.titlebar.AbTitleBar;
import com.easemob.applib.controller.HXSDKHelper;
import com.mivolix.palmcon.R;

public abstract class BaseActivity extends AbActivity {
	private AbTitleBar abTitleBar;
	private Button btnLeft;
	private Button btnRight;
	private Button btnTitle;
	private ImageView ivRight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The pixel format is set before super.onCreate builds the window content.
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		super.onCreate(savedInstanceState);
		abTitleBar = this.getTitleBar();
		abTitleBar.setTitleText("");
		abTitleBar.setLogo(R.drawable.bg_tab_top);
		// The logo only shows or hides through showBack/hideBack; it never takes taps itself.
		abTitleBar.getLogoView().setClickable(false);
		abTitleBar.setTitleBarBackground(R.drawable.bg_tab_top);
		abTitleBar.a(10, 0, 0, 0);
		abTitleBar.c();
		// The id global_iv_edit is what MainActivity.onClick switches on. Its padding and square
		// size come from dimension resources.
		ivRight = new ImageView(this);
		ivRight.setId(R.id.global_iv_edit);
		ivRight.setImageResource(R.drawable.ic_add_selector);
		int padding = (int) getResources().getDimension(R.dimen.icon_title_padding);
		int size = (int) getResources().getDimension(R.dimen.icon_title_size);
		ivRight.setPadding(padding, padding, padding, padding);
		LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(size, size);
		abTitleBar.a(ivRight, ivParams);
		ivRight.setClickable(true);
	}

	@Override
	protected void onResume() {
		super.onResume();

		HXSDKHelper.getInstance().getNotifier().reset();
	}

	public void back(View view) {
		finish();
	}

	protected void setContentWithCustomTitle(int resId) {
		hideTitleBar();
		// Replaces the whole content with activity_base and inflates the caller's layout into its
		// fl_content frame.
		setAbContentView(mInflater.inflate(R.layout.activity_base, null));
		FrameLayout content = (FrameLayout) findViewById(R.id.fl_content);
		content.addView(mInflater.inflate(resId, null));
		btnLeft = (Button) findViewById(R.id.btn_left);
		btnTitle = (Button) findViewById(R.id.btn_title);
		btnRight = (Button) findViewById(R.id.btn_right);
	}

	/**
	 * btnLeft, btnTitle and btnRight are assigned only in setContentWithCustomTitle. Before that
	 * call these getters return null, and showRightButton would throw.
	 */
	public Button getLeftButton() {
		return btnLeft;
	}

	public Button getTitleButton() {
		return btnTitle;
	}

	public Button getRightButton() {
		return btnRight;
	}

	public void showRightButton() {
		btnRight.setVisibility(Button.VISIBLE);
	}

	public ImageView getRightIV() {
		return null;
	}

	public void showRightIV() {
		btnRight.setVisibility(Button.INVISIBLE);
	}

	protected void setTitleText(String title) {
		abTitleBar.setTitleText(title);
	}

	protected void setLeftIcon(int resId) {
		abTitleBar.setLogo(resId);
	}

	/**
	 * Setting a new image also makes the icon visible. Callers need no separate showRightIcon.
	 */
	public void setRightIcon(int resId) {
		ivRight.setImageResource(resId);
		ivRight.setVisibility(ImageView.VISIBLE);
	}

	protected ImageView getRightIcon() {
		return ivRight;
	}

	public void showBack() {
		abTitleBar.getLogoView().setVisibility(ImageView.VISIBLE);
	}

	/**
	 * INVISIBLE, unlike GONE, keeps the logo's space, so the title does not shift when the back
	 * icon toggles.
	 */
	public void hideBack() {
		abTitleBar.getLogoView().setVisibility(ImageView.INVISIBLE);
	}

	public void showRightIcon() {
		ivRight.setVisibility(ImageView.VISIBLE);
	}

	public void hideRightIcon() {
		ivRight.setVisibility(ImageView.INVISIBLE);
	}

	public void showSingleTitle() {
		abTitleBar.a();
	}

	public void showDoubleTitle() {
		abTitleBar.b();
	}

	public RadioGroup getDoubleTitle() {
		return abTitleBar.getDoubleTitleLayout();
	}

}
