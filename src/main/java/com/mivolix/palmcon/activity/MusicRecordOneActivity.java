/*
 * Camera screen that gets one image, either by taking a photo through CameraContainer or by
 * picking one from the device gallery. In both cases it opens CropImageActivity with TYPE 3 and
 * the image's file path, then finishes itself. CameraContainer reports a finished capture through
 * onPhotoTaken; the gallery pick returns through onActivityResult with request code 0, and
 * getPathFromUri turns its Uri into a file path. The flash button switches between AUTO and OFF
 * and swaps its icon to match.
 */
package com.mivolix.palmcon.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.ab.activity.AbActivity;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.media.camera.CameraContainer;
import com.mivolix.palmcon.media.camera.CameraView;

public class MusicRecordOneActivity extends AbActivity implements
        View.OnClickListener, CameraContainer.PhotoCallback {

    private ImageView cancelButton;
    private ImageView localAlbumButton;
    private ImageView flashlightButton;
    private ImageView switchCameraButton;
    private ImageView takePhotoButton;
    private CameraContainer cameraContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_record_one);
        cancelButton = (ImageView) findViewById(R.id.iv_cancel);
        flashlightButton = (ImageView) findViewById(R.id.iv_switch_flashlight);

        localAlbumButton = (ImageView) findViewById(R.id.iv_from_local);
        takePhotoButton = (ImageView) findViewById(R.id.iv_take_photo);
        switchCameraButton = (ImageView) findViewById(R.id.iv_switch_camera_s);
        cameraContainer = (CameraContainer) findViewById(R.id.cc_camera_container);
        cancelButton.setOnClickListener(this);
        flashlightButton.setOnClickListener(this);
        localAlbumButton.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);
        switchCameraButton.setOnClickListener(this);

        cameraContainer.setRootPath("WanWan");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_cancel:
            finish();
            break;
        case R.id.iv_switch_flashlight:
            // 闪关灯
            if (cameraContainer.getFlashMode() == CameraView.FlashMode.AUTO) {
                cameraContainer.setFlashMode(CameraView.FlashMode.OFF);
                flashlightButton.setImageResource(R.drawable.ic_flashlight_off);
            } else if (cameraContainer.getFlashMode() == CameraView.FlashMode.OFF) {
                cameraContainer.setFlashMode(CameraView.FlashMode.AUTO);
                flashlightButton.setImageResource(R.drawable.ic_flashlight_on);
            }
            break;
        case R.id.iv_from_local:
            // 去本地相册找图片
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            startActivityForResult(intent, 0);
            break;
        case R.id.iv_take_photo:
            // 拍照
            takePhotoButton.setClickable(false);
            cameraContainer.takePicture(this);
            break;
        case R.id.iv_switch_camera_s:
            // 调整相机
            cameraContainer.switchCamera();
            break;
        }
    }

    @Override
    public void onPhotoTaken(Bitmap bitmap, String filepath) {
        takePhotoButton.setClickable(true);

        // Same extras as the gallery path; this screen finishes so that Back from cropping does
        // not come back here.
        Intent intent = new Intent(this, CropImageActivity.class);
        intent.putExtra("TYPE", 3);
        intent.putExtra("PATH", filepath);
        startActivity(intent);
        finish();
    }

    @Override
    public void onVideoStateChanged(Bitmap bitmap, boolean isRecording) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 0 is the album pick; a cancelled pick does nothing.
        if (resultCode == RESULT_OK && requestCode == 0) {
            Intent intent = new Intent(this, CropImageActivity.class);
            intent.putExtra("TYPE", 3);
            // getPathFromUri can return null, for example for a scheme other than file or content,
            // and that null is passed on as PATH.
            intent.putExtra("PATH", getPathFromUri(this, data.getData()));
            startActivity(intent);
            finish();
        }
    }

    public static String getPathFromUri(final Context context, final Uri uri) {

        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[] { MediaStore.Images.Media.DATA }, null, null, null);
            // A null cursor, an empty result or a missing DATA column all leave data null; every
            // non-null cursor is closed.
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

}
