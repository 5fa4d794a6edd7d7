/*
 * Runnable that starts MainActivity from the launcher activity, then finishes the launcher so it
 * leaves the back stack.
 */
package com.mivolix.palmcon.main;

import android.content.Intent;

class DelayedMainStarter implements Runnable {
    final LauncherActivity act;

    DelayedMainStarter(LauncherActivity launcherActivity) {
        this.act = launcherActivity;
    }

    public void run() {
        Intent intent = new Intent();
        intent.setClass(act, MainActivity.class);
        act.startActivity(intent);
        act.finish();
    }
}
