/*
 * Undoes a favorite after an unfavorite request. onSuccess unchecks the box, lowers the shown
 * count and the item's count by one, and sets isFavorite to 0. Both outcomes leave the checkbox
 * clickable.
 */
package com.mivolix.palmcon.adapter;

import android.widget.CheckBox;

import com.mivolix.palmcon.model.CircleItem;

class UnfavoriteResponseHandler extends com.ab.d.i {
    final CircleItemAdapter adapter;
    private final CheckBox checkBox;
    private final CircleItem item;

    UnfavoriteResponseHandler(CircleItemAdapter adapter, CheckBox checkBox, CircleItem item) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.item = item;
    }

    public void onSuccess(int statusCode, String content) {
        checkBox.setChecked(false);
        // The text is computed from the old count before setFavorite, so both show the same
        // number: favorite 5 becomes "4" and then 4.
        checkBox.setText(String.valueOf(item.getFavorite() - 1));
        item.setFavorite(item.getFavorite() - 1);
        item.setIsFavorite(0);
        checkBox.setClickable(true);
    }

    public void onFailure(int statusCode, String content) {
        checkBox.setClickable(true);
    }
}
