/*
 * Opens ApplyInfoActivity for a tapped list row and passes that row's answer id as the "id" extra.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ApplyForJiniItemClickListener implements AdapterView.OnItemClickListener {
    final ApplyForJiniActivity activity;

    ApplyForJiniItemClickListener(ApplyForJiniActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView adapterview, View view, int index, long id) {
        // When loginType is 5, a tap on the last row of listView starts nothing. For any other
        // loginType, every row opens.
        if(activity.loginType != 5 || index != activity.listView.getCount() - 1) {
            Intent intent = new Intent(activity, ApplyInfoActivity.class);
            intent.putExtra("id", activity.answers.get(index).getId());
            activity.startActivity(intent);
        }
    }
}
