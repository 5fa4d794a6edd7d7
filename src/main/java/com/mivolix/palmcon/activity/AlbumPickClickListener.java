/*
 * Album choice in the multi-picture dialog opened by MorePicPickerClickListener. It enforces the
 * limit of nine paths in the activity's imagePaths, and otherwise opens ImgFileListActivity to
 * pick the rest.
 */
package com.mivolix.palmcon.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class AlbumPickClickListener implements OnClickListener {

    final MorePicPickerClickListener owner;
    private final AlertDialog dialog;

    AlbumPickClickListener(MorePicPickerClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (owner.activity.imagePaths.size() >= 9) {
            dialog.dismiss();
            Toast.makeText(owner.activity, "最多可上传9张图片", Toast.LENGTH_SHORT).show();

        } else {
            Intent intent = new Intent();
            // Passes the room that is left: three paths already chosen give a maxpic of 6.
            intent.putExtra("maxpic", 9 - owner.activity.imagePaths.size());
            intent.setClass(owner.activity, ImgFileListActivity.class);
            owner.activity.startActivity(intent);
            dialog.dismiss();
        }
    }
}
