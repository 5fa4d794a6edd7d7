package com.mivolix.palmcon.activity;

import com.mivolix.palmcon.utils.DateUtils;

class LoadDateThread extends Thread
{
    final OpenTimeCallback owner;

    LoadDateThread(OpenTimeCallback opentimecallback)
    {
        super();
        owner = opentimecallback;
    }

    public void run()
    {
        owner.owner.lastUpdate = DateUtils.getNetworkTime();
    }
}
