/*
 * Handles the reply that gives LiveActivity its video address, but only when requestType is not 1.
 * If bls is 1 and code is 10005, msg is stored as videoUrl and playback starts through message 0;
 * on a mobile connection the user is asked first. If bls is 0, an error toast is shown and the
 * screen closes. With requestType 1, both successes and failures are ignored.
 */
package com.mivolix.palmcon.activity;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.mivolix.palmcon.utils.JsonUtils;
import com.mivolix.palmcon.utils.NetworkUtils;

class LiveVideoUrlHandler extends com.ab.d.i {
    final LiveActivity activity;
    /**
     * requestType is fixed at construction; the value 1 turns both callbacks into no-ops.
     */
    private final int requestType;

    LiveVideoUrlHandler(LiveActivity activity, int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public void onSuccess(int statusCode, String content) {

        if (requestType != 1) {
            int bls = JsonUtils.getIntField(content, "bls");
            int code = JsonUtils.getIntField(content, "code");
            String msg = JsonUtils.getStringValue(content, "msg");

            // Any other combination, such as bls 1 with a different code or an empty msg, leaves
            // the screen unchanged and shows no toast.
            if (bls == 1 && code == 10005) {
                if (msg != null && !TextUtils.isEmpty(msg)) {
                    activity.videoUrl = msg;
                    String netType = NetworkUtils.getNetworkType(activity);
                    if (netType.equals("mobile")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("提示").setMessage("你当前网络连接处于非WIFI状态，是否继续观看视频")
                                .setPositiveButton("确定", new LiveMobileContinueListener(this))
                                .setNegativeButton("取消", new LiveMobileCancelListener(this)).show();
                    } else {
                        if (activity.handler != null) {
                            // Removing any pending message 0 before sending keeps only one start
                            // request queued.
                            activity.handler.removeMessages(0);
                            activity.handler.sendEmptyMessage(0);
                        }
                    }

                }
            } else if (bls == 0) {
                // Replacement text is chosen only when msg is present but empty. For example, code
                // 10002 with msg "" gives 响应超时. A non-empty msg is shown as sent.
                if (msg != null && TextUtils.isEmpty(msg)) {
                    if (code == 10001) {
                        msg = "参数错误";
                    } else if (code == 10002) {
                        msg = "响应超时";
                    } else if (code == 10003) {
                        msg = "视频启动失败";
                    } else {
                        msg = "当前视频无法观看";
                    }
                }
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                activity.finish();
            }

        }
    }

    @Override
    public void onFailure(int statusCode, String content) {
        // A failed address request for playback closes the screen, as a refused one does.
        if (requestType != 1) {
            Toast.makeText(activity, "网络请求失败", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
