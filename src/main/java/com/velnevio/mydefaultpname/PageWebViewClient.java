/*
 * Installed on the web page screen's WebView. It shares the activity's progressDialog field,
 * setting it when a page starts and clearing it when a page finishes.
 */
package com.velnevio.mydefaultpname;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnevio.mydefaultpname.utils.UrlUtils;
import com.velnevio.radiology2014.R;

/**
 * The web page screen's client: web addresses stay in the view, other ones (mail, phone, store,
 * PDF) go to the app that handles them; a progress dialog shows while a page loads.
 */
class PageWebViewClient extends WebViewClient {

  final WebviewActivity activity;

  PageWebViewClient(WebviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    if (!UrlUtils.opensExternally(url)) {
      // Returning false lets the WebView load the address itself.
      return false;
    }
    try {
      activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    } catch (ActivityNotFoundException e) {
      // If no app can open the address, the WebView tries it instead.
      return false;
    }
    return true;
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    // The null check keeps redirects from stacking dialogs, and a finishing activity gets none.
    if (activity.progressDialog == null && !activity.isFinishing()) {
      activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.loading));
    }
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    if (activity.progressDialog != null) {
      activity.progressDialog.dismiss();
      // Set to null so that the next page start shows a fresh dialog.
      activity.progressDialog = null;
    }
  }
}
