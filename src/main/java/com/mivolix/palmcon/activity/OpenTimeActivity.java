/*
 * Shows weekly opening hours, passed in the "opentime" extra, as an expandable list with one group
 * per day and one child row per time slot. onCreate collects the day keys of openTime.list into
 * dayKeys and sorts them. The inner adapter uses that list to map each group position back to the
 * day's map and its "time_list" entry. Every group is expanded at start. When no OpenTime was
 * passed, the list is hidden and a text message asking the user to log in is shown instead.
 * TimeItemHolder caches the row views for both group and child rows.
 */
package com.mivolix.palmcon.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivolix.palmcon.R;
import com.mivolix.palmcon.model.OpenTime;
import com.mivolix.palmcon.model.OpenTime.Time_list;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class OpenTimeActivity extends BaseActivity {
	
	private ExpandableListView listView;
	private TextView emptyView;
	private OpenTime openTime;
	/**
	 * Position i of the adapter's groups is dayKeys[i]. The list is only filled in onCreate,
	 * before the adapter is set.
	 */
	private List<String> dayKeys = new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_open_time);
		setTitleText("开放时间");
		listView = (ExpandableListView) findViewById(R.id.open_lv);
		emptyView = (TextView) findViewById(R.id.open_tv);
		openTime = (OpenTime) getIntent().getSerializableExtra("opentime");
		if (openTime != null) {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			for (Entry<String, Map<String, List<Time_list>>> entry : openTime.list.entrySet()) {
				String key = entry.getKey();
				dayKeys.add(key);
			}
			// This is a plain string sort, so the keys "day3", "day0" and "day1" come out as day0,
			// day1, day3, which puts Sunday first.
			Collections.sort(dayKeys);
			ExpandableTimeAdapter adapter = new ExpandableTimeAdapter();
			listView.setAdapter(adapter);
			// The default indicator is removed because getGroupView draws its own expand and
			// collapse icon.
			listView.setGroupIndicator(null);
			// This must run after setAdapter, since the group count comes from the adapter.
			for (int i = 0; i < adapter.getGroupCount(); i++) {
				listView.expandGroup(i);
			}
		}else {
			listView.setVisibility(View.GONE);
			emptyView.setText("请您登录后才可以看到开放时间");
			emptyView.setVisibility(View.VISIBLE);
		}
	}
	
	class ExpandableTimeAdapter extends BaseExpandableListAdapter{

		@Override
		public int getGroupCount() {
			return dayKeys.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// A day with no "time_list" entry reports zero children, so its group row shows with
			// nothing under it.
			return openTime.list.get(dayKeys.get(groupPosition)).get("time_list") != null ? openTime.list
					.get(dayKeys.get(groupPosition)).get("time_list").size() : 0;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return dayKeys.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			// Returns the Time_list at childPosition, or null when the day has no "time_list"
			// entry.
			return openTime.list
					.get(dayKeys.get(groupPosition)).get("time_list") != null ? openTime.list
					.get(dayKeys.get(groupPosition)).get("time_list").get(childPosition) : null;
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Ids are the positions themselves. They count as stable because dayKeys does not
			// change after onCreate.
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			// A view is inflated only when no recycled view is passed in. The holder kept in the
			// tag saves repeating findViewById on reuse.
			TimeItemHolder holder = null;
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(OpenTimeActivity.this);
				convertView = inflater.inflate(R.layout.open_itemgroup, parent,
						false);
				holder = new TimeItemHolder();
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.icon = (ImageView) convertView.findViewById(R.id.imageview);
				convertView.setTag(holder);
			} else {
				holder = (TimeItemHolder) convertView.getTag();
			}
			// The icon is chosen again on each redraw, so it follows the group's current expanded
			// state.
			if (isExpanded) {
				holder.icon.setImageResource(R.drawable.openup);
			} else {
				holder.icon.setImageResource(R.drawable.opendown);
			}
			// dayN 转化为星期X
			String date = "";
			// Maps "day0" to Sunday and "day1" through "day6" to Monday through Saturday.
			if ("day1".equals(getGroup(groupPosition).toString())) {
				date = "星期一";
				holder.name.setText(date);
			}
			else if ("day2".equals(getGroup(groupPosition).toString())) {
				date = "星期二";
				holder.name.setText(date);
			}
			else if ("day3".equals(getGroup(groupPosition).toString())) {
				date = "星期三";
				holder.name.setText(date);
			}
			else if ("day4".equals(getGroup(groupPosition).toString())) {
				date = "星期四";
				holder.name.setText(date);
			}
			else if ("day5".equals(getGroup(groupPosition).toString())) {
				date = "星期五";
				holder.name.setText(date);
			}
			else if ("day6".equals(getGroup(groupPosition).toString())) {
				date = "星期六";
				holder.name.setText(date);
			}
			else if ("day0".equals(getGroup(groupPosition).toString())) {
				date = "星期日";
				holder.name.setText(date);
			}
			
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			TimeItemHolder holder = null;
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(OpenTimeActivity.this);
				convertView = inflater.inflate(R.layout.open_item, parent, false);
				holder = new TimeItemHolder();
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.end = (TextView) convertView.findViewById(R.id.end);
				convertView.setTag(holder);
			} else {
				holder = (TimeItemHolder) convertView.getTag();
			}
			Time_list time_list = (Time_list) getChild(groupPosition, childPosition);
			// A null entry in the list is shown as an all-day slot, 00:00-24:00.
			if (time_list != null) {
				holder.name.setText(time_list.name);
				// Joins the slot as begin-end, so begin "09:00" and end "17:00" show as
				// "09:00-17:00".
				holder.end.setText(time_list.begin + "-" + time_list.end);
			}else {
				holder.name.setText("全天");
				holder.end.setText("00:00-24:00");
			}
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
		
	}
	
	/**
	 * One holder serves both row kinds. Group rows fill name and icon, and child rows fill name
	 * and end.
	 */
	class TimeItemHolder {
		TextView name;
		TextView end;
		ImageView icon;
	}
}
