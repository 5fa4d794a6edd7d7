package com.mivolix.palmcon.activity;

import com.ab.util.AbToastUtil;

class PublishResultCallbackCopy extends com.ab.d.i {
    final PublishActivity activity;

    PublishResultCallbackCopy(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, String data) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        activity.finish();
    }

    @Override
    public void onFailure(int errorCode, String message) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        AbToastUtil.showToast(activity, "网络请求失败");
    }
}
