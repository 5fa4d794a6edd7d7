/*
 * Consumes every touch on the view it is attached to by returning true, so the view's own touch
 * handling never receives the event.
 */
package com.mivolix.palmcon.activity;

import android.view.MotionEvent;
import android.view.View;

class FriendTouchListener
implements android.view.View.OnTouchListener
{
    final FriendActivity owner;

    FriendTouchListener(FriendActivity owner)
    {
        this.owner = owner;
    }

    public boolean onTouch(View v, MotionEvent event)
    {
        return true;
    }
}
