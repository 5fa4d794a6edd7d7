/*
 * Opens PublishOptionActivity2 from GrowUpFileActivity. The file screen is not finished, so Back
 * returns to it.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.view.View;

class GrowUpClickListener
implements android.view.View.OnClickListener
{
    final GrowUpFileActivity owner;

    GrowUpClickListener(GrowUpFileActivity owner)
    {
        this.owner = owner;
    }

    public void onClick(View v)
    {
    	Intent intent = new Intent(owner, PublishOptionActivity2.class);
    	owner.startActivity(intent);
    }
}
