package com.mivolix.palmcon.activity;

class LeadingPreDrawListener
        implements android.view.ViewTreeObserver.OnPreDrawListener {
    final LeadingActivity owner;

    LeadingPreDrawListener(LeadingActivity leadingactivity) {
        super();
        owner = leadingactivity;
    }

    public boolean onPreDraw() {
        owner.dotWidth = owner.curDot.getWidth();
        return true;
    }
}
