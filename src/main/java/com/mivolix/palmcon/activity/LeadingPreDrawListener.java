/*
 * Records the current dot's width in dotWidth before each draw and returns true so drawing goes
 * ahead.
 */
package com.mivolix.palmcon.activity;

class LeadingPreDrawListener
        implements android.view.ViewTreeObserver.OnPreDrawListener {
    final LeadingActivity owner;

    LeadingPreDrawListener(LeadingActivity owner) {
        this.owner = owner;
    }

    public boolean onPreDraw() {
        owner.dotWidth = owner.curDot.getWidth();
        return true;
    }
}
