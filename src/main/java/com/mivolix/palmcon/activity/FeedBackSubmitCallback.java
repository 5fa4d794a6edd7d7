/*
 * Handles the result of a feedback submission for the activity behind FeedBackSubmitClickListener.
 */
package com.mivolix.palmcon.activity;

import android.view.View;
import android.widget.Toast;

class FeedBackSubmitCallback
extends com.ab.d.i
{
    final FeedBackSubmitClickListener owner;

    FeedBackSubmitCallback(FeedBackSubmitClickListener owner)
    {
        this.owner = owner;
    }

    public void onSuccess(int statusCode, String content)
    {
        // The success view stays up for 2000 ms before FeedBackHandler hides it and finishes the
        // activity. The message's what value 1 is never inspected there.
        owner.owner.goodView.setVisibility(View.VISIBLE);
        owner.owner.uiHandler.sendEmptyMessageDelayed(1, 2000L);
    }

    public void onFailure(int statusCode, String content)
    {
        // On failure the screen stays open with its input intact, so the same text can be sent
        // again.
        Toast.makeText(owner.owner, "提交失败，请重试！", Toast.LENGTH_SHORT).show();
    }
}
