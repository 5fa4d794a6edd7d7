/*
 * Fetches network time off the main thread and stores it in ExperienceLook.lastUpdate, where
 * ExperienceItemClickListener reads it.
 */
package com.mivolix.palmcon.activity;

import com.mivolix.palmcon.utils.DateUtils;

class LoadDateThread extends Thread
{
    final OpenTimeCallback owner;

    LoadDateThread(OpenTimeCallback owner)
    {
        this.owner = owner;
    }

    public void run()
    {
        owner.owner.lastUpdate = DateUtils.getNetworkTime();
    }
}
