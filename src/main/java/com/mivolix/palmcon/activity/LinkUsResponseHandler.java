/*
 * Turns a successful reply into a LinkInfo and hands it to LinkUsActivity's uiHandler as the
 * Message's obj, leaving what at zero; a failure only shows a toast.
 */
package com.mivolix.palmcon.activity;

import android.os.Message;

import com.ab.util.AbJsonUtil;
import com.ab.util.AbToastUtil;
import com.mivolix.palmcon.model.LinkInfo;
import com.mivolix.palmcon.utils.JsonUtils;

class LinkUsResponseHandler extends com.ab.d.i {
    private final LinkUsActivity activity;

    LinkUsResponseHandler(final LinkUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        // Replies that JsonUtils.isSuccess rejects are dropped with no message and no toast, so
        // the screen keeps its current text.
        if (JsonUtils.isSuccess(content)) {
            String jsonString = JsonUtils.getStringValue(content, "data");
            LinkInfo linkInfo = AbJsonUtil.fromJson(
                    jsonString, LinkInfo.class);
            // This handler updates no views; the screen changes only through what uiHandler does
            // with msg.obj.
            Message msg = new Message();
            msg.obj = linkInfo;
            activity.uiHandler.sendMessage(msg);
        }
    }

    @Override
    public void onFailure(int statusCode, String content) {
        AbToastUtil.showToast(activity.getApplicationContext(), "网络请求失败");
    }
}
