/*
 * Marks a praise as done after a praise request. onSuccess checks the box, raises the shown count
 * and the item's count by one, and sets isPraise to 1. onFailure changes nothing.
 */
package com.mivolix.palmcon.adapter;

import android.widget.CheckBox;

import com.mivolix.palmcon.model.CircleItem;

class PraiseResponseHandler extends com.ab.d.i {
    final CircleItemAdapter adapter;
    private final CheckBox checkBox;
    private final CircleItem item;

    PraiseResponseHandler(CircleItemAdapter adapter, CheckBox checkBox, CircleItem item) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.item = item;
    }

    public void onSuccess(int statusCode, String content) {
        checkBox.setChecked(true);
        checkBox.setText(String.valueOf(item.getPraise() + 1));
        // Made unclickable after success, so this checkbox cannot send a second praise. Example:
        // praise 7 becomes "8".
        checkBox.setClickable(false);
        item.setPraise(item.getPraise() + 1);
        item.setIsPraise(1);
    }

    public void onFailure(int statusCode, String content) {
    }
}
