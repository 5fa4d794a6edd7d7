/*
 * Dismisses the photo-source dialog and asks the system gallery for one image. The result returns
 * to the activity's onActivityResult under ApplySubmitActivity.REQUEST_PICK_IMAGE.
 */
package com.mivolix.palmcon.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class ApplySubmitAlbumPickClickListener implements View.OnClickListener {
    private final Activity activity;
    private final AlertDialog dialog;

    ApplySubmitAlbumPickClickListener(Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // ACTION_PICK with the external images URI and the MIME type in IMAGE_TYPE limits the
        // chooser to images in shared storage.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ApplySubmitActivity.IMAGE_TYPE);
        activity.startActivityForResult(intent, ApplySubmitActivity.REQUEST_PICK_IMAGE);
    }
}
