/*
 * Callback bound to one BRecordFragment; each a() call makes that fragment load its first page.
 */
package com.mivolix.palmcon.fragment;

import com.ab.fragment.AbFragment;

class RecordInitListener implements AbFragment.a_2 {
    final BRecordFragment fragment;

    RecordInitListener(BRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.loadFirstPage();
    }
}
