/*
 * Hosts two child fragments in a pager, the chat history at index 0 and the contact list at index
 * 1, and picks the start page from a "position" argument unless chatFlag was set beforehand. A
 * refresh request sets needRefresh. The refresh runs at once if the fragment is resumed, otherwise
 * on the next onResume. It clears the flag, so each request refreshes once.
 */
package com.mivolix.palmcon.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ab.view.sample.AbViewPager;
import com.easemob.chatuidemo.fragment.ChatAllHistoryFragment;
import com.easemob.chatuidemo.fragment.ContactlistFragment;
import com.mivolix.palmcon.R;

/**
 * 消息和好友两页：第0页会话列表，第1页通讯录
 */
public class IMFragment extends Fragment {
	private AbViewPager pager;
	private final ChatAllHistoryFragment historyFragment = ChatAllHistoryFragment.getInstance();
	private final ContactlistFragment contactFragment = ContactlistFragment.getInstance();
	private boolean chatFlag = false;
	private boolean needRefresh = false;

	public static IMFragment getInstance() {
		return new IMFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.chat_im, container, false);
		pager = (AbViewPager) view.findViewById(R.id.chat_im_pager);
		pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return position == 0 ? historyFragment : contactFragment;
			}

			@Override
			public int getCount() {
				return 2;
			}
		});
		// 已由 FriendActivity.selectTab 选过页时不再按参数切换
		int position = getArguments() == null ? 0 : getArguments().getInt("position", 0);
		// No arguments or no key gives page 0; a negative position leaves the pager on its default
		// page.
		if (!chatFlag && position >= 0) {
			pager.setCurrentItem(position);
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (needRefresh) {
			refresh();
		}
	}

	public AbViewPager getPager() {
		return pager;
	}

	public void setChatFlag(boolean chatFlag) {
		this.chatFlag = chatFlag;
	}

	public void setNeedRefresh(boolean needRefresh) {
		this.needRefresh = needRefresh;
		if (needRefresh && isResumed()) {
			refresh();
		}
	}

	private void refresh() {
		// Cleared before the children refresh so a later onResume does not repeat the same
		// refresh.
		needRefresh = false;
		historyFragment.refresh();
		contactFragment.refresh();
	}
}
