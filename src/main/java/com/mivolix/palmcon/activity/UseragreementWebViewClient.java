/*
 * Keeps navigation for UseragreementActivity inside its WebView and dismisses the progress dialog
 * when a page finishes. On a load error it shows a toast, loads the activity's error HTML in its
 * place, and tries to step back.
 */
package com.mivolix.palmcon.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class UseragreementWebViewClient extends WebViewClient {
    final UseragreementActivity activity;

    UseragreementWebViewClient(UseragreementActivity activity) {
        super();
        this.activity = activity;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading the URL in the same view stops the system from handing it
        // to another app.
        view.loadUrl(url);
        return true;
    }

    public void onPageFinished(WebView view, String url) {
        if(activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Toast.makeText(activity, "\u7F51\u9875\u52A0\u8F7D\u51FA\u9519\uFF01", Toast.LENGTH_LONG).show();
        view.loadData(activity.errorHtml, "text/html", "UTF-8");
        // Each cleanup call has its own try, so a failure in stopLoading does not skip clearView
        // or the back step.
        try {
            activity.webView.stopLoading();
        }
        catch(Exception exception) { }
        try {
            activity.webView.clearView();
        }
        catch(Exception exception1) { }
        if(activity.webView.canGoBack())
            activity.webView.goBack();
    }
}
