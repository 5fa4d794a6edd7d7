/*
 * Leaves the guide screens: stores firstStart as true, starts MainActivity and finishes
 * LeadingActivity.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.view.View;

import com.ab.util.AbSharedUtil;
import com.mivolix.palmcon.main.MainActivity;

class LeadingStartClickListener
implements android.view.View.OnClickListener
{
    final LeadingActivity owner;

    LeadingStartClickListener(LeadingActivity owner)
    {
        this.owner = owner;
    }

    public void onClick(View v)
    {
        AbSharedUtil.putBoolean(owner, "firstStart", true);
        Intent mainActivity = new Intent();
        mainActivity.setClass(owner, MainActivity.class);
        owner.startActivity(mainActivity);
        // Disabling the button stops a second tap from starting MainActivity again before the
        // activity has finished.
        owner.startButton.setClickable(false);
        owner.finish();
    }
}
