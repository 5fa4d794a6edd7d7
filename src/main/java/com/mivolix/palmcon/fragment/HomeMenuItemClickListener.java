/*
 * Opens the screen for a tapped home menu cell. The first cell opens LiveListActivity, and every
 * other cell opens AMWebInfoActivity with a menu's address and title.
 */
package com.mivolix.palmcon.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mivolix.palmcon.activity.AMWebInfoActivity;
import com.mivolix.palmcon.activity.LiveListActivity;
import com.mivolix.palmcon.model.Menu;

class HomeMenuItemClickListener implements AdapterView.OnItemClickListener {
    final AHomeFragment fragment;

    HomeMenuItemClickListener(AHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            fragment.startActivity(new Intent(fragment.activity, LiveListActivity.class));
            return;
        }
        // Cell 0 has no entry in menus, so each later cell maps to the entry one behind it. For
        // example, cell 3 opens menus.get(2).
        Menu menu = fragment.menus.get(position - 1);
        Intent intent = new Intent(fragment.activity, AMWebInfoActivity.class);
        intent.putExtra("url_web", menu.getUrl());
        intent.putExtra("web_title", menu.getTitle());
        fragment.startActivity(intent);
    }
}
