/*
 * Decides what a tap on a video tile in ExperienceLook does, using state that OpenTimeCallback
 * filled in. pageIndex holds the reply's "bls" field, pageSize its "code" field, openTime its
 * parsed data, and lastUpdate the time LoadDateThread fetched. From those values and the stored
 * login type it starts LiveActivity, opens OpenTimeActivity, shows a recharge dialog, or only
 * shows a toast.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ab.util.AbSharedUtil;
import com.ab.util.AbToastUtil;

import java.util.Date;

class ExperienceItemClickListener implements AdapterView.OnItemClickListener
{
	final ExperienceLook owner;

	ExperienceItemClickListener(ExperienceLook experiencelook)
	{
		super();
		owner = experiencelook;
	}

	public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
	{
		// With flagEnabled set, every other check is skipped and playback starts with the date and
		// open-time extras.
		if (owner.flagEnabled)
		{
			Intent intent = new Intent(owner, LiveActivity.class);
			intent.putExtra("position", position);
			intent.putParcelableArrayListExtra("videolist", owner.videoItems);
			// lastUpdate may still be null while LoadDateThread is running, so the device clock is
			// used in its place.
			if (owner.lastUpdate == null)
			{
				owner.lastUpdate = new Date(System.currentTimeMillis());
			}
			Bundle bundle = new Bundle();
			bundle.putSerializable("currentdate", owner.lastUpdate);
			bundle.putSerializable("opentime", owner.openTime);
			intent.putExtras(bundle);
			owner.startActivity(intent);
			return;
		}
		// The login-type check comes before any code check, so types 2 and 4 are refused whatever
		// the server returned.
		if ((AbSharedUtil.getInt(owner, "userLoginType") == 2) || (AbSharedUtil.getInt(owner, "userLoginType") == 4))
		{
			AbToastUtil.showToast(owner, "当前用户无权限观看");
		}
		else if ((owner.pageIndex == 0) && (owner.pageSize == 10001))
		{
			Toast.makeText(owner, "参数错误", 0).show();
		}
		else if (((owner.pageIndex == 0) && (owner.pageSize == 10006)) || (owner.pageSize == 10007))
		{
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(owner);
			// 10007 matches regardless of pageIndex, so pageIndex 1 with pageSize 10007 lands in
			// this dialog branch rather than the playback branch below. Only userCharge 0 gets a
			// confirm button leading to RechargeDialogClickListener. userCharge 1 gets an
			// acknowledgement only, and any other value shows no dialog.
			if (owner.userCharge == 0)
			{
				if (owner.pageSize == 10006)
				{
					builder.setMessage("请充值后观看视频");
				}
				else if (owner.pageSize == 10007)
				{
					builder.setMessage("已过期，请充值后观看视频");
				}
				builder.setTitle("提示：").setPositiveButton("确认", new RechargeDialogClickListener(this))
						.setNegativeButton("取消", null).show();
			}
			else if (owner.userCharge == 1)
			{
				if (owner.pageSize == 10006)
				{
					builder.setMessage("请联系园长充值，充值后观看视频");
				}
				else if (owner.pageSize == 10007)
				{
					builder.setMessage("已过期，请联系园长充值，充值后观看视频");
				}
				builder.setTitle("提示：").setPositiveButton("确认", null).show();
			}
		}
		else if (((owner.pageIndex == 1) || (owner.pageSize == 10005)) || (owner.flagEnabled))
		{
			// Without open-time data the player starts with only the position and the list, with
			// no date or open-time extras.
			if (owner.openTime == null)
			{
				Intent intent = new Intent(owner, LiveActivity.class);
				intent.putExtra("position", position);
				intent.putParcelableArrayListExtra("videolist", owner.videoItems);
				owner.startActivity(intent);
			}
			else if (owner.openTime.last_time == 0)
			{
				// A last_time of 0 sends the user to OpenTimeActivity, passing openTime so that
				// screen can show it.
				Toast.makeText(owner, "该视频不在开放时间", 0).show();
				Intent i = new Intent(owner, OpenTimeActivity.class);
				Bundle bd = new Bundle();
				bd.putSerializable("opentime", owner.openTime);
				i.putExtras(bd);
				owner.startActivity(i);
			}
			else
			{
				Intent intent = new Intent(owner, LiveActivity.class);
				intent.putExtra("position", position);
				intent.putParcelableArrayListExtra("videolist", owner.videoItems);
				if (owner.lastUpdate == null)
				{
					owner.lastUpdate = new Date(System.currentTimeMillis());
				}
				Bundle bundle = new Bundle();
				bundle.putSerializable("currentdate", owner.lastUpdate);
				bundle.putSerializable("opentime", owner.openTime);
				intent.putExtras(bundle);
				owner.startActivity(intent);
			}
		}
		else
		{
			// Any combination of login type and codes not matched above ends here.
			Toast.makeText(owner, "当前视频无法观看", 0).show();
		}
	}

}
