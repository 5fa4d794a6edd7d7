/*
 * Hides the success view and closes FeedBackActivity when any message arrives.
 * FeedBackSubmitCallback posts that message two seconds after a successful submit.
 */
package com.mivolix.palmcon.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class FeedBackHandler
extends Handler
{
    final FeedBackActivity owner;

    FeedBackHandler(FeedBackActivity owner)
    {
        this.owner = owner;
    }

    public void handleMessage(Message msg)
    {
        owner.goodView.setVisibility(View.INVISIBLE);
        owner.finish();
    }
}
