/*
 * On click, opens the website shown in LinkUsActivity's netView in a browser by sending an
 * ACTION_VIEW intent.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

class LinkUsWebsiteClickListener implements View.OnClickListener {
    private final LinkUsActivity activity;

    LinkUsWebsiteClickListener(final LinkUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String net = activity.netView.getText().toString().replace("公司网址：", "").trim();
        // A view holding only the prefix, or nothing, opens no browser.
        if (!TextUtils.isEmpty(net)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"+net));  //跳转到浏览器
            activity.startActivity(intent);
        }

    }
}
