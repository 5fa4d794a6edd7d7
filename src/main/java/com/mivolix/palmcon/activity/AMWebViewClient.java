/*
 * Web view client for AMWebInfoActivity. Every link is loaded in the same view, and the activity's
 * progress dialog is dismissed once a page finishes. On a load error it shows a toast, loads the
 * activity's not-found HTML, then stops, clears and steps back in history when it can.
 */
package com.mivolix.palmcon.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class AMWebViewClient extends WebViewClient {
    final AMWebInfoActivity activity;

    AMWebViewClient(AMWebInfoActivity aMWebInfoActivity) {
        this.activity = aMWebInfoActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading the URL here keeps navigation in this view rather than
        // handing it to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The check makes repeated finish calls harmless once the dialog is already gone.
        if (this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Toast.makeText(this.activity, "网页加载出错！", Toast.LENGTH_LONG).show();
        view.loadData(this.activity.pageNotFoundHtml, "text/html", "UTF-8");
        // Each cleanup call is wrapped so that a thrown exception does not skip the steps after
        // it.
        try {
            this.activity.webView.stopLoading();
        } catch (Exception e) {
        }
        try {
            this.activity.webView.clearView();
        } catch (Exception e2) {
        }
        if (this.activity.webView.canGoBack()) {
            this.activity.webView.goBack();
        }
    }
}
