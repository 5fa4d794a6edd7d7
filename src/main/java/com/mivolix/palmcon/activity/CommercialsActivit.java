/*
 * Shows a single advertisement: onCreate reads a serialized CommercialsItem from the intent, then
 * fills an image view and a text view from it. The title bar gets a back logo, a white background
 * and an edit button that is added but left hidden. The picture goes through an a_2 instance built
 * on this activity, together with the item's picture URL.
 */
package com.mivolix.palmcon.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.e.a_2;
import com.ab.view.titlebar.AbTitleBar;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.model.CommercialsItem;

public class CommercialsActivit extends AbActivity {
	private ImageView picture;
	private TextView introduction;
	
	CommercialsItem item;
	
	private ImageView editButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.commercials);
		
		setupTitleBar();
		bindViews();
		
		// The launching intent must carry a Bundle extra named "bundle" holding a
		// "CommercialsItem"; if either is missing, these lines or loadContent throw. bindViews has
		// to run before loadContent because loadContent writes into picture and introduction.
		Bundle bundle = getIntent().getBundleExtra("bundle");
        item = (CommercialsItem)bundle.getSerializable("CommercialsItem");	
		loadContent();
	}
	
	private void setupTitleBar() {
		AbTitleBar titleBar = getTitleBar();
		
		titleBar.setTitleText("广告");
		titleBar.setLogo(R.drawable.button_selector_back);
		titleBar.setTitleBarBackground(R.color.white);
		titleBar.a(10, 0, 0, 0);
		titleBar.c();
		
		editButton = new ImageView(this);
		editButton.setId(R.id.global_iv_edit);
		editButton.setImageResource(R.drawable.ic_fabiao);
		int paddingButton = (int) getResources().getDimension(R.dimen.common_margin_padding_12dp);
		editButton.setPadding(paddingButton, paddingButton, paddingButton, paddingButton);
		titleBar.a(editButton);
		// INVISIBLE rather than GONE, so the button still takes its padded space in the title bar.
		editButton.setVisibility(View.INVISIBLE);
	}
	
	private void bindViews() {
		picture = (ImageView) findViewById(R.id.img);
		introduction = (TextView) findViewById(R.id.introduction);
	}
	
	private void loadContent() {
		a_2 imageLoader = new a_2(this);
		imageLoader.a(picture, item.getPicUrl());
		// Line breaks arrive as the two characters backslash and n, and replace turns them into
		// real newlines, so "a\nb" shows as two lines. A null description throws here.
		introduction.setText(item.getDescription().replace("\\n", "\n"));
	}

}
