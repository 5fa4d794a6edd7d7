/*
 * Callback bound to one AHomeFragment; each a() call reloads that fragment's menus first, then its
 * banners.
 */
package com.mivolix.palmcon.fragment;

import com.ab.fragment.AbFragment;

class HomeRefreshListener implements AbFragment.a_2 {
    final AHomeFragment fragment;

    HomeRefreshListener(AHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.loadMenus();
        fragment.loadBanners();
    }
}
