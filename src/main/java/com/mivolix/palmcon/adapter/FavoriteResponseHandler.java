/*
 * Updates the favorite checkbox and its CircleItem after a favorite request. onSuccess checks the
 * box, raises the shown count and the item's count by one, and sets isFavorite to 1. Both outcomes
 * leave the checkbox clickable.
 */
package com.mivolix.palmcon.adapter;

import android.widget.CheckBox;

import com.mivolix.palmcon.model.CircleItem;

class FavoriteResponseHandler extends com.ab.d.i {
    final CircleItemAdapter adapter;
    private final CheckBox checkBox;
    private final CircleItem item;

    FavoriteResponseHandler(CircleItemAdapter adapter, CheckBox checkBox, CircleItem item) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.item = item;
    }

    public void onSuccess(int statusCode, String content) {
        checkBox.setChecked(true);
        // The text is computed from the old count before setFavorite, so both show the same
        // number: favorite 4 becomes "5" and then 5.
        checkBox.setText(String.valueOf(item.getFavorite() + 1));
        item.setFavorite(item.getFavorite() + 1);
        item.setIsFavorite(1);
        checkBox.setClickable(true);
    }

    public void onFailure(int statusCode, String content) {
        checkBox.setClickable(true);
    }
}
