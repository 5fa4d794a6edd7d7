/*
 * Builds the side-menu panel that VideoActivity and VideoActivity2 place in their menu frames. It
 * inflates fragment_slidingmenu, finds the menu container, head image and nickname views, and
 * appends three MenuItemView rows in code. Each row gets a fixed view id from 1 to 3 and this
 * fragment as its click listener, and onClick dispatches on that id: the first two rows show a
 * toast and the third opens HelpActivity. setHeadImage and setNickname write to header views that
 * exist only after the view has been built.
 */
package com.mivolix.palmcon.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.fragment.AbFragment;
import com.ab.util.AbToastUtil;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.activity.HelpActivity;

public class SlidingMenuFragment extends AbFragment implements View.OnClickListener{
	
	private Activity activity = null;
	
	private LinearLayout menuContainer;
	
	private ImageView headImage;
	
	private TextView nicknameView;
	
	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {	
		activity = getActivity();
		View view = inflater.inflate(R.layout.fragment_slidingmenu,null);
		menuContainer = (LinearLayout) view.findViewById(R.id.ll_slidingmenu);
		headImage = (ImageView) view.findViewById(R.id.iv_slidingmenu_headimg);
		nicknameView = (TextView) view.findViewById(R.id.tv_slidingmenu_nickname);
		addMenuItems();
		return view;
	}
	
	private void addMenuItems(){
		MenuItemView item1 = new MenuItemView(activity,R.drawable.ic_shishijiankong,"实时监控",0);
		MenuItemView item2 = new MenuItemView(activity,R.drawable.ic_wenjianguanli,"文件管理",1);
		MenuItemView item3 = new MenuItemView(activity,R.drawable.ic_bangzhu,"帮助",2);
		// These small ids are the keys onClick switches on, so changing one means changing the
		// matching case.
		item1.setId(1);
		item2.setId(2);
		item3.setId(3);
		item1.setOnClickListener(this);
		item2.setOnClickListener(this);
		item3.setOnClickListener(this);
		addMenuItem(item1);
		addMenuItem(item2);
		addMenuItem(item3);
	}
	
	private void addMenuItem(MenuItemView menuItem){
		menuContainer.addView(menuItem);
	}
	
	public void setHeadImage(String url){
		headImage.setImageResource(R.drawable.ic_refresh);
	}
	
	public void setNickname(String nickname){
		nicknameView.setText(nickname);
	}

	@Override
	public void onClick(View v) {
		// Ids other than 1 to 3 do nothing. Item 1 shows the toast text item1.
		switch(v.getId()) {  
		case 1:
			AbToastUtil.showToast(activity, "item" + v.getId());
			break;
		case 2:
			AbToastUtil.showToast(activity, "item" + v.getId());
			break;
		case 3:
			startActivity(new Intent(activity,HelpActivity.class));
			break;
		}  
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		f();
	}
	
}
