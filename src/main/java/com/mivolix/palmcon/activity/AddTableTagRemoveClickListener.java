/*
 * Undoes a typed tag when its view is tapped: the view leaves tagContainer, tagCount drops by one,
 * and its text is removed from selectedLabels.
 */
package com.mivolix.palmcon.activity;

import android.view.View;

import com.mivolix.palmcon.customview.CustomTableView;

class AddTableTagRemoveClickListener implements View.OnClickListener {
    final AddTableTagAddClickListener parent;

    AddTableTagRemoveClickListener(AddTableTagAddClickListener parent) {
        this.parent = parent;
    }

    public void onClick(View view) {
        parent.activity.tagContainer.removeView(view);
        parent.activity.tagCount--;
        parent.activity.selectedLabels.remove(((CustomTableView)view).getTextViewText());
    }
}
