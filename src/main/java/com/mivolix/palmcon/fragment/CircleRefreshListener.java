/*
 * Implements AbFragment.a_2 by calling ACircleItemFragment.loadData each time a() is invoked.
 */
package com.mivolix.palmcon.fragment;

import com.ab.fragment.AbFragment;

class CircleRefreshListener implements AbFragment.a_2 {
    final ACircleItemFragment fragment;

    CircleRefreshListener(ACircleItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.loadData();
    }
}
