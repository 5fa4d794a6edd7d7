/*
 * Opens ExperienceLook for the tapped row of LiveListActivity, passing the item's media peer id as
 * nid and its media peer name as name.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LiveListItemClickListener implements AdapterView.OnItemClickListener {
    final LiveListActivity activity;

    LiveListItemClickListener(LiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ExperienceLook.class);
        // position indexes schoolList directly, so that list must be the same one the adapter
        // shows, in the same order.
        intent.putExtra("nid", activity.schoolList.get(position).getMedia_peer_id());// 学校ID
        intent.putExtra("name", activity.schoolList.get(position).getMedia_peer_name());// 学校名称
        activity.startActivity(intent);
    }
}
