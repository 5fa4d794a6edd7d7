/*
 * Image-loading listener for ShowPictureActivity that ties a ProgressBar to one load. The bar is
 * shown when loading starts and hidden on both completion and failure. A failure also shows a
 * short toast whose text is chosen from the failure type.
 */
package com.mivolix.palmcon.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

class ImageLoadingListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    final ShowPictureActivity activity;

    private final ProgressBar progressBar;

    ImageLoadingListener(ShowPictureActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 正在加载图片失败的回调
     */
    @Override
    public void onLoadingFailed(String imageUri, View view,
                  com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        String message = null;
        // Each handled FailReason type maps to one fixed message; for example, OUT_OF_MEMORY gives
        // 内存不足.
        switch (failReason.getType()) {
            case IO_ERROR:
                message = "文件读写错误";
                break;
            case DECODING_ERROR:
                message = "解码错误";
                break;
            case NETWORK_DENIED:
                message = "网络延迟";
                break;
            case OUT_OF_MEMORY:
                message = "内存不足";
                break;
            case UNKNOWN:
                message = "原因不明";
                break;
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

        // The bar is hidden after the toast, so it does not stay visible once a load has ended,
        // whether it succeeded or failed.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
                  Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }
}
