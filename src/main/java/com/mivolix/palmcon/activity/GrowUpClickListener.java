package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.view.View;

class GrowUpClickListener
implements android.view.View.OnClickListener
{
    final GrowUpFileActivity owner;

    GrowUpClickListener(GrowUpFileActivity growupfileactivity)
    {
        super();
        owner = growupfileactivity;
    }

    public void onClick(View v)
    {
    	Intent intent = new Intent(owner, PublishOptionActivity2.class);
    	owner.startActivity(intent);
    }
}
