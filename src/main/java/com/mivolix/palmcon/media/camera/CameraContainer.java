/*
 * Wraps a full-size CameraView and turns a shutter press into a saved JPEG file and a decoded
 * Bitmap, both handed to a PhotoCallback. takePicture stores the callback and passes this class as
 * the JPEG callback. onPictureTaken then saves the file, restarts the preview and reports.
 * rootPath is read at capture time to build the save folder.
 */
package com.mivolix.palmcon.media.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;

public class CameraContainer extends FrameLayout implements Camera.PictureCallback {
    public interface PhotoCallback {
        void onPhotoTaken(Bitmap bitmap, String path);

        void onVideoStateChanged(Bitmap bitmap, boolean recording);
    }

    private CameraView cameraView;
    private String rootPath;
    private PhotoCallback photoCallback;

    public CameraContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        cameraView = new CameraView(context);
        addView(cameraView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public CameraView.FlashMode getFlashMode() {
        return cameraView.getFlashMode();
    }

    public void setFlashMode(CameraView.FlashMode mode) {
        cameraView.setFlashMode(mode);
    }

    public void takePicture(PhotoCallback callback) {
        photoCallback = callback;
        cameraView.takePicture(this);
    }

    public void switchCamera() {
        cameraView.switchCamera();
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // The folder comes from FileOperateUtil.getMediaPath for images under rootPath and is
        // created if missing.
        File dir = new File(FileOperateUtil.getMediaPath(getContext(), FileOperateUtil.TYPE_IMAGE, rootPath));
        dir.mkdirs();
        File file = new File(dir, FileOperateUtil.createFileName(".jpg"));
        try {
            FileOutputStream out = new FileOutputStream(file);
            out.write(data);
            out.close();
        } catch (Exception e) {
            // A failed write still reports the photo, with a null path, so the caller gets the
            // bitmap either way.
            file = null;
        }
        // The camera preview halts after a capture, so it is restarted before the callback runs.
        cameraView.restartPreview();
        photoCallback.onPhotoTaken(BitmapFactory.decodeByteArray(data, 0, data.length), file == null ? null : file.getAbsolutePath());
    }
}
