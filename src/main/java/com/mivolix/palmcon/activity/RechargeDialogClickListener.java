/*
 * Handles the recharge dialog's confirm button: opens AMWebInfoActivity on a payment page for the
 * current user and closes ExperienceLook.
 */
package com.mivolix.palmcon.activity;

import android.content.DialogInterface;
import android.content.Intent;

class RechargeDialogClickListener
implements android.content.DialogInterface.OnClickListener
{
    final ExperienceItemClickListener owner;

    RechargeDialogClickListener(ExperienceItemClickListener experienceitemclicklistener)
    {
        super();
        owner = experienceitemclicklistener;
    }

    public void onClick(DialogInterface dialog, int id)
    {
    	Intent intent = new Intent(owner.owner, AMWebInfoActivity.class);
		// The page address ends with userUid, so the page is tied to that user.
		final String url = "http://www.paycenter.example/Mobile/Pay/index/user_id/"
				+ owner.owner.userUid;
		intent.putExtra("url_web", url);
		intent.putExtra("web_title", "直播观看充值");
		owner.owner.startActivity(intent);
		// Finishing ExperienceLook means Back from the payment page does not return to it.
		owner.owner.finish();
    }
}
